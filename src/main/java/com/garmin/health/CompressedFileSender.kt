/*
 * Streams a SeekableReader's contents to a device by deflating it in blocks and sending the
 * compressed bytes in packets sized to the messenger. sendFileChunk reads up to bufferSize
 * uncompressed bytes at a time and sync-flushes them through the deflater. It then slices the
 * pending compressed output into pieces that sendCompressedData wraps in an 8-byte header and
 * checks against the device's reply. The running CRC covers uncompressed bytes, packetCounter is
 * shared by every send, and compressed bytes not yet sent carry over to the next block.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * windowBits must be 9 to 15, which init enforces, and bufferSize sets how many uncompressed bytes
 * are deflated per block.
 */
internal class CompressedFileSender(
    private val messenger: GfdiMessageChannel,
    private val buffer: SeekableReader,
    val windowBits: Int,
    bufferSize: Int = 32768
) : SegmentSender {

    companion object {
        private val LOG = LoggerFactory.getLogger("GFDI#CompressedFileSender")
        /**
         * Header layout as written by sendCompressedData: packet counter byte, flags byte, 4-byte
         * offset, 2-byte CRC.
         */
        private const val HEADER_SIZE = 8

        /**
         * Accepts 9 through 15 inclusive, so 15 passes and 16 fails.
         */
        fun isValidWindowBits(windowBits: Int): Boolean {
            return 9 <= windowBits && windowBits < 16
        }
    }

    /**
     * Compressed payload per packet; for example a messenger size of 256 leaves 248 bytes.
     */
    private val maxChunkSize = messenger.size - HEADER_SIZE
    /**
     * Stamped into header byte 0 and advanced only after the device accepts a packet, so a resent
     * packet keeps its number.
     */
    private var packetCounter = 0
    private val uncompressedBuffer = ByteArray(bufferSize)
    private var bytesSent = 0

    init {
        // Rejects a bad windowBits at construction with IllegalArgumentException.
        require(isValidWindowBits(windowBits)) { "windowBits must be in valid range" }
    }

    override fun getOffset(): Int = bytesSent

    override fun getChannel(): GfdiMessageChannel = messenger

    override fun getBuffer(): SeekableReader = buffer

    fun setBytesSent(bytes: Int) {
        bytesSent = bytes
    }

    /**
     * Reads length bytes from the buffer's current position in maxChunkSize steps and returns a
     * CRC over them, starting from 0; with length 600 and a step of 248 it reads 248, 248, then
     * 104 bytes.
     */
    override fun readChunk(length: Int): Int {
        var crc = 0
        val readBuffer = ByteArray(maxChunkSize)
        var totalBytesRead = 0
        while (totalBytesRead < length) {
            val bytesRead = Math.min(maxChunkSize, length - totalBytesRead)
            buffer.readFully(readBuffer, 0, bytesRead)
            for (idx in 0 until bytesRead) {
                crc = BitwiseCrc16.update(crc, readBuffer[idx])
            }
            totalBytesRead += bytesRead
        }
        return crc
    }

    /**
     * processedBytes is the uncompressed position where compression starts, and forceSend sets
     * flag bit 0 only on the first packet actually sent; the result always carries null and false
     * around the final CRC.
     */
    override suspend fun sendFileChunk(
        processedBytes: Int,
        initialCrc: Int,
        forceSend: Boolean,
        progressCallback: ((Int, Int) -> Unit)?
    ): Triple<Int?, Int, Boolean> {
        var processedBytes = processedBytes
        var crc = initialCrc
        var forceSend = forceSend
        try {
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                DeflatingOutputStream(
                    byteArrayOutputStream,
                    DeflaterOptions(windowBits)
                ).use { deflater ->

                    deflater.syncFlush = true

                    while (processedBytes < buffer.size) {
                        // Example: with bufferSize 32768, buffer.size 70000 and processedBytes
                        // 65536, this block reads 4464 bytes.
                        val bytesToRead = Math.min(uncompressedBuffer.size, buffer.size - processedBytes)
                        val bytesRead = buffer.readFully(uncompressedBuffer, 0, bytesToRead)
                        LOG.debug("Compressing bytes $processedBytes-${processedBytes + bytesRead}")
                        deflater.write(uncompressedBuffer, 0, bytesRead)
                        // With syncFlush on, flushing pushes all compressed output for this block
                        // into the byte stream at a byte boundary, so it can be sent before more
                        // input arrives.
                        deflater.flush()

                        // Only the block that reaches the end of the file finishes the deflate
                        // stream.
                        if (processedBytes + bytesRead == buffer.size) {
                            LOG.debug("End of uncompressed file. Finishing deflater")
                            while (!deflater.isFinished) {
                                // 4 = finish
                                deflater.deflate(4)
                            }
                        }

                        // Includes any compressed bytes held back from the previous block, ahead
                        // of this block's output.
                        val compressedData = byteArrayOutputStream.toByteArray()
                        var offset = 0
                        while (offset < compressedData.size) {
                            val currentOffset = offset
                            // uncompressed position before this piece, used for progress reporting
                            var progress = processedBytes
                            val bytesToSend = Math.min(compressedData.size - offset, maxChunkSize)
                            // processedBytes and crc advance only for the piece that ends the
                            // compressed data, so that piece's header carries the post-block
                            // position and CRC, while earlier pieces carry the pre-block values.
                            if (offset + bytesToSend == compressedData.size) {
                                processedBytes += bytesRead
                                // update CRC with the bytes from the buffer that we compressed
                                for (idx in 0 until bytesRead) {
                                    crc = BitwiseCrc16.update(crc, uncompressedBuffer[idx])
                                }
                            }

                            // Full packets are always sent, but a partial tail is sent only once
                            // the whole file is consumed. For example, 600 compressed bytes with a
                            // 248 maximum send 248 and 248, then hold the last 104 for the next
                            // block.
                            if (bytesToSend == maxChunkSize || processedBytes >= buffer.size) {
                                LOG.debug("Sending compressed $offset-${offset + bytesToSend}")
                                offset += sendCompressedData(
                                    processedBytes,
                                    crc,
                                    forceSend,
                                    compressedData,
                                    offset
                                )
                                // Flag bit 0 goes out on one packet only.
                                forceSend = false
                                // Progress is reported on a separate coroutine, and any exception
                                // from the callback is swallowed so it cannot end the transfer.
                                val sentOffset = offset
                                GlobalScope.launch {
                                    try {
                                        // Adds the smaller of the compressed offset and the block
                                        // size to the pre-piece position, capped at the file size;
                                        // 32768 plus min(248, 32768) gives 33016.
                                        progress += Math.min(sentOffset, bytesRead)
                                        progress = Math.min(progress, buffer.size)
                                        progressCallback?.invoke(
                                            progress,
                                            buffer.size
                                        )
                                    } catch (_: Exception) {
                                    }
                                }
                            }

                            // An unchanged offset means the piece was held back rather than sent,
                            // so slicing stops here.
                            if (offset == currentOffset) {
                                break
                            }
                        }

                        // Resets the stream, then refills it with only the unsent tail so it is
                        // prefixed to the next block's output.
                        byteArrayOutputStream.reset()
                        // keep the compressed data that was not sent yet
                        if (offset < compressedData.size) {
                            byteArrayOutputStream.write(compressedData, offset, compressedData.size - offset)
                        }

                        // Adds this block's sent compressed bytes to bytesSent, since getOffset
                        // returns bytesSent.
                        bytesSent = getOffset() + offset
                    }
                }
            }
        } catch (e: com.jcraft.jzlib.GZIPException) {
            LOG.error("Failed to compress data", e)
            // Deflater failures surface to callers only as COMPRESSION_ERROR.
            throw FileOperationException(
                FileOperationException.FailureReason.COMPRESSION_ERROR,
                e
            )
        }
        return Triple(null, crc, false)
    }

    /**
     * Sends one packet taken from data at startOffset and returns how many compressed bytes it
     * consumed; an empty slice throws.
     */
    @Throws(FileOperationException::class)
    private suspend fun sendCompressedData(
        byteOffset: Int,
        crc: Int,
        sendBoth: Boolean,
        data: ByteArray,
        startOffset: Int,
        retry: Boolean = false
    ): Int {
        val bytesToSend = Math.min(data.size - startOffset, maxChunkSize)
        if (bytesToSend <= 0) {
            throw IllegalArgumentException("Invalid compressedOffset supplied")
        }

        val dataChunk = ByteArray(bytesToSend + HEADER_SIZE)

        dataChunk[0] = packetCounter.toByte()
        // Bit 0 is sendBoth and bit 1 marks the slice reaching the end of data, so a last packet
        // with sendBoth set has flags 3.
        dataChunk[1] = (if (sendBoth) 1 else 0).toByte()
        if (startOffset + bytesToSend >= data.size) {
            // mark this chunk as the last one
            dataChunk[1] = ((if (sendBoth) 1 else 0) or 2).toByte()
        }

        // The offset fills bytes 2 to 5 and the CRC is written as a short into bytes 6 and 7,
        // followed by the payload.
        dataChunk.writeIntAsLong(2, byteOffset)
        dataChunk.writeShort(6, crc)
        System.arraycopy(data, startOffset, dataChunk, HEADER_SIZE, bytesToSend)

        val response = messenger.writeBytes(5054, dataChunk)
        // A reply needs at least two bytes before the status at index 1 can be read.
        if (response.size < 2) {
            throw FileOperationException(
                FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                "File data response is too short: ${response.size}"
            )
        }

        val receivedPacketCounter: Int = response.readUnsignedByte(0)
        when (response[1]) {
            0.toByte() -> {
                // On a counter mismatch the same packet is resent once with retry set, and a
                // second mismatch throws.
                if (receivedPacketCounter != packetCounter) {
                    if (retry) {
                        LOG.error("Packet counter still wrong after retry. Transfer cannot continue")
                        throw FileOperationException(FileOperationException.FailureReason.UNEXPECTED_PACKET_COUNTER)
                    }
                    LOG.warn("Unexpected packet counter received $receivedPacketCounter expected $packetCounter. Retrying message.")
                    return sendCompressedData(byteOffset, crc, sendBoth, data, startOffset, true)
                }
            }

            1.toByte() -> {
                LOG.error("ABORT_TRANSFER response received")
                throw FileOperationException(FileOperationException.FailureReason.CANCELLED_BY_DEVICE)
            }

            2.toByte() -> {
                LOG.error("INCORRECT_CRC response received")
                throw FileOperationException(FileOperationException.FailureReason.CRC_MISMATCH)
            }

            3.toByte() -> {
                LOG.error("DECOMPRESS_FAILURE response received")
                throw FileOperationException(FileOperationException.FailureReason.COMPRESSION_ERROR)
            }

            4.toByte() -> {
                if (response.size < 3) {
                    throw FileOperationException(
                        FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                        "File data response is too short: ${response.size}"
                    )
                }
                // Status 4 is accepted only when the highest counter is one above the received
                // counter and the received counter matches ours, for example 7, 8 and 7.
                val highestPacketCounter: Int = response.readUnsignedByte(2)
                if (receivedPacketCounter + 1 == highestPacketCounter && receivedPacketCounter == packetCounter) {
                    // permission to continue
                } else {
                    throw FileOperationException(FileOperationException.FailureReason.UNEXPECTED_PACKET_COUNTER)
                }
            }

            else -> {
                throw FileOperationException(
                    FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                    "Invalid file data status ${response[1].toInt()}"
                )
            }
        }

        // Runs only after an accepted reply.
        packetCounter = (packetCounter + 1)
        // wrap from 255 to 0
        if (packetCounter > 255) {
            packetCounter = 0
        }
        // The caller adds this to its compressed offset.
        return bytesToSend
    }
}
