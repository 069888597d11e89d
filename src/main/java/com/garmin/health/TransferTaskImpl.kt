/*
 * Runs one file transfer as a cancellable operation on its own coroutine scope. Callers supply the
 * setup and byte-transfer steps, and device status notifications arrive separately through
 * onTransferStatus. startTransfer launches transfer, which publishes the setup handle for priority
 * updates, streams progress to listeners, then waits up to timeoutMs for the device's status. Four
 * deferreds tied to one parent job carry the outcome: priorityResult holds the handle,
 * transferDone the byte transfer, failureSignal the device status, and finishedSignal the point
 * where start may return. fail completes all of them with one error and cancels the scope, and
 * await merges the transfer and status outcomes into one result.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult.NO_AVAILABLE_RESOURCES
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult.NO_SPACE
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult.UNKNOWN_ITEM
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_CLIENT
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_DEVICE
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason.HIGHER_PRIORITY_REQUEST_RECEIVED
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason.ITEM_DELETED
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * timeoutMs bounds both the wait for the device's status after the transfer and the wait in
 * start.
 */
internal class TransferTaskImpl(
    private val taskName: String,
    private val fileId: UUID,
    priority: Int,
    private val protoRequests: FileTransferProtoRequests,
    private val timeoutMs: Long = DEFAULT_TIMEOUT_MS
) : Operation {

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30_000L
    }

    private val logger = Logging.LoggerFactory.getLogger(
            "FT#TransferTask[$fileId]"
    )

    /**
     * Copy-on-write, so a listener such as the one added in init can remove itself while
     * onProgress iterates over a snapshot.
     */
    private val progressListeners = CopyOnWriteArraySet<(Long, Long) -> Unit>()

    override val uuid: UUID
        get() = fileId

    var lastProgressBytes: Long? = null

    override val id: Long?
        get() = lastProgressBytes

    /**
     * All deferreds below use job as parent, so cancelling scope also cancels any of them not yet
     * completed. fail completes them first so that waiters see its error instead of a plain
     * cancellation.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.IO + CoroutineName("TransferTask[$fileId]"))

    /**
     * Completed with the handle from setup once resultCode is set, and updatePriority waits on it.
     */
    private val priorityResult = CompletableDeferred<Int>(job)

    private val transferDone = CompletableDeferred<Unit>(job)
    /**
     * Completes normally when the device reports a status without a failure reason. It completes
     * exceptionally when the device reports a failure, when the transfer throws a
     * TransferStatusException, or when no status arrives in time.
     */
    private val failureSignal = CompletableDeferred<Unit>(job)
    /**
     * Released by the first progress report, by fail, or by the end of transfer or await,
     * whichever comes first.
     */
    private val finishedSignal = CompletableDeferred<Unit>(job)

    init {
        // Completes finishedSignal on the first progress report, then removes itself
        progressListeners.add(object : (Long, Long) -> Unit {
            override fun invoke(progressBytes: Long, totalBytes: Long) {
                finishedSignal.complete(Unit)
                progressListeners.remove(this)
            }
        })
    }

    /**
     * Empty array used only as the monitor for resultCode and priority.
     */
    private val lock = ByteArray(0)

    var resultCode: Int? = null
        get() = synchronized(lock) { field }
        private set(value) {
            synchronized(lock) { field = value }
            // complete is ignored once the deferred is done, so only the first non-null code
            // reaches updatePriority. This call runs outside the lock.
            if (value != null) {
                priorityResult.complete(value)
            }
        }

    override var priority: Int = priority
        get() = synchronized(lock) { field }
        set(value) {
            synchronized(lock) { field = value }
        }

    /**
     * Suspends until finishedSignal completes or timeoutMs passes, and returns normally in both
     * cases.
     */
    override suspend fun start() {
        withTimeoutOrNull(timeoutMs) {
            finishedSignal.await()
        }
    }

    override fun addListener(listener: (Long, Long) -> Unit) {
        progressListeners += listener
    }

    /**
     * A throwing listener is logged and skipped, so the remaining listeners still get the update.
     */
    private fun onProgress(progressBytes: Long, totalBytes: Long) {
        progressListeners.forEach {
            try {
                it.invoke(progressBytes, totalBytes)
            } catch (e: Exception) {
                logger.error("Progress listener threw exception: ${e.message}")
            }
        }
    }

    /**
     * Completes the outcome deferreds with e before cancelling the scope, so await and
     * updatePriority rethrow e. Deferreds that had already completed keep their earlier result.
     */
    fun fail(e: DeviceException) {
        priorityResult.completeExceptionally(e)
        transferDone.completeExceptionally(e)
        failureSignal.completeExceptionally(e)
        finishedSignal.complete(Unit)
        scope.cancel()
    }

    fun onTransferStatus(transferStatus: GDIFileAccess.TransferStatusRequest) {
        if (transferStatus.hasFailureReason()) {
            val msg = "Transfer failed: uid=${if (transferStatus.hasUid()) transferStatus.uid.toUuid() else null}, status=${transferStatus.failureReason}, code=${transferStatus.transportErrorCode.takeIf { transferStatus.hasTransportErrorCode() }}, provider=${transferStatus.transportProviderId.takeIf { transferStatus.hasTransportProviderId() }}, transportStatus=${transferStatus.transportStatus.takeIf { transferStatus.hasTransportStatus() }}"
            logger.error(msg)
            // fail also cancels the scope, which stops a transfer step that is still running.
            fail(TransferStatusException(transferStatus.failureReason, msg))
        } else {
            failureSignal.complete(Unit)
        }
    }

    override suspend fun updatePriority(newPriority: Int) {
        // Once fail or the end of startTransfer has cancelled the scope, the handle may never
        // arrive, so the call is rejected at once.
        if (!scope.isActive) {
            throw TaskStatusException("Priority update failed: Transfer is already complete")
        }
        val handle = try {
            // Suspends until setup has produced a handle. A failure before that rethrows fail's
            // error, which is wrapped here.
            priorityResult.await()
        } catch (e: Exception) {
            logger.error("Update priority failed", e)
            throw TaskStatusException("Priority update failed: ${e.message}")
        }
        protoRequests.updatePriority(handle, newPriority)
        priority = newPriority
    }

    private suspend fun transfer(
        setup: suspend () -> TransferItemResponse,
        transfer: suspend (TransferItemResponse, (Long, Long) -> Unit) -> Unit
    ) {
        val transferItem = try {
            setup()
        } catch (e: Exception) {
            throw e.toDeviceException("$taskName failed: Error during setup")
        }
        resultCode = transferItem.transferHandle
        // Throws if fail ran while setup was in progress, so the transfer step never starts on a
        // cancelled task.
        scope.coroutineContext.ensureActive()

        try {
            transfer(transferItem, ::onProgress)
            transferDone.complete(Unit)
            logger.info("$taskName transfer completed $resultCode")
        } catch (e: Exception) {
            if (e.isExpected()) {
                logger.warn("$taskName ${e.message}")
            } else {
                logger.error("$taskName transfer failed", e)
            }
            // For example, an IOException whose cause is not a DeviceException becomes
            // DeviceException("<taskName> failed: Error <message>", e), while a DeviceException
            // passes through unchanged.
            val wrappedError = e.toDeviceException("$taskName failed: Error ${e.message}")
            transferDone.completeExceptionally(wrappedError)
            // A status failure raised by the transfer itself stands in for the device's
            // notification, so the wait below ends at once.
            if (wrappedError is TransferStatusException) {
                failureSignal.completeExceptionally(wrappedError)
            }
        }
        try {
            // The device confirms the result through onTransferStatus. With the default 30_000 ms,
            // a transfer that gets no status within 30 seconds has failureSignal completed with
            // the timeout exception.
            withTimeout(timeoutMs) {
                failureSignal.await()
            }
        } catch (e: TimeoutCancellationException) {
            logger.error("$taskName failed: device did not send status notification")
            failureSignal.completeExceptionally(e)
        } catch (e: Exception) {
            // Other failures, such as the TransferStatusException recorded above, are only logged
            // here, and await reports them.
            logger.error("$taskName failed", e)
        }
        finishedSignal.complete(Unit)
    }

    /**
     * The actual implementation of the file transfer is left to be implemented by the caller:
     * [setup] starts the transfer and returns the item that is handed to [transfer], which
     * reports its progress through the given listener. [onComplete] runs once the task has ended.
     */
    fun startTransfer(
        setup: suspend () -> TransferItemResponse,
        transfer: suspend (TransferItemResponse, (Long, Long) -> Unit) -> Unit,
        onComplete: (() -> Unit)? = null
    ) {
        scope.launch {
            try {
                this@TransferTaskImpl.transfer(setup, transfer)
            } catch (e: Exception) {
                if (e.isExpected()) {
                    val msg = e.message
                    logger.warn(if (msg == null || !msg.contains(taskName)) "$taskName $msg" else msg)
                } else {
                    logger.error("$taskName failed", e)
                }
                // Errors from setup or from ensureActive land here and go through fail. Errors
                // from the transfer step were already recorded inside transfer.
                fail(e.toDeviceException("$taskName failed"))
            } finally {
                // The scope is cancelled on every path, so later updatePriority calls are
                // rejected. onComplete runs after that.
                scope.cancel()
                onComplete?.invoke()
            }
        }
    }

    /**
     * Returns this exception if it already is a [DeviceException], else its cause if that is a
     * [DeviceException], else a new [DeviceException] with the given message wrapping this one.
     */
    private fun Exception.toDeviceException(message: String): DeviceException = when (this) {
        is DeviceException -> this
        else -> cause as? DeviceException ?: DeviceException(message, this)
    }

    // Cancellations and known device-side conditions, logged as warnings instead of errors
    private fun Exception.isExpected() =
            (this is DeviceException) && when (this) {
                is TransferCancelledException -> true
                is ItemAccessException -> when (itemAccessResult) {
                        ITEM_TYPE_NOT_SUPPORTED,
                        UNKNOWN_ITEM,
                        NO_AVAILABLE_RESOURCES,
                        NO_SPACE -> true
                        else -> false
                    }
                is TransferStatusException ->
                    when (status) {
                        // Deletion, preemption and cancellation by either side are logged as
                        // warnings rather than errors.
                        ITEM_DELETED,
                        HIGHER_PRIORITY_REQUEST_RECEIVED,
                        CANCELLED_BY_CLIENT,
                        CANCELLED_BY_DEVICE -> true
                        else -> false
                    }
                else -> false
            }

    /**
     * Waits for both the transfer and the device status even when the first has failed, then
     * completes finishedSignal to release start.
     */
    override suspend fun await() {
        var transferError: Exception? = null
        try {
            transferDone.await()
        } catch (e: Exception) {
            transferError = e
        }
        var statusError: Exception? = null
        try {
            failureSignal.await()
        } catch (e: Exception) {
            statusError = e
        }
        finishedSignal.complete(Unit)
        if (transferError != null || statusError != null) {
            when {
                statusError != null -> when {
                    // When both failed, a status timeout yields to the transfer's own error.
                    // Otherwise the status error is thrown, wrapped in a DeviceException if
                    // needed. For example, an ItemAccessException from the transfer with no status
                    // within timeoutMs rethrows the ItemAccessException, while a timeout after a
                    // successful transfer throws DeviceException("Transfer error", timeout).
                    transferError != null -> when (statusError) {
                        is TimeoutCancellationException -> throw transferError
                        else -> throw statusError as? DeviceException ?: DeviceException("Transfer error", statusError)
                    }
                    else -> throw statusError as? DeviceException ?: DeviceException("Transfer error", statusError)
                }
                transferError != null -> throw transferError
            }
        }
    }

    /**
     * Goes through fail, so await and updatePriority then throw the TransferCancelledException
     * unless their deferreds had already completed.
     */
    override fun cancel() {
        fail(TransferCancelledException())
    }
}
