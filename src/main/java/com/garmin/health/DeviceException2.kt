package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

/**
 * Result of an agent task, consisting of a status and an optional [TransferException].
 */
data class DeviceException2(val status: ResultCode, val exception: TransferException? = null) {

    constructor(status: ResultCode, failure: FailureReason) : this(status, TransferException(failure))

    internal val failureType: FailureReason? = exception?.failure
    internal val message: String? = exception?.detail

    companion object Factory {
        @PublishedApi
        internal fun success(): DeviceException2 {
            return DeviceException2(status = ResultCode.SUCCESS)
        }

        @PublishedApi
        internal fun failure(failure: FailureReason, s: String? = null, status: ResultCode = ResultCode.NON_BLOCKING_FAILURE): DeviceException2 {
            return failure(TransferException(failure, s), status)
        }

        @PublishedApi
        internal fun failure(ex: TransferException, status: ResultCode = ResultCode.NON_BLOCKING_FAILURE): DeviceException2 {
            return DeviceException2(status, ex)
        }

        @PublishedApi
        internal fun failure(failure: FailureReason, s: String? = null): DeviceException2 {
            return failure(TransferException(failure, s))
        }

        @PublishedApi
        internal fun failure(ex: TransferException): DeviceException2 {
            return DeviceException2(status = ResultCode.NO_RETRY_FAILURE, exception = ex)
        }
    }

    val isRetryable: Boolean
        get() {
            val failureType = failureType ?: return false

            exception?.let { ex ->
                ex.findErrorCode()?.let { errorCode ->
                    // HTTP 429 Too Many Requests
                    if (errorCode == 429) {
                        return false
                    }
                }
                findCauseOfType(exception, ChainedException3::class.java)?.let { return false }
                (ex.cause as? ItemAccessException)?.itemAccessResult?.let {
                    when (it) {
                        GDIFileAccess.ItemAccessResult.NO_SUPPORTED_TRANSPORT -> return false
                        else -> {
                            /* fall */
                        }
                    }
                }
                (ex.cause as? TransferStatusException)?.reason?.let {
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

    val isResetFile: Boolean
        get() = status.isRecoverable() && exception is HttpFailureException && exception.isRetryable

    override fun hashCode(): Int = status.hashCode() * 31 + (exception?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean = other === this || (other is DeviceException2
        && other.exception == exception
        && other.status == status)

    override fun toString() : String
    {
        val exception = exception?.let { ", ex=$it" } ?: ""
        val resetFile = if (isResetFile) ", resetFile=true" else ""

        return "AgentResult(status=$status$exception$resetFile)"
    }
}
