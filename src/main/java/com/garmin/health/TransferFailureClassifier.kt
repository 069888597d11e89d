/*
 * Turns a task's exception into an `AgentResult` carrying a `ResultCode` and a `TransferFailureException`
 * describing the failure, and separately decides whether a failed transfer may be restarted.
 * `classifyFailure` first logs the failure, then takes a default error code from
 * `failureCategory`. It refines that code by exception type, sometimes replacing the reported
 * exception outright. `resolveStatus` may then escalate the status. `restartOptionsFor` is
 * independent and maps only `DeviceException` subtypes to `RestartOptions`.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult
import com.garmin.proto.generated.GDIFileAccess.TransferStatusRequest
import java.util.concurrent.CancellationException

/**
 * Maps a failure thrown by a task to a [TransferErrorCode] for the item and a corresponding
 * [ResultCode] (recoverability) for the task.
 */
internal object TransferFailureClassifier {

    /**
     * The status starts as NON_BLOCKING_FAILURE and is changed only by specific cases below. For
     * cancellations the item's existing result, when set, is returned untouched.
     */
    fun classifyFailure(
        helper: PlatformConfig,
        device: DeviceInfo,
        item: TransferItem,
        e: Exception,
        log: org.slf4j.Logger
    ): AgentResult {
        // The log line holds the item id, the exception class and message, and the cause's message
        // when there is a cause. For a `TransferFailureException` that exposes an error URL, it also holds
        // that exception's error code and the URL.
        log.debug(
            buildString {
                append("parseException(${item.id}): ${e::class.java.name}: ${e.message}")
                if (e.cause != null) {
                    append(": ${e.cause?.message}")
                }
                val healthException = e as? TransferFailureException
                if (healthException != null) {
                    healthException.findErrorUrl()?.let { url ->
                        val errorCode = healthException.findErrorCode()
                        append("\n(${errorCode}) from $url")
                    }
                }
            }
        )

        // This is a default that the branches below may overwrite. It is ignored entirely once
        // `overrideEx` is set, because the final code then comes from the override.
        var failure: TransferErrorCode = failureCategory(item, e)
        var status = ResultCode.NON_BLOCKING_FAILURE
        var overrideEx: TransferFailureException? = null

        when (e) {
            is DeviceDataException -> {
                // Every `DeviceDataException` gets an override, so `failure` no longer matters for
                // it. Only the (source, code) pairs (1, 1), (1, 2) and (2, 1) replace this generic
                // `DeviceDataTransferException`.
                overrideEx = DeviceDataTransferException(e.source, e.code)
                when (e.source) {
                    1 -> {
                        when (e.code) {
                            1 -> {
                                // Source 1, code 1 reports NO_SPACE but keeps the default status.
                                overrideEx = TransferFailureException(
                                    TransferErrorCode.NO_SPACE,
                                    "CIQ No Space failure: " + e.message,
                                    e
                                )
                            }
                            2 -> {
                                // For source 1, code 2, the reported exception becomes a
                                // `DefaultRetryPolicy` instance, and its failure code is the one
                                // used below.
                                overrideEx = DefaultRetryPolicy()
                            }
                        }
                    }
                    2 -> {
                        if (e.code == 1) {
                            // Source 2, code 1 is the only case in this `when` that sets a
                            // file-type blocking status directly.
                            status = ResultCode.FILE_TYPE_BLOCKING_FAILURE
                            overrideEx = TransferFailureException(
                                TransferErrorCode.DEVICE_DISABLED_ITEM,
                                "SW Update disabled: " + e.message,
                                e
                            )
                        }
                    }
                }
            }
            is ItemAccessException -> when (e.itemAccessResult) {
                // Both unsupported-type and ambiguous-type results are reported as
                // FILE_NOT_SUPPORTED and are never retried.
                ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED -> {
                    failure = TransferErrorCode.FILE_NOT_SUPPORTED
                    status = ResultCode.NO_RETRY_FAILURE
                }
                ItemAccessResult.AMBIGUOUS_DATA_TYPE -> {
                    failure = TransferErrorCode.FILE_NOT_SUPPORTED
                    status = ResultCode.NO_RETRY_FAILURE
                }
                // A busy device keeps the default non-blocking status, so the item can be tried
                // again.
                ItemAccessResult.CONFLICTING_PUSH_REQUEST,
                ItemAccessResult.NO_AVAILABLE_RESOURCES -> {
                    failure = TransferErrorCode.DEVICE_IS_BUSY
                }
                ItemAccessResult.NO_SPACE -> {
                    failure = TransferErrorCode.NO_SPACE
                }
                ItemAccessResult.UNKNOWN_ITEM -> {
                    failure = TransferErrorCode.UNKNOWN_ITEM
                    status = ResultCode.NO_RETRY_FAILURE
                }
                else -> {}
            }
            is TransferStatusException -> when (e.status) {
                // None of these `TransferStatusException` reasons build an override. The final
                // exception is therefore the original one if it is a `TransferFailureException`, otherwise
                // a new one wrapping `failure`.
                TransferStatusRequest.FailureReason.CANCELLED_BY_CLIENT -> {
                    failure = TransferErrorCode.CANCELLED_BY_APP
                }
                TransferStatusRequest.FailureReason.CANCELLED_BY_DEVICE -> {
                    failure = TransferErrorCode.CANCELLED_BY_DEVICE
                }
                TransferStatusRequest.FailureReason.HIGHER_PRIORITY_REQUEST_RECEIVED -> {
                    failure = TransferErrorCode.DEVICE_INTERRUPTED
                }
                TransferStatusRequest.FailureReason.ITEM_DELETED -> {
                    // A deleted item is reported like a device cancellation but with no retry,
                    // unlike CANCELLED_BY_DEVICE, which keeps the default status.
                    failure = TransferErrorCode.CANCELLED_BY_DEVICE
                    status = ResultCode.NO_RETRY_FAILURE
                }
                else -> failure = TransferErrorCode.UNKNOWN
            }
            is CancellationException -> {
                // Returning here skips `resolveStatus`, so a result already recorded on the item
                // always wins for a cancellation.
                item.result?.let { return it }
                // Classify cancellation due to device disappearing.
                val garmin = helper.fileService(device.modelName)
                // If a device with the same model name is still known, the cancellation keeps the
                // category from `failureCategory`.
                if (garmin == null) {
                    failure = TransferErrorCode.DEVICE_CONNECTION_LOST
                }
            }
            else -> when {
                ((e is DeviceException) || (e is TransferFailureException)) -> {
                    // For a `DeviceException`, connection loss is assumed only when the device's
                    // model name can no longer be looked up. A device that is still present keeps
                    // DEVICE_FAILED_TRANSFER.
                    if ((e is DeviceException) && (helper.fileService(device.modelName) == null)) {
                        failure = TransferErrorCode.DEVICE_CONNECTION_LOST
                    } else if ((e is TransferFailureException) && (e.failure == TransferErrorCode.RESOURCE_UNAVAILABLE) &&
                        !NetworkState.isAvailable(helper.transferCoordinator().getContext())
                    ) {
                        // An unavailable resource without a network is reported as a network failure.
                        overrideEx = TransferFailureException(TransferErrorCode.NETWORK_UNAVAILABLE, e)
                    }
                }
                else -> {
                    // Any other exception type is treated as an internal error and logged a second
                    // time, with the exception attached.
                    failure = TransferErrorCode.INTERNAL_ERROR
                    log.error("Task failure $failure for ${item.id}", e)
                }
            }
        }

        // Example: for a `DeviceDataException` with source 1 and code 1, this is NO_SPACE,
        // whatever `failureCategory` returned.
        val finalFailure = if (overrideEx != null) overrideEx.failure else failure
        // A null from `resolveStatus` means no escalation, so the status chosen above stands.
        status = resolveStatus(helper, device, item, status, finalFailure) ?: status

        // Exception precedence: the override, then the original exception if it already is a
        // `TransferFailureException`, and only otherwise a new one wrapping `finalFailure`.
        return AgentResult(
            status,
            overrideEx ?: (e as? TransferFailureException)
            ?: TransferFailureException(finalFailure, e)
        )
    }

