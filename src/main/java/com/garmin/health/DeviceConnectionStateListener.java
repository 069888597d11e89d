/*
 * Told when a paired watch's link comes up, fails to come up, or goes down. The device manager
 * posts each call on the main thread; onServiceDisconnected is called when the SDK's service goes
 * away.
 */
package com.garmin.health;

import com.garmin.health.bluetooth.FailureCode;

public interface DeviceConnectionStateListener {

    void onDeviceConnected(Device device);

    void onDeviceConnectionFailed(Device device, FailureCode failureCode);

    void onDeviceDisconnected(Device device);

    default void onServiceDisconnected() {
    }
}
