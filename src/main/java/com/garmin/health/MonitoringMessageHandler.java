/*
 * Receives each logged accelerometer feature message (zero crossings, energy) that a FIT file holds.
 */
package com.garmin.health;

public interface MonitoringMessageHandler {
    void handleMonitoringMessage(MonitoringMessage msg);
}
