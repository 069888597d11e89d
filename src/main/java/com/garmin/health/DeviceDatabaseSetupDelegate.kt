/*
 * The SDK's own setup delegates, built by DevicePairingManager over the paired-device database and
 * handed to OperationHelper as both the app delegate and the secondary delegate. A device's XML and
 * its UUID are read and written by unit id; saving a device stores it with its pairing keys; the
 * pairing-flow check answers whether an address is being paired, and a device the database holds
 * is one that needs a bond. Registration stores the device's XML, and removal deletes the device
 * from the database when it is still there, waiting for the database to finish.
 */
package com.garmin.health

import android.content.Context
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class DeviceDatabaseSetupDelegate(
    private val deviceDatabaseDelegate: PairedDeviceDatabase,
    override val context: Context,
    private val isInPairingFlow: (String?) -> Boolean
) : SetupAppDelegate, ServerRegistrationDelegate {

    override val pairingState: DeviceOperationMilestone? = null

    override fun getBytesAndUuid(deviceInfo: DeviceInfo): Pair<ByteArray, UUID>? =
        deviceDatabaseDelegate.read(deviceInfo.unitId)

    override fun setBytesAndUuid(deviceInfo: DeviceInfo, bytesAndUuid: Pair<ByteArray, UUID>?) {
        val bytes = bytesAndUuid?.first ?: return
        val uuid = bytesAndUuid.second
        if (uuid == null) {
            deviceDatabaseDelegate.write(deviceInfo.unitId, bytes)
        } else {
            deviceDatabaseDelegate.writeVerified(deviceInfo.unitId, bytes, uuid)
        }
    }

    override fun isDeviceBonded(address: String): Boolean = isInPairingFlow(address)

    override suspend fun isBondRequired(address: String): Boolean =
        withContext(Dispatchers.IO) { deviceDatabaseDelegate.delete(address) }

    override suspend fun saveDevice(deviceInfo: DeviceInfo, keys: PairingKeys?) {
        withContext(Dispatchers.IO) {
            deviceDatabaseDelegate.store(deviceInfo, keys?.toDeviceInfo(deviceInfo.modelName))
        }
    }

    override suspend fun updateTimeout(address: String, timeout: Long?) {
        removeFromDatabase(address, timeout)
    }

    override suspend fun transfer(deviceInfo: DeviceInfo, buffer: ByteArray?) {
        if (buffer != null) {
            withContext(Dispatchers.IO) { deviceDatabaseDelegate.write(deviceInfo.unitId, buffer) }
        }
    }

    override suspend fun fetch(filePath: String, fileSize: Long?) {
        removeFromDatabase(filePath, fileSize)
    }

    override fun isResumable(): Boolean = ServerRegistrationDelegate.FileTransferDefaults.defaultResumable(this)

    override fun getTimeoutSeconds(): Long = ServerRegistrationDelegate.FileTransferDefaults.defaultTimeoutSeconds(this)

    /**
     * A device the database no longer holds is left alone, so the app and secondary removals can
     * both run for one device. Otherwise the call waits for the database's answer and throws its
     * error.
     */
    private suspend fun removeFromDatabase(address: String, unitId: Long?) {
        withContext(Dispatchers.IO) {
            if (unitId != null && !deviceDatabaseDelegate.exists(unitId)) {
                return@withContext
            }
            val done = SettableFuture.create<Any?>()
            deviceDatabaseDelegate.fetch(address, unitId) { error -> completeOnError(done, error) }
            done.get()
        }
    }

    companion object {
        /**
         * A null error is the database's success signal and completes the future with null.
         */
        @JvmStatic
        fun completeOnError(future: SettableFuture<Any?>, error: Throwable?) {
            if (error == null) {
                future.set(null)
            } else {
                future.setException(error)
            }
        }
    }
}
