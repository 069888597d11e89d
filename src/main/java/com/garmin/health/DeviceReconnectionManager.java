/*
 * The reconnect manager that ConnectionStackInitializer builds over GdiClient's services and the device
 * manager uses on bonding platforms: a device whose reconnection is enabled is a connection
 * candidate of the services, and switching it off or on is passed to the services and to the
 * status listener under the device's address.
 */
package com.garmin.health;

public interface DeviceReconnectionManager {
    void setReconnectionEnabled(String macAddress, boolean enabled);

    void enableReconnection(String macAddress);

    boolean isReconnectionEnabled(String macAddress);
}
