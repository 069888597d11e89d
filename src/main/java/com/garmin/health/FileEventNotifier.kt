/*
 * Turns per-item transfer activity into events on a FileEventSink and makes sure one start event
 * goes out before the first progress report or terminal result of each batch. The batchStarted
 * flag is set on the first such report and cleared only by reportFinished. An optional callback
 * hears STARTED when the sink invokes the callback given to emitStart, or REJECTED from
 * rejectIfIdle while no batch is running.
 */
package com.garmin.health

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import com.garmin.health.Logging.Logger

/**
 * Reports file transfer events to a delegate and remembers whether the current batch has started.
 */
class FileEventNotifier(
    private val delegate: FileEventSink
) {
    private val batchStarted = AtomicBoolean(false)
    private var batchStartCallback: ((OperationStatus, TransferFailureException?) -> Unit)? = null

    fun setBatchStartCallback(callback: (OperationStatus, TransferFailureException?) -> Unit) {
        batchStartCallback = callback
    }

    /**
     * Returns true and reports REJECTED only while no batch has started; during a batch it returns
     * false and calls nothing.
     */
    fun rejectIfIdle(error: TransferFailureException?): Boolean {
        if (!batchStarted.get()) {
            batchStartCallback?.let { it(OperationStatus.REJECTED, error) }
            return true
        }
        return false
    }

    private fun fireBatchStarted() {
        batchStartCallback?.let { it(OperationStatus.STARTED, null) }
    }

    fun reportProgress(item: DeviceItem) {
        val type = delegate.currentPriority
        // When the sink has no transfer type, nothing is reported and the batch is not marked as
        // started.
        if (type == null) {
            return
        }
        // Fallback total when the item's size is unknown.
        val total = if (item.totalSize > 0) {
            item.totalSize
        } else {
            CoreTransferQueue.DEFAULT_TOTAL_SIZE
        }
        // Example: a totalSize of 0 and a size of 250000 give a total of 100000 and a transferred
        // value of 100000, so progress never exceeds the total.
        val transferred = min(item.size, total)
        reportItemProgress(item, transferred, total)
    }

    fun reportItemProgress(item: DeviceItem, bytesTransferred: Long, bytesTotal: Long) {
        markBatchStarted(item)
        delegate.emitProgress(item, bytesTransferred, bytesTotal)
    }

    fun reportFinished(details: TransferResult) {
        delegate.emitDetails(details, null)
        batchStarted.set(false)
    }

    fun reportResult(task: AbstractActiveTransfer, result: AgentResult) {
        val item = task.item
        // The status sees the flag as it was before this result; a terminal event then marks the
        // batch as started, so the start event goes out ahead of the result.
        val details = task.createStatus(result, batchStarted.get())
        if (details.event.isTerminal) {
            markBatchStarted(item)
        }
        delegate.emitResult(item, details)
    }

    private fun markBatchStarted(item: DeviceItem) {
        // compareAndSet lets only one caller emit the start event, even when progress reports and
        // results race.
        if (batchStarted.compareAndSet(false, true)) {
            delegate.emitStart(item, StartedCallback())
        }
    }

    private inner class StartedCallback : () -> Unit {
        override fun invoke() {
            fireBatchStarted()
        }
    }

    interface FileEventSink : DeviceConnection {
        fun emitDetails(details: TransferResult, listener: HealthEventListener?)

        fun emitProgress(
            item: DeviceItem,
            bytesTransferred: Long,
            bytesTotal: Long
        ) {
            val status = BatchTransferError(
                device = device,
                metadata = item.connectionInfo,
                transferType = item.transferType,
                bytesTransferred = bytesTransferred,
                bytesTotal = bytesTotal
            )
            item.progress?.onStatusEvent(status)
        }

        fun emitResult(item: DeviceItem, details: TransferResult) {
            emitDetails(details, item.progress)
        }

        /**
         * The default ignores onBatchStarted, so the batch-start callback hears STARTED only from
         * sinks that override this and invoke it.
         */
        fun emitStart(
            item: DeviceItem,
            onBatchStarted: () -> Unit = {}
        ) {
            emitDetails(TransferResult(device, item, TransferState.STARTED), item.progress)
        }

        val device: DeviceInfo
    }

    open class FileEventDelegate(
        override val device: DeviceInfo,
        private val syncStatus: DeviceConnection,
        private val logger: Logger,
        private val caller: String = "notifyFileEvent"
    ) : FileEventSink {
        override val currentPriority: TransferPriority?
            get() = syncStatus.currentPriority

        override fun emitDetails(details: TransferResult, listener: HealthEventListener?) {
            with(CoreTransferManager) { logger.logEvent(caller, details) }
            listener?.let {
                // Locks on the delegate, so listener callbacks from concurrent transfers run one
                // at a time; the event is logged even when there is no listener.
                synchronized(this) {
                    it.onDataEvent(details)
                }
            }
        }
    }
}
