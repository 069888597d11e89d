/*
 * Callback given a device's raw value together with its service and characteristic UUIDs.
 */
package com.garmin.health;

import java.util.UUID;

/**
 * @hide
 */
public interface DataReceiver {
    void onDataReceived(BleDevice d, UUID service, UUID characteristic, byte[] value);
}
