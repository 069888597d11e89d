/*
 * Runs one queued file transfer for a device inside a coroutine and reports how it ends. Each
 * transfer is handled by a subclass chosen by `create` from the item's direction. `start` launches
 * `execute`, which calls the subclass's `executeTransfer`, sends the finished event, sends a
 * status response through `taskRunner`, and may raise a cancellation that sends control to
 * `onCancel`. Subclasses use `readItem` or `writeWithRetry`, which set `activeTask` and record
 * timing in `progress`; `terminate` and `updatePriority` act later on that same task.
 * `createStatus` and `createFailureResult` turn a result and the timing data into the values that
 * get reported.
 */
package com.garmin.health

import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/** Receives the bytes done so far and the total of a running transfer. */
typealias OnProgress = (Long, Long) -> Unit

/**
 * Contains a transfer that is actively running
 *  Different transfers should extend this to handle each TransferDirection
 */
abstract class AbstractActiveTransfer(
    val helper: PlatformConfig,
    val coroutineScope: CoroutineScope,
    val device: DeviceInfo,
    val item: TransferItem,
    private val queueDelegate: TransferQueueDelegate,
    notificationDelegate: FileEventNotifier.FileEventSink,
) {

    /**
     * Passes the manager as both the queue delegate and the notification sink, so one object
     * receives completion callbacks and file events.
     */
    constructor(manager: CoreTransferManager, item: TransferItem) : this(
        manager.helper,
        manager.scope,
        manager.device,
        item,
        manager,
        manager,
    )

    /**
     * Default hooks let a delegate override only what it needs; by default no priority is known
     * and nothing is ever cancelled.
     */
    interface TransferQueueDelegate {

        // By default the item's result is updated and nothing else happens.
        fun onItemCompleted(item: TransferItem, result: AgentResult): Unit? =
            item.updateResult(result)

        fun getItemPriority(item: TransferItem): Int? = null

        fun shouldCancel(priority: Int, batchId: UUID?): Boolean = false
    }

    /**
     * Assigned only by `read` and `write` just before awaiting the task, so `terminate` and
     * `updatePriority` can reach the running device task; it stays null until a read or write
     * begins.
     */
    var activeTask: Operation? = null
        private set
    /**
     * Set once by `start`; used by `isJobFinished` and `awaitJob`, and checked so the transfer
     * cannot be launched twice.
     */
    private var launchedJob: Job? = null
    val notifier = FileEventNotifier(notificationDelegate)

    val id: UUID
        get() = item.id
    val logger by lazy { LoggerFactory.getLogger("CFT#ActiveTransfer@${device.modelName}") }
    /**
     * Created lazily with the same queue delegate, so completion responses and cancellation share
     * one responder for this transfer.
     */
    val taskRunner: TransferStatusResponder by lazy {
        TransferStatusResponder(coroutineScope, queueDelegate)
    }
    /**
     * Is false when no job has been launched yet, not only while the job is running.
     */
    val isJobFinished: Boolean
        get() = launchedJob?.isActive == false

    /**
     * Measures duration and remaining bytes with the platform clock; `read` and `write` start and
     * stop it around each device task.
     */
    private val progress: ItemTimer = ItemTimer(item, helper.clock())
    /**
     * Priority comes straight from the item's transfer type delay, so it changes when the item's
     * type changes; `updatePriority` pushes that change to the task.
     */
    val priority: Int
        get() = item.transferType.delay

    /**
     * Starts the task
     *   and suspends until it finishes
     */
    suspend fun startAndAwait() = start().join()

    /**
     * Waits for the transfer to complete
     *   the transfer should already be started
     */
    suspend fun awaitJob() {
        // A join that ends by cancellation or failure is only logged, so callers can wait without
        // handling the job's outcome; with no launched job this returns at once.
        try {
            launchedJob?.join()
        } catch (e: Exception) {
            logger.debug("job for $id completed with ${e.message}")
        }
    }

    /**
     * Called from `terminate` for device unavailable, device removed and app cancellation causes;
     * does nothing unless a subclass overrides it.
     */
    open fun onFailure(failure: TransferErrorCode) = Unit

    /**
     * Starts the file transfer
     * @param preExecute called with coroutine start - This is launched in the coroutineScope
     * @param postExecute called with coroutine end
     * @param onCancel called when coroutine cancels
     */
    fun start(
        preExecute: suspend () -> Unit = {},
        postExecute: suspend () -> Unit = {},
        onCancel: () -> Unit = {},
    ): Job {
        // A second call throws even after the first job has ended, so each instance runs at most
        // once.
        if (launchedJob != null) {
            throw IllegalAccessException("ActiveTransfer has already been launched")
        }
        val job = coroutineScope.launch {
            // `preExecute` runs outside the try, so a cancellation raised there skips both
            // `postExecute` and `onCancel`.
            preExecute()
            try {
                execute()
                postExecute()
            } catch (e: CancellationException) {
                // Reached when `execute` throws its own cancellation at the end, so `postExecute`
                // runs only for results that were not cancelled.
                onCancel()
            }
        }
        launchedJob = job
        return job
    }

    private suspend fun execute() {

        try {
            logger.info("execute start: ${item.id}")
            // Each progress callback updates the item's length, reports progress to listeners and
            // feeds the size to the timer.
            val result = executeTransfer { size, total ->
                item.updateLength(size)
                notifier.reportItemProgress(item, size, total)
                progress.recordInitialSize(size)
            }
            // A recoverable status is logged as a warning, but the finished event is sent the same
            // way in both cases.
            if (result.status.isRecoverable) {
                logger.warn("execute failed: ${item.id} $result")
            } else {
                logger.info("execute complete: ${item.id} $result")
            }
            notifier.reportResult(this, result)
        } catch (e: Exception) {
            logger.error("execute unexpected failure: ${item.id}", e)
            // Any unexpected exception becomes an internal error result, so listeners always get a
            // finished event.
            val result = AgentResult.failure(TransferFailureException(TransferErrorCode.INTERNAL_ERROR, e))
            notifier.reportResult(this, result)
        }
        // The connection may be null here; it is passed on to the responder unchanged.
        val connection = helper.fileService(device.modelName)
        // No status response when the device interrupted the transfer
        val respond = item.result?.failureType?.category != TransferErrorCode.EventCategory.DEVICE_INTERRUPT
        // This runs after the finished event, so any result stored on the item by then decides
        // whether a status reply is sent.
        taskRunner.respond(connection, item, respond)
        // With no stored result, or a result whose failure is cancellable, the job ends by
        // cancellation; `start` then calls `onCancel` in place of `postExecute`.
        if (item.result == null || item.result?.failureType?.isCancellable == true) {
            throw CancellationException("Batch cancelled")
        }
    }

    /**
     * Cancels the active task
     *  @param cancelStatus  when true the transfer is also cancelled on the device
     *  @param withCause  the reason for the termination, if any
     */
    fun terminate(cancelStatus: Boolean, withCause: TransferErrorCode?) {
        // Work runs in a new coroutine, so `terminate` returns before any of these steps happen.
        coroutineScope.launch {
            val task = activeTask
            if (task != null) {
                if (!isJobFinished) {
                    if (helper.fileService(device.modelName) != null) {
                        task.cancel()
                    }
                }
                // The device call is made only when a connection exists, and its failure is only
                // logged.
                if (cancelStatus) {
                    val connection = helper.fileService(device.modelName)
                    if (connection != null) {
                        logger.info("Cancel $id on device ${deviceKey(device)}")
                        try {
                            connection.getFileStatus(id)
                        } catch (e: Exception) {
                            logger.debug("Cancel $id failed: ${e.message}")
                        }
                    }
                }
            }
            activeTask?.cancel()
            // Device unavailable and device removed cancel the responder and report the failure;
            // app cancellation only reports it; a lost connection only cancels the responder; a
            // null or any other cause does nothing more.
            when (withCause) {
                TransferErrorCode.DEVICE_UNAVAILABLE,
                TransferErrorCode.DEVICE_REMOVED -> {
                    taskRunner.cancel()
                    onFailure(withCause)
                }
                TransferErrorCode.CANCELLED_BY_APP -> {
                    onFailure(withCause)
                }
                TransferErrorCode.DEVICE_CONNECTION_LOST -> {
                    taskRunner.cancel()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Moves the item one step down the priority order (the lowest stays as it is) and passes the
     * new priority on to the active task.
     */
    fun downgradePriority(): Job {
        TransferPriority.values().getOrNull(item.transferType.ordinal + 1)?.let { item.transferType = it }
        return updatePriority()
    }

    /**
     * Passes the current priority on to the active task when it differs
     */
    fun updatePriority(): Job = coroutineScope.launch {
        try {
            val newPriority = priority
            // For example, if the task already has priority 3 and the item's type value is 3,
            // nothing is sent; with no active task the safe call below does nothing.
            if (activeTask?.priority == newPriority) {
                return@launch
            }
            activeTask?.updatePriority(newPriority)
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the returned job always completes normally.
            logger.warn("Failed to update priority ${item.id}", e)
        }
    }

    /**
     * Runs the transfer and reports progress through onProgress
     */
    @Throws(IOException::class)
    abstract suspend fun executeTransfer(onProgress: OnProgress): AgentResult

    /**
     * Stops the timer before classifying, because a read or write that throws never reaches its
     * own `recordEnd`.
     */
    fun createFailureResult(e: Exception): AgentResult {
        progress.recordEnd()
        return TransferFailureClassifier.classifyFailure(
            helper,
            device,
            item,
            e,
            logger,
        )
    }

    /**
     * The delegate is told first so that it can store a result on the item; that stored result is
     * preferred over the argument when building the state.
     */
    fun createStatus(result: AgentResult, didComplete: Boolean): TransferResult {
        queueDelegate.onItemCompleted(item, result)
        val completedResult = item.result ?: result
        val status = TransferState.fromResult(completedResult, didComplete)
        return TransferResult(
            device,
            item.transferType,
            item.connectionInfo,
            status,
            completedResult,
            progress.remainingBytes,
            progress.durationMillis,
            operationId = activeTask?.id,
            count = item.queuedDuration(helper.clock()),
        )
    }

    /**
     * Sends a finished event marked as a failure whose result is treated as success, reporting the
     * compression error while the retry that follows carries on.
     */
    private fun failCompression(e: DeviceException) {
        val compressionError = TransferFailureException(
            TransferErrorCode.DEVICE_FAILED_TRANSFER,
            "Compression failed",
            e,
        )
        val status = TransferResult(
            device,
            item.transferType,
            item.connectionInfo,
            TransferState.FAILURE,
            result = AgentResult.failure(compressionError, status = ResultCode.TREAT_AS_SUCCESS),
            remainingByteCount = progress.remainingBytes,
            durationMillis = progress.durationMillis,
            operationId = activeTask?.id,
        )
        notifier.reportFinished(status)
    }

    @Throws(IllegalAccessException::class)
    private suspend fun read(
        service: DeviceFileService,
        transferItem: TransferItem,
        onProgress: OnProgress,
        overwrite: Boolean,
        startOffset: Long? = null,
    ) {
        // Needs a data sink and a device-to-phone direction; any other item is rejected before the
        // timer starts.
        val sink = transferItem.dataSink
        if (sink == null || transferItem.direction != Direction.DEVICE_TO_PHONE) {
            throw IllegalAccessException("Attempted to read a download item")
        }
        progress.recordStart()
        // With no explicit offset the read resumes at the sink's current size; for example, a sink
        // already holding 4096 bytes asks the device to continue from offset 4096.
        val task = service.createFileOfType(
            fileId = transferItem.connectionInfo.id,
            priority = priority,
            length = transferItem.totalSize,
            offset = startOffset ?: sink.size,
            dataSink = sink,
            allowClientFastTransfer = overwrite,
        )
        task.addListener(onProgress)
        activeTask = task
        task.await()
        progress.recordEnd()
    }

    @Throws(TransferFailureException::class, IllegalAccessException::class)
    private suspend fun write(
        service: DeviceFileService,
        transferItem: TransferItem,
        onProgress: OnProgress,
        overwrite: Boolean,
        skipDelete: Boolean = true,
    ) {
        // Needs a data source and a phone-to-device direction.
        val source = transferItem.dataSource
        if (source == null || transferItem.direction != Direction.PHONE_TO_DEVICE) {
            throw IllegalAccessException("Attempted to write an upload item")
        }
        // Only the reset-offset retry passes false, which archives the partial file on the device
        // first; a failure there is logged and the write still goes ahead.
        if (!skipDelete) {
            try {
                service.archiveFile(transferItem.connectionInfo.id)
            } catch (e: Exception) {
                logger.error("Failed to delete partially written file ${transferItem.id}", e)
            }
        }
        progress.recordStart()
        // Without a path name the file is created by type; otherwise it is created by path, and a
        // missing path name at that point fails the item as skipped.
        val task = if (transferItem.connectionInfo.pathOnDevice == null) {
            service.createFileForDevice(
                fileId = transferItem.connectionInfo.id,
                dataType = transferItem.dataType,
                priority = priority,
                source = source,
                allowClientFastTransfer = overwrite,
            )
        } else {
            val pathName = transferItem.connectionInfo.pathOnDevice
                ?: throw TransferFailureException(TransferErrorCode.SKIPPED, "Path name not currently available")
            service.createFile(
                fileId = transferItem.connectionInfo.id,
                path = pathName,
                priority = priority,
                source = source,
                allowClientFastTransfer = overwrite,
            )
        }
        task.addListener(onProgress)
        activeTask = task
        task.await()
        progress.recordEnd()
    }

    @Throws(
        DeviceException::class,
        DeviceNotConnectedException::class,
        IOException::class,
        IllegalAccessException::class,
    )
    private suspend fun readWithRetry(
        service: DeviceFileService?,
        transferItem: TransferItem,
        onProgress: OnProgress,
        overwrite: Boolean,
    ) {
        val id = transferItem.id
        // Records the sink size before reading, only so the log shows where the read resumes from.
        val startedFrom = transferItem.dataSink?.size
        logger.trace("Start read for $id from offset $startedFrom")
        try {
            if (service == null) {
                throw DeviceNotConnectedException()
            }
            read(service, transferItem, onProgress, overwrite)
            return
        } catch (e: DeviceException) {
            val handler = TransferFailureClassifier.restartOptionsFor(
                transferItem,
                e,
                logger,
            )
            // A restart from zero clears the sink and reads again from offset 0, with overwrite
            // turned off when compression was disabled.
            if (handler?.resetOffset == true) {
                // retry the transfer from the beginning
                val shouldOverwrite = if (handler.disableCompression) {
                    false
                } else {
                    overwrite
                }
                transferItem.dataSink?.reset()
                return read(
                    service ?: throw DeviceNotConnectedException(),
                    transferItem,
                    onProgress,
                    shouldOverwrite,
                    startOffset = 0,
                )
            } else if (handler?.disableCompression == true) {
                // When only compression was disabled, the failure is reported and the whole read
                // is tried again with overwrite turned off.
                failCompression(e)
                return readWithRetry(
                    service ?: throw DeviceNotConnectedException(),
                    transferItem,
                    onProgress,
                    false,
                )
            }
            // Device errors with no restart option, and every other exception type, reach the
            // caller unchanged.
            throw e
        }
    }

    @Throws(
        DeviceException::class,
        DeviceNotConnectedException::class,
        IOException::class,
        IllegalAccessException::class,
    )
    suspend fun readItem(
        service: DeviceFileService?,
        transferItem: TransferItem,
        onProgress: OnProgress,
    ) {
        // The overwrite flag comes from the settings for this item's metadata.
        return readWithRetry(
            service,
            transferItem,
            onProgress,
            overwrite = helper.transferCoordinator().enableCompression(transferItem.connectionInfo),
        )
    }

    @Throws(DeviceException::class, TransferFailureException::class, IllegalAccessException::class)
    suspend fun writeWithRetry(
        service: DeviceFileService?,
        transferItem: TransferItem,
        onProgress: OnProgress,
    ) {
        val overwrite = helper.transferCoordinator().enableCompression(transferItem.connectionInfo)
        try {
            if (service == null) {
                throw DeviceNotConnectedException()
            }
            write(service, transferItem, onProgress, overwrite)
            return
        } catch (e: DeviceException) {
            val handler = TransferFailureClassifier.restartOptionsFor(
                transferItem,
                e,
                logger,
            )
            // A restart resets the item length to 0 and writes again after archiving the partial
            // file on the device.
            if (handler?.resetOffset == true) {
                // delete the partially written file and write it again from the start
                val shouldOverwrite = if (handler.disableCompression) {
                    false
                } else {
                    overwrite
                }
                transferItem.updateLength(0)
                return write(
                    service ?: throw DeviceNotConnectedException(),
                    transferItem,
                    onProgress,
                    shouldOverwrite,
                    false,
                )
            } else if (handler?.disableCompression == true) {
                failCompression(e)
                // After the compression failure is reported, the write is attempted once more with
                // overwrite off and no archiving; an error from this second attempt is not
                // retried.
                return write(service ?: throw DeviceNotConnectedException(), transferItem, onProgress, false)
            }
            throw e
        }
    }

    companion object {

        fun create(manager: CoreTransferManager, nextItem: TransferItem): AbstractActiveTransfer =
            create(
                manager.helper,
                manager.scope,
                manager.device,
                nextItem,
                manager,
                manager,
            )

        fun create(
            helper: PlatformConfig,
            coroutineScope: CoroutineScope,
            device: DeviceInfo,
            nextItem: TransferItem,
            queueDelegate: TransferQueueDelegate,
            notificationDelegate: FileEventNotifier.FileEventSink,
        ): AbstractActiveTransfer = if (nextItem.direction == Direction.PHONE_TO_DEVICE) {
            ActiveTransferWriteTask(
                helper = helper,
                coroutineScope = coroutineScope,
                device = device,
                item = nextItem,
                queueDelegate = queueDelegate,
                notificationDelegate = notificationDelegate,
            )
        } else {
            ReadActiveTransfer(
                helper = helper,
                coroutineScope = coroutineScope,
                device = device,
                item = nextItem,
                queueDelegate = queueDelegate,
                notificationDelegate = notificationDelegate,
            )
        }
    }
}
