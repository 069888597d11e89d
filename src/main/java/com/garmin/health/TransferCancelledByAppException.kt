/*
 * Internal exception carrying a message and an optional cause through AdHocTransferException.
 */
package com.garmin.health

internal class TransferCancelledByAppException constructor(msg: String, ex: Throwable?) : AdHocTransferException(msg, ex)
