/*
 * Callback for discovery events. Only onDeviceFound must be implemented, so a lambda works, and
 * onDeviceLost defaults to doing nothing.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice

/**
 * Notified when a device of interest has been discovered or lost.
 */
fun interface DeviceDiscoveryListener {

    fun onDeviceFound(device: BluetoothDevice, sender: DeviceProbeCallback)

    fun onDeviceLost(macAddress: String) {}
}
