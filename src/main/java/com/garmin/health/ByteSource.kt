/*
 * A readable, seekable run of bytes of known size: the source side of a file transfer or upload.
 * Reads past the end return null or fewer bytes instead of throwing.
 */
package com.garmin.health

import java.io.Closeable

interface ByteSource : Closeable {
    /** Total number of bytes. */
    val size: Long

    fun hasRemaining(): Boolean

    /** Next byte, or null at the end. */
    fun read(): Byte?

    /** Up to count bytes from the current position. */
    fun read(count: Int): ByteArray

    /** Copies up to len bytes into destination at off; returns the count copied. */
    fun read(destination: ByteArray, off: Int, len: Int): Int

    /** Moves the position, clamped to 0..size. */
    fun seek(position: Long)

    override fun close()
}
