/*
 * Runs bulk-only USB mass-storage transactions. Construction sends one class control request and
 * fails with IOException unless one byte comes back. execute sends a command block, runs an
 * optional data phase in the codec's direction, reads a 13-byte status wrapper, and checks its tag
 * and status. Every failure becomes an ErrorCodeException; retryable ones go through
 * retryWithBackoff, which sleeps, widens the shared timeout and re-enters execute with the same
 * Retries object. A failed status first runs a RequestSenseCodec query on the same retry budget.
 */
package com.garmin.health

import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.util.Log
import java.io.IOException

private const val TAG = "ScsiCommandLayer"

/**
 * Abstraction layer for handling SCSI command processing over a USB connection.
 */
internal class ScsiCommandLayer(
    private val connection: UsbDeviceConnection,
    msInterface: UsbInterface,
    private val bulkInEndpoint: UsbEndpoint,
    private val bulkOutEndpoint: UsbEndpoint
) {
    /**
     * Timeout shared by every transfer on this instance. Only retryWithBackoff changes it, and
     * only upward, so a later command starts with whatever earlier retries left. It must stay
     * declared above the init block, which reads it.
     */
    private var timeoutMs = INITIAL_TIMEOUT_MS

    /**
     * Executes a SCSI command with optional retry logic.
     *
     * @param scsiCommand The SCSI command codec.
     * @param request The optional request object.
     * @param retries The retry state shared across attempts.
     * @return The decoded response.
     */
    fun <R : Response, P : RequestMessage> execute(
        scsiCommand: MessageCodec<R, P>,
        request: P? = null,
        retries: Retries = Retries(maxAttempts = DEFAULT_RETRY_LIMIT)
    ): R {
        try {
            // The codec returns the tag written into the command block together with the encoded
            // block; the tag is kept for matching against the status wrapper.
            val (responseCode, cbwPacket) = scsiCommand.encodeCswPacket(request)

            Log.d(TAG, "Sending SCSI command: ${scsiCommand.javaClass.simpleName}")
            Log.d(TAG, "Sending SCSI command bytes: ${cbwPacket.contentToString()}")

            // bulkTransfer returns the byte count or a negative value on failure. Any result other
            // than the full block length, negative ones included, is only recorded in
            // commandResult; the data phase is skipped and the status read still follows.
            var commandResult: Exception? = connection.bulkTransfer(
                bulkOutEndpoint,
                cbwPacket,
                0,
                cbwPacket.size,
                timeoutMs
            ).let { bytesSent ->
                if (bytesSent != cbwPacket.size) {
                    ErrorCodeException(
                        "Command Failed: [${scsiCommand.javaClass.simpleName}] - bytes sent did not match buffer [expected=${cbwPacket.size}, received=$bytesSent]",
                        retryable = true
                    )
                } else {
                    null
                }
            }

            // Sized from the codec and left as zeros unless an IN data phase fills it; it is
            // decoded in every case, including for OUT and no-data commands.
            val responsePacket = ByteArray(scsiCommand.size)
            // Data phase, only when the command block was sent completely
            if (commandResult == null) {
                // IN reads exactly scsiCommand.size bytes from bulk-in, OUT writes the request's
                // bytes to bulk-out, and any other direction yields null, so no data phase runs. A
                // short transfer here only sets commandResult, which is thrown once the status
                // wrapper has been read.
                val receiveData: (() -> Unit)? = when (scsiCommand.transferDirection) {
                    TransferDirection.IN_TO_HOST -> {
                        {
                            connection.bulkTransfer(
                                bulkInEndpoint,
                                responsePacket,
                                0,
                                responsePacket.size,
                                timeoutMs
                            ).let { bytesReceived ->
                                if (bytesReceived != responsePacket.size) {
                                    commandResult = ErrorCodeException(
                                        "Command Failed in Response: [${scsiCommand.javaClass.simpleName}] - bytes received did not match expected [expected=${responsePacket.size}, received=$bytesReceived]",
                                        retryable = true
                                    )
                                }
                            }
                        }
                    }

                    TransferDirection.OUT_TO_DEVICE -> {
                        {
                            // With a null request nothing is sent, and the call goes straight to
                            // the status phase.
                            val requestPacket = request?.toBytes()
                            if (requestPacket != null) {
                                connection.bulkTransfer(
                                    bulkOutEndpoint,
                                    requestPacket,
                                    0,
                                    requestPacket.size,
                                    timeoutMs
                                ).let { bytesReceived ->
                                    if (bytesReceived != requestPacket.size) {
                                        commandResult = ErrorCodeException(
                                            "Command Failed in Response: [${scsiCommand.javaClass.simpleName}] - bytes received did not match expected [expected=${requestPacket.size}, received=$bytesReceived]",
                                            retryable = true
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> null
                }
                receiveData?.invoke()
            }

            // Decoded before the status wrapper is read, but returned only if the tag and status
            // checks below pass.
            val response = scsiCommand.decode(responsePacket)

            // The command status wrapper is 13 bytes long
            val cswPacket = ByteArray(13)
            // A short status read throws at once as retryable, with any data-phase error as its
            // cause, so a retry resends the whole transaction starting from the command block.
            connection.bulkTransfer(
                bulkInEndpoint,
                cswPacket,
                0,
                cswPacket.size,
                timeoutMs
            ).let { bytesReceived ->
                if (bytesReceived != cswPacket.size) {
                    throw ErrorCodeException(
                        "Command Failed in CSW Step: [${scsiCommand.javaClass.simpleName}] - CSW bytes received did not match expected [expected=13, received=$bytesReceived]",
                        retryable = true,
                        cause = commandResult
                    )
                }
            }

            decodeCswPacket(cswPacket).let {
                // The tag in the wrapper must equal the tag sent in the command block. After this
                // check, the status is compared as a signed byte value.
                if (it.tag != responseCode) {
                    throw ErrorCodeException(
                        "Command Failed: [${scsiCommand.javaClass.simpleName}] - CSW tag did not match CBW tag expected [expected=$responseCode, received=${it.tag}]",
                        retryable = true,
                        cause = commandResult
                    )
                }
                // CSW status: 0 = passed, 1 = failed, 2 = phase error
                when (it.status.toByte().toInt()) {
                    // Only status 0 lets the method reach return response; every other status
                    // throws as retryable.
                    0 -> commandResult?.let { throw it }
                    1 -> {
                        Log.e(TAG, "Request failed for bulk out endpoint.")
                        // Runs the sense query first. If that query reports failure, it throws a
                        // non-retryable error that leaves execute through the catch below.
                        // Otherwise the retryable throw that follows sends the command back
                        // through retryWithBackoff.
                        handleCommunicationError(retries)
                        throw ErrorCodeException(
                            "Command Failed: [${scsiCommand.javaClass.simpleName}] - CSW returned failed... error was recoverable, details have been logged.",
                            retryable = true,
                            cause = commandResult
                        )
                    }

                    2 -> {
                        throw ErrorCodeException(
                            "Command Failed: [${scsiCommand.javaClass.simpleName}] - CSW returned with Phase Error Status.. We may need to reconnect the USB device.",
                            retryable = true,
                            cause = commandResult
                        )
                    }

                    else -> {
                        throw ErrorCodeException(
                            "Command Failed: [${scsiCommand.javaClass.simpleName}] - CSW returned with unknown status...",
                            retryable = true,
                            cause = commandResult
                        )
                    }
                }
            }

            return response
        } catch (e: ErrorCodeException) {
            // Non-retryable errors, such as the one from handleCommunicationError, leave execute
            // at once.
            if (!e.retryable) {
                Log.e(TAG, "Unrecoverable ScsiCommandException: $e", e)
                throw e
            } else {
                val (message, cause) = e.message to e.cause
                Log.d(
                    TAG,
                    "Caught Recoverable ScsiCommandException: \n\tmessage=$message\n\tcause=${cause?.message}"
                )
                Log.d(TAG, "Retrying command after ScsiCommandException.")
                // Re-enters execute recursively with the same Retries object, so attempts
                // accumulate across nested calls and each retry adds a stack frame. The exception
                // raised when the budget runs out comes from inside catch blocks, so it propagates
                // through every enclosing execute.
                return retryWithBackoff(retries, e) {
                    execute(scsiCommand, request, retries)
                }
            }
        }
    }

    /**
     * Handles communication errors and attempts to recover.
     */
    private fun handleCommunicationError(retries: Retries) {
        Log.d(TAG, "Handling communication error.")
        try {
            // The query shares the caller's Retries, so its own retries count against the failing
            // command's budget and also raise timeoutMs.
            val statusResponse = execute(RequestSenseCodec(), retries = retries)
            if (statusResponse.isSuccess) {
                Log.i(
                    TAG,
                    "Recoverable error. Sense Key: ${statusResponse.senseKey}, Additional Sense Code: ${statusResponse.additionalSenseCode}, Additional Sense Qualifier: ${statusResponse.additionalSenseQualifier}"
                )
                logSenseData(statusResponse.senseKey, statusResponse.additionalSenseCode)
            } else {
                // Caught by the catch below and rethrown, then rethrown again by execute's catch,
                // so the original command is not retried.
                throw ErrorCodeException(
                    "SCSI command failed with sense key ${statusResponse.senseKey}",
                    statusCode = statusResponse.senseKey,
                    subCode = statusResponse.additionalSenseCode,
                    detailCode = statusResponse.additionalSenseQualifier,
                    retryable = false
                )
            }
        } catch (e: ErrorCodeException) {
            Log.e(TAG, "Caught ScsiCommandException during error handling: $e", e)
            // A retryable failure of the query repeats the whole error handling through
            // retryWithBackoff on the same budget.
            if (e.retryable) {
                Log.d(TAG, "Retrying error handling after ScsiCommandException.")
                retryWithBackoff(retries, e) {
                    handleCommunicationError(retries)
                }
            } else {
                throw e
            }
        }
    }

    /**
     * Retries a command after a short delay, raising the transfer timeout step by step.
     */
    private fun <T> retryWithBackoff(retries: Retries, e1: Throwable? = null, callback: () -> T): T {
        // The timeout grows before the attempt check, in 500 ms steps starting from 500. From a
        // fresh instance, retries one to four use 1000 to 2500 ms; the step taken on a fifth
        // failure reaches the 3000 ms cap, after which the timeout stays there.
        if (timeoutMs < MAX_TIMEOUT_MS) {
            timeoutMs += INITIAL_TIMEOUT_MS
            Log.d(TAG, "Progressed timeout to $timeoutMs ms")
        }
        // Blocks the calling thread for 200 ms on every retry.
        Thread.sleep(RETRY_DELAY_MS)
        with(retries) {
            lastError = e1
            // For a Retries starting at attempts 0 with maxAttempts 5, failures one to four each
            // retry. The fifth failure sets attempts to 5 and throws with the last error as cause
            // instead of calling back, so the work runs at most five times.
            attempts++
            if (attempts >= maxAttempts) {
                throw ErrorCodeException(
                    "ScsiCommand Max Retries Reached... If error recorded check last known exception",
                    cause = lastError
                )
            }
        }
        // The callback's result is returned unchanged, so a retried execute yields the response of
        // the first attempt that passes.
        return callback()
    }

    /**
     * Logs sense key details for debugging.
     */
    private fun logSenseData(senseKey: Int?, additionalSenseCode: Int?) {
        // A null sense key matches no branch and is logged as unknown; other values are reduced to
        // a signed byte before matching.
        when (senseKey?.toByte()?.toInt()) {
            0 -> Log.i(TAG, "No specific sense key information.")
            1 -> Log.i(TAG, "Error occurred but was recovered by the device.")
            2 -> Log.i(TAG, "Device is not ready. Additional sense code: $additionalSenseCode")
            3 -> Log.i(TAG, "Non-recoverable error with the medium or hardware. Additional sense code: $additionalSenseCode")
            4 -> Log.i(TAG, "Non-recoverable hardware error. Additional sense code: $additionalSenseCode")
            5 -> Log.i(TAG, "Illegal request. Additional sense code: $additionalSenseCode")
            6 -> Log.i(TAG, "Unit attention. Additional sense code: $additionalSenseCode")
            7 -> Log.i(TAG, "Data protect. Additional sense code: $additionalSenseCode")
            8 -> Log.i(TAG, "Blank check. Additional sense code: $additionalSenseCode")
            0x9 -> Log.i(TAG, "Vendor specific error. Additional sense code: $additionalSenseCode")
            0xA -> Log.i(TAG, "Copy aborted. Additional sense code: $additionalSenseCode")
            0xB -> Log.i(TAG, "Aborted command. Additional sense code: $additionalSenseCode")
            else -> Log.i(TAG, "Unknown sense key: $senseKey, Additional sense code: $additionalSenseCode")
        }
    }

    /**
     * Mutable retry state passed by reference through nested execute and handleCommunicationError
     * calls. attempts and lastError are changed only in retryWithBackoff.
     */
    data class Retries(
        var attempts: Int = 0,
        val maxAttempts: Int = DEFAULT_RETRY_LIMIT,
        var lastError: Throwable? = null
    )

    /**
     * INITIAL_TIMEOUT_MS is both the starting timeout and the step added per retry. Growth stops
     * once MAX_TIMEOUT_MS is reached, and RETRY_DELAY_MS is the sleep before each retry.
     */
    companion object {
        private const val DEFAULT_RETRY_LIMIT = 5
        private const val MAX_TIMEOUT_MS = 3000
        private const val INITIAL_TIMEOUT_MS = 500
        private const val RETRY_DELAY_MS = 200L
    }

    /**
     * Runs after the property initializers declared above it, so timeoutMs is already 500 here. If
     * its declaration moved below this block, the transfer would get a timeout of 0.
     */
    init {
        // Initial class-specific control request to the mass storage interface
        val buffer = ByteArray(1)
        val resetSuccess = connection.controlTransfer(
            0xA1, // bmRequestType (Class, Interface, Device-to-Host)
            0xFE, // bRequest
            0,
            msInterface.id,
            buffer,
            1,
            timeoutMs
        ) == 1
        // Any result other than exactly one byte, including a negative failure value, aborts
        // construction with IOException.
        if (!resetSuccess) {
            throw IOException("Failed to send control point transfer...")
        }
    }
}
