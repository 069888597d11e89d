/*
 * Single-method callback handed each DeviceResponse through onResponse.
 */
package com.garmin.health;

public interface DeviceResponseListener {
    void onResponse(DeviceResponse response);
}
