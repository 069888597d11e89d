/*
 * Random-access byte source: callers read single bytes or blocks, jump with seek, query the size,
 * then close.
 */
package com.garmin.health

import java.io.IOException

interface SeekableReader {
    @Throws(IOException::class)
    fun read(): Int

    @Throws(IOException::class)
    fun seek(position: Int)

    @Throws(IOException::class)
    fun close()

    val size: Int

    @Throws(IOException::class)
    fun readFully(buffer: ByteArray, offset: Int, length: Int): Int
}
