/*
 * Filters transfer events before handing them to subclasses through sendDetails and sendStatus.
 * Per-item progress and batch state changes are ignored, so only final item details and completed
 * batches reach analytics.
 */
package com.garmin.health

/**
 * Base class for filtering [analytics events](AnalyticsListener) before they are sent.
 * @constructor Create an analytics sender.
 * @param enabled whether details are sent even when the transfer has ad hoc latency
 */
internal abstract class AnalyticsSenderBase @JvmOverloads constructor(private val enabled: Boolean = false) : BatchTransferListener {

    /**
     * Send the details to analytics.
     * @param details for the transfer
     */
    abstract fun sendDetails(details: FileTransfer)

    /**
     * Send the status to analytics.
     * @param status for the transfer
     */
    abstract fun sendStatus(status: BatchTransfer)

    override fun onStatusEvent(progress: FileTransferProgress) {
        // no-op
    }

    override fun onStateChanged(progress: BatchProgress) {
        // no-op
    }

    override fun onDataEvent(details: FileTransfer) {
        // Only terminal states are sent; for example, a SUCCESS transfer with ad hoc latency is
        // dropped unless enabled is true, while a QUEUED one is never sent.
        if (details.event.isTerminal && (enabled || !details.metadata.hasAdHocLatency)) {
            sendDetails(details)
        }
    }

    override fun onCompleted(status: BatchTransfer) {
        // A batch with NO_ITEMS and no error is skipped, but any error forces sending even when
        // there were no items.
        val fullTransfer = status.status != OperationStatus.NO_ITEMS || status.error != null
        if (fullTransfer && !status.deviceCallbackSafe) {
            sendStatus(status)
        }
    }

    /**
     * Get whether details are sent even when the transfer has ad hoc latency.
     * @return whether such details are sent
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    companion object {
        /**
         * One logger is shared by every subclass and exposed to them through the internal getter.
         */
        private val LOG: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("CFT#AnalyticsSender")
        internal val logger: org.slf4j.Logger
            get() = LOG
    }
}
