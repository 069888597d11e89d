/*
 * Turns shared-device manager callbacks into four abstract events: added, updated, removed and
 * connection changed. Subclasses implement only those four. Each override picks which events fire
 * from whether the previous or updated device has a MAC address. The variants that take a callback
 * invoke it last, after the events.
 */
package com.garmin.health

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

abstract class SharedDeviceListenerBase : LocalDeviceDelegate {
    abstract fun onDeviceAdded(device: SharedDeviceInfo)
    abstract fun onDeviceUpdated(device: SharedDeviceInfo)
    abstract fun onDeviceRemoved(device: SharedDeviceInfo)
    abstract fun onConnectionChanged(device: SharedDeviceInfo, connected: Boolean)

    override fun addDevice(device: SharedDeviceInfo) {
        // A device that already has a MAC address first gets onDeviceRemoved, then every device
        // gets onDeviceAdded.
        if (device.hasMacAddress()) {
            onDeviceRemoved(device)
        }

        onDeviceAdded(device)
    }

    override fun updateRegisteredDevice(updatedDevice: SharedDeviceInfo,
                                        previousDevice: SharedDeviceInfo) {
        // Removal fires only when the old device had a MAC address and the new one differs. The
        // connection flag passed below comes from the previous device, not the updated one.
        if (previousDevice.hasMacAddress() && updatedDevice.macAddress != previousDevice.macAddress) {
            onDeviceRemoved(previousDevice)
        }

        onDeviceUpdated(updatedDevice)
        onConnectionChanged(updatedDevice, previousDevice.hasMacAddress())
    }

    override fun updateRegisteredDevice(updatedDevice: SharedDeviceInfo,
                                        previousDevice: SharedDeviceInfo?,
                                        callback: (() -> Boolean)?) {
        onConnectionChanged(updatedDevice, previousDevice?.hasMacAddress() ?: false)

        callback?.invoke()
    }

    override fun downgradePairedToRegisteredDevice(updatedDevice: SharedDeviceInfo,
                                                   previousDevice: SharedDeviceInfo?) {
        if (updatedDevice.hasMacAddress()) {
            onDeviceUpdated(updatedDevice)
        }

        onConnectionChanged(updatedDevice, previousDevice?.hasMacAddress() ?: false)
    }

    override fun downgradePairedToRegisteredDevice(updatedDevice: SharedDeviceInfo,
                                                   previousDevice: SharedDeviceInfo,
                                                   callback: (() -> Boolean)?) {
        // Removal fires only when the downgrade loses the MAC address.
        if (previousDevice.hasMacAddress() && !updatedDevice.hasMacAddress()) {
            onDeviceRemoved(previousDevice)
        }

        onConnectionChanged(updatedDevice, previousDevice.hasMacAddress())

        callback?.invoke()
    }
}
