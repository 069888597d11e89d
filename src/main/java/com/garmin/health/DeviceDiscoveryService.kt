/*
 * A running Bluetooth discovery as the SDK offers it: stop it, ask whether it is still running,
 * and read the devices it found, all of them sorted or the first one that matches a condition.
 * DiscoveryManager is the implementation.
 */
package com.garmin.health

import java.util.Comparator

interface DeviceDiscoveryService {
    fun stopDiscovery()

    fun getDiscoveredDevices(includeConnected: Boolean, comparator: Comparator<BluetoothDeviceInfo>): List<BluetoothDeviceInfo>

    fun findDiscoveredDevice(includeConnected: Boolean, condition: (BluetoothDeviceInfo) -> Boolean): BluetoothDeviceInfo?

    fun isDiscovering(): Boolean
}
