/*
 * Kotlin extensions that turn Bluetooth scan results and database cursor rows into
 * ScannedBleDevice objects, resolving a model from product number and friendly name through
 * DeviceDefinitionProvider. Scan results copy pass key, unit ID and filter data only when they are
 * DiscoveredDevice instances. Cursor rows are kept only for MAC addresses the DeviceManager does
 * not already hold. The permission helpers run a closure only when every requested runtime
 * permission is granted.
 */
package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.text.TextUtils
import com.garmin.device.discovery.DiscoveredDevice

fun BluetoothDevice.isNotVivofitDevice(): Boolean {
    val deviceName = name
    // A device with no name counts as not being a vívofit.
    return deviceName == null || !deviceName.contains("vívofit")
}

fun BluetoothDeviceInfo.toScannedBleDevice(deviceDefinitionProvider: DeviceDefinitionProvider): ScannedBleDevice {
    val deviceMacAddress = macAddress
    val deviceFriendlyName = friendlyName
    // Throws NullPointerException when the info has no product number.
    val devicePn = productNumber!!
    val deviceModel = deviceDefinitionProvider.resolveModel(devicePn, deviceFriendlyName)
    val deviceRssi = rssi
    val deviceBondState = device?.bondState ?: BluetoothDevice.BOND_NONE
    var passkey: String? = null
    var unitId: Long? = null
    var packedFilters: Int? = 0
    // Defaults used when the info is not a DiscoveredDevice: incomplete, packedFilters 0, and no
    // unit ID or pass key.
    var isIncomplete = true
    if (this is DiscoveredDevice) {
        passkey = this.passkey
        isIncomplete = this.isIncomplete
        packedFilters = this.serviceDataOptions
        unitId = this.unitId
    }
    return ScannedBleDevice(deviceMacAddress, deviceFriendlyName, devicePn, deviceModel, deviceBondState, isIncomplete, false, packedFilters, unitId, passkey, deviceRssi)
}

fun Cursor.readScannedDevices(deviceDefinitionProvider: DeviceDefinitionProvider): List<ScannedDevice> {
    val devices = mutableListOf<ScannedDevice>()
    var deviceUnitId: Long? = null
    while (moveToNext()) {
        val mac = getString(7)
        val friendlyName = getString(6)
        val deviceModel = getString(2)
        // Column 0 holds the unit ID, either as a number or as text
        deviceUnitId = null
        try {
            deviceUnitId = getLong(0)
        } catch (e: Exception) {
            try {
                deviceUnitId = getString(0).toLong()
            } catch (e: Exception) {
            }
        }

        var device: Device? = null

        try {
            // A lookup that throws is treated the same as an unknown device, so the row is still
            // considered.
            device = DeviceManager.deviceManager.getDevice(mac)
        } catch (e: Exception) {
        }


        // Only add devices with a MAC address that the device manager does not know yet.
        if (!TextUtils.isEmpty(mac) && device == null) {
            val model = deviceDefinitionProvider.resolveModel(deviceModel, friendlyName)
            // Rows whose model cannot be resolved are skipped.
            if (model != null) {
                devices.add(
                        ScannedBleDevice(
                                mac,
                                friendlyName,
                                deviceModel,
                                model,
                                if (BluetoothBondPolicy.assumeBonded()) BluetoothDevice.BOND_BONDED else BluetoothDevice.BOND_NONE,
                                true,
                                true,
                                null,
                                deviceUnitId,
                                null,
                                null
                        )
                )
            }
        }
    }

    // The cursor is closed here after the last row, so callers must not reuse it.
    close()
    return devices
}

fun <T> Context.runWithBluetoothConnect(closure: Context.() -> T): T? =
        runWithPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT)) { closure(this@runWithBluetoothConnect) }

fun <T> Context.runWithPermissions(permissions: Array<String>, closure: Context.() -> T): T? =
        if (permissions.all { permission -> checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED }) {
            closure(this)
        } else {
            null
        }
