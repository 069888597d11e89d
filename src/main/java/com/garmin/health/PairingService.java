/*
 * What an unpair task needs from the device manager: taking a forgotten device out of its registry.
 * AbstractDeviceManagerDelegate implements it and hands itself to each SyncTrackingUnpairTask it builds.
 */
package com.garmin.health;

public interface PairingService {
    /**
     * Drops the device registered under the address and stops anything still reconnecting it.
     */
    void removeDevice(String macAddress);
}
