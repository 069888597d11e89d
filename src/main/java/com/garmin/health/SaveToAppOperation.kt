/*
 * Saves a connected device into the app in three steps: it may start an OS bond, then saves the
 * device info with the client, then saves the device XML when a UUID is present. Bonding is only
 * tried when no OS bond and no stored auth entries exist for this connection. Bonding and XML
 * failures are only logged, so the device is still saved; only a null deviceInfo stops the run.
 */
package com.garmin.health

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context

internal class SaveToAppOperation(connectionId: String) : AbstractOperation(connectionId) {

    override val helperKey: String = "SAVE_TO_APP"

    /**
     * Starts an OS bond with the device when it is neither bonded to the OS nor known to the
     * stored authentication, provided it is unbonded and currently connected over GATT.
     */
    @SuppressLint("MissingPermission")
    private fun ensureBonded(address: String, operationHelper: OperationHelper) {
        val context = operationHelper.appDelegate.context
        try {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
                ?.let { manager ->
                    manager.adapter
                        ?.apply {
                            // An existing OS bond ends ensureBonded here; apply and let are
                            // inline, so this return leaves the whole method.
                            if (bondedDevices.any { it.address == address }) return
                            // Stored auth keys for connectionId skip bonding; the run block
                            // executes only when the registry holds none for it.
                            operationHelper.deviceDelegate.getListenerRegistry().getListenerHandle(connectionId)
                                ?: run {
                                    deviceHandle.warn(".saveDeviceToLocalDatabase() no OS bond or Garmin Auth")
                                    val remoteDevice = getRemoteDevice(address)
                                    // createBond is attempted only for a device with no bond at
                                    // all and a live GATT connection.
                                    if (remoteDevice.bondState == BluetoothDevice.BOND_NONE &&
                                        manager.getConnectionState(remoteDevice, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
                                    ) {
                                        fun BluetoothDevice.bond(): Boolean = this.createBond()
                                        remoteDevice.bond()
                                    } else {
                                        deviceHandle.warn("Device not currently able to add system bonding.")
                                        return
                                    }
                                }
                        }
                }
                ?: deviceHandle.warn("Unable to get BT adapter")
        } catch (e: Exception) {
            // Any exception thrown while querying or bonding is logged and swallowed, so run still
            // goes on to save the device.
            deviceHandle.error(".saveDeviceToLocalDatabase() device authentication missing", e)
        }
    }

    override suspend fun run(
        operationContext: OperationContext,
        operationHelper: OperationHelper,
        progressUpdater: (current: Long, total: Long) -> Unit,
    ) {
        // Throws IllegalStateException with this message before any bonding or saving when
        // deviceInfo is null.
        val deviceInfo = checkNotNull(operationContext.deviceInfo) { "DeviceInfo not populated" }
        ensureBonded(deviceInfo.modelName, operationHelper)
        operationHelper.appDelegate.saveDevice(deviceInfo, operationContext.client)
        runCatching {
            // A null uuidValue skips the XML save with no log; a pair whose uuid is null only logs
            // a warning.
            operationContext.uuidValue?.let { (bytes, uuid) ->
                if (uuid != null) {
                    operationHelper.appDelegate.setBytesAndUuid(
                        deviceInfo,
                        Pair(bytes, uuid),
                    )
                } else {
                    deviceHandle.warn("Device Xml Id isn't available")
                }
            }
        }.onFailure {
            deviceHandle.error("Device Xml could not be saved", it)
        }
    }
}
