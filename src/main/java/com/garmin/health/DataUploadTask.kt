/*
 * Runs one device-to-phone upload over the data transfer protocol. run sends an
 * InitiateDataUploadRequest for transferId, checks for an OK reply, then suspends on
 * responseHolder. Meanwhile handle is called for each DataUploadRequest the device sends: it
 * checks the chunk against the bytes already collected, appends it, answers the device, and
 * completes responseHolder with the whole buffer once expectedSize bytes are stored. A rejected
 * chunk, a failed reply or cancel instead completes responseHolder exceptionally.
 */
package com.garmin.health

import com.garmin.proto.datatransfer.GDIDataTransferUtil
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDISmartProto
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeoutException

/**
 * This class communicates with a device attempting to upload data through data transfer protocol.
 * The task is responsible for sending the initiate request and handling upload requests.
 */
internal class DataUploadTask constructor(
    private val transferId: Int,
    private val messenger: DeviceMessenger,
    private val expectedSize: Int,
    timeoutMillis: Long,
    clock: TimeSource,
    private val progressListener: ((Int, Int) -> Unit)?
) {
    private val logger = Logging.LoggerFactory.getLogger("DT#DataUploadTask[$transferId]")
    /**
     * Shared hand-off between run, which waits on it, and handle and cancel, which complete it
     * with data or an error; its timeout is timeoutMillis measured with clock.
     */
    private val responseHolder: TimeoutMonitor<ByteArray> =
            TimeoutMonitor<ByteArray>(timeoutMillis, clock)
    /**
     * Holds every accepted payload in arrival order; its size is also the offset the next chunk
     * must start at.
     */
    private val bytesReceived = ByteArrayOutputStream()

    /**
     * Initiates the upload and waits for the device to send all data.
     * @return a byte array representing the received data.
     */
    suspend fun run(): ByteArray {
        logger.info("Start data transfer: expected size = $expectedSize")

        val initiateDownloadRequestBldr = GDIDataTransferProto.InitiateDataUploadRequest.newBuilder().setId(transferId)

        val requestSmart = GDIDataTransferUtil.createSmart(
                GDIDataTransferProto.DataTransferService.newBuilder()
                        .setInitiateDataUploadRequest(initiateDownloadRequestBldr)
        )

        val responseSmart: GDISmartProto.Smart?
        try {
            // A failure of any type while sending is rethrown as ProcessingException, with the
            // cause kept.
            responseSmart = messenger.sendRequest(requestSmart)
        } catch (e: Exception) {
            throw ProcessingException("Failed to send protobuf request", e)
        }

        val service = GDIDataTransferUtil.getService(responseSmart)
        if (service == null || !service.hasInitiateDataUploadResponse()) {
            logger.info("Invalid initiate upload response")
            throw ProcessingException("Invalid initiate upload response")
        }
        val response = service.initiateDataUploadResponse

        val status = response?.status
        // Any status other than OK, including null, ends the transfer before any data is accepted.
        if (status != GDIDataTransferProto.InitiateDataUploadResponse.Status.OK) {
            logger.info("Invalid initiate upload response status: $status")
            throw ProcessingException("Invalid initiate upload response status: $status")
        }

        try {
            // Only a TimeoutException from the wait is rewrapped as ProcessingException; other
            // exceptions pass through unchanged.
            return responseHolder.run()
        } catch (e: TimeoutException) {
            throw ProcessingException("transfer timed out", e)
        }
    }

    /**
     * Process the [request] and send the matching response through [responder].
     */
    internal suspend fun handle(request: GDIDataTransferProto.DataUploadRequest, responder: SmartMessageHandler) {
        responseHolder.reset()

        val status = when {
            !responseHolder.isActive -> {
                logger.info("Transfer already ended. Aborting")
                GDIDataTransferProto.DataUploadResponse.Status.ABORT
            }
            // Chunks must be contiguous: after two 512-byte chunks the next offset must be 1024,
            // and any other value fails the transfer and answers INVALID_OFFSET.
            request.offset != bytesReceived.size() -> {
                val msg =
                    "Received data upload request with invalid offset: ${request.offset} != ${bytesReceived.size()}"
                logger.info(msg)
                responseHolder.completeExceptionally(ProcessingException(msg))
                GDIDataTransferProto.DataUploadResponse.Status.INVALID_OFFSET
            }
            // Rejects overflow: with expectedSize 1000 and 900 bytes stored, a 200-byte payload
            // gives 1100 > 1000, which fails the transfer and answers SIZE_MISMATCH.
            bytesReceived.size() + request.payload.size() > expectedSize -> {
                logger.info("Received data upload request with invalid size")
                responseHolder.completeExceptionally(
                    ProcessingException("Received data upload request with invalid size")
                )
                GDIDataTransferProto.DataUploadResponse.Status.SIZE_MISMATCH
            }
            else -> {
                logger.info("handle data request: offset=${request.offset}, size=${request.payload.size()}")
                bytesReceived.write(request.payload.toByteArray())

                progressListener?.invoke(bytesReceived.size(), expectedSize)
                // Because overflow is rejected above, the buffer can only reach expectedSize
                // exactly, and that equality is the only completion trigger.
                if (bytesReceived.size() == expectedSize) {
                    logger.info("transfer complete")
                    responseHolder.complete(bytesReceived.toByteArray())
                }
                GDIDataTransferProto.DataUploadResponse.Status.SUCCESS
            }
        }

        // The reply echoes the request id and is sent for every outcome, rejections included.
        val uploadResponseBuilder = GDIDataTransferProto.DataUploadResponse.newBuilder().setId(request.id)
            .setStatus(status)

        val uploadResponse = GDIDataTransferUtil.createSmart(
                GDIDataTransferProto.DataTransferService.newBuilder()
                    .setDataUploadResponse(uploadResponseBuilder)
        )
        try {
            responder.handleSmartMessage(uploadResponse)
        } catch (m: ProtobufSendException) {
            logger.error("Failed to send data upload response", m)
            responseHolder.completeExceptionally(
                ProcessingException("Failed to send data upload response", m)
            )
        }
    }

    /**
     * This method is called when transfer has been cancelled
     */
    internal fun cancel() {
        logger.info("transfer cancelled")
        // Fails the pending transfer with a ProcessingException, whatever has been received so
        // far.
        responseHolder.completeExceptionally(ProcessingException("Transfer cancelled"))
    }
}
