/*
 * Reads COBS-framed messages from an input stream on a dedicated thread and turns each frame into
 * a request, a response or a read error for a FrameListener. Each frame flows through COBS
 * decoding, the current Decryptor, a length check, a CRC check and header parsing before it
 * reaches the delegate. The running flag ties the calls together: open() must come first to set
 * the delegate and start the thread, and close() stops the loop, closes the stream and notifies
 * the delegate once. The optional watchdog hears about every failed read and every successful one.
 */
package com.garmin.health

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal open class MessageReader(
    input: InputStream,
    val listener: GfdiWatchdog? = null
) {

    private val log = Logging.getLogger(LogFormatter.format("MessageReader", this, null))
    private val reader = CobsFrameReader(input)
    /**
     * Set by the first open() and cleared by the first close(), so each runs its body once;
     * close() before open() does nothing, which keeps the lateinit fields untouched.
     */
    private val running = AtomicBoolean()
    /**
     * Starts as a passthrough and can be swapped by setDecryptor at any time; each frame reads the
     * current value once, so a swap applies from the next frame.
     */
    private val decryptor = AtomicReference<Decryptor>(PassthroughDecryptor())

    private lateinit var delegate: FrameListener

    private lateinit var thread: Thread

    open fun open(delegate: FrameListener) {
        if (!running.compareAndSet(false, true)) {
            log.warn("open() can only be called once.")
            return
        }
        this.delegate = delegate
        // The loop checks the flag before each frame, so after close() the thread finishes at most
        // the frame in progress.
        thread = Thread({ runTask() }, "MessageReader")
        thread.start()
    }

    /**
     * The reading thread's loop: reads frames until close() clears the running flag.
     */
    fun runTask() {
        while (running.get()) {
            readFrame()
        }
    }

    fun close() {
        if (running.compareAndSet(true, false)) {
            // Interrupting the thread and closing the reader together unblock a read that is
            // waiting for data.
            thread.interrupt()
            reader.close()
            delegate.shutdown()
        }
    }

    fun setDecryptor(decryptor: Decryptor) {
        this.decryptor.set(decryptor)
    }

    private fun readFrame() {
        val bytes = try {
            reader.readDecodedFrame()
        } catch (e: IOException) {
            listener?.recordFailure()
            // A stream failure is final: close() clears the flag, so the read loop in open() ends
            // after this return.
            close()
            return
        } catch (e: CobsDecodeException) {
            log.error("Failed to decode message: COBS decode failure", e)
            listener?.recordFailure()
            delegate.onMessageReadFailed(ReadErrorCode.COBS_DECODE_ERROR)
            // A COBS failure affects only one frame, so reading continues with the next one.
            return
        }
        // The watchdog is reset as soon as a frame arrives, before decryption or validation, so a
        // frame that later fails those checks still counts as traffic.
        listener?.resetWindow()

        val decrypted = decryptor.get().decrypt(bytes)
        if (decrypted == null) {
            log.warn("Failed to decode message: decryption error")
            delegate.onMessageReadFailed(ReadErrorCode.DECRYPTION_ERROR)
            return
        }

        // Six bytes is the smallest frame: a 2-byte length, a 2-byte type field and a 2-byte CRC.
        if (decrypted.size < 6) {
            log.warn("Failed to read message: not enough bytes")
            delegate.onMessageReadFailed(ReadErrorCode.INVALID_LENGTH)
            return
        }

        // The length field counts the whole decrypted frame, CRC included. For a 10-byte frame it
        // must read 10, the CRC sits at bytes 8–9 and covers bytes 0–7.
        val msgLength: Int = decrypted.readUnsignedShort(0)
        if (decrypted.size != msgLength) {
            log.warn("Failed to read message: invalid length in header")
            delegate.onMessageReadFailed(ReadErrorCode.INVALID_LENGTH)
            return
        }

        val crc: Int = decrypted.readUnsignedShort(msgLength - 2)
        if (crc != (Checksums.checksum(decrypted, 0, msgLength - 2, 0).toInt() and 0xFFFF)) {
            log.warn("Failed to read message: CRC check failed")
            delegate.onMessageReadFailed(ReadErrorCode.CRC_ERROR)
            return
        }

        val txnId: Int
        val messageType: Int
        val hexTxnId: OptionalHexValue

        // The high bit of the message type field marks a compact form carrying a transaction id
        val isResponse = (decrypted.readUnsignedByte(3) and 0x80) == 0x80
        if (isResponse) {
            txnId = decrypted.readUnsignedByte(2) + 5000
            // The low five bits give ids 0–31, the same range the outgoing counter cycles through.
            hexTxnId = OptionalHexValue(decrypted.readUnsignedByte(3) and 0x1F)
        } else {
            txnId = decrypted.readUnsignedShort(2)
            hexTxnId = OptionalHexValue(null)
        }

        if (txnId == 5000) {
            // A response needs 9 bytes: a 4-byte header, a 2-byte message type, a 1-byte status
            // and a 2-byte CRC.
            if (decrypted.size < 9) {
                log.warn("Failed to decode response: not enough bytes")
                delegate.onMessageReadFailed(ReadErrorCode.INVALID_LENGTH)
                return
            }

            messageType = decrypted.readUnsignedShort(4)
            val status = AckStatus.fromCode(decrypted[6].toInt())
            // The payload is everything between the status byte and the CRC. A 12-byte response
            // therefore yields bytes 7–9.
            val payload = decrypted.copyOfRange(7, msgLength - 2)

            log.info("Received response for ${PayloadFormatter.format(messageType)} - $status")
            delegate.onResponseRead(
                transaction = hexTxnId,
                type = messageType,
                status = status,
                payload = payload
            )
        } else {
            // For a request, the value in bytes 2–3 is treated as the message type and the payload
            // runs from byte 4 up to the CRC. A 10-byte request yields bytes 4–7.
            val payload = decrypted.copyOfRange(4, msgLength - 2)

            log.debug("Received ${PayloadFormatter.format(txnId)} request")
            delegate.onRequestRead(
                transaction = hexTxnId,
                type = txnId,
                payload = payload
            )
        }
    }
}
