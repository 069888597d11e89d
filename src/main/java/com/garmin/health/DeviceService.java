/*
 * Looks up DeviceProfile records by MAC address or numeric type, lists profiles and addresses, and
 * extends ServiceLocator.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.Collection;

public interface DeviceService extends ServiceLocator {
    Collection<DeviceProfile> getProfiles();

    boolean contains(String macAddress);

    DeviceProfile[] getProfilesByType(long type);

    DeviceProfile getProfile(String macAddress);

    String[] getMacAddresses(long type);
}
