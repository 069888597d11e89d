/*
 * Single-method callback handed each DeviceResponse through onResponse.
 */
package com.garmin.health;

public interface ResponseListener2 {
    void onResponse(DeviceResponse response);
}
