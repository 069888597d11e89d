/*
 * Carries a FailureReason with every file operation failure and always has a message, built from
 * the reason whenever none is given. The internal constructors let callers pass a reason, a cause
 * or both.
 */
package com.garmin.health

import java.util.concurrent.CancellationException

class FileOperationException(val reason: FailureReason, message: String?, cause: Throwable?) : Exception(message ?: "Operation failed: $reason", cause) {
    internal constructor(reason: FailureReason, message: String) : this(reason, message, null)

    /**
     * A CancellationException maps to CANCELLED_BY_APP, and every other cause maps to
     * INTERNAL_ERROR.
     */
    internal constructor(cause: Throwable) : this(
        when (cause) {
            is CancellationException -> FailureReason.CANCELLED_BY_APP
            else -> FailureReason.INTERNAL_ERROR
        },
        null,
        cause
    )

    internal constructor(reason: FailureReason) : this(reason, "Operation failed: $reason", null)

    /**
     * The message is null here, so the primary constructor uses the default reason text.
     */
    internal constructor(reason: FailureReason, cause: Throwable) : this(reason, null, cause)

    enum class FailureReason {
        FILE_INDEX_NOT_READABLE,
        DATA_REQUESTED_EXCEEDS_FILE_SIZE,
        NOT_ENOUGH_SPACE,
        NOT_SUPPORTED,
        NO_SLOTS_FOR_TYPE,
        NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
        FILE_INDEX_DOES_NOT_EXIST,
        FILE_INDEX_NOT_WRITABLE,
        INVALID_REQUEST,
        NOT_READY,
        CRC_MISMATCH,
        CANCELLED_BY_DEVICE,
        OFFSET_MISMATCH,
        COMPRESSION_ERROR,
        UNEXPECTED_PACKET_COUNTER,
        TIMEOUT,
        CANCELLED_BY_APP,
        TRANSFER_IN_PROGRESS,
        MALFORMED_GFDI_MESSAGE,
        INTERNAL_ERROR,
        CONNECTION_CLOSED
    }
}
