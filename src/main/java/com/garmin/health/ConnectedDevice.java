/*
 * Contract for a device known to the app: its numeric id, connection state, hardware address and
 * profile, plus a generic adapt lookup by Class.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

public interface ConnectedDevice {
    /**
     * Gets the ID of the device.
     */
    int getId();


    /**
     * Gets whether there is an active connection to this device.
     */
    boolean isConnected();


    /**
     * Gets the MAC address of the device.
     */
    String getMacAddress();


    /**
     * Gets the device profile for the device.
     */
    DeviceProfile getProfile();

    <T> T adapt(Class<T> adapteeType);
}