    /**
     * Escalates a recoverable [status] when [hkFailure] is not retryable and the agents that
     * match the item require keys for it on the device.
     * @return [ResultCode.FILE_TYPE_BLOCKING_FAILURE] in that case, otherwise null.
     */
    fun resolveStatus(
        helper: PlatformConfig,
        device: DeviceInfo,
        item: TransferItem,
        status: ResultCode,
        hkFailure: TransferErrorCode?
    ): ResultCode? {
        // All three conditions must hold: the current status is recoverable, a failure code is
        // known, and that code is not retryable. Example: for a non-retryable code, a file for which
        // the matching agents require keys (associated data types) gives FILE_TYPE_BLOCKING_FAILURE,
        // while an empty set gives null.
        return if ((status.isRecoverable) && (hkFailure != null) && !hkFailure.isRetryable) {
            val found = helper.transferCoordinator().collectFilterOptions(item.connectionInfo, device)
            if (found.isNotEmpty()) {
                ResultCode.FILE_TYPE_BLOCKING_FAILURE
            } else {
                null
            }
        } else {
            null
        }
    }

    /** Map a task exception to retry strategy if applicable. */
    fun restartOptionsFor(
        item: TransferItem,
        e: DeviceException,
        log: org.slf4j.Logger
    ): RestartOptions? = when (e) {
        is ItemAccessException -> {
            if (e.itemAccessResult == ItemAccessResult.INVALID_OFFSET) {
                // start from beginning with the same compression settings
                log.warn("Invalid offset for ${item.id}, retry from beginning")
                // Only the offset is reset; `disableCompression` stays false, so the compression
                // settings carry over.
                RestartOptions(resetOffset = true)
            } else null
        }
        is WrappedException -> {
            log.warn("Data source modified while in progress for ${item.id}, retry from beginning")
            // Every `WrappedException` restarts from the beginning, regardless of its contents.
            RestartOptions(resetOffset = true)
        }
        is TransferStatusException -> {
            if (TransferStatusRequest.FailureReason.COMPRESSION_FAILED == e.status) {
                // keep the offset and retry without compression
                log.warn("Compression failed for ${item.id}, retry without compression")
                // The offset is kept and only compression is turned off. This is the inverse of
                // the INVALID_OFFSET case.
                RestartOptions(disableCompression = true)
            } else null
        }
        else -> null
    }

    /**
     * Both flags default to false. `restartOptionsFor` never returns an instance with both flags
     * false; it returns null instead.
     */
    data class RestartOptions(
        /** Whether to start from the beginning. */
        val resetOffset: Boolean = false,
        /** Whether to disable compression for subsequent attempts. */
        val disableCompression: Boolean = false
    )

    /**
     * Only the exception and its direct cause are checked for `DeviceException`; deeper causes
     * fall through to the direction test. PHONE_TO_DEVICE items map to SOURCE_FAILED, and every
     * other direction maps to DESTINATION_FAILED.
     */
    private fun failureCategory(pt: TransferItem, e: Exception): TransferErrorCode {
        return when {
            e is DeviceException || e.cause is DeviceException -> TransferErrorCode.DEVICE_FAILED_TRANSFER
            (pt.direction == Direction.PHONE_TO_DEVICE) -> TransferErrorCode.SOURCE_FAILED
            else -> TransferErrorCode.DESTINATION_FAILED
        }
    }
}
