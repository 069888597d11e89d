/*
 * Builds analytics events that describe file transfers: a batch event for a whole sync and a list
 * event carrying per-file details. Each subclass is filled through its with... method, which sets
 * unit info, a result where relevant, and a transfer entry in params. The build method then
 * insists that one of those entries exists, so the with... call must come before build. Companion
 * helpers turn a device into UnitInfo and a TransferFailureException into ErrorInfo with a stack trace, a
 * composed error name and a message scrubbed of the file id.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.health.AnalyticEvent
import com.garmin.health.AnalyticsEvent
import com.garmin.health.BatchTransfer
import com.garmin.health.ClientInfoProvider
import com.garmin.health.ConnectMobileAction
import com.garmin.health.DeviceInfo
import com.garmin.health.DeviceDataTransferException
import com.garmin.health.OperationResult
import com.garmin.health.ErrorPriority
import com.garmin.health.TransferFailureException
import com.garmin.health.OperationStatus
import com.garmin.health.retryStatus
import java.io.PrintWriter
import java.io.StringWriter
import java.util.UUID

/**
 * {@link AnalyticsEvent} implementation for OMT file transfer analytics.
 */
sealed class FileTransferAnalyticsEvent(name: String) : AnalyticsEvent(name) {

    companion object {
        const val FILE_TRANSFER_EVENT_DETAILS = "FileTransferEventDetails"
        const val BATCH_TRANSFER = "BatchTransfer"
        const val FILE_TRANSFER = "FileTransfer"

        val EVENT_NAME_BATCH_TRANSFER = ConnectMobileAction.GARMIN_DEVICE_SYNC.action

        fun DeviceInfo.toUnitInfo(): UnitInfo {
            return UnitInfo(unitId, modelName, productNumber.toString(), hardwareVersion.toString())
        }

        fun TransferFailureException.toErrorInfo(retryStatus: ErrorPriority? = null, fileId: UUID?): ErrorInfo {
            // The stack trace comes from the cause only; with no cause it is an empty string.
            val stackTrace = cause?.let {
                val writer = StringWriter()
                it.printStackTrace(PrintWriter(writer))
                writer.toString()
            } ?: ""
            // For a DeviceDataTransferException the name joins failure and reason with an underscore,
            // e.g. failure name TIMEOUT and reason 3 give "TIMEOUT_3"; other exceptions use the
            // failure name alone.
            val errorName = if (this is DeviceDataTransferException) "${failure.name}_${getCode()}" else failure.name
            // The message falls back from details to the exception's own message, then to the
            // cause's message, and finally to errorName, so it is never null here.
            var errorMessage = detail ?: this.message ?: cause?.message ?: errorName
            // Keep the file id out of the reported message
            if (fileId != null) {
                errorMessage = errorMessage.replace(fileId.toString(), "[fileId]")
            }
            return AnalyticsEvent.sanitizeErrorInfo(
                ErrorInfo(failure.category.code, errorName, errorMessage, stackTrace, retryStatus?.name)
            )
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun build(omtAnalyticDelegate: ClientInfoProvider): AnalyticEvent {
        // Throws IllegalArgumentException unless withBatchTransferDetails or withFileTransfers has
        // already stored its entry.
        require(parameters.containsKey(BATCH_TRANSFER) || parameters.containsKey(FILE_TRANSFER)) {
            "Missing transfer details"
        }
        setLibraryVersion("Health-Sdk")
        return super.build(omtAnalyticDelegate)
    }

    /**
     * Batch transfer analytics event implementation.
     */
    class BatchTransferEvent : FileTransferAnalyticsEvent(EVENT_NAME_BATCH_TRANSFER) {

        fun withBatchTransferDetails(batchTransferEventDetails: BatchTransfer): BatchTransferEvent {
            setUnitInfo(batchTransferEventDetails.device.toUnitInfo())

            // Interrupted and empty batches both count as aborts; any status not listed here
            // throws instead of producing an event.
            setResult(when (batchTransferEventDetails.status) {
                OperationStatus.INTERRUPTED, OperationStatus.NO_ITEMS -> OperationResult.ABORT
                OperationStatus.FAILURE -> OperationResult.FAILURE
                OperationStatus.SUCCESS -> OperationResult.SUCCESS
                else -> throw IllegalArgumentException("Unsupported event: [${batchTransferEventDetails.status}]")
            })
            parameters[BATCH_TRANSFER] = BatchTransferInfo(batchTransferEventDetails)

            // Set the error, if any
            batchTransferEventDetails.error?.let { error ->

                // Try to find out, if we expect to retry
                val batchFileTransferEvent = batchTransferEventDetails.failedFiles.firstOrNull {
                    // Picks the first file event whose result is this same error; when none
                    // matches, the retry hint passed below is null and no file id is scrubbed from
                    // the message.
                    it.result == error
                }

                val retryStatus = error.failure.category.retryStatus(batchFileTransferEvent?.willRetry)
                // Extract a file id, if available
                val id = batchFileTransferEvent?.metadata?.id
                setErrorInfo(error.toErrorInfo(retryStatus, id))
            }
            return this
        }
    }

    /**
     * File transfer list analytics event implementation.
     */
    class FileTransferListEvent : FileTransferAnalyticsEvent(FILE_TRANSFER_EVENT_DETAILS) {

        internal fun withFileTransfers(
            device: DeviceInfo,
            fileTransfers: Collection<FileTransferInfo>
        ): FileTransferListEvent {
            setUnitInfo(device.toUnitInfo())
            parameters[FILE_TRANSFER] = fileTransfers.toTypedArray()
            return this
        }
    }
}
