/*
 * Exception taking a message and an optional cause, defaulting to null.
 */
package com.garmin.health

open class AdHocTransferException(msg: String, e: Throwable? = null) : Exception(msg, e)
