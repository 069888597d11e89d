/*
 * Reads a file byte by byte or in blocks through a read-only RandomAccessFile that is opened at
 * construction and stays open until close.
 */
package com.garmin.health

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

internal class FileByteReader(file: File) : SeekableReader {
    private val accessFile = RandomAccessFile(file, "r")

    @Throws(IOException::class)
    override fun read(): Int = accessFile.read()

    @Throws(IOException::class)
    override fun seek(pos: Int) {
        // Positions at or past the end are ignored and leave the pointer unchanged; a negative
        // position reaches RandomAccessFile.seek, which throws IOException.
        if (pos < this.size) {
            accessFile.seek(pos.toLong())
        }
    }

    @Throws(IOException::class)
    override fun close() = accessFile.close()

    override val size: Int
        @Throws(IOException::class)
        get() = accessFile.length().toInt()

    @Throws(IOException::class)
    override fun readFully(destination: ByteArray, off: Int, len: Int): Int {
        // Caps the read at the bytes left: with a 100-byte file, the pointer at 90 and len 32, at
        // most 10 bytes are read, and at end of file the result is 0 rather than -1.
        val maxCount =
            minOf(
                (accessFile.length() - accessFile.filePointer).toInt(),
                len
            ) // Up to remaining length until EOF
        var count = 0
        while (count < maxCount) {
            val read = accessFile.read(destination, off + count, maxCount - count)
            if (read == -1) {
                break
            } else {
                count += read
            }
        }
        return count
    }
}
