/*
 * Reads fields from a ByteBuffer as unsigned values by widening and masking, so a stored 0xFF byte
 * reads as 255 instead of -1.
 */
package com.garmin.health

import java.nio.ByteBuffer

/**
 * Absolute read, so the buffer position does not move.
 */
internal fun ByteBuffer.getUnsignedByteAt(position: Int) = this[position].toInt() and 0xFF

internal fun ByteBuffer.readUnsignedInt(): Long {
    return int.toLong() and 0xFFFFFFFFL
}

internal fun ByteBuffer.readUnsignedShort() = short.toInt() and 0xFFFF

internal fun ByteBuffer.readUnsignedByte() = get().toInt() and 0xFF
