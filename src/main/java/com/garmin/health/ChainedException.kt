package com.garmin.health

/**
 * Exception implementation allowing for a [cause].
 *
 * @param message Human-readable value describing an error.
 * @param cause Exception causing this one. Defaults to null.
 */
open class ChainedException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)
