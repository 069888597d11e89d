/*
 * Maps byte arrays through JZlib streams. One direction reads a wrapped
 * input stream to its end, and the other writes an array slice into an in-memory buffer. Both hand
 * their level, default 15, straight to JZlib as the window size in bits.
 */
package com.garmin.health

import com.jcraft.jzlib.Inflater
import com.jcraft.jzlib.InflaterInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

object DeflateCodec {
    @Throws(IOException::class)
    fun inflate(data: ByteArray, level: Int = 15): ByteArray {
        return ByteArrayInputStream(data).use { input ->
            val inflater = Inflater(level)
            InflaterInputStream(input, inflater).use { it.readBytes() }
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
            val deflater = DeflatingOutputStream(output, DeflaterOptions(level))
            deflater.use {
                // Writes data[offset until offset + length]; the defaults cover the whole array.
                it.write(data, offset, length)
                it.flush()
                // Keep compressing until the engine reports it has finished.
                while (!deflater.isFinished) {
                    deflater.deflate(4)
                }
                output.toByteArray()
            }
        }
    }
}
