/*
 * Priority of a reported error, stored by name in the event's ErrorInfo. The file transfer
 * analytics derive it from the failure's category and whether the transfer will be retried:
 * expected skips and interruptions are LOW, a failure that will be retried MEDIUM, a final one
 * HIGH; with no retry decision known there is no priority.
 */
package com.garmin.health

enum class ErrorPriority {
    LOW,
    MEDIUM,
    HIGH
}

/**
 * The priority of a failure of this category; null when [willRetry] is unknown.
 */
fun TransferErrorCode.EventCategory.retryStatus(willRetry: Boolean?): ErrorPriority? = when {
    willRetry == null -> null
    this == TransferErrorCode.EventCategory.SKIP ||
        this == TransferErrorCode.EventCategory.APP_INTERRUPT ||
        this == TransferErrorCode.EventCategory.DEVICE_INTERRUPT -> ErrorPriority.LOW
    willRetry -> ErrorPriority.MEDIUM
    else -> ErrorPriority.HIGH
}
