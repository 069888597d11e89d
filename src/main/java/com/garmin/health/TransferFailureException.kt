/*
 * Exception tagged with a TransferErrorCode. The message joins the reason name with the detail, or
 * else with the wrapped exception's message. It is the transfer code's HealthException.
 */
package com.garmin.health

open class TransferFailureException(
    val failure: TransferErrorCode,
    val detail: String?,
    e: Exception? = null
) : HealthException("${failure.name}: ${detail ?: e?.message ?: e?.cause?.message}", e) {
    constructor(failure: TransferErrorCode, e: Exception?) : this(failure, e?.message, e)

    constructor(failure: TransferErrorCode) : this(failure, null, null)
}
