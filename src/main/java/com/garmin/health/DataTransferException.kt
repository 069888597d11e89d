/*
 * An exception with a message and an optional cause.
 */
package com.garmin.health

class DataTransferException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
