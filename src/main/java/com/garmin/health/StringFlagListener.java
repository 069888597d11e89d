/*
 * Told when a per-key flag changes (the key, such as a device address, and the new value);
 * HealthInitializer2 hands reconnection-enabled changes to its device manager through it.
 */
package com.garmin.health;

public interface StringFlagListener {
    void onSettingChanged(String key, boolean enabled);
}
