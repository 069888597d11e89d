/*
 * Receives each logged heart-rate message that a FIT file holds.
 */
package com.garmin.health;

public interface HeartRateMessageHandler {
    void handleHeartRateMessage(HeartRateMessage mesg);
}
