package com.garmin.health

/**
 * Exception carrying optional error codes, a retry flag and a root [Throwable].
 *
 * @param message Human-readable message describing the problem.
 * @param statusCode Status error code.
 * @param subCode Secondary error code.
 * @param detailCode Detail error code.
 * @param retryable Whether the request may be retried.
 * @param cause Root exception.
 */
class ErrorCodeException(
    message: String,
    val statusCode: Int? = null,
    val subCode: Int? = null,
    val detailCode: Int? = null,
    val retryable: Boolean = false,
    cause: Throwable? = null,
) : Exception(message, cause)
