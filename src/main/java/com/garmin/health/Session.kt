/*
 * The transfer session of one device, as CoreTransferHelper.createSession hands it out: files
 * sent to the device, syncs requested and watched, the device XML read. TransferManager serves
 * devices that take single files; LegacySyncManager serves the others through a full sync.
 */
package com.garmin.health

import java.io.File
import java.util.UUID

interface Session {
    /** Null for a file neither running nor queued. */
    fun getTransferState(fileId: UUID): TransferState?

    suspend fun sendData(fileId: UUID, dataType: String, dataSource: TransferDataSource, listener: HealthEventListener?): Boolean

    suspend fun sendBytes(fileId: UUID, dataType: String, data: ByteArray, listener: HealthEventListener?): Boolean

    suspend fun sendFile(fileId: UUID, dataType: String, file: File, listener: HealthEventListener?): Boolean

    suspend fun sendFileToDeviceWithResult(fileId: UUID, dataType: String, dataSource: TransferDataSource, listener: HealthEventListener?): TransferResult

    suspend fun cancelTransfer(fileId: UUID)

    suspend fun requestForcedSync(): BatchTransfer

    suspend fun requestSyncSuspend(options: SyncOptions): BatchTransfer

    fun requestUserSyncWithBatchResult(options: SyncOptions, onCompletion: ((BatchTransfer) -> Unit)?)

    fun requestUserSyncCallback(options: SyncOptions, onEvent: ((OperationStatus, TransferFailureException?) -> Unit)?)

    suspend fun removeFlags(fileId: UUID, flags: Collection<UUID>)

    suspend fun requestDeviceXml(useCachedXml: Boolean, listener: HealthEventListener?): Pair<ByteArray?, UUID?>

    /** The priority of the sync running now, null while none runs. */
    val syncMode: TransferPriority?

    /** False once the session's transfer manager has been closed; SyncHandler then looks for no sync on it. */
    val isActive: Boolean get() = true

    fun cancelSync()

    /** False when the device takes files only through a full sync. */
    fun canSendIndividually(): Boolean = true

    fun onDeviceChanged() {}
}
