/*
 * Starts a device sync in a new session and reports whether the result is acceptable.
 */
package com.garmin.health

internal fun DeviceInfo?.toProductNumberString(): String? {
    return this?.productNumber?.toString()
}

/**
 * Returns false for a null receiver or session; returns true when the session is not ready.
 */
suspend fun DeviceConnection?.startPostSetupSync(
    deviceId: String,
    fileSyncOptions: SyncOptions = SyncOptions.create(
        downloadDataTypes = SyncOptions.defaultDataTypes,
        fileCheckPolicyDownload = SyncOptions.DeviceFileCheck.FORCED
    )
): Boolean {
    return this?.createSession(deviceId)?.apply {
        val syncOperation = sync(fileSyncOptions)
        if (isReady) {
            val lowTransferPriority = syncOperation.priority.rank < TransferPriority.USER_INITIATED_PREFERRED.rank
            val operationFailed = when (syncOperation.status) {
                OperationStatus.NO_ITEMS,
                OperationStatus.INTERRUPTED -> true

                // A rejection counts as failure unless its error is SKIPPED; a missing error also
                // fails.
                OperationStatus.REJECTED -> syncOperation.error?.let { error ->
                    error.failure != TransferErrorCode.SKIPPED
                } ?: true

                else -> false
            }
            // Non-local return from the inline apply, so the whole function yields false.
            if (lowTransferPriority || operationFailed) return false
        }
    } != null
}
