/*
 * Sends file data to the device in chunks, one sendFileChunk call per chunk, with the caller
 * passing each returned offset, checksum and abort flag into the next call. Each chunk carries a
 * seven-byte header and up to chunkSize bytes read from fileData's current position, and the
 * device's reply decides whether to advance, resend from the same offset or fail with a
 * FileOperationException. The first offset seen is kept so offset can report how many bytes the
 * transfer covers. readChunk reads ahead through fileData and returns the checksum of what it
 * read.
 */
package com.garmin.health

import kotlin.math.min

class StandardFileSender internal constructor(
    private val messenger: GfdiMessageChannel,
    private val fileData: SeekableReader
) : SegmentSender {

    override fun getChannel(): GfdiMessageChannel = messenger

    override fun getBuffer(): SeekableReader = fileData

    /**
     * Data bytes per chunk: the messenger's size less the header, e.g. a size of 250 leaves 243.
     */
    private val chunkSize: Int = messenger.size - HEADER_SIZE
    private var dataOffset: Int? = null

    /**
     * Bytes from the first chunk's offset to the end of the file, e.g. size 1000 and first offset
     * 200 give 800; 0 until sendFileChunk has run.
     */
    override fun getOffset(): Int = dataOffset?.let { fileData.size - it } ?: 0

    override suspend fun sendFileChunk(
        offset: Int, checksum: Int, abort: Boolean, onProgress: ((Int, Int) -> Unit),
    ): Triple<Int?, Int, Boolean> {

        // Capture data offset on first chunk
        if (dataOffset == null) {
            dataOffset = offset
        }

        // The last chunk is shorter: with size 1000, chunkSize 243 and offset 972, it holds 28
        // bytes.
        val segmentSize = min(fileData.size - offset, chunkSize)

        val chunk = ByteArray(segmentSize + HEADER_SIZE)

        // Byte 0: abort flag, bytes 1-2: checksum, bytes 3-6: data offset
        chunk[0] = (if (abort) 1 else 0).toByte()
        chunk.writeIntAsLong(3, offset)

        // Reads from fileData's current position, so the reader must already be at offset; status
        // 1 below seeks back so a resend reads the same bytes.
        if (fileData.readFully(chunk, HEADER_SIZE, segmentSize) < segmentSize) {
            throw FileOperationException(
                FileOperationException.FailureReason.INTERNAL_ERROR,
                "Incorrect file size supplied"
            )
        }

        // The checksum continues from the value the caller passes, over data bytes only, so each
        // header holds the running checksum of all data sent so far.
        var calculatedChecksum = checksum
        for (i in HEADER_SIZE until chunk.size) {
            calculatedChecksum = BitwiseCrc16.update(calculatedChecksum, chunk[i])
        }
        chunk.writeShort(1, calculatedChecksum)

        val response = try {
            messenger.writeBytes(5004, chunk)
        } catch (ex: Exception) {
            throw FileOperationException(ex)
        }
        
        val status = response.firstOrNull()?.toInt()
        when (status) {
            0 -> {
                // Status 0 means accepted and needs 5 bytes: the status and a four-byte next
                // offset.
                if (response.size >= 5) {
                    val nextOffset = response.readUnsignedInt(1).toInt()
                    // Reaching the file size ends the transfer, signalled by a null next offset.
                    if (nextOffset == fileData.size) {
                        return Triple(null, calculatedChecksum, false)
                    } else {
                        // Any other next offset must be exactly one full chunk further, e.g. 0
                        // then 243, otherwise the transfer fails.
                        val expectedOffset = offset + chunkSize
                        if (nextOffset == expectedOffset)
                            return Triple(nextOffset, calculatedChecksum, false)
                        else {
                            logger.warn("Send file expected dataOffset: $expectedOffset, nextDataOffset: $nextOffset")
                            throw FileOperationException(
                                FileOperationException.FailureReason.OFFSET_MISMATCH,
                                "Device reported unexpected data offset"
                            )
                        }
                    }
                }
                else {
                    throw FileOperationException(
                        FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                        "File data response is too short: ${response.size}"
                    )
                }
            }
            1 -> {
                // Resend the chunk from the same offset
                fileData.seek(offset)
                // Returns the checksum passed in, not the one just computed, so the resent chunk's
                // checksum is built over the same data again.
                return Triple(offset, checksum, abort)
            }
            2 -> {
                throw FileOperationException(
                    FileOperationException.FailureReason.CANCELLED_BY_DEVICE
                )
            }
            3 -> {
                throw FileOperationException(
                    FileOperationException.FailureReason.CRC_MISMATCH
                )
            }
            4 -> {
                throw FileOperationException(
                    FileOperationException.FailureReason.OFFSET_MISMATCH
                )
            }
            // An empty reply has no status byte.
            null -> {
                throw FileOperationException(
                    FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                    "File data response is too short: ${response.size}"
                )
            }
            else -> {
                throw FileOperationException(
                    FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                    "Invalid file data status $status"
                )
            }
        }
    }

    /**
     * Reads bytes through fileData in pieces of chunkSize, advancing the reader, and returns a
     * checksum started at 0; e.g. 500 bytes with chunkSize 243 reads 243, 243 and 14. A bytes
     * value of 0 or less reads nothing and returns 0.
     */
    override fun readChunk(bytes: Int): Int {
        val read = chunkSize
        val chunk = ByteArray(read)
        var checksum = 0
        var totalBytesRead = 0
        while (totalBytesRead < bytes) {
            val bytesRead = min(read, bytes - totalBytesRead)
            fileData.readFully(chunk, 0, bytesRead)
            for (i in 0 until bytesRead) {
                checksum = BitwiseCrc16.update(checksum, chunk[i])
            }
            totalBytesRead += bytesRead
        }
        return checksum
    }

    private companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("StandardFileSender", this, null))
        /**
         * One abort byte, two checksum bytes and four offset bytes.
         */
        private const val HEADER_SIZE = 7
    }
}
