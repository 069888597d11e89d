/*
 * Callback that receives a single DeviceMessageBase through onResult.
 */
package com.garmin.health;

public interface DecodedRecordListener {
    void onResult(DeviceMessageBase message);
}
