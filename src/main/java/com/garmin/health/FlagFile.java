/*
 * A File that also carries an in-memory on/off flag, starting enabled for each new instance.
 */
package com.garmin.health;

import java.io.File;
import java.net.URI;

public class FlagFile extends File {

    /* toggles */
    private boolean enabled = true;

    /* state values */
    private static final boolean ENABLED_VALUE = true;
    private static final boolean DISABLED_VALUE = false;

    public FlagFile(File parent, String child) {
        super(parent, child);
    }

    public FlagFile(String path) {
        super(path);
    }

    public FlagFile(String parent, String child) {
        super(parent, child);
    }

    public FlagFile(URI uri) {
        super(uri);
    }

    /**
     * Returns true if the flag is enabled
     */
    public boolean isEnabled() {
        // isEnabled and isDisabled always return opposite values, since both compare the one
        // boolean.
        return (enabled == ENABLED_VALUE) ? true : false;
    }

    /**
     * Returns true if the flag is disabled
     */
    public boolean isDisabled() {
        return (enabled == DISABLED_VALUE) ? true : false;
    }

    /**
     * Enables the flag
     */
    public void enable() {
        // enable and disable only set the field; they do not touch the file on disk, and the state
        // is not saved.
        enabled = ENABLED_VALUE;
    }

    /**
     * Disables the flag
     */
    public void disable() {
        enabled = DISABLED_VALUE;
    }
}
