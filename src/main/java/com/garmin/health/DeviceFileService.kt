/*
 * Declares operations on files held by a device, such as listing, creating, checking status,
 * deleting, archiving and reading content. The create methods start a device task and return the
 * Operation that runs it.
 */
package com.garmin.health

import com.garmin.proto.generated.GDICore
import java.util.UUID

interface DeviceFileService : ProtobufServiceHandler {
    suspend fun listFiles(filter: FilterOptions? = null): ListFilesResult

    /**
     * Writes source to the file at path on the device.
     */
    fun createFile(
        fileId: UUID,
        path: String,
        priority: Int,
        source: ByteSource,
        allowClientFastTransfer: Boolean,
    ): Operation

    /**
     * Cancels the transfer of the file on the device.
     */
    suspend fun getFileStatus(fileId: UUID)

    /**
     * Answers the device's pending status request for the file, naming the priority to resume.
     */
    suspend fun deleteFileById(fileId: UUID, priorityToResume: Int?)

    suspend fun deleteFiles(fileId: UUID, flags: Collection<UUID>)

    /**
     * Writes source to the device as a new file of dataType.
     */
    fun createFileForDevice(
        fileId: UUID,
        dataType: String,
        priority: Int,
        source: ByteSource,
        allowClientFastTransfer: Boolean,
    ): Operation

    suspend fun archiveFile(fileId: UUID)

    suspend fun archiveFiles(fileId: UUID, flags: Collection<UUID>)

    val fileTransferCapabilities: GDICore.FeatureCapabilitiesResponse?

    /**
     * Reads length bytes from offset and pushes them into the given ByteSink.
     */
    fun createFileOfType(
        fileId: UUID,
        priority: Int,
        offset: Long,
        length: Long,
        dataSink: ByteSink,
        allowClientFastTransfer: Boolean,
    ): Operation
}
