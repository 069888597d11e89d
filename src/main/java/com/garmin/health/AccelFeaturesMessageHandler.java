/*
 * Receives each logged accelerometer feature message (zero crossings, energy) that a FIT file holds.
 */
package com.garmin.health;

public interface AccelFeaturesMessageHandler {
    void handleMonitoringMessage(AccelFeaturesMessage msg);
}
