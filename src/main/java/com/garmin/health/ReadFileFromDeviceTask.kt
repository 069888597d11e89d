package com.garmin.health

import com.garmin.health.FileOperationException.FailureReason
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class ReadFileFromDeviceTask(
    private val messenger: GfdiMessageChannel,
    val fileIndex: Int,
    private val timeoutMillis: Long,
    private val crcEnabled: Boolean,
    private val progress: (Int, Int) -> Unit
) {

    private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format(TAG, this, null))

    /**
     * Holds the deferred that the next incoming data message completes. readFile arms it before
     * the download request, deliverResponse completes it, abort fails it, and awaitIncomingData
     * arms a fresh one after each message while more data is expected. No deferred has a parent
     * Job, so the failure abort gives it reaches only the read that awaits it, not the caller's
     * coroutine.
     */
    private val pendingCompletion =
        AtomicReference<CompletableDeferred<Triple<Int, ByteArray, GfdiRequestResponder>>?>()

    /** Signals the in flight task of some failure so that it can stop early. */
    fun abort(reason: FailureReason) {
        // The failure surfaces in awaitIncomingData when it awaits the deferred, and readFile
        // rethrows it unchanged. If nothing is armed, the call does nothing.
        pendingCompletion.get()?.completeExceptionally(FileOperationException(reason))
    }

    /**
     * Sends the download request and returns the size that the device reports for the file. A busy
     * device is retried until attemptsRemaining reaches zero, and every other non-zero status
     * becomes its own FileOperationException.
     */
    private suspend fun sendDownloadRequest(attemptsRemaining: Int): Int {
        // The fields are written in order: file index, data offset, status, chunk size, CRC, and
        // the CRC flag.
        val payload = ByteArrayOutputStream(13)
        payload.writeShort(fileIndex)
        payload.writeIntAsLong(0) // Data offset
        payload.write(0x1) // Status
        payload.writeShort(0) // Chunk size, 0 for any
        payload.writeIntAsLong(0) // CRC
        payload.write(if (crcEnabled) 1 else 0) // CRC enabled
        val responseBytes: ByteArray = try {
            // Any failure of the messenger, including a transport error, is wrapped so that
            // callers only ever see FileOperationException.
            messenger.writeBytes(5002, payload.toByteArray())
        } catch (e: Exception) {
            throw FileOperationException(e)
        }
        // An empty response has no status byte and is treated as malformed.
        val status = responseBytes.firstOrNull()
            ?: throw FileOperationException(
                reason = FailureReason.MALFORMED_GFDI_MESSAGE,
                message = "Download file response is too short: ${responseBytes.size}"
            )
        when (status.toInt()) {
            0 -> {
                // success
                if (responseBytes.size < 5) // 1 for status
                    throw FileOperationException(
                        reason = FailureReason.MALFORMED_GFDI_MESSAGE,
                        message = "Download file response is too short: ${responseBytes.size}"
                    )
                return responseBytes.readUnsignedInt(1).toInt()
            }

            1 -> {
                // file does not exist
                throw FileOperationException(
                    reason = FailureReason.FILE_INDEX_DOES_NOT_EXIST
                )
            }

            2 -> {
                // no permission
                throw FileOperationException(
                    reason = FailureReason.FILE_INDEX_NOT_READABLE
                )
            }

            3 -> {
                // device busy, try again
                if (attemptsRemaining > 0) {
                    // device may not be ready yet, retry in 1 second
                    delay(ONE_SECOND_MILLIS)
                    return sendDownloadRequest(attemptsRemaining - 1)
                } else {
                    throw FileOperationException(
                        reason = FailureReason.NOT_READY
                    )
                }
            }

            4 -> {
                // invalid data?, should never happen
                throw FileOperationException(
                    reason = FailureReason.INVALID_REQUEST
                )
            }

            5 -> {
                // crc mismatch
                throw FileOperationException(
                    reason = FailureReason.CRC_MISMATCH
                )
            }

            6 -> {
                // Requesting data beyond the end of the file.
                throw FileOperationException(
                    reason = FailureReason.DATA_REQUESTED_EXCEEDS_FILE_SIZE
                )
            }

            else -> {
                // unknown error
                throw FileOperationException(
                    reason = FailureReason.MALFORMED_GFDI_MESSAGE,
                    message = "Invalid download request response status: $status"
                )
            }
        }
    }

    /**
     * Loops over data messages, feeding each one to a processor, acknowledging it, and reporting
     * progress until the processor stops expecting data.
     */
    private suspend fun awaitIncomingData(maxFileSize: Int, outputStream: OutputStream): Int {
        var fileInfo: PayloadEncoder? = null
        do {
            // each data message arrives through the pending completion set by deliverResponse
            val deferred = pendingCompletion.get() ?: error("Missing data completion")
            // Each message gets its own timeout. On expiry a TimeoutCancellationException is
            // thrown, which readFile maps to TIMEOUT.
            val (messageType, payload, statusWriter) = withTimeout(timeoutMillis) {
                deferred.await()
            }
            // The first message's type picks the processor, and every later message goes to that
            // same processor.
            val info = fileInfo ?: createResponseHandler(messageType, outputStream, maxFileSize)
                .also { fileInfo = it }
            // The acknowledgement is sent before any processing error is thrown, so the device
            // still receives the response on failure.
            val (error, response) = info.encode(payload)
            if (info.isReady()) {
                // more data is expected, so a new completion is armed for the next message before
                // the acknowledgement lets the device send it
                pendingCompletion.set(CompletableDeferred())
            }
            // coroutineScope suspends until the launched write finishes.
            coroutineScope {
                launch {
                    try {
                        statusWriter.write(AckStatus.ACK, response)
                    } catch (e: IOException) {
                        // write failures should not stop the transfer
                        logger.warn("Failed to send response", e)
                    }
                }
            }
            if (error != null) {
                throw error
            }
            // The processor's block size is passed to the progress callback along with the size
            // reported by the device.
            val processedBytes = info.getBlockSize()
            // failures in the progress callback are ignored
            try {
                progress(processedBytes, maxFileSize)
            } catch (e: Exception) {
            }
        } while (info.isReady())
        // The processor's getMaxSize result becomes bytesTransferred in the metrics.
        return fileInfo?.getMaxSize() ?: 0
    }

    suspend fun readFile(outputStream: OutputStream): FileTransferMetrics {
        // The deferred is armed before the request goes out, so a data message delivered right
        // after the request has a completion to fill.
        pendingCompletion.set(CompletableDeferred())
        try {
            val startTimeMs = System.currentTimeMillis()
            val maxFileSize = sendDownloadRequest(1)
            val totalReceived = awaitIncomingData(maxFileSize, outputStream)
            val durationMs = System.currentTimeMillis() - startTimeMs
            return FileTransferMetrics(totalReceived.toLong(), durationMs)
        } catch (e: TimeoutCancellationException) {
            throw FileOperationException(FailureReason.TIMEOUT)
        } catch (e: CancellationException) {
            // Covers cancellation of the calling coroutine, for example when the app cancels the
            // read.
            throw FileOperationException(FailureReason.CANCELLED_BY_APP, e)
        } catch (e: FileOperationException) {
            throw e
        } catch (e: Exception) {
            throw FileOperationException(e)
        }
    }

    /**
     * Message type 5054 gets the compressed processor and 5004 the standard one. Any other type
     * throws IllegalStateException, which readFile wraps in a FileOperationException.
     */
    private fun createResponseHandler(
        messageType: Int,
        outputStream: OutputStream,
        maxFileSize: Int
    ): PayloadEncoder = when (messageType) {
        5054 -> {
            CompressedDataProcessor(outputStream, maxFileSize)
        }
        5004 -> {
            StandardFileDataParser(outputStream, maxFileSize)
        }
        else -> {
            error("Invalid message type: $messageType")
        }
    }

    /**
     * Called with each data message. Throws IllegalStateException if no completion is armed.
     */
    fun deliverResponse(messageType: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        pendingCompletion.get()
            ?.complete(
                Triple(messageType, payload, responder)
            )
            ?: error("Missing data completion")
    }

    companion object {
        private const val TAG = "ReadFileTask"
        private const val ONE_SECOND_MILLIS = 1_000L
        private const val FLAG_ONE = 1
    }
}
