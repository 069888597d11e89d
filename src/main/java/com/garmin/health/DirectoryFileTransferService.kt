/*
 * Serves files for transfer from a directory tree under sourceRootPath, keyed by device unit id.
 * Listing, writing, existence checks and deletion all resolve paths through FileTransferStore, so
 * stored files and transferred metadata map to the same location. writeBytes and writeFile build
 * the metadata from the id, data type and byte size. Priorities are returned exactly as passed to
 * the constructor.
 */
package com.garmin.health

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID

/**
 * File storage that writes under the passed in root directory.
 * Files are removed once acknowledged if the [deleteOnComplete] flag is set.
 */
open class DirectoryFileTransferService(
    private val sourceRootPath: String,
    private val defaultPriority: SyncPriority = SyncPriority.STANDARD,
    private val perDataTypePriority: Map<String, SyncPriority> = emptyMap(),
    private val deleteOnComplete: Boolean = true
) : FileTransferService {

    /**
     * mkdir creates only the last path element and leaves an existing directory as it is; its
     * result is not checked.
     */
    init {
        // ensure the root directory exists
        File(sourceRootPath).mkdir()
    }

    override suspend fun listFiles(
        device: DeviceInfo,
        forceAll: Boolean
    ): List<Pair<FileMetadata, TransferDataSource>> {
        return FileTransferStore.listEntriesForId(sourceRootPath, device.unitId)
    }

    override suspend fun acknowledgeFile(
        device: DeviceInfo,
        metadata: FileMetadata,
        error: TransferFailureException?
    ) {
        // When enabled, the file is deleted whatever the error argument holds.
        if (deleteOnComplete) {
            FileTransferStore.getTransferFile(sourceRootPath, metadata, device.unitId).delete()
        }
    }

    /**
     * Writes a file from the given bytes
     */
    @Suppress("unused")
    @Throws(FileNotFoundException::class)
    fun writeBytes(unitId: Long, id: UUID, dataType: String, data: ByteArray) {
        val metadata = FileMetadata.create(id, dataType, data.size.toLong())
        // Any file already at the resolved path is overwritten.
        FileTransferStore.getTransferFile(sourceRootPath, metadata, unitId).writeBytes(data)
    }

    /**
     * Copies an existing file into the store
     */
    @Suppress("unused")
    @Throws(IOException::class)
    fun writeFile(unitId: Long, id: UUID, dataType: String, data: File) {
        val metadata = FileMetadata.create(id, dataType, data.length())
        // copyTo does not overwrite by default, so an existing target file makes this throw.
        data.copyTo(FileTransferStore.getTransferFile(sourceRootPath, metadata, unitId))
    }

    /**
     * Once a file has been deleted after acknowledgement, later checks for the same metadata
     * return false.
     */
    override fun shouldAcknowledge(device: DeviceInfo, metadata: FileMetadata): Boolean =
        FileTransferStore.getTransferFile(sourceRootPath, metadata, device.unitId).exists()

    override fun getSettings(): SyncPriority = defaultPriority

    override fun getChannels(): Map<String, SyncPriority> = perDataTypePriority
}
