/*
 * Turns requests and responses into checksummed frames, passes each through the current encryptor,
 * and queues it to be written to a FramedOutputStream on the IO dispatcher. Each send builds its
 * frame before notifying the listener, so an oversized payload throws before anything is reported
 * or queued. setEncryptor can swap the AtomicReference from any thread, and each frame reads it
 * once. The result of each write is reported to the optional watchdog.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds framed messages and writes them to an output stream through a prioritized send queue.
 *
 * @property connectionListener An optional [TransportListener]
 * @property watchdogHelper An optional [GfdiWatchdog]
 */
open class MessageWriter(
    output: OutputStream,
    val connectionListener: TransportListener? = null,
    val watchdogHelper: GfdiWatchdog? = null
) {

    private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("MessageWriter", this, null))
    private val cobsWriter = FramedOutputStream(output)
    private val sendQueue = OperationQueue()
    /**
     * Starts as IdentityTransform until setEncryptor replaces it.
     */
    private val encryptorRef = AtomicReference(IdentityTransform() as BytesTransformer)

    companion object {
        const val REQUEST_PRIORITY = 0

        const val RESPONSE_PRIORITY = 1
    }

    /**
     * Closes the send queue and the output stream.
     */
    fun close() {
        logger.debug("close()")
        // An IOException from closing the stream goes only to the logger, so close does not throw
        // it.
        sendQueue.close()
        try {
            cobsWriter.close()
        } catch (e: IOException) {
            logger.warn("Exception closing CobsWriter", e)
        }
    }

    fun setEncryptor(encryptor: BytesTransformer) {
        encryptorRef.set(encryptor)
    }

    /**
     * Sends a request message.
     *
     * @param optionalId  Optional target ID; when set, the message type is written in nested form.
     * @param messageType The message type.
     * @param payload     The message's payload.
     */
    open suspend fun sendRequest(
        optionalId: OptionalHexValue,
        messageType: Int,
        payload: ByteArray
    ) {
        val frame = buildFrame(optionalId, messageType) {
            it.write(payload)
        }

        // The listener gets the plain payload and is called before the write runs, so it may hear
        // of packets that later fail to send.
        connectionListener?.onMessageSent(optionalId.value, messageType, payload)
        enqueue(
            frame,
            REQUEST_PRIORITY,
            "Sending ${PayloadFormatter.format(messageType)} request"
        )
    }

    /**
     * Sends a response to a message of type [messageType].
     *
     * @param optionalId  Optional target ID; when set, the message type is written in nested form.
     * @param messageType The type of the message being answered.
     * @param status      The response status.
     * @param payload     The message's payload.
     */
    open suspend fun sendResponse(
        optionalId: OptionalHexValue,
        messageType: Int,
        status: AckStatus,
        payload: ByteArray
    ) {
        // Responses are framed as message type 5000
        val frame = buildFrame(optionalId, 5000) {
            it.writeShort(messageType)
            it.write(status.code)
            it.write(payload)
        }

        connectionListener?.onResponseSent(optionalId.value, messageType, status, payload)
        enqueue(
            frame,
            RESPONSE_PRIORITY,
            "Sending response for ${PayloadFormatter.format(messageType)} - $status"
        )
    }

    private fun buildFrame(
        optionalId: OptionalHexValue, messageType: Int, writeContent: (ByteArrayOutputStream) -> Unit
    ): ByteArray {
        val message = ByteArrayOutputStream().apply {
            // Write packet length
            writeShort(0)
            // Nested form writes one byte of messageType minus 5000 and one byte of 0x80 with the
            // id, so type 5024 with id 3 gives bytes 24 and 0x83. In either form the content
            // starts at offset 4.
            when (val id = optionalId.value) {
                // Write unnested or nested packet type
                null -> writeShort(messageType)
                else -> {
                    write(messageType - 5000)
                    write(0x80 or id) // Flag 0x80 plus target ID
                }
            }
            writeContent(this)

            val payloadSize = size()
            // The total, with the two checksum bytes added, must fit the two-byte length field.
            if (payloadSize + 2 > 65535) {
                throw IOException("Response payload is larger than 65535")
            }
            writeShort(0) // Write checksum
        }.toByteArray()
        // Write packet length once we know the length
        message.writeShort(0, message.size)
        // Write checksum once we know the payload
        val checksum = Checksums.checksum(message, 0, message.size - 2, 0).toInt()
        // The checksum covers every byte except its own two and is taken before any transform.
        message.writeShort(message.size - 2, checksum)
        // Offset 4 holds the answered type in both forms, so any response to 5111 matches, nested
        // or not.
        if (messageType == 5000 &&
            message.readUnsignedShort(4) == 5111
        ) {
            // Responses to message type 5111 are sent without the current encryptor
            return message
        } else {
            return encryptorRef.get().transform(message)
        }
    }

    private suspend fun enqueue(
        msg: ByteArray,
        priority: Int,
        description: String
    ) {
        sendQueue.queue(priority) {
            withContext(Dispatchers.IO) {
                try {
                    logger.debug(description)
                    cobsWriter.writePacket(msg, 0, msg.size)
                } catch (e: Exception) {
                    // Failures while the queue still accepts work count against the watchdog, and
                    // later ones do not. Both are rethrown, and only a successful write resets the
                    // window.
                    if (sendQueue.isAccepting()) {
                        watchdogHelper?.recordFailure()
                        logger.error("Sending message failed", e)
                    } else {
                        logger.warn("Sending message failed. Device disconnected: ${e.message}")
                    }

                    throw e
                }

                watchdogHelper?.resetWindow()
            }
        }
    }
}
