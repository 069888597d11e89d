/*
 * Callback that receives a single DeviceMessageBase through onResult.
 */
package com.garmin.health;

public interface ResultListener3 {
    void onResult(DeviceMessageBase message);
}
