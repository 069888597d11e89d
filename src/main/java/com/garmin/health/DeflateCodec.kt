/*
 * Maps byte arrays through stream objects obtained from S3 calls. One direction reads a wrapped
 * input stream to its end, and the other writes an array slice into an in-memory buffer. Both hand
 * their level, default 15, straight to S3.
 */
package com.garmin.health

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

object DeflateCodec {
    @Throws(IOException::class)
    fun inflate(data: ByteArray, level: Int = 15): ByteArray {
        return ByteArrayInputStream(data).use { input ->
            val inflater = S3.m_2(level)
            S3.n_2(input, inflater).use { it.readBytes() }
        }
    }

    @Throws(IOException::class)
    fun deflate(
        data: ByteArray,
        offset: Int = 0,
        length: Int = data.size,
        level: Int = 15,
    ): ByteArray {
        return ByteArrayOutputStream().use { output ->
            val deflater = S3.f_2(output, S3.e_2(level))
            deflater.use {
                // Writes data[offset until offset + length]; the defaults cover the whole array.
                it.write(data, offset, length)
                it.flush()
                // Keep compressing until the engine reports it has finished.
                while (!deflater.i.m) {
                    deflater.d(4)
                }
                output.toByteArray()
            }
        }
    }
}
