/*
 * A device saved by the SDK's earlier device store, as the device database imports it: its unit id
 * its XML payload, its settings JSON and its MAC address.
 */
package com.garmin.health;

public interface SavedDevice {
    long getUnitId();

    byte[] getXmlBytes();

    String settingsString();

    String address();
}
