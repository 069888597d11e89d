/*
 * Coordinates sync runs for one device so that an explicit requestSync and a sync detected from
 * transfer events share a single SyncStrategy held in `strategy`. The mutex guards the
 * check-and-create step, and the strategy's onComplete callback nulls the field so the next
 * request builds a fresh one. Sync lifecycle callbacks are forwarded to every SyncListener from
 * the supplier by posting to the handler, along with per-operation audit results. The instance
 * registers itself with ServicesManager on construction and stays registered until dispose is
 * called.
 */
package com.garmin.health

import android.os.Handler
import com.garmin.health.sync.SyncCompletion
import com.garmin.health.sync.SyncException
import com.garmin.health.sync.SyncListener
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Because audits are reported from inside each listener's dispatch, auditCallback runs once per
 * listener per result entry; with two listeners and three results it is invoked six times.
 */
internal class DeviceSyncCoordinator constructor(
    operations: List<TimedOperation>,
    private val handler: Handler,
    private val device: Device,
    private val syncListenerProvider: SyncListenerSupplier,
    private val auditCallback: ((String, SyncOperationResult) -> Unit)? = null,
) : BatchTransferListener, SyncEventListener, CoroutineScope {
    companion object {
        private val logger = ClassLogger.forClass(DeviceSyncCoordinator::class.java)
    }

    private val operations: List<TimedOperation> = operations
    /**
     * Null means no sync is in flight; it is only replaced while the mutex is held.
     */
    private var strategy: SyncStrategy<SyncCompletionFuture>? = null

    /**
     * The context holds only a name, so launch runs on the default dispatcher with no parent Job
     * that could cancel it.
     */
    override val coroutineContext: kotlin.coroutines.CoroutineContext =
        CoroutineName("SyncProgressProcessor")

    private val mutex = Mutex()

    init {
        // This registration is what delivers onCompleted and the other transfer events to this
        // object.
        val transferHelper = CoreTransferHelper.getInstance()
        transferHelper.addListener(this)
    }

    /**
     * Serves as the factory passed to SyncStrategy, and each call yields a new future.
     */
    private fun createStrategy(): SyncCompletionFuture {
        return SyncCompletionFuture()
    }

    /**
     * Returns the sync strategy in progress, or creates one that clears itself once finished.
     */
    private fun getOrCreateStrategy(): SyncStrategy<SyncCompletionFuture> {
        logger.debug("SyncTesting [" + this + "] : getOrCreateSyncStrategy()")
        val currentStrat = strategy
        return if (currentStrat == null) {
            logger.debug("SyncTesting [" + this + "] : current strat was null")
            // Both callers hold the mutex here, so at most one strategy is created for an
            // in-flight sync.
            val newStrat = SyncStrategy<SyncCompletionFuture>(
                operations,
                { createStrategy() },
                this,
                finishedOperation = {
                    logger.debug("SyncTesting [" + this + "] : sync strategy finished, so nulling the current held strategy.")
                    strategy = null
                })
            strategy = newStrat
            newStrat
        } else {
            logger.debug("SyncTesting [" + this + "] : Current strat already started...")
            currentStrat
        }
    }

    fun requestSync(): SyncCompletion {
        logger.debug("SyncTesting [" + this + "] : requestSync()")

        // The calling thread blocks until the lock is free, but only the lookup is locked. run()
        // executes after release, so concurrent callers all run the same strategy instance.
        return runBlocking {
            mutex.withLock {
                getOrCreateStrategy()
            }
        }.run {
            this.run()
        }
    }

    override fun onStateChanged(progress: TransferProgress) {}

    /**
     * Sets up a sync strategy when this device reports a sync that was not requested here.
     */
    override fun onCompleted(status: BatchTransfer) {
        // Events for other devices are ignored by comparing addresses.
        if (status.device.modelName == device.address()) {
            // A background sync is only picked up for these three statuses and when its transfer
            // type is preemptive.
            if ((setOf(OperationStatus.STARTED, OperationStatus.NO_ITEMS, OperationStatus.REJECTED)
                    .contains(status.status)) && status.transferType.preemptive
            ) {
                launch {
                    mutex.withLock {
                        // The null check is repeated under the lock, so if requestSync already
                        // created a strategy, no second one is started.
                        if (strategy == null) {
                            logger.debug("SyncTesting [" + this@DeviceSyncCoordinator + "] : Trying to setup sync strategy for sync that started in the background...")
                            getOrCreateStrategy().run()
                        }
                    }
                }
            }
        }
    }

    override fun onSyncStarted() {
        logger.warn(
            "SYNC STATE: STARTED! | device=" + device.address() + " unitId=" + device.unitId(),
            true
        )
        dispatchToListeners { syncListener: SyncListener -> syncListener.onSyncStarted(device) }
    }

    override fun onSyncSuccess(results: Map<String, SyncOperationResult>) {
        logger.warn(
            "SYNC STATE: COMPLETE! | device=" + device.address() + " unitId=" + device.unitId(),
            true
        )
        dispatchToListeners { syncListener: SyncListener ->
            syncListener.onSyncComplete(device)
            // With null results, listeners get only onSyncComplete and no audit calls.
            results?.also {
                notifyAudits(
                    syncListener,
                    results
                )
            }
        }
    }

    override fun onSyncFailure(e: SyncException, results: Map<String, SyncOperationResult>) {
        logger.warn(
            "SYNC STATE: FAILED! | device=" + device.address() + " unitId=" + device.unitId(),
            e,
            true
        )
        dispatchToListeners { syncListener: SyncListener ->
            syncListener.onSyncFailed(device, e)
            results?.also {
                notifyAudits(
                    syncListener,
                    results
                )
            }
        }
    }

    override fun onProgress(progress: Int) {
        logger.warn("SYNC STATE: PROGRESS=" + progress + "%")
        dispatchToListeners { it.onSyncProgress(device, progress) }
    }

    private fun dispatchToListeners(operation: (SyncListener) -> Unit) {
        // The listener list is read at dispatch time, and each listener gets its own handler
        // message, so callbacks run later on the handler's thread rather than on the caller's.
        syncListenerProvider.listeners().forEach { syncListener: SyncListener ->
            handler.post { operation(syncListener) }
        }
    }

    /**
     * For each entry, auditCallback is invoked first; onSyncAuditComplete follows only when the
     * result carries auditor values.
     */
    private fun notifyAudits(syncListener: SyncListener, results: Map<String, SyncOperationResult>) {
        for ((key, value) in results) {
            auditCallback?.invoke(key, value)
            val auditorResults: CacheableFileProvider? = value.auditor
            if (auditorResults != null) {
                syncListener.onSyncAuditComplete(
                    device,
                    auditorResults.isReady(),
                    auditorResults.createFileCallable()
                )
            }
        }
    }

    /**
     * Unregisters from the CoreTransferHelper, after which background transfer events no longer
     * start strategies.
     */
    fun dispose(){
        CoreTransferHelper.getInstance().removeListener(this)
    }



}
