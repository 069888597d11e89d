/*
 * A device saved by the SDK's earlier device store, as the device database imports it: its unit id
 * its XML payload, its settings JSON, its MAC address, and the identity, firmware and pairing keys
 * that its device info row takes.
 */
package com.garmin.health;

public interface SavedDevice {
    long getUnitId();

    byte[] getXmlBytes();

    String settingsString();

    String address();

    int getProductNumber();

    String friendlyName();

    int getSwVersion();

    byte[] getLtk();

    byte[] getEdiv();

    byte[] getRand();
}
