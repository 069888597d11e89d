/*
 * Single-method callback that receives each logged accelerometer message (DecodedMesg) through onCompleted.
 */
package com.garmin.health;

public interface HsaAccelerometerDataCallback {
    void onCompleted(DecodedMesg result);
}
