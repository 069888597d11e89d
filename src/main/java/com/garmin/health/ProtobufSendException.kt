/*
 * Exception subclass with an optional message and optional cause.
 */
package com.garmin.health

@PublicApi class ProtobufSendException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
