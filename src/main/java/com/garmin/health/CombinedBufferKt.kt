/*
 * Treats two ByteBuffers as one byte sequence, either by copying them into a new buffer or by
 * indexing across a pair without copying.
 */
package com.garmin.health

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal fun concat(one: ByteBuffer, two: ByteBuffer): ByteBuffer {
    val buffer = ByteBuffer.allocate(one.remaining() + two.remaining())
    buffer.put(one)
    // Rewinding after each copy puts the source's position back to zero, so it can be read again.
    one.rewind()
    buffer.put(two)
    two.rewind()
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    // Flip makes the copied bytes readable from index 0; for 3 and 2 remaining bytes the result
    // has limit 5.
    buffer.flip()
    return buffer
}

/** Retrieve a byte from the combined buffer. */
internal operator fun Pair<out ByteBuffer, out ByteBuffer?>.get(index: Int): Byte = when {
    (index < first.remaining() + (second?.remaining() ?: 0)) -> when {
        // With 4 bytes remaining in first, index 5 maps to second at index 1; when second is null
        // the combined size equals first's, so this branch is never taken.
        index >= first.remaining() -> second!!.get(index - first.remaining())
        else                       -> first.get(index)
    }
    else                             -> error("Cannot access out-of-bounds in combined buffer")
}

/** Set a byte from the combined buffer. */
internal operator fun Pair<out ByteBuffer, out ByteBuffer?>.set(index: Int, value: Byte) {
    when {
        (index < first.remaining() + (second?.remaining() ?: 0)) -> when {
            index >= first.remaining() -> second!!.put(index - first.remaining(), value)
            else                       -> first.put(index, value)
        }
        else ->
            error("Cannot access out-of-bounds in combined buffer")
    }
}
