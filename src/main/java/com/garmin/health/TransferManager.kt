/*
 * Adapts a CoreTransferManager into the suspend-based Session API for sending files to a device,
 * running syncs and reading the device XML. A send builds a TransferItem whose listener resumes a
 * coroutine continuation when the transfer reports the state the caller waits for. The caller's
 * own listener still receives every event. Sync requests hand a callback to the manager and repost
 * each status through ListenerRegistry as a BatchTransfer, either to a callback or to a suspended
 * caller. Device XML reads prefer the agent's cached copy and fall back to it whenever listing or
 * reading the remote file fails.
 */
package com.garmin.health

import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TransferManager(private val manager: CoreTransferManager) : Session {
    /**
     * Read from the manager on each access rather than stored here, like transferContext and
     * syncMode.
     */
    private val logger
        get() = manager.logger

    /**
     * The device information of the underlying manager.
     */
    val transferContext: DeviceInfo
        get() = manager.deviceInfo


    override fun getTransferState(fileId: UUID): TransferState? {
        return manager.getTransferStatus(fileId)
    }

    /**
     * Queues a file for transfer to the device and suspends until the transfer reports its first state.
     *
     * @param fileId The file to transmit
     * @param dataType The data type of the file
     * @param dataSource How data is read and delivered.
     * @param listener called for every status update regarding the transfer of the file to the device
     * @return true if the transfer reported [TransferState.STARTED]
     */
    override suspend fun sendData(fileId: UUID, dataType: String, dataSource: TransferDataSource, listener: HealthEventListener?):Boolean {
        // The continuation resumes only from StartedCompletionListener's first data
        // event, or right away with the exception if building or submitting the item throws.
        return suspendCoroutine { cont ->
            try {
                // StartedCompletionListener wraps the caller's listener, and createTransferItem
                // wraps it again in a CallbackDispatcher, so the resume runs inside a
                // ListenerRegistry post.
                val item = createTransferItem(fileId, dataType, dataSource, StartedCompletionListener(listener, cont))
                manager.submitItem(item)
            } catch (ex: Exception) {
                cont.resumeWithException(ex)
            }
        }
    }

    /**
     * Both byte and file variants only wrap the payload in a TransferDataSource and share sendData's
     * suspend-until-started behaviour.
     */
    override suspend fun sendBytes(fileId: UUID, dataType: String, data: ByteArray, listener: HealthEventListener?): Boolean {
        return sendData(fileId, dataType, TransferDataSource.fromBytes(data), listener)
    }

    override suspend fun sendFile(fileId: UUID, dataType: String, file: File, listener: HealthEventListener?): Boolean {
        return sendData(fileId, dataType, TransferDataSource.fromFile(file), listener)
    }

    /**
     * Builds an APP_DOWNLOAD item at the user-initiated priority, with metadata sized from the
     * TransferDataSource and the manager's clock. A null listener yields an item with no composite
     * listener.
     */
    fun createTransferItem(fileId: UUID, dataType: String, data: TransferDataSource, listener: HealthEventListener? = null): TransferItem {
        val metadata = FileMetadata.create(fileId, dataType, data.size)
        // Listener callbacks are posted through the listener registry
        val composite = listener?.let{ CallbackDispatcher(it) }
        return DeviceItem.downloadItem(metadata, data, TransferPriority.USER_INITIATED_GENERAL, TransferSource.APP_DOWNLOAD, manager.helper.clock(), progress = composite)
    }

    /**
     * Transfer a file onto the device and suspend until the transfer reaches a terminal state.
     * If the transfer did not start, the queued item is returned with a [TransferState.QUEUED] state.
     *
     * @param fileId The file to transmit
     * @param dataType The data type of the file
     * @param dataSource How data is read and delivered.
     * @param listener called for every status update regarding the transfer of the file to the device
     * @return [TransferResult]
     */
    override suspend fun sendFileToDeviceWithResult(fileId: UUID, dataType: String, dataSource: TransferDataSource, listener: HealthEventListener?): TransferResult {
        // Resumes once: with the terminal TransferResult if the transfer started, with a QUEUED
        // TransferResult built from the manager's stored item if it did not, or with an exception.
        return suspendCoroutine<TransferResult> { cont ->
            val callback = ItemDetailsListener(listener, cont)
            // sendData suspends, so it runs in a coroutine launched on the manager's scope while
            // this continuation waits.
            manager.scope.launch {
                try {
                    // callback is passed to sendData as the caller-level listener, so
                    // ItemDetailsListener gets each data event after StartedCompletionListener has
                    // checked it.
                    val started = sendData(fileId, dataType, dataSource, callback)
                    // When started is true nothing resumes here; ItemDetailsListener resumes cont
                    // later, when a terminal state arrives.
                    if (!started && callback.done.compareAndSet(false, true)) {
                        val s = manager.getItemById(fileId)
                        if (s != null) {
                            cont.resume(
                                TransferResult(
                                    transferContext,
                                    s,
                                    TransferState.QUEUED)
                            )
                        } else {
                            // If the manager no longer holds the item, the caller gets an
                            // INTERNAL_ERROR naming the file id.
                            cont.resumeWithException(TransferFailureException(TransferErrorCode.INTERNAL_ERROR, "Item $fileId not found"))
                        }
                    }
                } catch (ex: Exception) {
                    cont.resumeWithException(ex)
                }
            }
        }
    }

    /**
     *  Cancels the transfer of the given [fileId].
     *
     * @param fileId The id of the file to be cancelled.
     *
     */
    override suspend fun cancelTransfer(fileId: UUID) {
        // The manager receives a CANCELLED_BY_APP HealthException along with the file id.
        manager.cancelTransfer(fileId, TransferFailureException(TransferErrorCode.CANCELLED_BY_APP, "Cancelled by app manager"))
    }

    override suspend fun requestForcedSync(): BatchTransfer {
        // Forces the file check in both directions and includes new activities, then waits exactly
        // like requestSyncSuspend.
        return requestSyncSuspend(SyncOptions.create(checkDeviceFileList = SyncOptions.DeviceFileCheck.FORCED, checkDownloadSources = SyncOptions.DeviceFileCheck.FORCED, flushDeviceFiles = true))
    }

    /**
     * Requests a user sync and suspends until it reports a result.
     * @return New [BatchTransfer] instance
     */
    override suspend fun requestSyncSuspend(options: SyncOptions): BatchTransfer {
        return suspendCoroutine { cont ->
            try {
                // The caller gets the first BatchTransfer that requestUserSyncWithBatchResult posts.
                val resumed = AtomicBoolean(false)
                requestUserSyncWithBatchResult(options) { status -> if (resumed.compareAndSet(false, true)) cont.resume(status) }
            } catch (ex: Exception) {
                cont.resumeWithException(ex)
            }
        }
    }

    /**
     * Requests a user sync. Every status is posted to [onCompletion] as a [BatchTransfer].
     */
    override fun requestUserSyncWithBatchResult(options: SyncOptions, onCompletion: ((BatchTransfer) -> Unit)?) {
        // Default sync type; any upload or download filter switches to CoreTransferManager's
        // highest priority, the one its queue lets preempt.
        var syncType = TransferPriority.USER_INITIATED_GENERAL
        if (options.uploadDataTypes != null || options.downloadDataTypes != null) {
            syncType = CoreTransferManager.highestPriority
        }
        logger.info("requestUserSync($syncType)")
        // The chosen type is written into the options, so the manager runs the sync with it.
        manager.requestSyncWithOptions(options.withTransferType(syncType)) { status: OperationStatus, error: TransferFailureException? ->
            // A started sync reports the sync type the manager is currently running
            val userInitiatedTransferType = if (status == OperationStatus.STARTED) {
                // For example, if syncMode is null when STARTED arrives, the BatchTransfer carries
                // AUTOMATIC_ALLOWED even though USER_INITIATED_GENERAL was requested.
                syncMode ?: TransferPriority.AUTOMATIC_ALLOWED
            } else {
                syncType
            }
            // The reported type is added to the log line only when it differs from the requested
            // one.
            if (syncType == userInitiatedTransferType) {
                logger.info("requestUserSync($syncType) - $status - $error")
            } else {
                logger.info("requestUserSync($syncType) - $userInitiatedTransferType - $status - $error")
            }
            // The BatchTransfer is built and delivered inside the post; a null onCompletion still
            // posts but does nothing.
            EventNotifier.dispatchToMain {
                onCompletion?.invoke(BatchTransfer(
                    transferContext,
                    userInitiatedTransferType,
                    status,
                    error,
                ))
            }
        }
    }

    /**
     * Requests a sync and posts each status, with any [TransferFailureException], to [onEvent].
     *
     * @see OperationStatus
     */
    override fun requestUserSyncCallback(options: SyncOptions, onEvent: ((OperationStatus, TransferFailureException?) -> Unit)?) {
        // Unlike requestUserSyncWithBatchResult, the options go to the manager unchanged, with no sync type
        // chosen here.
        manager.requestSyncWithOptions(options) { event: OperationStatus, error: TransferFailureException? ->
            if (onEvent != null) {
                EventNotifier.dispatchToMain { onEvent.invoke(event, error) }
            }
        }
    }

    override suspend fun removeFlags(fileId: UUID, flags: Collection<UUID>) {
        logger.debug("removeFlags for $fileId [${flags.joinToString()}]")
        // An empty flag collection is only logged; otherwise the call does nothing when the device
        // has no file list agent.
        if(flags.isNotEmpty()) {
            manager.helper.fileService(transferContext.modelName)?.archiveFiles(fileId, flags)
        }
    }

    /**
     * Runs the read inside coroutineScope, so the call returns only after doRequestDeviceXml
     * finishes or throws.
     */
    override suspend fun requestDeviceXml(useCachedXml: Boolean, listener: HealthEventListener?): Pair<ByteArray?, UUID?> = coroutineScope {
        doRequestDeviceXml(useCachedXml, listener)
    }

    private suspend fun doRequestDeviceXml(useCachedXml: Boolean, listener: HealthEventListener?): Pair<ByteArray?, UUID?> {
        // Only the first DeviceXmlReadAgent in the agent set is used; without one the read fails
        // with AGENT_INTERNAL_ERROR.
        val agent: DeviceXmlReadAgent? = manager.helper.transferCoordinator().getUploadAgents().asSequence().filterIsInstance<DeviceXmlReadAgent>().firstOrNull()
        if (agent == null) {
            throw TransferFailureException(TransferErrorCode.AGENT_INTERNAL_ERROR, "DeviceXmlReadAgent required to read device xml through TransferManager")
        }
        agent.prepareDevice(transferContext)
        // The cache is a pair of XML bytes and file id, and either part may be null.
        val cachedInfo = agent.getCachedXml(transferContext)
        val xmlData: ByteArray? = cachedInfo.first
        val deviceXmlFileId: UUID? = cachedInfo.second
        // A cached copy counts only if it is non-null and non-empty; an empty array is treated
        // like no cache.
        if(useCachedXml && xmlData != null && xmlData.isNotEmpty()){
            return Pair(xmlData, deviceXmlFileId)
        }
        // From here on every failure goes through handleDeviceXmlFailure, which returns the cache
        // if it is non-empty and otherwise throws.
        val fileListAgent = manager.helper.fileService(transferContext.modelName) ?: return handleDeviceXmlFailure(MissingFileListAgentException(), xmlData, deviceXmlFileId)
        val listing = try {
            fileListAgent.listFiles(agent.getConfig())
        } catch (ex: Exception) {
            logger.warn("listFiles failed: ${ex.message} CacheAvailable:${xmlData != null}")
            // When the agent's filtered listing fails, a non-empty cache is returned at once and
            // the retry is skipped.
            if(xmlData != null && xmlData.isNotEmpty()){
                return Pair(xmlData, deviceXmlFileId)
            }
            // Retry with an unfiltered listing
            try {
                // The retry lists with an empty filter list.
                fileListAgent.listFiles(FilterOptions(emptyList()))
            } catch (retryEx: Exception) {
                return handleDeviceXmlFailure(TransferFailureException(TransferErrorCode.DEVICE_LIST_FILES_FAILED, "Unable to lookup Device XML id: ${retryEx.message}", retryEx), xmlData, deviceXmlFileId)
            }
        }
        // The listing must contain at least one GDXml entry; the header is then taken from the
        // listing's first GDXml entry.
        if(listing.files.isNotEmpty() && listing.files.any { it.dataType == "GDXml" }){
            val remoteDeviceXmlHeader = listing.files.first { it.dataType == "GDXml" }.toMetadata()
            // Worked example: the cached id matches the header, the cache holds 4096 bytes and the
            // header size is 4096, so the cache is returned with no transfer. A header size of
            // 4100 would start a new read.
            if(remoteDeviceXmlHeader.id == deviceXmlFileId
                && xmlData != null
                && xmlData.isNotEmpty()
                && xmlData.size.toLong() == remoteDeviceXmlHeader.totalSize){
                //We already have the latest device XML file cached, skip the transfer
                logger.debug("Skipping xmlRead, $deviceXmlFileId is already cached locally")
                return Pair(xmlData, deviceXmlFileId)
            }

            // The read item is given the manager's current transfer status for that file id and
            // the caller's listener.
            val transferItem = agent.buildAppRequestXmlReadItem(remoteDeviceXmlHeader, transferContext, manager.getTransferStatus(remoteDeviceXmlHeader.id), listener)
            manager.submitItem(transferItem)
            return try {
                // The item is already submitted when this runs; the agent's result is returned,
                // and any exception falls back to the cache.
                agent.awaitXml(transferContext)
            } catch (ex: Exception) {
                handleDeviceXmlFailure(ex, xmlData, deviceXmlFileId)
            }
        }
        // Reached when the listing has no GDXml entry, including when it is empty.
        return handleDeviceXmlFailure(TransferFailureException(TransferErrorCode.DEVICE_LIST_FILES_FAILED, "XML file not in listing"), xmlData, deviceXmlFileId)
    }

    /**
     * Returns the cache in place of the error when it is non-empty; otherwise the original
     * exception propagates unchanged.
     */
    private fun handleDeviceXmlFailure(ex: Exception, cachedDeviceXml: ByteArray?, deviceXmlFileId: UUID?): Pair<ByteArray?, UUID?> {
        logger.warn(ex.message + " CacheAvailable:${cachedDeviceXml != null}")
        if(cachedDeviceXml != null && cachedDeviceXml.isNotEmpty()){
            // Fall back to the cached device XML instead of throwing
            return Pair(cachedDeviceXml, deviceXmlFileId)
        }
        throw ex
    }

    // close() cancels the manager's scope as its last step.
    override val isActive: Boolean
        get() = manager.scope.isActive

    override val syncMode: TransferPriority?
        get() = manager.currentPriority

    override fun cancelSync() {
        manager.cancelSync()
    }

    /**
     * Reposts each status and data event to the wrapped listener through ListenerRegistry, so
     * listener code always runs inside a post.
     */
    class CallbackDispatcher(private val listener: HealthEventListener) : HealthEventListener {
        override fun onStatusEvent(progress: FileTransferProgress) {
            EventNotifier.dispatchToMain { listener.onStatusEvent(progress) }
        }

        override fun onDataEvent(details: TransferResult) {
            EventNotifier.dispatchToMain { listener.onDataEvent(details) }
        }

    }

    /**
     * Reports whether the transfer got started by resuming a Boolean continuation.
     */
    private class StartedCompletionListener(
            listener: HealthEventListener?,
            private val cont: Continuation<Boolean>) : CompositeListener(listener) {
        private val resumed = AtomicBoolean(false)
        override fun onDataEvent(details: TransferResult) {
            // The first data event resumes the continuation: STARTED gives true, and any other
            // state gives false.
            if (resumed.compareAndSet(false, true)) {
                cont.resume(details.event == TransferState.STARTED)
            }
            // The event is passed on to the CompositeListener base in every case, whether or not
            // cont was resumed.
            super.onDataEvent(details)
        }
    }

    /**
     * Completes sendFileToDeviceWithResult with the transfer's final TransferResult.
     */
    private class ItemDetailsListener(
            listener: HealthEventListener?,
            private val cont: Continuation<TransferResult>) : CompositeListener(listener) {
        val done = AtomicBoolean(false)
        override fun onDataEvent(details: TransferResult) {
            // Non-terminal events, including STARTED, never resume; only a terminal state
            // completes the result.
            if (details.event.isTerminal && done.compareAndSet(false, true)) {
                cont.resume(details)
            }
            super.onDataEvent(details)
        }
    }

}
