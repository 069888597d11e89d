/*
 * Plugin contract whose implementers must supply openDeviceFile and getConfig. The other members
 * have defaults: some do nothing or return null, buildDeviceRecord delegates to
 * SyncSession.create, and isSupported reports true whenever the configured filter does not match
 * the file metadata.
 */
package com.garmin.health

import java.io.FileNotFoundException

interface ItemTransfer: DeviceConnectionPlugin {
    @Throws(TransferException::class)
    suspend fun onDeviceEvent(device: DeviceInfo) {}

    @Throws(FileNotFoundException::class)
    suspend fun openDeviceFile(device: DeviceInfo, file: ConnectionHandle, options: ByteSource): AgentResult

    fun getDeviceId(device: DeviceInfo): String? {
        return null
    }

    fun getConfig(): FilterOptions

    fun buildDeviceRecord(device: DeviceInfo, metadata: FileMetadata): SyncSession {
        return SyncSession.create(device, metadata)
    }

    fun isSupported(device: DeviceInfo, metadata: FileMetadata): Boolean {
        return !getConfig().matchesFilter(metadata)
    }

    suspend fun requestNewDeviceFiles(device: DeviceInfo, timeframe: TransferPriority = TransferPriority.AUTOMATIC_ALLOWED) {}
}
