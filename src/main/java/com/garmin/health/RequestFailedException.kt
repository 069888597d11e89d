/*
 * Carries the rejecting AckStatus and raw payload, with a message naming the status.
 */
package com.garmin.health

internal class RequestFailedException(val status: AckStatus, val payload: ByteArray) : Exception(
    "Request failed. Status = ${status.name}"
)
