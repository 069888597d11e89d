package com.garmin.health;

/**
 * Read access to the devices' connection states and their connection events, as the feature
 * support queries use it to wait on a connected device.
 */
public interface ConnectionStateAccess {

    /**
     * @return the device's connection state, or null for an address that is not registered
     */
    ConnectionState getConnectionState(String macAddress);

    void addListener(DeviceConnectionStateListener listener);

    void removeListener(DeviceConnectionStateListener listener);
}
