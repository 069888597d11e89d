/*
 * Read-only view of the device manager's registered devices, by MAC address or by unit id, and of
 * whether HSA sync is enabled for one of them. The device manager hands its own view to the
 * collaborators that must find a device without holding the manager.
 */
package com.garmin.health;

import java.util.Set;

public interface RegisteredDeviceLookup {
    Set<Device> getDevices();

    Device getDevice(String macAddress);

    CoreDevice getCoreDevice(String macAddress);

    Device getDeviceByUnitId(long unitId);

    boolean isHsaSyncEnabled(String macAddress);

    boolean isHsaSyncEnabledForUnit(long unitId);

    CoreDevice getCoreDeviceByUnitId(long unitId);
}
