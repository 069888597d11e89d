/*
 * Remembers the ids of files whose type is "software-update" and answers whether a request id is
 * one of them. The device and exception arguments are ignored.
 */
package com.garmin.health

import java.util.UUID

internal open class SoftwareUpdateTracker : DeviceRequestHandler {
    val updateIds = mutableSetOf<UUID>()

    override suspend fun recordUpdate(
        device: DeviceInfo,
        fileMetadata: FileMetadata,
        exception: TransferFailureException?
    ) {
        when (fileMetadata.dataType) {
            "software-update" -> updateIds.add(fileMetadata.id)
        }
    }

    override suspend fun isTracked(
        device: DeviceInfo,
        requestId: UUID
    ): Boolean {
        return updateIds.contains(requestId)
    }
}
