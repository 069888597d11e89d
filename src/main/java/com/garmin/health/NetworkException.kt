/*
 * Exception for network failures that only code in this module can construct.
 */
package com.garmin.health

/**
 * The type of exception thrown when a network exception occurs
 * @param message the detail message
 */
class NetworkException
internal constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
