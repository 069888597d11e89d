/*
 * Callback interface that receives a SleepNeedMessage through its single onStatus method.
 */
package com.garmin.health;

public interface StatusListener2 {
    void onStatus(SleepNeedMessage sleepNeedMessage);
}
