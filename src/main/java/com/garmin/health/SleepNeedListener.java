/*
 * Callback interface that receives a SleepNeedMessage through its single onStatus method.
 */
package com.garmin.health;

public interface SleepNeedListener {
    void onStatus(SleepNeedMessage sleepNeedMessage);
}
