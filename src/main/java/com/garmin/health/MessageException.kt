/*
 * Exception built from a message and an optional root cause.
 */
package com.garmin.health

class MessageException(
  msg: String,
  rootCause: Throwable?,
) : AdHocTransferException(msg, rootCause)
