/*
 * Receives a file in packets and writes the accepted data to output, answering each packet with a
 * 5-byte response. The response holds a status code and the count of bytes written so far. A
 * packet is accepted only when its offset equals that count and its running checksum matches.
 * Resends of the last accepted offset are acknowledged without writing again. Other offsets get a
 * mismatch reply telling the sender where to resume. After three consecutive rejected packets, the
 * next one that doesn't match aborts the transfer.
 */
package com.garmin.health

import java.io.OutputStream

class StandardFileDataParser(
    private val output: OutputStream,
    private val expectedSize: Int
) : PayloadEncoder {
    private val logger = Logging.getLogger(LogFormatter.format("StandardFileDataParser", this, null))
    /**
     * Offset of the last accepted packet, used to recognize a resend of data already written.
     */
    private var lastOffset = 0
    /**
     * Running checksum carried across accepted packets; each packet's data is folded into a copy
     * before the packet's expected value is compared, and the copy is kept only on acceptance.
     */
    private var crc = 0
    /**
     * Counts packets rejected since the last accepted one; reset to zero on every acceptance.
     */
    private var consecutiveInvalid = 0
    private var retryCount = 0
    private var bytesWritten: Int = 0

    override fun getBlockSize(): Int = getMaxSize()

    /**
     * The bytes written so far double as the offset the next packet must carry.
     */
    override fun getMaxSize(): Int = bytesWritten

    /**
     * Stays true until the written count reaches expectedSize.
     */
    override fun isReady(): Boolean = getBlockSize() < expectedSize

    override fun encode(payload: ByteArray): Pair<FileOperationException?, ByteArray> {
        // The first 7 bytes are a header, with a 16-bit CRC at index 1 and a 32-bit offset at
        // index 3; shorter payloads are rejected with code 2.
        if (payload.size < 7) {
            logger.warn("Received malformed File Data request")
            return Pair(
                first = FileOperationException(
                    reason = FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE,
                ),
                second = buildResponse(2)
            )
        }
        val expectedCrc = payload.readUnsignedShort(1)
        val offset = payload.readUnsignedInt(3).toInt()
        val response =
            when {
                // Success logic
                offset == getMaxSize() -> {
                    // the running CRC covers the data of all packets accepted so far plus this one
                    var newCrc = crc
                    for (index in 7 until payload.size) {
                        newCrc = BitwiseCrc16.update(newCrc, payload[index])
                    }
                    // A mismatch answers code 3 with the unchanged byte count, and nothing is
                    // written.
                    if (newCrc != expectedCrc) {
                        if (consecutiveInvalid >= MAX_INVALID_PACKETS) {
                            logger.debug("Too many consecutive invalid packets; aborting transfer")
                            return Pair(
                                first = FileOperationException(
                                    FileOperationException.FailureReason.CANCELLED_BY_APP
                                ),
                                second = buildResponse(2)
                            )
                        }
                        consecutiveInvalid += 1
                        retryCount += 1
                        logger.debug("Received File Data request. CRC Mismatch")
                        return Pair(
                            first = FileOperationException(
                                reason = FileOperationException.FailureReason.CRC_MISMATCH,
                            ),
                            second = buildResponse(3)
                        )
                    }
                    crc = newCrc
                    val data = payload.copyOfRange(7, payload.size)
                    output.write(data)
                    // For example, starting at 0, a packet at offset 0 with 100 data bytes sets
                    // the count to 100 and lastOffset to 0.
                    bytesWritten = getMaxSize() + data.size
                    lastOffset = offset
                    consecutiveInvalid = 0
                    Pair(
                        first = null,
                        second = buildResponse(0)
                    )
                }
                // Failure logic
                consecutiveInvalid >= MAX_INVALID_PACKETS -> {
                    // Checked only after the offset failed to match, so a correct packet is still
                    // accepted; with the limit at 3, the fourth consecutive bad packet aborts.
                    logger.debug("Too many consecutive invalid packets; aborting transfer")
                    return Pair(
                        first = FileOperationException(
                            FileOperationException.FailureReason.CANCELLED_BY_APP
                        ),
                        second = buildResponse(2)
                    )
                }
                // If the count is 100 after a packet at 0, a resend at offset 0 lands here and
                // gets code 0 with count 100.
                offset == lastOffset -> {
                    consecutiveInvalid += 1
                    retryCount += 1
                    logger.debug("Received GFDI file data request. Duplicate packet. Retrying...")
                    return Pair(
                        first = null,
                        second = buildResponse(0)
                    )
                }
                else -> {
                    logger.debug("Received GFDI file data request. Offset mismatch. Retrying...")
                    // For example, offset 200 while the count is 100 gets code 4 carrying 100, the
                    // offset the sender should resend from.
                    consecutiveInvalid += 1
                    retryCount += 1
                    Pair(
                        first = null,
                        second = buildResponse(4)
                    )
                }
            }
        return response
    }

    private fun buildResponse(responseCode: Byte) =
        ByteArray(5).apply {
            this[0] = responseCode
            // The layout is the status code at index 0, then the current byte count from index 1.
            writeInt(1, getMaxSize().toLong())
        }

    companion object {
        /**
         * Number of consecutive rejected packets tolerated before the next one aborts.
         */
        private const val MAX_INVALID_PACKETS = 3
    }
}
