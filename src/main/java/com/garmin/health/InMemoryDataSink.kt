/*
 * A ByteSink that keeps the bytes written to it in memory; InMemoryDataSource reads them back
 * through toByteArray.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream

internal class InMemoryDataSink : ByteSink {
    private val bytes = ByteArrayOutputStream()

    @Synchronized
    override fun write(buffer: ByteArray) {
        bytes.write(buffer)
    }

    override fun close() {
    }

    @Synchronized
    override fun getSize(): Long = bytes.size().toLong()

    @Synchronized
    fun toByteArray(): ByteArray = bytes.toByteArray()
}
