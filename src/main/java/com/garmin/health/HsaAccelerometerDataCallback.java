/*
 * Single-method callback that receives each logged accelerometer message (HsaAccelerometerDataMesg) through onCompleted.
 */
package com.garmin.health;

public interface HsaAccelerometerDataCallback {
    void onCompleted(HsaAccelerometerDataMesg result);
}
