/*
 * Read-only view of a discovered Bluetooth device: its MAC address, model, unit id, product
 * number, friendly name and RSSI, plus the underlying Android BluetoothDevice. Unit id and RSSI
 * are declared as boxed types, so an implementation may return null for either.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice

interface BluetoothDeviceInfo {

    /**
     * Gets the MAC address of this device
     */
    val macAddress: String

    /**
     * Gets the model name of this device
     */
    val modelType: String?

    /**
     * Gets the Unit ID of this device
     */
    val unitId: Long?

    /**
     * Gets the product_number of this device
     */
    val productNumber: String?

    /**
     * Gets the friendly_name of this device
     */
    val friendlyName: String

    /**
     * Gets rssi of this device
     */
    val rssi: Int?

    /**
     * Gets the underlying Android Bluetooth Device associated with this [BluetoothDeviceInfo]
     */
    val device: BluetoothDevice

}
