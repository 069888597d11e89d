/*
 * Receives each logged HSA configuration message that a FIT file holds.
 */
package com.garmin.health;

public interface LoggingDevice2 {
    void handleConfigMessage(ConfigMessage msg);
}
