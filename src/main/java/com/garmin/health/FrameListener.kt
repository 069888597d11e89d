/*
 * Receives what MessageReader reads: each request and response with its transaction id, each
 * frame that could not be read, and the reader's shutdown.
 */
package com.garmin.health

internal interface FrameListener {
    fun onRequestRead(transaction: OptionalHexValue, type: Int, payload: ByteArray)

    fun onResponseRead(transaction: OptionalHexValue, type: Int, status: AckStatus, payload: ByteArray)

    fun onMessageReadFailed(error: ReadErrorCode)

    fun shutdown()
}
