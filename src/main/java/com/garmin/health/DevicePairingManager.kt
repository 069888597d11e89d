/*
 * Builds pairing tasks for scanned BLE devices, and on construction wires the device database
 * delegate and the pairing-flow check into CallbackRegistry and OperationHelper. Each task gets a
 * factory that wraps the pairing callback as an AsyncStringSource, so passkey prompts and timeouts
 * reach that callback.
 */
package com.garmin.health

import android.content.Context
import com.garmin.device.datatypes.DeviceProfile

class DevicePairingManager(context: Context, deviceDatabaseDelegate: PairedDeviceDatabase, isInPairingFlow: (String?) -> Boolean) {

    val context: Context

    private fun getGarminAuthCallback(callback: PairingCallback): AsyncStringSource = object : AsyncStringSource {
        override fun reset() {
            callback.authTimeout()
        }

        override suspend fun fetchString(): String {
            // An all-zero passkey is used when no passkey was entered
            return callback.authRequested()
                ?.toString() ?: "000000"
        }
    }

    @JvmName("createPairingDevice")
    internal fun createPairingDevice(
        scannedDevice: ScannedBleDevice,
        callback: PairingCallback,
        pairingDeviceDelegate: PairingDeviceDelegate,
        skipNumberMatchStep: Boolean
    ): Task<Device?> = PairingTask(scannedDevice, callback, { getGarminAuthCallback(callback) }, pairingDeviceDelegate, skipNumberMatchStep)

    init {
        this.context = context
        // The pairing-flow check is always asked with null here, and the third hook answers false
        // for every profile.
        CallbackRegistry.initialize(
            { isInPairingFlow(null) },
            { l: Long? -> deviceDatabaseDelegate.exists(l) },
            { _: DeviceProfile -> false }
        )

        val s = DeviceDatabaseSetupDelegate(
            deviceDatabaseDelegate,
            context,
            isInPairingFlow
        )

        // The same store instance fills both arguments.
        OperationHelper.getInstance().initialize(s, s)
    }
}
