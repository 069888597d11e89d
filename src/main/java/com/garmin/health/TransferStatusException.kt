/*
 * Carries a file-transfer failure reason alongside the usual message and cause of a
 * DeviceException.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess

/**
 * @property status FailureReason as defined here [com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest.FailureReason]
 */
class TransferStatusException(
    val status: GDIFileAccess.TransferStatusRequest.FailureReason,
    message: String,
    cause: Exception? = null
) : DeviceException(message, cause) {
    companion object {
        /**
         * Shortcut that fixes the status to COMPRESSION_FAILED and passes the message and cause
         * through.
         */
        fun compressionFailed(message: String, cause: Exception? = null): TransferStatusException {
            return TransferStatusException(GDIFileAccess.TransferStatusRequest.FailureReason.COMPRESSION_FAILED, message, cause)
        }
    }
}
