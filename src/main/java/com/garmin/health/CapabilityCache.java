package com.garmin.health;

import java.util.Set;

/**
 * What the connection layer knows of a connected device, by its address: the capability ids that
 * its device profile lists, and the payload that its remote file service holds. Each gives null
 * when the device has no such profile or service.
 */
public interface CapabilityCache {

    Set<Integer> getDeviceCapabilities(String deviceSerial);

    byte[] getRemoteFilePayload(String deviceSerial);
}
