/*
 * Receives each logged stress message that a FIT file holds.
 */
package com.garmin.health;

public interface RecordHandler {
    void handleRecord(StressRecord stressRecord);
}
