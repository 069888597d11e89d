/*
 * A request listener on the GFDI dispatcher that also takes the device's responses to its message
 * type which no outgoing request was waiting for, such as a NAK for a request it sent earlier.
 */
package com.garmin.health

internal interface ResponseStatusListener {
    fun onStatusReceived(requestId: Int, status: AckStatus, payload: ByteArray)
}
