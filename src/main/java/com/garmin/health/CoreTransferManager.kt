/*
 * Runs the file transfers of one device, deciding which queued item runs next and grouping runs
 * into batches. Items arrive through onNewItem, submitItem, enqueueTransfer and sync requests,
 * land in the ad hoc queue or transferQueue, and startNextItem turns the chosen item into an
 * AbstractActiveTransfer, interrupting the running one when needed. The active transfer calls back
 * into emitStart, emitProgress, emitResult and onItemCompleted, and
 * terminateBatch then continues, rejects or completes the batch, reporting it and maybe scheduling
 * a background retry. activeTransfer and batchState are changed together under batchState.getLock(),
 * and all asynchronous work runs on scope, which close cancels as its final step.
 */
package com.garmin.health

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.garmin.device.filetransfer.core.background.TransferScheduler as BackgroundScheduler
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIFileAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random

/**
 * Keeps track of the queued transfer items of a device and respects device busy state based on queue priorities
 */
class CoreTransferManager(
    override val device: DeviceInfo,
    val helper: PlatformConfig,
    private val eventNotifier: EventNotifier,
    private val scheduler: BackgroundScheduler,
) : TransferEventListener, CoreTransferQueue.Config, AbstractActiveTransfer.TransferQueueDelegate, FileEventNotifier.FileEventSink {

    /**
     * SupervisorJob keeps one failing child coroutine, such as a plugin callback or a batch task,
     * from cancelling the scope or its siblings; once close cancels the scope, later launches on
     * it never run.
     */
    val scope: CoroutineScope = NamedScopeFactory.createNamedScope("CoreTransferManager", Dispatchers.IO + SupervisorJob())

    val logger: Logger = LoggerFactory.getLogger("CFT#TransferManager@${device.modelName}")

    private val syncReporter = SyncReporter(helper.transferCoordinator(), eventNotifier)
    val eventHandler: TransferManager = TransferManager(this)
    /**
     * Its lock guards every step that reads activeTransfer and the batch state together and then
     * changes them; synchronized is reentrant, so methods that take it may call each other while
     * holding it.
     */
    val batchState = TransferScheduler(helper, logger)

    /**
     * Holds at most one transfer and is written only under batchState.getLock(), in startNextItem and
     * terminateBatch. A stored transfer that is already complete counts as idle in
     * currentPriority, submitItem and getTransferStatus.
     */
    var activeTransfer = AtomicReference<AbstractActiveTransfer?>(null)

    val transferQueue = CoreTransferQueue(this)
    /**
     * Shares this manager's scope; it stores sync requests made while disconnected, runs them on
     * connection and schedules queue checks for requestDownloadQueueCheck.
     */
    private val queueRunner = AgentQueueHelper(transferQueue, device, helper, scope)

    /**
     * Built lazily, on first use; onNewItem offers every new item to it before the main queue sees
     * it.
     */
    val adHocQueue: AdHocQueue by lazy { AdHocQueue(helper, this, device, scope) }
    /**
     * One runner instance shared by all onResourceUpdated calls, so every resource-triggered start
     * goes through the same scheduler on the manager's clock.
     */
    private val resourceUpdateDebouncer by lazy { ScheduledSingleRunner<Unit>(false, clock) }

    /**
     * The device's expired temp files are deleted in a coroutine, so the constructor returns before
     * that has finished; the device-added notification is launched right after, also without waiting.
     */
    init {
        scope.launch {
            FileTransferStore.deleteOlderThanDays(device.getUnitId())
        }
        notifyDeviceAdded()
    }

    /**
     * Looked up again on each access; a null handler is how every method here decides the device
     * is not connected.
     */
    private val fileTransferHandler: DeviceFileService?
        get() = helper.fileService(device.modelName)

    /**
     * Recomputed from the registry's current download and upload plugins on every access, keeping
     * only those that implement DeviceLifecycleListener, so plugins registered later are also notified.
     */
    private val listeners: Collection<DeviceLifecycleListener>
        get() {
            val registry = helper.transferCoordinator()
            return (registry.getDownloadSources() + registry.getUploadAgents()).filterIsInstance<DeviceLifecycleListener>()
        }

    /**
     * check to interrupt a currently active download or find a preempting item to start
     */
    private fun findPreemptingItem(i: AbstractActiveTransfer?): TransferItem? {
        // startNextItem calls this while already holding the same lock; reentrancy lets it take
        // the lock again.
        synchronized(batchState.getLock()) {
            // Only queued items whose priority equals highestPriority count as preempting; if
            // there are none, null is returned and the caller keeps its own choice.
            val preemptive = transferQueue.updateMatching(
                { it.transferType == highestPriority }
            ) { resolveItemPriority(helper, it, device) }
            if (preemptive.isEmpty()) {
                return null
            }
            // When the running item is itself one of the highest-priority items, its priority is
            // lowered before next() is asked, so the running item no longer counts among them.
            if (i != null && preemptive.contains(i.item)) {
                logger.trace("Downgrading priority of transfer ${i.item}")
                i.downgradePriority()
            }

            val next = transferQueue.getNext(
                uuid = i?.id,
            )

            // Moves the batch from the interrupted item's priority to the preempting item's
            // priority, so later isBusy and batchPriority checks see the new item.
            if (i != null && next != null) {
                batchState.updateCurrentTransfer(i.item.transferType, next.transferType)
            }
            return next
        }
    }

    /**
     * true for deferred transfer priorities while the preferred connection is not available
     */
    private fun TransferPriority?.isDeferredPriority() =
        this != null && this in priorities && !helper.transferCoordinator().isAppVisibleSafe

    /**
     * Passed as the drop callback to adHocQueue.add; TransferItem items are reset before they
     * go back into transferQueue, so they start over in the main queue.
     */
    private fun dropItem(item: TransferItem) {
        if (item is TransferItem) {
            item.clearFailure()
        }
        transferQueue.add(item)
    }

    /**
     * Also the base delay for the background retry that completeBatch schedules.
     */
    override val retryDelay: Long
        get() = helper.transferCoordinator().resolvedRetryPolicy.getRetryDelay()

    override val currentPriority: TransferPriority?
        get() {
            val active = activeTransfer.get()
            // A finished transfer that has not been cleared yet reports null, so callers treat the
            // device as having no active priority.
            if (active != null && active.isJobFinished) {
                return null
            }
            return active?.item?.transferType
        }

    /**
     * Used by onFlagsUpdated to decide which items may start. Returns false when the metadata has
     * no data types, when it is the running item, or when an active upload plugin needs a data
     * type it lacks; for example, if a plugin requires {A, B} and the metadata has {A}, the result
     * is false.
     */
    private fun FileMetadata.canStartItem(): Boolean {
        if (associatedDataTypes.isEmpty()) {
            return false
        }

        val active = activeTransfer.get()
        if (active?.id == id) {
            return false
        }

        helper.transferCoordinator().getUploadAgents().forEach { plugin ->
            if (!associatedDataTypes.containsAll(plugin.getConfig().dataTypes.orEmpty()) && plugin.isSupported(device, this)) {
                return false
            }
        }

        return true
    }

    fun onNewItem(item: TransferItem) {
        // PHONE_TO_DEVICE is labelled "Download", so the reason becomes "onNewDownloadAvailable"
        // or "onNewUploadAvailable".
        val str = if (item.direction == Direction.PHONE_TO_DEVICE) "Download" else "Upload"

        // When the ad hoc queue accepts the item, it never reaches transferQueue; otherwise the
        // item is queued without forcing a start.
        if (this.adHocQueue.add(item) { dropItem(it) }) {
            return
        }

        submitItem(item, preemptFirst = false, reason = "onNew${str}Available")
    }

    val deviceInfo: DeviceInfo
        get() = device

    /**
     * callback executed when a transfer finishes
     */
    override fun onItemCompleted(item: TransferItem, result: AgentResult) {
        completeItem(item, result)
    }

    /**
     * call to start the next item or cancel the active batch.
     *
     * this method checks whether we want to interrupt the current active item, otherwise starts
     * the next queued item as the new active transfer
     */
    private fun startNextItem(caller: String, onBatchStartedFunc: ((operationStatus: OperationStatus, error: TransferFailureException?) -> Unit)? = null) {

        // The whole decision runs under the lock, so the reads of activeTransfer and batchState
        // and their replacement cannot interleave with terminateBatch, interruptActiveItem or
        // another startNextItem.
        synchronized(batchState.getLock()) {
            val current = activeTransfer.get()

            var next = transferQueue.getNext(uuid = current?.id)

            logger.debug("startNextItem: $caller")
            // A deferred priority (general or preferred user-initiated) without the preferred
            // connection gives way to a highest-priority item if one is queued; if none is queued,
            // next stays as it is.
            if (next?.transferType.isDeferredPriority()) {
                val interrupt = findPreemptingItem(current)
                if (interrupt != null) {
                    next = interrupt
                }
            }

            // An empty queue is checked against DEFAULT_PRIORITY 0.
            val priority = next?.transferType?.delay ?: DEFAULT_PRIORITY
            // A busy device rejects the request with DEVICE_IS_BUSY and changes neither
            // activeTransfer nor the queue.
            if (batchState.shouldDelay(priority)) {
                val block = "Device already busy with transfer at least priority ${batchState.getLastRejectedPriority().get()}"
                logger.debug("Ignoring startNextItem: $block")
                onBatchStartedFunc?.invoke(
                    OperationStatus.REJECTED,
                    TransferFailureException(TransferErrorCode.DEVICE_IS_BUSY, block)
                )
                return
            }

            logger.trace("startNextItem: next: $next, current: ${current?.item}")
            // Chooses j, the transfer to interrupt: none when nothing runs or it has finished;
            // when the queue is empty, the current one only if it was removed from the queue; none
            // but an early SKIPPED rejection when next is the running item; otherwise the current
            // one if it has no result or was removed from the queue.
            val j = if (current == null || current.isJobFinished) {
                null
            } else if (next == null) {
                // next item is deleted
                if (transferQueue[current.id] == null) interruptActiveItem(null) else null
            } else if (current.item == next) {
                // The requested item is already running, so the caller only gets SKIPPED and
                // activeTransfer stays as it is.
                rejectIfSyncRunning(next, onBatchStartedFunc)
                return
            } else if (current.item.result == null || transferQueue[current.id] == null) {
                // current item is incomplete
                interruptActiveItem(next.transferType)
            } else {
                null
            }

            // With nothing left to run, the active slot is cleared and the batch is completed in a
            // coroutine after any interrupted transfer's job has finished.
            if (next == null) {
                activeTransfer.set(null)
                launchBatchTask(j, onBatchStartedFunc)
                return
            }

            if (batchState.isTransferring() && onBatchStartedFunc != null) {
                rejectIfSyncRunning(null, onBatchStartedFunc)
            }

            var i = j
            // When the ad hoc queue has a running item and no batch item was interrupted, the
            // transfer returned by adHocQueue.interruptCurrentItem fills the interrupted role and is awaited
            // before the new item begins.
            if (adHocQueue.currentPriority != null) {
                if (i == null) {
                    i = adHocQueue.interruptCurrentItem(next.transferType)
                } else {
                    logger.warn("Unexpected active item for both Batch and AdHocQueue")
                }
            }

            val newActive = AbstractActiveTransfer.create(this, next)
            if (onBatchStartedFunc != null) {
                newActive.notifier.setBatchStartCallback(onBatchStartedFunc)
            }

            // Must run before activeTransfer.set, because startNextTask reads the previous active
            // item's priority as the batch priority to replace.
            startNextTask(newActive, i)

            activeTransfer.set(newActive)
        }
    }

    private fun interruptActiveItem(priority: TransferPriority?): AbstractActiveTransfer? {
        synchronized(batchState.getLock()) {
            val current = activeTransfer.get()
            // The APP_INTERRUPTED result is stored in the queue before terminate, so
            // terminateBatch later sees that failure type and can continue the batch.
            val result = AgentResult.failure(
                TransferErrorCode.APP_INTERRUPTED,
            )
            transferQueue.setResult(current?.id, result)

            // The first argument is true when the item is no longer queued or when the new
            // priority has the same level as the current one; for example, levels 30 and 30 give
            // true, and 40 against 30 for a still-queued item gives false.
            current?.terminate(transferQueue[current.id] == null || priority?.delay == current.item.transferType.delay, result.failureType)

            logger.debug("startNextItem: interrupt active item ${current?.id}")
            // The interrupted transfer, or null, is returned so the caller can wait for its job
            // before the next step.
            return current
        }
    }

    /**
     * Callback executed for items that have retried more than the number of allowed retries
     */
    override fun onItemRemoved(metadata: FileMetadata) {
        logger.warn("Remove item ${metadata.id} with too many retries")
        // Only plugins of the item's direction are told, each in its own coroutine, so a slow or
        // failing plugin neither delays nor cancels the others.
        if (metadata.direction == Direction.PHONE_TO_DEVICE) {
            helper.transferCoordinator().getDownloadSources().forEach { plugin ->
                scope.launch {
                    plugin.onItemRemoved(device, metadata)
                }
            }
        }
        else {
            helper.transferCoordinator().getUploadAgents().forEach { plugin ->
                scope.launch {
                    plugin.onItemRemoved(device, metadata)
                }
            }
        }
    }

    fun completeItem(item: TransferItem, result: AgentResult) {
        // Only records the result in the queue; what happens next follows from the active
        // transfer's own completion path.
        transferQueue.setResult(item.id, result)
    }

    /**
     * check queue for an item with the same id
     * @param fileId the id of the transfer
     * @return a matched item
     */
    fun getItemById(fileId: UUID): TransferItem? {
        // Looks only at the queue, so an item that finished but is still queued is returned along
        // with its result.
        return transferQueue[fileId]
    }

    /**
     * @return true if the lowest equivalent priority of the item is preempted by a queued item
     */
    private fun hasQueuedPreempter(item: TransferItem): Boolean {
        // Uses the lowest level among the equivalent priorities and asks whether another queued
        // item is pending at that level; with no equivalent priorities, the answer is false.
        return helper.getEquivalentPriorities(item.transferType).minByOrNull {
            it.delay
        }?.let {
            shouldCancel(it.delay, item.id)
        } ?: false
    }

    /**
     * Every agent of every direction is finished, and each exception is logged, so one failing
     * agent does not stop the rest.
     */
    private suspend fun finishAgents() {
        for (direction in FileTransferDirection.values()) {
            for (agent in helper.transferCoordinator().getAgentsForDirection(direction)) {
                try {
                    val d = deviceInfo
                    agent.finish(d)
                } catch (e: Exception) {
                    logger.error("Failed to finish ${direction.label} Agent", e)
                }
            }
        }
    }

    fun requestSyncWithOptions(timeoutSafeOptions: SyncOptions, onBatchStartedFunc: ((operationStatus: OperationStatus, error: TransferFailureException?) -> Unit)? = null) {
        // While disconnected, a copy of the options is stored for later and the caller is rejected
        // at once with DeviceNotConnectedException.
        if (fileTransferHandler == null) {
            queueRunner.populateQueue(timeoutSafeOptions.copy())
            logger.warn("requestSync(${timeoutSafeOptions.customTransferType}) when not connected. Download items will be queued for later")
            onBatchStartedFunc?.invoke(OperationStatus.REJECTED, DeviceNotConnectedException())
            return
        }

        scope.launch {
            // The sync gets half of the helper timeout; for example, 60000 ms gives 30000 ms, and
            // because withTimeoutOrNull returns null on timeout, startNextItem still runs after a
            // slow sync.
            val timeout = helper.connectTimeoutMs() / 2L
            withTimeoutOrNull(timeout) {
                queueRunner.populateQueue(timeoutSafeOptions).join()
            }
            startNextItem("requestSync(${timeoutSafeOptions.customTransferType})", onBatchStartedFunc)
        }
    }

    private fun rejectIfSyncRunning(next: TransferItem?, onBatchStartedFunc: ((operationStatus: OperationStatus, error: TransferFailureException?) -> Unit)?) {
        synchronized(batchState.getLock()) {
            // The value is used only for the log line; the callback always gets SKIPPED.
            val current = next ?: batchState.getCurrentBatch()

            logger.debug("startNextItem: already processing $current")
            onBatchStartedFunc?.invoke(
                OperationStatus.REJECTED,
                TransferFailureException(
                    TransferErrorCode.SKIPPED,
                    "Sync is already running ${next?.id}",
                )
            )
        }
    }

    override fun getPriority(metadata: FileMetadata): Int {
        // Priority comes from the registry policy for this device and metadata.
        return helper.transferCoordinator().resolvedRetryPolicy.getBatchSize(device, metadata)
    }

    override val retryPolicy: Clock
        get() = clock

    val clock: Clock
        get() = helper.clock()

    private fun launchBatchTask(interruptedItem: AbstractActiveTransfer?, onBatchStartedFunc: ((operationStatus: OperationStatus, error: TransferFailureException?) -> Unit)?) {
        scope.launch {
            // Waits for the interrupted transfer's job so the batch summary includes its final
            // result; the callback reports SUCCESS even when no batch was active to complete.
            interruptedItem?.awaitJob()
            val priority = batchState.getCurrentBatch()
            if (priority != null) {
                completeBatch(priority)
            }
            onBatchStartedFunc?.invoke(OperationStatus.SUCCESS, null)
        }
    }

    private fun startNextTask(newActive: AbstractActiveTransfer, onNotifyRejectFunc: AbstractActiveTransfer?) {
        synchronized(batchState.getLock()) {

            // Read before the caller stores newActive, so this is the previous transfer's
            // priority; when no transfer was active, batch priority is left unchanged.
            val activeTransferAtSchedulingTime = activeTransfer.get()
            val batchPriorityAtLaunch = activeTransferAtSchedulingTime?.item?.transferType

            // The first block waits for any interrupted or ad hoc transfer and then moves the
            // batch to the new item's priority, the second schedules a queue check, and the third
            // ends the batch for this transfer.
            newActive.start({
                onNotifyRejectFunc?.awaitJob()
                if (batchPriorityAtLaunch != null) {
                    batchState.updateCurrentTransfer(batchPriorityAtLaunch, newActive.item.transferType)
                }
            }, {
                scope.launch {
                    requestDownloadQueueCheck()
                }
            }, {
                terminateBatch(newActive)
            })
        }
    }

    override fun shouldCancel(self: Int, caller: UUID?): Boolean {
        // Strict pending check with the true flag; shouldAttemptSync makes the same query with
        // false.
        return transferQueue.hasQueuedAbove(self, caller, true)
    }

    /**
     * @return true if the queue contains an item at or above the given priority that may start next
     */
    fun shouldAttemptSync(minPriority: Int?, caller: String): Boolean {
        val a = activeTransfer.get()
        val b = a?.id

        val batchPriority = batchState.getCurrentBatch()

        logger.debug("$caller shouldAttemptSync minPriority=$minPriority, active=${b}, batch=${batchPriority}")

        // A null minimum falls back to DEFAULT_PRIORITY 0, so any pending item other than the
        // active one counts.
        return transferQueue.hasQueuedAbove(minPriority ?: DEFAULT_PRIORITY, b, false)
    }

    /**
     * priority reported for an item: the batch priority when the item is preempted, else null
     */
    override fun getItemPriority(item: TransferItem): Int? = if (shouldCancel(helper.getEquivalentPriorities(item.transferType).minByOrNull { it.delay }?.delay ?: 0, item.id)) {
        // A preempted item reports the batch priority level, or its own level when no batch
        // priority is set; an item that is not preempted gets null.
        batchState.getCurrentBatch()?.delay ?: item.transferType.delay
    } else null

    override fun emitStart(item: DeviceItem, onBatchStartedFunc: () -> Unit) {
        // The first item of a batch starts the batch and emits its event before this item's
        // STARTED file event.
        batchState.tick()
        notifyBatchStarted(onBatchStartedFunc)

        val x = TransferResult(
            device,
            item,
            TransferState.STARTED,
        )

        emitDetails(x, item.progress)
    }

    override fun emitProgress(item: DeviceItem, sent: Long, total: Long) {
        // Everything below, including the deferred-priority check, runs only when the batch state
        // allows a report.
        if (batchState.isCheckIntervalElapsed()) {
            val fileEvent = FileTransferProgress(device, item.transferType, item.connectionInfo, sent, total)
            item.progress?.onStatusEvent(fileEvent)

            eventNotifier.onStatusEvent(fileEvent)

            // These sent and total values cover all queued items of equivalent priority and hide
            // the per-file parameters, which the file event above already used.
            val (sent, total) = transferQueue.getProgress(helper.getEquivalentPriorities(item.transferType), item.id)

            val session = TransferProgress(
                device,
                item.transferType,
                sent,
                total,
                batchState.getProgress().get().toFloat()
            )

            batchState.getProgress().set(session.percent)

            eventNotifier.onStateChanged(session)

            // Each progress report checks again whether a deferred item lost the preferred
            // connection, which lets a highest-priority item preempt it.
            if (item.transferType.isDeferredPriority()) {
                startNextItem("app backgrounded")
            }
        }
    }

    override fun emitResult(item: DeviceItem, fileEvent: TransferResult) {
        // A file with no result gets no event and does not count toward the batch.
        if (item.result == null) {
            logger.warn("Cannot complete file ${item.id} unknown status")
            return
        }

        // Only terminal states count as completed files for the batch.
        if (fileEvent.event.isTerminal) {
            batchState.onFileCompleted()
        }

        emitDetails(fileEvent, item.progress)
    }

    override fun emitDetails(fileEvent: TransferResult, progress: HealthEventListener?) {
        logger.logEvent("notifyFileEvent", fileEvent)

        // Per-item listener first, then the global notifier, then the sync reporter.
        progress?.onDataEvent(fileEvent)
        eventNotifier.onDataEvent(fileEvent)
        syncReporter.addDetails(fileEvent)
    }

    /**
     * Check whether the file is transferring, queued, or has completed
     * @param fileId get the status of a file with the given ID
     * @return the transfer status
     */
    fun getTransferStatus(fileId: UUID): TransferState? {
        val current = this.activeTransfer.get()
        // A running item with no result is STARTED without looking in the queue.
        if (current?.id == fileId && !current.isJobFinished && current.item.result == null) {
            return TransferState.STARTED
        }

        // An id found neither active nor queued yields null.
        val item = transferQueue[fileId] ?: return null
        val result = item.result
        // Both SUCCESS and TREAT_AS_SUCCESS map to SUCCESS, other results go through fromResult,
        // and an item with no result is QUEUED.
        return if (result?.status == ResultCode.SUCCESS || item.result?.status == ResultCode.TREAT_AS_SUCCESS) {
            TransferState.SUCCESS
        } else if (item.result != null) {
            TransferState.fromResult(item.result!!)
        }
        else TransferState.QUEUED
    }

    override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification?) {
        // Ignored while there is no handler; the notification itself is not read, so
        // onDeviceConnected can pass null.
        if (fileTransferHandler == null) {
            return
        }
        scope.launch {
            // Waits for the stored sync requests to be launched, so their items are queued before
            // the next item is chosen.
            queueRunner.populateQueue().join()
            startNextItem("device connect")
        }
    }

    /**
     * Stops the running transfer and the ad hoc queue at the app's request.
     */
    fun cancelSync() {
        cancelActiveItem("cancelSync", AgentResult.failure(TransferErrorCode.CANCELLED_BY_APP))
    }

    /**
     * Stop any active transfer and the ad hoc queue
     */
    private fun cancelActiveItem(reason: String, result: AgentResult) {
        val active = activeTransfer.get()
        // The result is stored before terminate, and terminate is told not to retry.
        if (active != null) {
            logger.warn("${reason}: cancelling active item ${active.id}")
            transferQueue.setResult(active.id, result)

            active.terminate(cancelStatus = false, withCause = result.failureType)
        }

        // The ad hoc queue is cancelled even when no batch item is active.
        adHocQueue.interruptCurrentItem(null, result)
    }

    /**
     * Returns the job so the caller can wait for the shutdown to finish.
     */
    fun close(reason: String? = null): Job {
        logger.trace("close($reason)")

        return scope.launch {
            // notify all listeners
            listeners.forEach { listener ->
                try {
                    // A listener that throws is logged, and the others are still notified.
                    listener.onDeviceDetached(device)
                }
                catch (ex: Exception) {
                    logger.warn("${listener.getName()} failed onDeviceRemoved")
                }
            }

            // cancel active item
            var stopped: AbstractActiveTransfer? = null
            val result = AgentResult.failure(
                TransferErrorCode.DEVICE_REMOVED,
                reason,
            )
            activeTransfer.get()?.let {
                transferQueue.setResult(it.id, result)
                stopped = it
                it.terminate(false, withCause = result.failureType)

                logger.trace("close() stop active transfer")
            }

            // Waits for the stopped transfer and then for any cancelled ad hoc transfer, so no
            // transfer is still running when the queue is cleared.
            stopped?.awaitJob()
            adHocQueue.interruptCurrentItem(null, result)?.awaitJob()

            // clear out remaining items
            transferQueue.clear()

            FileTransferStore.deleteTempFiles(device.getUnitId())

            // Cancelling the scope also ends this coroutine, so it must be the last step.
            scope.cancel("Manager closed")
        }
    }

    /**
     * remove pending and active item related to a specific file. Active transfer reports file as failure and
     * attempts next available item
     *
     * @param fileId identifier to be cancelled
     */
    fun cancelTransfer(fileId: UUID, ex: TransferFailureException) {
        logger.warn("cancelTransfer $fileId - ${ex.failure}")
        // The failure result is stored before removal, so the item carries it when it is returned
        // as removed.
        transferQueue.setResult(fileId, AgentResult.failure(ex))
        val removed = transferQueue.remove(fileId)

        val current = activeTransfer.get()
        if (current?.id == fileId) {
            // For the active item, the next item is started only while connected and only when the
            // error is not terminal.
            if (fileTransferHandler != null && !ex.failure.isTerminal) {
                startNextItem("Active item cancelled")
            }
        }
        else if (removed != null) {
            // item was queued but never started
            val f = TransferResult.create(device, removed, clock)
            removed.progress?.onDataEvent(f)
        }
    }

    /**
     * notify listeners that a batch has started
     *
     * @return true if a new batch was started, false if a batch is already active or no item is active
     */
    private fun notifyBatchStarted(onStarted: () -> Unit): Boolean {
        // A return inside the synchronized block leaves the whole function with false; onStarted
        // runs under the lock even if no active item is found afterwards.
        val priority = synchronized(batchState.getLock()) {
            if (batchState.isTransferring()) {
                return false
            }

            onStarted.invoke()

            val priority = activeTransfer.get()?.item?.transferType ?: return false

            batchState.startBatch(priority)
            priority
        }
        // The monitor and the listener notifications run after the lock is released.
        monitorBatch()

        logger.trace("notifyStartBatch($priority)")

        adHocQueue.clearStaleInterrupt()

        val v1 = BatchTransfer(
            device,
            priority,
            OperationStatus.STARTED,
        )

        eventNotifier.onCompleted(v1)
        syncReporter.onStatusChanged(v1)

        return true
    }

    private fun terminateBatch(item: AbstractActiveTransfer) {
        val result = item.item.result

        val retryType = result?.exception
        // An app interruption with a preempting item still queued keeps the batch going:
        // startNextItem runs in a new coroutine, and activeTransfer is not cleared here.
        if (item.item.result?.failureType == TransferErrorCode.APP_INTERRUPTED && hasQueuedPreempter(item.item)) {
            logger.debug("transfer interrupted ${item.item.result?.failureType} but more items available in current batch")
            scope.launch {
                startNextItem("continue after app interrupt")
            }
            return
        }

        logger.debug("transfer interrupted ${item.item.result?.failureType} ending batch")

        // Recorded only when the notifier reports the rejection, that is while no batch had started.
        if (item.notifier.rejectIfIdle(retryType)) {
            batchState.onTransferResult(item.item.transferType, retryType)
        }

        synchronized(batchState.getLock()) {
            // An active batch is completed; if this transfer ended before any batch started, a
            // REJECTED batch event with the queue summary is sent instead.
            if (batchState.isTransferring()) {
                completeBatch(batchState.getCurrentBatch() ?: item.item.transferType)
            }
            else {
                val priority = item.item.transferType
                val (fileCount, parts) = transferQueue.finishPendingItems()
                val v1 = BatchTransfer(
                    device,
                    priority,
                    OperationStatus.REJECTED,
                    retryType,
                    parts,
                    fileCount,
                    fileTransferHandler != null,
                )

                logger.warn("notifyRejectBatch($priority): $v1")
                eventNotifier.onCompleted(v1)
                syncReporter.onStatusChanged(v1)
            }

            // clear active transfer to allow garbage collection
            activeTransfer.set(null)
        }
    }

    /**
     * ends the active batch, reports its outcome and schedules a background retry if it did not succeed
     */
    private fun completeBatch(queuePriority: TransferPriority): Boolean {
        synchronized(batchState.getLock()) {
            // cancelCurrent returns false when the batch has already ended, so a second call from
            // launchBatchTask or terminateBatch sends nothing.
            if (!batchState.cancelCurrent()) {
                return false
            }

            val (fileCount, parts) = transferQueue.finishPendingItems()
            val v1 = BatchTransfer.Builder.create(
                queuePriority,
                device,
                fileCount,
                fileTransferHandler != null,
            ).applyFailures(parts).applyConfiguration(
                helper.transferCoordinator(),
                logger
            ).build()
            when (v1.status) {
                OperationStatus.INTERRUPTED -> logger.warn("notifyCompleteBatch($queuePriority): $v1")
                else -> logger.logError("notifyCompleteBatch($queuePriority): $v1", { v1.error != null })
            }

            eventNotifier.onCompleted(v1)
            syncReporter.onStatusChanged(v1)
            scope.launch {
                this@CoreTransferManager.finishAgents()
            }

            // A batch that did not succeed sets the retry flag and schedules a background retry;
            // success resets the batch state instead.
            if (v1.status != OperationStatus.SUCCESS) {
                batchState.onTransferResult(
                    v1.priority,
                    v1.error
                )

                try {
                    val registry = helper.transferCoordinator()
                    // Random extra of 0 to 5 minutes; for example, a base of 900000 ms and a draw
                    // of 3 give 900000 + 180000 = 1080000 ms.
                    val delta = retryDelay + Random.nextInt(6) * 60000
                    val ctx = registry.nullableContext
                    // No retry is scheduled without a context, and any failure while scheduling is
                    // only logged.
                    if (ctx != null) {
                        scheduler.scheduleBackgroundRetry(
                            ctx,
                            delta,
                            device.modelName,
                            helper.notification()
                        )
                    }
                } catch (ex: Throwable) {
                    logger.error("Failed to scheduleBackgroundRetry. Retry will occur on next appropriate sync")
                }
            }
            else {
                batchState.resetRejectedPriority()
            }
        }
        // True means this call ended the batch and reported it.
        return true
    }

    /**
     * Submit a new item to the queue
     */
    fun submitItem(item: TransferItem, preemptFirst: Boolean = true, reason: String? = null) {
        val logString = reason ?: if (item.direction == Direction.PHONE_TO_DEVICE) { "sendFileToDevice" } else { "readFileFromDevice" }

        // Enqueued before the connection check, so while disconnected the listener gets REJECTED
        // but the item stays queued for later.
        transferQueue.add(item)

        if (fileTransferHandler == null) {
            logger.warn("$logString when not connected. Queued: $item for later")
            val e = TransferResult(device, item.transferType, item.connectionInfo, TransferState.REJECTED, error = DeviceNotConnectedException())
            item.progress?.onDataEvent(e)
            return
        }

        val active = activeTransfer.get()

        // A start is attempted when preemption is requested or the device is idle; a URL source is
        // refreshed first.
        if (preemptFirst || active == null || active.isJobFinished) {
            (item.dataSource as? UrlDataSource)?.startDownload()
            startNextItem(logString)
        }

        // If after the start attempt the item is still QUEUED, it did not become active, and the
        // listener is told so; an item that starts reports through emitStart instead.
        val c = getTransferStatus(item.id)
        if (c == TransferState.QUEUED) {
            logger.debug("$logString when device is busy. Queued: $item for later")
            item.progress?.onDataEvent(TransferResult(device, item, TransferState.QUEUED))
            return
        }
    }

    /**
     * Build and send an automatic sync request
     */
    fun requestAutoSync(preemptFirst: Boolean) {
        val builder = SyncOptions.Builder()
        builder.flushDeviceFiles = true
        val mode = SyncOptions.DeviceFileCheck.DEFAULT
        builder.checkDownloadSources = mode
        // With preemptFirst the device file list check uses DEFAULT, otherwise BLOCKED.
        if (preemptFirst) {
            builder.checkDeviceFileList = mode
        } else {
            builder.checkDeviceFileList = SyncOptions.DeviceFileCheck.BLOCKED
        }
        builder.customTransferType = TransferPriority.AUTOMATIC_STANDARD
        // While disconnected, the request goes on only when preemptFirst is set and offline sync
        // is allowed; requestSyncWithOptions then stores it for later.
        if (fileTransferHandler == null && (!preemptFirst || !helper.isOfflineSyncAllowed())) {
            return
        }
        requestSyncWithOptions(SyncOptions(builder))
    }

    /**
     * Called when the files of the device are listed so that each plugin may submit items
     */
    override fun onFileInfoListed(info: List<FileInfo>) {
        if (info.isEmpty()) {
            return
        }

        val registry = helper.transferCoordinator()
        val processors = registry.getUploadAgents()

        // Computed once and shared by every plugin, so all plugins see the same delay decision.
        val attempt = scheduler.computeDelay(System.currentTimeMillis(), info)
        if (attempt != BackgroundScheduler.Delay.ZERO) {
            logger.debug("delayAttempt($attempt)")
        }

        // The flag and the UUID queue are shared by plugin coroutines running at the same time, so
        // both use concurrent types.
        val notifiedFlag = AtomicBoolean(false)

        val jobRef = ConcurrentLinkedQueue<Job>()
        val uuidRef = ConcurrentLinkedQueue<UUID>()

        processors.forEach {
            jobRef.add(scope.launch { it.onFilesListed(device, info, processors, uuidRef, attempt, notifiedFlag) })
        }

        // wait for all plugins before reporting the processed files
        scope.launch {
            // join does not throw when a child fails, so onFilesProcessed runs after every plugin,
            // even one that failed.
            jobRef.forEach {
                it.join()
            }
            scheduler.onFilesProcessed(info, attempt, notifiedFlag.get(), uuidRef, registry)
        }
    }

    override fun onFlagsUpdated(event: FlagsUpdateEvent) {
        // The queue removes the item when canStartItem no longer lets it start.
        this.transferQueue.handleArchivedEvent(event) {
            !it.canStartItem()
        }
    }

    /**
     * When a resource is freed up, attempt to start a queued item above the freed priority.
     */
    override fun onResourceUpdated(event: ResourceUpdateEvent) {
        // Priorities are grouped upward: 12 becomes 19, 25 becomes 29, 40 stays 40, and null stays
        // null.
        val resourcePriority = event.getPriority()?.toInt()?.let {
            when {
                it <= 19 -> 19
                it <= 29 -> 29
                else -> it
            }
        }

        var shouldContinue = false
        if (event.getCurrentStatus() == GDIFileAccess.ResourceUpdateNotification.Status.FILE_SPACE_FREED) {
            logger.debug("onResourceUpdated: any no space errors can be re-tried")
            // After freed space, failed items are reset, and whether any were reset decides
            // whether to go on.
            shouldContinue = transferQueue.resumeNoSpace()
        }

        if (batchState.checkRejectedPriority(resourcePriority) || this.adHocQueue.isInterrupted) {
            shouldContinue = true
        }

        // if active transfer exists and is not complete then ignore the device resource request
        val current = activeTransfer.get()
        // A running transfer means the request is ignored, even though the failures above have
        // already been reset.
        if (current != null && !current.isJobFinished) {
            logger.debug("Ignoring onResourceUpdated: ${current.id} is already active")
            return
        }

        // inc() asks for a queued item strictly above the group; for example, 25 gives 29 and then
        // a minimum of 30, while null gives 0. The start waits RESOURCE_UPDATE_DELAY_MS through
        // the shared runner.
        if (shouldContinue && shouldAttemptSync(resourcePriority?.inc(), "onResourceUpdated")) {
            scope.launch {
                resourceUpdateDebouncer.joinOrSchedule(RESOURCE_UPDATE_DELAY_MS) {
                    startNextItem("onResourceUpdated")
                }
            }
        }
        else if (!shouldContinue) {
            logger.debug("Ignoring onResourceUpdated: no rejected/interrupted transfer")
        }
        else {
            logger.debug("Ignoring onResourceUpdated: no queued items above $resourcePriority priority")
        }
    }

    /**
     * Entry point where a fully constructed FileMetadata is enqueued along with a DataSource
     */
    fun enqueueTransfer(metadata: FileMetadata, transferType: TransferPriority, dataSource: TransferDataSource) {
        val item = DeviceItem.downloadItem(
            metadata,
            dataSource,
            transferType,
            TransferSource.DOWNLOAD_AGENT,
            clock
        )

        // Goes through onNewItem, so the ad hoc queue can take the item before the main queue
        // does.
        this.onNewItem(item)
    }

    fun updateProperties(fileId: UUID, updatedProperties: Map<String, String>) {
        // Changes the properties of the queued item with that id.
        transferQueue.updateProperties(fileId, updatedProperties)
    }

    override fun getTags(metadata: FileMetadata): Set<String> {
        // Keys come from the registry for this metadata and device.
        return helper.transferCoordinator().collectFilterOptions(metadata, device)
    }

    /**
     * monitors the active batch; a timeout cancels the active item
     */
    private fun monitorBatch() {
        scope.launch(Dispatchers.IO) {
            try {
                // A TimeoutException cancels the active item and the ad hoc queue with TIMEOUT;
                // any other throwable is only logged.
                batchState.waitForGate()
            }
            catch (ex: TimeoutException) {
                cancelActiveItem(
                    "monitorBatch timeout",
                    AgentResult.failure(TransferErrorCode.TIMEOUT, "monitorBatch timeout")
                )
            }
            catch (ex: Throwable) {
                logger.warn("Unexpected error ${ex.message} when monitoring batch")
            }
        }
    }

    private fun notifyDeviceAdded() {
        // Runs in a coroutine, and each listener's exception is caught so the rest are still
        // called.
        scope.launch {
            listeners.forEach {
                try {
                    it.onDeviceRegistered(deviceInfo)
                }
                catch (ex: Exception) {
                    logger.warn("${it.getName()} failed onDeviceAdded")
                }
            }
        }
    }

    fun onDeviceConnected() {
        // Unlike the device-added and device-removed notifications, these calls run on the
        // caller's thread before the method goes on.
        listeners.forEach {
            try {
                it.onDeviceReady(deviceInfo)
            }
            catch (ex: Exception) {
                logger.warn("${it.getName()} failed onDeviceConnected")
            }
        }

        val featureCapabilities = fileTransferHandler?.fileTransferCapabilities
        // A device with known capabilities that never sends a connection-ready notification gets
        // onConnectionReady(null) after RESOURCE_UPDATE_DELAY_MS.
        if (featureCapabilities != null && !FeatureCapabilityHandler.supportsConnectionReady(featureCapabilities)) {
            // the device sends no connection ready notification, so simulate it after a delay
            scope.launch {
                delay(RESOURCE_UPDATE_DELAY_MS)
                onConnectionReady(null)
            }
        }
        else {
            logger.debug("Missing fileTransferHandler:${fileTransferHandler == null} or featureCapabilities:${featureCapabilities == null}")
        }
    }

    fun onDeviceDisconnected() {
        listeners.forEach {
            try {
                it.onDeviceAttached(deviceInfo)
            }
            catch (ex: Exception) {
                logger.warn("${it.getName()} failed onDeviceDisconnected")
            }
        }

        // interrupt active transfer
        cancelActiveItem("onDeviceDisconnected", AgentResult.failure(
            TransferErrorCode.DEVICE_CONNECTION_LOST,
        ))

        // The batch state is reset here right away, without completeBatch being called in this
        // method.
        batchState.resetRejectedPriority()
    }

    fun resetQueue() {
        // The stored sync requests are reset.
        queueRunner.resetQueueState()
    }

    /**
     * Build and send a sync request
     */
    override fun onSyncNotification() {
        logger.debug("onSyncNotification")
        // Uses DEFAULT_PRIORITY_POLICY, which is in the deferred priority set, so without the
        // preferred connection a highest-priority item can go first.
        requestSyncWithOptions(
            SyncOptions(
                SyncOptions.Builder(
                    checkDownloadSources = SyncOptions.DeviceFileCheck.DEFAULT,
                    checkDeviceFileList = SyncOptions.DeviceFileCheck.DEFAULT,
                    customTransferType = DEFAULT_PRIORITY_POLICY,
                    flushDeviceFiles = true,
                    preferCachedSources = SyncOptions.CacheSourcePolicy.DOWNLOAD_CACHE_PREFERRED
                )
            )
        )
    }

    fun requestDownloadQueueCheck() {
        // The connection is checked when the scheduled block runs, not when it is scheduled.
        queueRunner.scheduleDownloadQueueCheck {
            if (fileTransferHandler != null) {
                startNextItem("checkDownloadQueue()")
            }
        }
    }

    companion object {
        const val DELAY_MS = 500
        const val MONITOR_TIMEOUT_MS = 150000L
        /**
         * Used both as the wait before a resource-triggered start and as the delay before a
         * simulated connection-ready notification.
         */
        private const val RESOURCE_UPDATE_DELAY_MS = 750L
        private const val DEFAULT_PRIORITY = 0

        val highestPriority = TransferPriority.USER_INITIATED_HIGHEST
        val DEFAULT_PRIORITY_POLICY = TransferPriority.USER_INITIATED_PREFERRED

        /**
         * Deferred priorities: items at these priorities give way to highest-priority items while
         * the preferred connection is not available.
         */
        val priorities =
            setOf(
                TransferPriority.USER_INITIATED_GENERAL,
                DEFAULT_PRIORITY_POLICY
            )

        fun Logger.logEvent(caller: String, details: TransferResult) {
            val x = "$caller(${details.event}): $details"
            // REJECTED, INTERRUPTED and SKIPPED events go to warn; all other states go to logError,
            // whose last argument is true while the state is not terminal.
            when (details.event) {
                TransferState.REJECTED,
                TransferState.INTERRUPTED,
                TransferState.SKIPPED -> warn(x)
                else -> logError(x, { details.error != null }, !details.event.isTerminal)
            }
        }
    }
}
