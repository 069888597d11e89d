/*
 * Reads an in-memory byte array through SeekableReader, using one cursor that reads advance and
 * seek moves.
 */
package com.garmin.health

import kotlin.math.min

internal class ByteArrayReader(
    private val bytes: ByteArray
) : SeekableReader {
    private var position = 0

    override val size: Int get() = bytes.size

    override fun readFully(destination: ByteArray, offset: Int, length: Int): Int {
        // Clamps the read to the bytes left. For example, 3 left with length 10 copies 3, and at
        // the end it copies nothing and returns 0.
        val lengthToRead = min(bytes.size - position, length)
        bytes.copyInto(
            destination = destination,
            destinationOffset = offset,
            startIndex = position,
            endIndex = position + lengthToRead
        )
        position += lengthToRead
        return lengthToRead
    }

    override fun read(): Int {
        if (position >= bytes.size) return -1
        val value = bytes.unsignedByteAt(position)
        position += 1
        return value
    }

    override fun seek(position: Int) {
        // Positions at or past the end are ignored, and the cursor stays where it was.
        if (position < size) {
            this.position = position
        }
    }

    override fun close() {}
}
