/*
 * Exception tagged with a FailureReason. The message joins the reason name with the detail, or
 * else with the wrapped exception's message.
 */
package com.garmin.health

open class HealthException2(
    val failure: FailureReason,
    val detail: String?,
    e: Exception? = null
) : Exception("${failure.name}: ${detail ?: e?.message ?: e?.cause?.message}", e) {
    constructor(failure: FailureReason, e: Exception?) : this(failure, e?.message, e)

    constructor(failure: FailureReason) : this(failure, null, null)
}
