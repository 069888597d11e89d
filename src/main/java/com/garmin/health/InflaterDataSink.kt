/*
 * Decompresses bytes on the fly as they are written and passes the inflated output to another
 * DataSink. write sends each chunk into an InflaterOutputStream. That stream passes decompressed
 * bytes to SinkOutputStream, which writes them to the wrapped sink. close only closes the wrapped
 * sink, while finish only ends the inflater stream and releases the Inflater, so both are needed.
 * Decompression errors are logged with byte counts and rethrown as transfer or device exceptions.
 */
package com.garmin.health

import java.io.IOException
import java.io.OutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterOutputStream
import java.util.zip.ZipException
import kotlin.math.min

class InflaterDataSink
constructor(
    val dataSink: ByteSink,
    bufferSize: Int = BUFFER_SIZE
) : ByteSink {
    private val sinkStream = SinkOutputStream()
    private val inflater = Inflater()
    private val inflaterStream = InflaterOutputStream(
        sinkStream,
        inflater,
        bufferSize
    )

    // Counts the compressed bytes accepted by write, not the decompressed output.
    var totalBytesOut: Long = 0
        private set

    // Reports the wrapped sink's size, which is the count of decompressed bytes written so far.
    override fun getSize(): Long = dataSink.size

    @Throws(IOException::class)
    override fun close() {
        dataSink.close()
    }

    private fun describeState(incoming: Int): String {
        return "uncompTotal:${dataSink.size}, compTotal:${totalBytesOut}, incoming:${incoming}"
    }

    // Exceptions from either step are swallowed, so finish never throws. The Inflater is ended
    // even when finishing the stream fails.
    fun finish() {
        try {
            inflaterStream.finish()
        } catch (_: Exception) {
        }

        try {
            inflater.end()
        } catch (_: Exception) {
        }
    }

    override fun write(data: ByteArray) {
        var flushed = ""
        try {
            inflaterStream.write(data)
            // This is counted before the flush, so the bytes of a chunk whose flush then fails are
            // already included.
            totalBytesOut += data.size
            // append flushed after in case above throws
            flushed = " (flush)"
            // Flushing pushes the decompressed output of this chunk to the wrapped sink now,
            // rather than leaving it in the stream's buffer.
            inflaterStream.flush()
        } catch (e: Exception) {
            val info = describeState(data.size)
            logger.error("Failed to decompress$flushed $info: ${e.message}")

            // Malformed compressed data (ZipException) becomes a transfer status error, and every
            // other failure becomes a DeviceException.
            when (e) {
                is ZipException -> throw TransferStatusException.compressionFailed("Failed to decompress$flushed: ${e.message}", e)
                else -> throw DeviceException("Failed to decompress$flushed: ${e.message}", e)
            }
        }
    }

    // Inner class, so every write goes directly to the enclosing dataSink.
    inner class SinkOutputStream : OutputStream() {
        override fun write(b: Int) {
            dataSink.write(byteArrayOf(b.toByte()))
        }

        override fun write(b: ByteArray?) {
            if (b != null) {
                dataSink.write(b)
            }
        }

        override fun write(
            b: ByteArray?,
            off: Int,
            len: Int
        ) {
            if (b == null) {
                // throw NPE here?
                return
            }

            // When the whole array is requested, it is passed through without copying.
            if (off == 0 && len == b.size) {
                dataSink.write(b)
            } else if (off < b.size) {
                val bytes = b.copyOfRange(off, min(off + len, b.size))
                dataSink.write(bytes)
            }
        }
    }

    companion object {
        // default buffer size of the inflater stream
        const val BUFFER_SIZE = 1024 * 32

        private val logger: Logging.Logger = Logging.LoggerFactory.getLogger("FT#InflaterDataSink")
    }
}
