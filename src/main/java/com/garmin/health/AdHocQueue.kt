/*
 * Starts eligible low latency transfers on the coroutine scope but runs them strictly one after
 * another through a single runner, then decides for each whether to hand it back for a retry. Each
 * run creates an active transfer, publishes it in activeTask while it runs, turns the outcome into
 * a Failure, and passes that to handleResult. Two atomic references are shared across threads:
 * activeTask, read by interruptCurrentItem and currentPriority, and interruptReason, which makes
 * later queued items be skipped until clearStaleInterrupt resets it.
 */
package com.garmin.health

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts low latency transfers directly, one at a time, and decides whether a failed
 * item is handed back for a retry.
 */
class AdHocQueue(
    private val helper: PlatformConfig,
    val batch: DeviceConnection,
    private val device: DeviceInfo,
    private val coroutineScope: CoroutineScope,
    private val verbose: Boolean = false,
    private val adHocAgentFunc: () -> FileTransferService? = { helper.transferCoordinator().adHocAgent },
) : AbstractActiveTransfer.TransferQueueDelegate, DeviceConnection {
    private val logger = Logging.getLogger("CFT#AdHocQueue@${device.modelName}")

    private val notifier = FileEventNotifier.FileEventDelegate(device, this, logger, "notifyFileEventAdHoc")

    // A null status means there is nothing to retry or log, which covers success and outcomes the
    // agent marked as not recoverable.
    data class Failure(
        val item: TransferItem,
        val status: TransferErrorCode?,
        val exception: Throwable?,
    ) {
        companion object {

            fun fromResult(item: TransferItem): Failure {
                val result = item.result
                return Failure(item, result?.failureType, result?.exception)
            }

            /**
             * Status comes from the TransferFailureException failure if there is one, else the item's
             * recorded status, else AGENT_INTERNAL_ERROR, while the item's own recorded exception
             * is preferred over the thrown one.
             */
            fun fromException(item: TransferItem, ex: Throwable): Failure {
                val status = ((ex as? TransferFailureException))?.failure
                    ?: item.result?.failureType
                    ?: TransferErrorCode.AGENT_INTERNAL_ERROR
                val exception = item.result?.exception ?: ex
                return Failure(item, status, exception)
            }

            /**
             * Only a result whose recovery is recoverable keeps its status; anything else,
             * including success, becomes empty and is ignored by handleResult.
             */
            fun fromItem(item: TransferItem): Failure {
                return when {
                    item.result?.status?.isRecoverable == true -> fromResult(item)
                    else -> empty(item)
                }
            }

            fun skipped(item: TransferItem): Failure {
                return Failure(item, TransferErrorCode.SKIPPED, null)
            }

            fun empty(item: TransferItem) = Failure(item, null, null)
        }

        override fun toString() =
            "failure=${status ?: "none"}, ex=${exception?.message}"
    }

    /**
     * Only items with low latency tolerances are started directly.
     */
    private fun isEligible(item: TransferItem): Boolean {
        // The priority value must be at most 36, so 36 passes and 37 is rejected even when the
        // request has ad hoc latency.
        val low = item.connectionInfo.hasAdHocLatency
            && item.transferType.delay <= 36
        return when {
            !low -> false
            !canAgentHandle(item.connectionInfo) -> false
            !isReadyToStart() -> false
            else -> true
        }
    }

    fun add(
        item: TransferItem,
        scheduleRetry: (TransferItem) -> Unit
    ): Boolean = when {
        // Returning false leaves the item with the caller, while true means it was accepted and
        // its retry now goes through scheduleRetry.
        !isEligible(item) -> false
        else -> {
            // Clears an interrupt left by an earlier item, so the new item is not skipped as soon
            // as it runs.
            if (isReadyToStart()) {
                clearStaleInterrupt()
            }
            coroutineScope.launch {
                // Ensure only one runs at a time.
                singleRunner.afterPrevious {
                    runTransfer(item, scheduleRetry)
                }
            }
            true
        }
    }

    private val singleRunner = SingleRunner()

    private suspend fun runTransfer(
        item: TransferItem,
        scheduleRetry: (TransferItem) -> Unit
    ) {
        val failure = when {
            // Readiness is checked again because the item may have waited behind another one in
            // the single runner.
            !isReadyToStart() || isInterrupted -> {
                // Not ready or interrupted: skip without starting.
                Failure.skipped(item)
            }
            else -> {
                logger.debug("Ad Hoc ${item.direction.label} started directly for ${item.id}")
                try {
                    val active = AbstractActiveTransfer.create(helper, coroutineScope, device, item, this, notifier)
                    // Publishing the transfer lets interruptCurrentItem reach it, and the finally
                    // block clears it even when start or await throws.
                    activeTask.set(active)
                    if (verbose) {
                        logger.info("activeAdHoc=${active.id}, ${active.item.transferType}")
                    }
                    active.startAndAwait()
                    // Once awaiting has finished, the outcome is read back from item.result rather
                    // than from the call.
                    Failure.fromItem(item)
                } catch (e: Throwable) {
                    Failure.fromException(item, e)
                } finally {
                    activeTask.set(null)
                    if (verbose) {
                        logger.info("activeAdHoc=null")
                    }
                }
            }
        }
        if (verbose) logger.info("$failure")
        // This runs inside the exclusive section, so any retry is scheduled before the next queued
        // item starts.
        handleResult(failure, scheduleRetry)
    }

    // Logs the outcome and schedules a retry where one is allowed.
    private fun handleResult(
        failure: Failure,
        scheduleRetry: (TransferItem) -> Unit
    ) {
        if (failure.status != null) {
            val exception = failure.exception
            // For example, a skipped item whose agent can still handle it is retried, one the
            // agent no longer accepts is dropped, and a failed one is retried unless its recovery
            // is explicitly not recoverable while the batch connection is idle.
            val (doRetry, msg) = when {
                // never tried, skipped, or still can retry.
                exception == null && canAgentHandle(failure.item.connectionInfo)
                    -> true to "unable to start new item"
                exception == null
                    -> false to "no longer relevant to agent"
                canAgentHandle(failure.item.connectionInfo)
                    -> if (failure.item.result?.status?.isRecoverable == false
                        && batch.currentPriority == null
                    ) {
                        false to "task failed and agent disabled retry: ${exception.message}"
                    } else {
                        true to "task failed: ${exception.message}"
                    }
                else
                    -> false to "task failed and agent disabled retry: ${exception.message}"
            }
            logger.logWarningOrInfo("AdHocRetry=$doRetry ${failure.item.id}: $msg", { !doRetry })

            // The loop repeats only if the compareAndSet failed and the reason reads as null
            // again, so it stops once this reason or another one is stored.
            if ((exception is CancellationException)
                || (exception is TransferFailureException && exception.failure.isRetryable)) {
                // Mark as interrupted unless a reason is already set.
                while (!interruptReason.compareAndSet(null, "runTransfer") && interruptReason.get() == null) {
                }
            }

            if (doRetry) {
                scheduleRetry(failure.item)
            }
        }
    }

    // Returns the active transfer, or null when none runs, and sets the interrupt whenever one
    // exists, so later queued items are skipped even if this one is left to finish.
    fun interruptCurrentItem(
        priority: TransferPriority?,
        result: AgentResult = AgentResult.failure(TransferErrorCode.APP_INTERRUPTED),
    ): AbstractActiveTransfer? {
        return activeTask.get()?.apply {
            interruptReason.set("interruptCurrentItem")
            when {
                // The active item has higher priority, let it finish first.
                priority != null && priority.delay < item.transferType.delay -> {
                    logger.info("wait for higher priority Ad Hoc item $id")
                }
                else -> {
                    // The completion is reported with the given result before the transfer is
                    // terminated.
                    this@AdHocQueue.onItemCompleted(item, result)
                    terminate(true, result.failureType)
                    logger.info("cancel active Ad Hoc item $id ${result.status}")
                }
            }
        }
    }

    /** The ad hoc transfer currently running, if any. */
    private val activeTask = AtomicReference<AbstractActiveTransfer?>(null)

    // Null while no ad hoc transfer is running.
    override val currentPriority: TransferPriority?
        get() = activeTask.get()?.item?.transferType

    private val interruptReason = AtomicReference<String?>(null)

    val isInterrupted: Boolean
        get() = interruptReason.get() != null

    // getAndSet clears the reason and reads it in one step, so a stale reason is logged once and
    // nothing is logged when none was set.
    fun clearStaleInterrupt() {
        interruptReason.getAndSet(null)?.let {
            logger.info("Clear stale interrupt: $it")
        }
    }

    // Returns false when no ad hoc agent is available.
    private fun canAgentHandle(request: FileMetadata): Boolean {
        return adHocAgentFunc()?.let {
            canAgentProceed(it, device, request)
        } ?: false
    }

    // Requires a profile for the device model and an idle batch connection, meaning one with no
    // current priority.
    private fun isReadyToStart(): Boolean {
        return this.helper.fileService(device.modelName) != null
            && batch.currentPriority == null
    }
}
