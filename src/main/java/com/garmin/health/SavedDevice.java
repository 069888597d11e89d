/*
 * A device saved by the SDK's earlier device store, as the device database imports it: its unit id
 * and its XML payload.
 */
package com.garmin.health;

public interface SavedDevice {
    long getUnitId();

    byte[] getXmlBytes();
}
