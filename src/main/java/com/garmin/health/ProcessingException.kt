/*
 * Open base exception with a required message and an optional cause.
 */
package com.garmin.health

open class ProcessingException(
  message: String,
  cause: Throwable? = null,
) : Exception(message, cause)
