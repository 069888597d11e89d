/*
 * Result of an agent task: a ResultCode and the TransferFailureException behind a failure, if any. The
 * Factory builds successes and failures; isRetryable and isResetFile read the cause chain.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

/**
 * Result of an agent task, consisting of a status and an optional [TransferFailureException].
 */
data class AgentResult(val status: ResultCode, val exception: TransferFailureException? = null) {

    /**
     * Wraps the bare error code in a TransferFailureException, so failureType and message are read
     * from that wrapper.
     */
    constructor(status: ResultCode, failure: TransferErrorCode) : this(status, TransferFailureException(failure))

    /**
     * Both are read from exception when the result is built, and both are null for a result
     * without an exception, such as success().
     */
    internal val failureType: TransferErrorCode? = exception?.failure
    internal val message: String? = exception?.detail

    companion object Factory {
        @PublishedApi
        internal fun success(): AgentResult {
            return AgentResult(status = ResultCode.SUCCESS)
        }

        @PublishedApi
        internal fun failure(failure: TransferErrorCode, s: String? = null, status: ResultCode = ResultCode.NON_BLOCKING_FAILURE): AgentResult {
            return failure(TransferFailureException(failure, s), status)
        }

        @PublishedApi
        internal fun failure(ex: TransferFailureException, status: ResultCode = ResultCode.NON_BLOCKING_FAILURE): AgentResult {
            return AgentResult(status, ex)
        }

        /**
         * Gives NO_RETRY_FAILURE: failure(code) and failure(code, "text") both land here and then
         * go on to the exception overload below.
         */
        @PublishedApi
        internal fun failure(failure: TransferErrorCode, s: String? = null): AgentResult {
            return failure(TransferFailureException(failure, s))
        }

        @PublishedApi
        internal fun failure(ex: TransferFailureException): AgentResult {
            return AgentResult(status = ResultCode.NO_RETRY_FAILURE, exception = ex)
        }
    }

    val isRetryable: Boolean
        get() {
            // A result without an exception, such as success(), is never retryable.
            val failureType = failureType ?: return false

            // Each check below can only rule out a retry; when none matches, the answer comes from
            // the error code's own isRetryable().
            exception?.let { ex ->
                ex.findErrorCode()?.let { errorCode ->
                    // HTTP 429 Too Many Requests
                    if (errorCode == 429) {
                        return false
                    }
                }
                ex.findCauseOfType(NonRetryableException::class.java)?.let { return false }
                (ex.cause as? ItemAccessException)?.itemAccessResult?.let {
                    when (it) {
                        GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT -> return false
                        else -> {
                            /* fall */
                        }
                    }
                }
                (ex.cause as? TransferStatusException)?.status?.let {
                    when (it) {
                        GDIFileAccess.TransferStatusRequest.FailureReason.TRANSPORT_FAILED -> return false
                        else -> {
                            /* fall */
                        }
                    }
                }
            }
            return failureType.isRetryable()
        }

    /**
     * True only for a recoverable status whose exception is an HttpFailureException that reports
     * itself retryable; any other exception type gives false.
     */
    val isResetFile: Boolean
        get() = status.isRecoverable && exception is HttpFailureException && exception.isRetryable()

    override fun hashCode(): Int = status.hashCode() * 31 + (exception?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean = other === this || (other is AgentResult
        && other.exception == exception
        && other.status == status)

    override fun toString() : String
    {
        val exception = exception?.let { ", ex=$it" } ?: ""
        // For success() the text is AgentResult(status=...) with no ex or resetFile part; each
        // part is added only when present or true.
        val resetFile = if (isResetFile) ", resetFile=true" else ""

        return "AgentResult(status=$status$exception$resetFile)"
    }
}
