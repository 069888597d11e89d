/*
 * Defines per-device BLE behavior. A Factory builds a delegate from a context, configuration and
 * device, and auto-reconnect defaults to off.
 */
package com.garmin.health;

import android.content.Context;

import java.util.UUID;

public interface BleDeviceDelegate {
    interface Factory {
        BleDeviceDelegate create(Context context, ClientConfiguration clientConfiguration, BleDevice bleDevice);
    }

    default boolean isAutoReconnect() {
        return false;
    }

    boolean matchesServices(UUID serviceUuid, UUID[] requiredServiceUuids);

    void disconnect();
}
