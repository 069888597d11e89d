/*
 * Serves a byte array to a peer in chunks. run suspends on a TimeoutMonitor until the transfer
 * finishes, fails or times out, while handle answers each download request with a response sent
 * through the Responder. Every request restarts the timeout. A response whose offset plus payload
 * size reaches the data size completes the session. A bad offset, a send failure or cancel
 * completes it exceptionally, and run turns a timeout into ProcessingException.
 */
package com.garmin.health

import com.garmin.proto.datatransfer.GDIDataTransferUtil
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDIDataTransferProto.DataDownloadResponse
import com.garmin.proto.generated.GDIDataTransferProto.DataDownloadResponse.Status.INVALID_ID
import com.garmin.proto.generated.GDIDataTransferProto.DataDownloadResponse.Status.SUCCESS
import com.garmin.proto.generated.GDIDataTransferProto.DataTransferService
import com.google.protobuf.ByteString
import java.util.concurrent.TimeoutException
import kotlin.math.min

internal class DataDownloadTask(
    taskId: Int,
    private val data: ByteArray,
    timeoutMillis: Long,
    clock: TimeSource,
    private val progressListener: ((Int, Int) -> Unit)?,
) {
    private val logger: Logging.Logger = Logging.LoggerFactory.getLogger("DT#DataDownloadTask[$taskId]")

    /**
     * Shared by run, handle and cancel; completing it in any of them is what ends the suspended
     * run call.
     */
    private var session = TimeoutMonitor<Unit>(timeoutMillis, clock)

    @Throws(ProcessingException::class)
    suspend fun run() {
        logger.info("Start data transfer: data size = ${data.size}")
        try {
            session.run()
        } catch (e: TimeoutException) {
            logger.info("transfer timed out")
            throw ProcessingException("transfer timed out", e)
        }
    }

    suspend fun handle(request: GDIDataTransferProto.DataDownloadRequest, responder: SmartMessageHandler) {
        // Resetting before any checks means every incoming request, even an invalid one, restarts
        // the timeout window.
        session.reset()

        val builder = GDIDataTransferProto.DataDownloadResponse.newBuilder()
            .setId(request.id)
            .setOffset(request.offset)

        when {
            !session.isActive -> {
                logger.info("Transfer already ended. Aborting")
                builder.setStatus(INVALID_ID)
            }

            // Needed because an empty array has no indices, so offset 0 would otherwise fall
            // through to the invalid-offset branch.
            request.offset == 0 && data.size == 0 -> {
                logger.info("Data is empty")
                builder.setStatus(SUCCESS)
                builder.setPayload(ByteString.EMPTY)
            }

            request.offset in data.indices -> {
                logger.info("Received data download request: offset=${request.offset}")
                // Example: with 10 bytes of data, offset 8 and maxChunkSize 4, this gives min(2,
                // 4) = 2 bytes.
                val chunkSize = min(data.size - request.offset, request.maxChunkSize)

                builder.setStatus(SUCCESS)
                builder.setPayload(
                    if (chunkSize == 0) {
                        ByteString.EMPTY
                    } else {
                        ByteString.copyFrom(data, request.offset, chunkSize)
                    },
                )
            }

            else -> {
                val message = "Received data download request with invalid offset: ${request.offset}"
                logger.info(message)
                // The session fails here, yet an INVALID_OFFSET response is still built and sent
                // below.
                session.completeExceptionally(ProcessingException(message))
                builder.setStatus(DataDownloadResponse.Status.INVALID_OFFSET)
            }
        }

        val smart = GDIDataTransferUtil.createSmart(
            DataTransferService.newBuilder()
                .setDataDownloadResponse(builder),
        )

        try {
            responder.handleSmartMessage(smart)
        } catch (e: WrappedException) {
            logger.error("Failed to send data download response", e)
            session.completeExceptionally(ProcessingException("Failed to send data download response", e))
            return
        }

        try {
            // Progress counts bytes through the end of this chunk; for INVALID_ID and
            // INVALID_OFFSET responses no payload is set, so only the offset is reported.
            progressListener?.invoke(builder.offset + builder.payload.size(), data.size)
            // check if transfer is complete
            if (builder.offset + builder.payload.size() == data.size) {
                logger.info("transfer complete")
                // Reached only after the response was sent and only when the chunk ends exactly at
                // data.size; for empty data, offset 0 plus an empty payload equals 0.
                session.complete(Unit)
            }
        } catch (e: WrappedException) {
            logger.error("Failed to send data download response", e)
            session.completeExceptionally(ProcessingException("Failed to send data download response", e))
        }
    }

    fun cancel() {
        logger.info("transfer cancelled")
        session.completeExceptionally(ProcessingException("transfer cancelled"))
    }
}
