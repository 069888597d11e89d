/*
 * A source of remote configuration values read by key. It is Observable: a source that changes
 * its values notifies its observers, which then read the values again.
 */
package com.garmin.health;

import java.util.Observable;

public abstract class RemoteConfig2 extends Observable {
    public abstract String getString(String key);

    public abstract long getLong(String key);

    public abstract double getDouble(String key);

    public abstract boolean getBoolean(String key);
}
