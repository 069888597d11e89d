/*
 * Collects every written chunk in an in-memory ByteArrayOutputStream, so getSize reports the total
 * bytes written so far and toByteArray returns them in write order.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream

/**
 * Data sink that buffers written binary data in memory
 */
class BufferedDataWriter : ByteSink {
    private val buffer = ByteArrayOutputStream()

    fun toByteArray(): ByteArray {
        return buffer.toByteArray()
    }

    override fun close() {
        buffer.close()
    }

    override fun getSize(): Long {
        return buffer.size().toLong()
    }

    override fun write(data: ByteArray) {
        buffer.write(data)
    }
}
