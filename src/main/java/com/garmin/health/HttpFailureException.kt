/*
 * Exception for a transfer that failed on an HTTP response; it adds an optional status code,
 * resource URL and retry flag to the failure reason, detail and cause passed to TransferFailureException.
 * The status code and URL are returned through the EndpointInfo overrides, and the retry flag
 * through isRetryable.
 */
package com.garmin.health

/**
 * Transfer failure that derives from an HTTP response.
 * @param e an optional Exception that caused the transfer failure
 * @param detail an optional description for the transfer failure
 * @param statusCode an integer that indicates the HTTP status code
 * @param url a string that contains the uniform resource locator (URL) of the server resource.
 * @param failure the [TransferErrorCode] that indicates the reason for the transfer failure
 * @param retryable A boolean value that indicates to the caller if the operation should be retried
 */
class HttpFailureException @JvmOverloads constructor(
    e: Exception? = null,
    detail: String? = null,
    private val statusCode: Int? = null,
    override val url: String? = null,
    failure: TransferErrorCode = TransferErrorCode.DESTINATION_FAILED,
    private val retryable: Boolean = false
) : TransferFailureException(failure, detail, e), EndpointInfo {

    /**
     * Returns an [Integer] value of the HTTP status code.
     */
    override val port: Int?
        get() = statusCode

    /**
     * Returns a [Boolean] that indicates whether the operation should be retried.
     */
    fun isRetryable(): Boolean {
        // False unless the constructor was given true, so callers that never set the flag treat
        // the failure as final.
        return retryable
    }
}
