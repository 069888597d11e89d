/*
 * A source of remote configuration values read by key. It is Observable: a source that changes
 * its values notifies its observers, which then read the values again.
 */
package com.garmin.health;

import android.util.Pair;

import java.util.Observable;

public abstract class AbstractRemoteConfig extends Observable {
    public abstract String getString(String key);

    public abstract long getLong(String key);

    public abstract double getDouble(String key);

    public abstract boolean getBoolean(String key);

    /**
     * Brings the values up to date (or confirms them) and then notifies the observers.
     */
    public abstract void refresh();

    /**
     * All entries as key/value pairs sorted by key; values pretty-printed when asked. Null on failure.
     */
    public abstract Pair<String, String>[] getConfigurationPairs(boolean pretty);

    /**
     * All entries as "key: value" lines.
     */
    public abstract String getConfigurationText();

    /**
     * Runs after a source has finished updating its values and before its observers are notified.
     * Does nothing unless a subclass overrides it.
     */
    protected void onConfigUpdated() {
    }
}
