/*
 * Turns one FileTransfer event into a flat, parcelable analytics record and estimates how much
 * variable-length text that record carries. The companion's create maps the transfer state to a
 * result message, builds the error details, a truncated URL and an optional queue duration, and
 * formats the timestamp. The batching sender later reads estimateSize to limit how many records go
 * into one upload.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import android.os.Parcelable
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.health.FileTransfer
import com.garmin.health.OmtAnalyticEvent
import com.garmin.health.OmtAnalyticsScheduler
import com.garmin.health.OperationResult
import com.garmin.health.TransferState
import com.garmin.health.findErrorCode
import com.garmin.health.findErrorUrl
import com.garmin.health.retryStatus
import com.garmin.device.filetransfer.core.analytics.omt.FileTransferAnalyticsEvent.Companion.toErrorInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale

@Parcelize
internal data class FileTransferInfo(
    @SerializedName("TransferType")
    val transferType: String,
    @SerializedName("TransferDirection")
    val transferDirection: String,

    @SerializedName("DataType")
    val dataType: String,
    @SerializedName("Result")
    val result: String,
    @SerializedName("AgentResult")
    val agentResult: String?,
    @SerializedName("ErrorInfo")
    val errorInfo: ErrorInfo?,
    @SerializedName("TransferSize")
    val transferSize: Long?,
    @SerializedName("TransferDuration")
    val transferDuration: Int?,

    @SerializedName("HttpCode")
    val httpCode: Int?,
    @SerializedName("Url")
    val url: String?,

    @SerializedName("TimeStamp")
    var timestamp: String,

    @SerializedName("CompressedSize")
    val compressedSize: Long?,

    @SerializedName("QueuedDuration")
    val queuedDuration: Int?,
) : Parcelable {

    companion object {
        val DATE_FORMAT = SimpleDateFormat(OmtAnalyticEvent.TIMESTAMP_FORMAT, Locale.US)

        fun create(fileTransferEventDetails: FileTransfer, timestamp: Long = System.currentTimeMillis()): FileTransferInfo {
            // SUCCESS and FAILURE map directly, while INTERRUPTED and SKIPPED both map to ABORT.
            // Any other state throws IllegalArgumentException, so create must only be given these
            // four states.
            val operationResult = when (fileTransferEventDetails.event) {
                TransferState.SUCCESS -> OperationResult.SUCCESS
                TransferState.FAILURE -> OperationResult.FAILURE
                TransferState.INTERRUPTED -> OperationResult.ABORT
                TransferState.SKIPPED -> OperationResult.ABORT
                else -> throw IllegalArgumentException("Unsupported event: [${fileTransferEventDetails.event}]")
            }.message

            // The result is null when there is no error. Otherwise the failure group is resolved
            // using the result status's isRecoverable flag, which can itself be null.
            val errorInfo = fileTransferEventDetails.error?.let { error ->
                error.toErrorInfo(
                    error.failure.category
                        .retryStatus(fileTransferEventDetails.result?.status?.isRecoverable),
                    fileTransferEventDetails.metadata.id
                )
            }

            // The result is null when there is no error or no URL. A non-empty URL goes through
            // truncateMessage, and an empty one is kept as it is.
            val urlInfo = fileTransferEventDetails.error?.findErrorUrl()?.let { url ->
                if (url.isNotEmpty()) {
                    OmtAnalyticsScheduler.truncateMessage(url)
                } else {
                    url
                }
            }

            // The count is kept when there is no error, when the error has no failure, or when the
            // failure's includesQueueDuration is true. In every other case it becomes null.
            val queueDuration = fileTransferEventDetails.count?.takeIf {
                fileTransferEventDetails.error?.failure?.includesQueueDuration ?: true
            }

            // The arguments are positional, so their order must match the constructor parameters.
            // The !! throws if the mapped OperationResult has a null message.
            return FileTransferInfo(
                fileTransferEventDetails.transferType.name,
                fileTransferEventDetails.metadata.direction.name,
                fileTransferEventDetails.metadata.dataType,
                operationResult!!,
                fileTransferEventDetails.result?.status?.name,
                errorInfo,
                fileTransferEventDetails.remainingByteCount,
                fileTransferEventDetails.durationMillis,
                fileTransferEventDetails.error?.findErrorCode(),
                urlInfo,
                DATE_FORMAT.format(timestamp),
                fileTransferEventDetails.operationId,
                queueDuration,
            )
        }

        private fun String?.sizeOfString(): Int = this?.length ?: 0

        /**
         * A null ErrorInfo adds 0. Otherwise the lengths of its text fields are added up, and a
         * null priority counts as 0.
         */
        private fun ErrorInfo?.sizeOfErrorInfo(): Int {
            this ?: return 0
            return errorGroupName.length +
                    errorType.length +
                    errorMessage.length +
                    errorPriority.sizeOfString()
        }
    }

    // Estimated size of the variable-length text fields
    fun estimateSize(): Int {
        // For example, a 40-character URL with no error gives 40, and a null URL with a null error
        // gives 0.
        var size = url.sizeOfString()
        size += errorInfo.sizeOfErrorInfo()

        return size
    }
}
