/*
 * Defines how devices found during Bluetooth discovery are obtained, either as a list sorted by a
 * comparator or as the next device accepted by a predicate. Omitted arguments take the defaults
 * declared here.
 */
package com.garmin.device.discovery

import com.garmin.health.BluetoothDeviceInfo

interface DiscoveredDeviceProvider {

    fun getDiscoveredDevices(
        onlyAccepted: Boolean = false,
        comparator: Comparator<BluetoothDeviceInfo> = DiscoveredDevice.defaultComparator()
    ): List<BluetoothDeviceInfo>

    fun getNextDiscoveredDevice(
        onlyAccepted: Boolean = true,
        filter: ((BluetoothDeviceInfo) -> Boolean)? = null
    ): BluetoothDeviceInfo?
}
