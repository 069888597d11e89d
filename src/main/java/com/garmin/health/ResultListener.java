/*
 * Single-method listener handed one AccelTempCalData per onResult call.
 */
package com.garmin.health;

public interface ResultListener {
    void onResult(AccelTempCalData accelTempCalData);
}
