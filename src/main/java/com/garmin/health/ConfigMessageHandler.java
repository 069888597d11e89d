/*
 * Receives each logged HSA configuration message that a FIT file holds.
 */
package com.garmin.health;

public interface ConfigMessageHandler {
    void handleConfigMessage(ConfigMessage msg);
}
