/*
 * Plugin contract whose implementers must supply openDeviceFile and getConfig. The other members
 * have defaults: some do nothing or return null, buildDeviceRecord delegates to
 * TransferDataSink.create, and isSupported reports true whenever the configured filter does not match
 * the file metadata.
 */
package com.garmin.health

import com.garmin.device.filetransfer.core.background.TransferScheduler as BackgroundScheduler
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

interface ItemTransfer: DeviceConnectionPlugin {
    @Throws(TransferException::class)
    suspend fun onDeviceEvent(device: DeviceInfo) {}

    @Throws(FileNotFoundException::class)
    suspend fun openDeviceFile(device: DeviceInfo, file: ConnectionHandle, options: ByteSource): AgentResult

    fun getDeviceId(device: DeviceInfo): String? {
        return null
    }

    fun getConfig(): FilterOptions

    fun buildDeviceRecord(device: DeviceInfo, metadata: FileMetadata): TransferDataSink {
        return TransferDataSink.create(device, metadata)
    }

    fun isSupported(device: DeviceInfo, metadata: FileMetadata): Boolean {
        return !getConfig().matchesFilter(metadata)
    }

    suspend fun requestNewDeviceFiles(device: DeviceInfo, timeframe: TransferPriority = TransferPriority.AUTOMATIC_ALLOWED) {}

    /**
     * Told of the files the device listed as added, with every upload agent and the delay chosen
     * for them; claimed and notified are shared by all agents of the listing. Does nothing by
     * default.
     */
    suspend fun onFilesListed(
        device: DeviceInfo,
        files: List<FileInfo>,
        agents: List<ItemTransfer>,
        claimed: MutableCollection<UUID>,
        delay: BackgroundScheduler.Delay,
        notified: AtomicBoolean,
    ) {}
}
