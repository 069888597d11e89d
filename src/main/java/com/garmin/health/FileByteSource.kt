/*
 * Read-only ByteSource over a file, using a RandomAccessFile that is opened on first access. Reads
 * are clamped to the bytes remaining, and seeks are clamped to the range 0 to size.
 */
package com.garmin.health

import java.io.File
import java.io.RandomAccessFile

public class FileByteSource(file: File) : ByteSource{
    /**
     * The file is not opened until the first call that reads, sizes, seeks or closes it.
     */
    private val lazyFile = lazy {RandomAccessFile(file, "r")}
    override val size: Long
        get() = randomAccessFile.length()

    override fun close() {
        randomAccessFile.close()
    }

    /**
     * Returns null at end of file instead of the -1 sentinel from RandomAccessFile.
     */
    override fun read(): Byte? {
        if (!hasRemaining()) return null
        return randomAccessFile.read().toByte()
    }

    /**
     * For example, asking for 10 bytes with 4 remaining returns a 4-byte array.
     */
    override fun read(length: Int): ByteArray {
        val adjustedLength = minOf(
            length,
            (randomAccessFile.length() - randomAccessFile.filePointer).toInt()
        )
        val targetByteArray = ByteArray(adjustedLength)
        read(targetByteArray, 0, adjustedLength)
        return targetByteArray
    }

    /**
     * Returns the count actually copied, which is 0 at end of file.
     */
    override fun read(destination: ByteArray, offset: Int, length: Int): Int {
        val adjustedLength = minOf(
            length,
            (randomAccessFile.length() - randomAccessFile.filePointer).toInt()
        )
        randomAccessFile.readFully(destination, offset, adjustedLength)
        return adjustedLength
    }

    /**
     * With size 100, seek(150) moves to 100 and seek(-5) moves to 0.
     */
    override fun seek(position: Long) {
        when {
            position < 0 -> randomAccessFile.seek(0)
            position < size -> randomAccessFile.seek(position)
            else -> randomAccessFile.seek(size)
        }
    }

    override fun hasRemaining(): Boolean {
        return randomAccessFile.filePointer < randomAccessFile.length()
    }

    private val randomAccessFile: RandomAccessFile
        get() = lazyFile.value
}
