/*
 * Records a file that failed during transfer, holding optional metadata, whether a retry is
 * planned, and an exception that carries the failure code. Two factories build it, either from a
 * bare error code or from an AgentResult. Derived flags then sort it as final, retryable or a
 * destination timeout.
 */
package com.garmin.health

/* Represents a file that has failed during the file transfer operation */
data class FailedFile internal constructor(
    val metadata: FileMetadata?,
    val willRetry: Boolean,
    val result: TransferFailureException
) {
    internal companion object {
        fun of(failure: TransferErrorCode, details: String) =
            FailedFile(null, false, TransferFailureException(failure, details))

        /**
         * Uses the agent's own exception when there is one; otherwise wraps its failure type,
         * falling back to INTERNAL_ERROR, together with its message.
         */
        fun fromResult(metadata: FileMetadata, result: AgentResult) =
            FailedFile(metadata, result.status, result.exception ?: TransferFailureException(result.failureType ?: TransferErrorCode.INTERNAL_ERROR, result.message))
    }

    constructor(metadata: FileMetadata?, status: ResultCode, result: TransferFailureException) : this(metadata, status.isRecoverable, result)

    /** Indicates that this file will not be retried. */
    val isFinal: Boolean get() = !willRetry

    /** Indicates if this file can be retried again. */
    val isRetryable: Boolean get() {
        if (this.isFinal) return false
        // A skip or a cancellation by either side never counts as retryable, even when a retry is
        // planned.
        return when (result.failure) {
            TransferErrorCode.SKIPPED,
            TransferErrorCode.DEVICE_DISABLED_ITEM,
            TransferErrorCode.CANCELLED_BY_DEVICE,
            TransferErrorCode.CANCELLED_BY_APP,
            -> return false
            else -> true
        }
    }

    val isDestinationTimeout: Boolean get() = result.failure == TransferErrorCode.DESTINATION_TIMEOUT
}
