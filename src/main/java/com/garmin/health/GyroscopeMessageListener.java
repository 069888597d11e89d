/*
 * Receives each logged gyroscope message that a FIT file holds.
 */
package com.garmin.health;

public interface GyroscopeMessageListener {
    void onMessage(GyroscopeMessage mesg);
}
