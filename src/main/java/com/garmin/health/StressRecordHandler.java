/*
 * Receives each logged stress message that a FIT file holds.
 */
package com.garmin.health;

public interface StressRecordHandler {
    void handleRecord(StressRecord stressRecord);
}
