/*
 * Inflates a series of sequenced compressed payloads into an output stream and answers each
 * payload with an optional error and a reply holding the payload's sequence number and a status
 * code. Each payload starts with an 8-byte preamble: sequence byte, flags byte, 4-byte expected
 * length and 2-byte checksum. The data after the preamble goes to an InflaterOutputStream, which
 * writes through VerifyingOutputStream. That stream counts and checksums the inflated bytes and
 * throws when the count reaches the expected length with the wrong checksum. A finish flag
 * completes the current inflater and starts a new one on the same verifying stream.
 */
package com.garmin.health

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterOutputStream
import java.util.zip.ZipException

class CompressedDataProcessor internal constructor(output: OutputStream, private val outputLimit:Int) : PayloadEncoder {

    /**
     * Expected number of the next payload; it wraps from 255 back to 0.
     */
    private var sequenceNumber:Int = 0
    /**
     * Total compressed bytes accepted, not counting preambles; getMaxSize reports this value.
     */
    private var processedLength:Int = 0

    private val logger = Logging.getLogger(LogFormatter.format("CompressedDataProcessor", this, null))

    private val checkedOutput = VerifyingOutputStream(output)
    private var nativeInflater = Inflater()
    private var inflater = InflaterOutputStream(checkedOutput, nativeInflater)

    private var active = true

    override fun getMaxSize():Int = processedLength

    override fun isReady():Boolean = active

    /**
     * Counts inflated bytes passed to the output, not compressed input.
     */
    override fun getBlockSize():Int = checkedOutput.bytesWritten

    override fun encode(payload:ByteArray):Pair<FileOperationException?, ByteArray> {
        if (payload.isEmpty()) {
            logger.warn("Empty compressed data payload")
            return Pair(FileOperationException(FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE),
                        byteArrayOf(sequenceNumber.toByte(), 1))
        }

        // Read before the length check, so even a short payload's reply echoes its own number.
        val payloadSeqNum = payload.unsignedByteAt(0)

        // If we haven't received enough data for a full preamble then we can't handle this.
        if (payload.size < 8) {
            logger.warn("Received malformed compressed data payload")
            return Pair(FileOperationException(FileOperationException.FailureReason.MALFORMED_GFDI_MESSAGE),
                        byteArrayOf(payloadSeqNum.toByte(), 1))
        }

        // If the sequence number of the payload doesn't match the expected number then we can't proceed.
        if(payloadSeqNum != sequenceNumber) {
            // Out-of-order payload: no error object, and the reply holds the received number, code
            // 4 and the expected number. The expected number stays unchanged, so a later payload
            // with the right number is still accepted.
            return Pair(null, byteArrayOf(payloadSeqNum.toByte(), 4, sequenceNumber.toByte()))
        }
        // Advances only after the order check; after 255 it becomes 0, so the byte cast in replies
        // stays in range.
        sequenceNumber++
        if(sequenceNumber > 255) {
            sequenceNumber = 0
        }

        val flags = payload.unsignedByteAt(1)
        val expectedLength = payload.readUInt32LE(2)
        val expectedChecksum = payload.readUShortLE(6)

        // Each payload overwrites both values, so the latest preamble governs the check.
        checkedOutput.expectedLength = expectedLength.toInt()
        checkedOutput.expectedChecksum = expectedChecksum

        try {
            // Skips the preamble; for a 20-byte payload, 12 compressed bytes go to the inflater.
            inflater.write(payload, 8, payload.size - 8)
            // This will throw a CrcMismatchException as soon as we reach the end of the
            // expected data length with an invalid checksum.
            processedLength += payload.size - 8

            // When the finish flag is set, the current stream is completed and a new one is started
            if((flags and 2) != 0) {
                // finish flushes any remaining inflated data through the verifying stream, so a
                // checksum mismatch at the very end is still raised inside this try.
                inflater.finish()
                nativeInflater.end()
                nativeInflater = Inflater()
                inflater = InflaterOutputStream(checkedOutput, nativeInflater) // This resets everything and gives a fresh state
                // Remain active only while the expected length is below the output limit.
                active = checkedOutput.expectedLength < outputLimit
            }
        } catch(e:CrcMismatchException) {
            // CrcMismatchException and ZipException are both IOExceptions, so they must be caught
            // before the general handler to yield codes 2 and 3 instead of 1.
            logger.warn("Compressed data payload has incorrect CRC")
            return Pair(FileOperationException(FileOperationException.FailureReason.CRC_MISMATCH),
                        byteArrayOf(payloadSeqNum.toByte(), 2))
        } catch(e:ZipException) {
            logger.error("Failed to inflate compressed payload", e)
            return Pair(FileOperationException(FileOperationException.FailureReason.COMPRESSION_ERROR, e),
                        byteArrayOf(payloadSeqNum.toByte(), 3))
        } catch(e:IOException) {
            logger.warn("Failed to write data to output")
            return Pair(FileOperationException(FileOperationException.FailureReason.INTERNAL_ERROR, e),
                        byteArrayOf(payloadSeqNum.toByte(), 1))
        }

        return Pair(null, byteArrayOf(payloadSeqNum.toByte(), 0))
    }

    /**
     * Forwards bytes unchanged while updating a running BitwiseCrc16 value and a byte count. The
     * check fires only at the exact byte where the count equals expectedLength.
     */
    internal class VerifyingOutputStream(output:OutputStream) : FilterOutputStream(output) {
        var expectedLength = 0
        var expectedChecksum = 0

        var bytesWritten = 0
        private var runningChecksum = 0

        override fun write(b:Int) {
            out.write(b)
            runningChecksum = BitwiseCrc16.update(runningChecksum, b.toByte())
            bytesWritten++
            if(expectedLength == bytesWritten && runningChecksum != expectedChecksum)
                throw CrcMismatchException()
        }

        override fun write(bytes:ByteArray?) = write(bytes, 0, bytes?.size ?: 0)

        override fun write(bytes:ByteArray?, offset:Int, length:Int) {
            // The whole block reaches the underlying output before checksumming, so on a mismatch
            // those bytes are already written when the exception is thrown.
            out.write(bytes, offset, length)
            bytes?.let {
                for(i in offset until offset + length) {
                    runningChecksum = BitwiseCrc16.update(runningChecksum, bytes[i])
                    bytesWritten++
                    if(expectedLength == bytesWritten && runningChecksum != expectedChecksum)
                        throw CrcMismatchException()
                }
            }
        }
    }

    internal class CrcMismatchException : IOException()
}
