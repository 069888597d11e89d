/*
 * Told when a watch is paired, when its first-time setup completes, and when it is unpaired. The
 * device manager posts each call on the main thread; onServiceDisconnected is called when the
 * SDK's service goes away, onAuthRequested when a device asks for a passkey.
 */
package com.garmin.health;

public interface DevicePairedStateListener {

    void onDevicePaired(Device device);

    default void onDeviceSetupComplete(Device device) {
    }

    void onDeviceUnpaired(String macAddress);

    default void onServiceDisconnected() {
    }

    /**
     * A device asks for a passkey while pairing. Returns whether the listener takes the request;
     * it answers through the completion's setPasskey. A listener that does not take it leaves the
     * request unanswered here.
     */
    default boolean onAuthRequested(Device device, AuthCompletion completion) {
        return false;
    }
}
