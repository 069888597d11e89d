/*
 * Receives two device-transfer events: asking whether the transfer with a given UUID is already
 * known, and recording a finished or failed file transfer.
 */
package com.garmin.health

import java.util.UUID

interface DeviceRequestHandler {

    suspend fun isTracked(device: DeviceInfo, requestId: UUID): Boolean

    suspend fun recordUpdate(device: DeviceInfo, fileMetadata: FileMetadata, exception: TransferFailureException?)
}
