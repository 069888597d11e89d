package com.garmin.health

/**
 * Response to a firmware update check.
 */
data class CheckDeviceFirmwareUpdateResponse(
    val deviceId: Long,
    val messageExistInQueue: Boolean,
    val messageAddedInQueue: Boolean,
    val json: String?
)
