/*
 * Writes each device file handed to this ItemTransfer into a per-connection, per-unit file under
 * destinationPath, reading it in fixed-size chunks.
 */
package com.garmin.health

import java.io.File

/**
 * This [FileDataSink] appends the data of each transferred file, chunk by chunk, to a file below [destinationPath].
 */
open class FileDataSink(
    private val filterOptions: FilterOptions,
    private val destinationPath: String,
    private val defaultPriority: SyncPriority = SyncPriority.STANDARD,
    private val perDataTypePriority: Map<String, SyncPriority> = emptyMap(),
    private val chunkSize: Int = 96 * 1000
) : ItemTransfer {

    override fun getConfig(): FilterOptions = filterOptions

    override fun getSettings(): SyncPriority = defaultPriority

    override fun getChannels(): Map<String, SyncPriority> = perDataTypePriority

    init {
        // mkdir creates only the last path element, so the parent of destinationPath must already
        // exist.
        File(destinationPath).mkdir()
    }

    override fun isSupported(device: DeviceInfo, metadata: DataTypeRequest): Boolean {
        // A data type is accepted only when the filter does not match it, so filterOptions
        // describes what to skip.
        return !filterOptions.matchesFilter(metadata)
    }

    override suspend fun openDeviceFile(
        device: DeviceInfo,
        info: ConnectionHandle,
        options: ByteSource
    ): AgentResult {
        val currentFile = FileTransferStore.getTransferFile(destinationPath, info.connectionInfo, device.getUnitId())

        // Each pass reads at most chunkSize bytes, 96,000 by default, and appends them until the
        // source reports no more data.
        while (options.hasRemaining()) {
            currentFile.appendBytes(options.read(chunkSize))
        }

        return AgentResult.success()
    }
}
