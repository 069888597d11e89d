/*
 * Wraps an InputStream and reports end of stream once limit bytes have been returned through the
 * read methods. The count advances only on successful reads. Closing the wrapper closes the
 * wrapped stream.
 */
package com.garmin.health

import java.io.IOException
import java.io.InputStream
import kotlin.math.min

class LimitedInputStream(
    private val input: InputStream,
    private val limit: Long
) : InputStream(), AutoCloseable {

    private var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(): Int {
        if (bytesRead >= limit) {
            return -1
        }
        val read = input.read()
        // An end-of-stream result of -1 is not counted as a byte.
        if (read != -1) {
            bytesRead++
        }
        return read
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray): Int {
        return read(b, 0, b.size)
    }

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (bytesRead >= limit) {
            return -1
        }
        // Caps the request at the remaining budget; with limit 10, bytesRead 8 and len 4096, only
        // 2 bytes are requested.
        val toRead = min(len.toLong(), limit - bytesRead)
        val read = input.read(b, off, toRead.toInt())
        if (read != -1) {
            bytesRead += read
        }
        return read
    }

    override fun available(): Int {
        return (limit - bytesRead).toInt()
    }

    @Throws(IOException::class)
    override fun close() {
        input.close()
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        return input.skip(n)
    }
}
