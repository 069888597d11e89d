/*
 * Told when a watch is paired, when its first-time setup completes, and when it is unpaired. The
 * device manager posts each call on the main thread; onServiceDisconnected is called when the
 * SDK's service goes away.
 */
package com.garmin.health;

public interface DevicePairedStateListener {

    void onDevicePaired(Device device);

    default void onDeviceSetupComplete(Device device) {
    }

    void onDeviceUnpaired(String macAddress);

    default void onServiceDisconnected() {
    }
}
