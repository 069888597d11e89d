/*
 * Receives each logged step message that a FIT file holds.
 */
package com.garmin.health;

public interface StepProcessor {
    void processMessage(StepMessage stepMessage);
}
