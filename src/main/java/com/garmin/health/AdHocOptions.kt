/*
 * Describes an ad hoc record request and derives a label from it. The companion builds record IDs
 * from a transaction number or from the clock.
 */
package com.garmin.health

import java.util.Random
import java.util.UUID

/**
 * Options for ad hoc transfers.
 */
data class AdHocOptions(
    /** A unique UUID that identifies the ad hoc record. */
    val fileId: UUID,

    /**
     * The id of the transfer on which to request the additional record, or `null` if the request is not
     * associated with a transfer.
     */
    val xferId: Long?,

    /**
     * The urgency of the ad hoc request.
     */
    val latency: TriggerRecord = TriggerRecord.STANDARD,

    /**
     * The function associated to this request, specified by the developer.
     * This is used to identify the source of the ad hoc file request.
     */
    val sourceFeature: String = ""
) {

    companion object {
        /** An xfer number that indicates this ad hoc record is not associated to a transfer. */
        const val NO_TRANSFER_ID = -1L
        private val random: Random = Random()

        /**
         * With a transaction, that value fills the high 64 bits and the low bits are random;
         * without one, two calls at the same clock reading return equal UUIDs.
         */
        fun newUuid(transaction: Long? = null, clock: Clock = Clock.getDefault()): UUID {
            if (transaction != null) {
                return UUID(transaction, random.nextLong())
            }
            return UUID(-1, clock.now())
        }
    }

    val label: String
        get() {
            // For example, xferId 7 with "sync" gives AD_HOC_XFER_sync, and a null xferId with
            // "sync" gives AD_HOC__sync.
            val base = if (xferId != null) "AD_HOC_XFER" else "AD_HOC_"
            return if (sourceFeature.isNotEmpty()) "${base}_$sourceFeature" else base
        }
}
