/*
 * Reads the zero-delimited COBS frames that FramedOutputStream writes and returns each decoded.
 * Empty frames (the back-to-back delimiters between packets) are skipped. The end of the stream
 * throws IOException; a frame whose code bytes run past its end throws CobsDecodeException.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

internal class CobsFrameReader(private val input: InputStream) : Closeable {

    @Throws(IOException::class, CobsDecodeException::class)
    fun readDecodedFrame(): ByteArray {
        val frame = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) throw IOException("End of stream")
            if (b != 0) {
                frame.write(b)
            } else if (frame.size() > 0) {
                return decode(frame.toByteArray())
            }
        }
    }

    override fun close() {
        input.close()
    }

    private fun decode(encoded: ByteArray): ByteArray {
        val out = ByteArrayOutputStream(encoded.size)
        var i = 0
        while (i < encoded.size) {
            val code = encoded[i].toInt() and 0xFF
            if (i + code > encoded.size) throw CobsDecodeException(CodecError.UNEXPECTED_END_OF_FRAME)
            out.write(encoded, i + 1, code - 1)
            i += code
            // A block shorter than 0xFF stood for a zero, except at the end of the frame.
            if (code < 0xFF && i < encoded.size) out.write(0)
        }
        return out.toByteArray()
    }
}
