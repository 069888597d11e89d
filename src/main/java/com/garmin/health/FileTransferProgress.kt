/*
 * Progress of one device transfer, with the total taken from the request by default.
 */
package com.garmin.health

data class FileTransferProgress(
    val device: DeviceInfo,
    val transferType: TransferPriority,
    val metadata: FileMetadata,
    val bytesTransferred: Long,
    val bytesTotal: Long = metadata.totalSize,
) {
    val progressPercent: Double
        /**
         * For example, 512 of 2048 bytes gives 25.0. A total of 0 gives Infinity or NaN, not an
         * exception.
         */
        @JvmName("getProgressPercent") get() = bytesTransferred.toDouble() / bytesTotal * 100.0
}

/** The name the listeners and the transfer manager use for a [FileTransferProgress]. */
typealias BatchTransferError = FileTransferProgress
