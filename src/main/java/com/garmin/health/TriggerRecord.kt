/*
 * Maps the protobuf file-access latency to a local trigger category; any latency other than the
 * three named ones falls back to STANDARD.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIDataTransferProto.FileAccessItemRequest.Latency

enum class TriggerRecord {
    IMMEDIATE,
    DURING_ACTIVITY,
    SOON,
    STANDARD;

    companion object {
        const val DEFAULT_LIMIT = 36

        fun toTriggerRecord(expectedLatency: Latency) = when (expectedLatency) {
            Latency.IMMEDIATE -> IMMEDIATE
            Latency.DURING_ACTIVITY -> DURING_ACTIVITY
            Latency.SOON -> SOON
            else -> STANDARD
        }
    }
}
