/*
 * Builds a byte frame made of a 12-byte little-endian header followed by the body. The header
 * holds type byte 20 at offset 0, the instance id as uint16 at offset 4 and the body length as an
 * int32 at offset 8. Equality and hashing compare the body by content, not by array reference.
 */
package com.garmin.health

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class GarminIOPPacket(val instId: Short, val data: ByteArray = ByteArray(0)) {

    private fun buildHeader(instId: Short, bodyLength: Int): ByteArray {
        val bb = ByteBuffer.allocate(HEADER_LENGTH).order(ByteOrder.LITTLE_ENDIAN)
        bb.put(PACKET_TYPE_ID.toByte())
        // Bytes 1–3 and 6–7 stay zero, because position skips over them in a freshly allocated
        // buffer.
        bb.position(INST_ID_OFFSET)
        // uint16 (Implicitly 16bit)
        bb.putShort(instId)
        bb.position(LENGTH_OFFSET)
        bb.putInt(bodyLength)

        return bb.array()
    }

    fun toBytes(): ByteArray {
        // For example, instId 1 with a 2-byte body gives 14 bytes, with 2 in the length field.
        val fullHeader = buildHeader(instId, data.size)
        val bb =
                ByteBuffer.allocate(fullHeader.size + data.size).order(ByteOrder.LITTLE_ENDIAN)
        bb.put(fullHeader)
        bb.put(data)
        return bb.array()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GarminIOPPacket

        if (instId != other.instId) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instId.hashCode()
        result = 31 * result + data.contentHashCode()
        // The hash is cut to 16 bits and sign-extended, so equal packets still get equal hashes.
        return result.toShort().toInt()
    }

    companion object {
        const val HEADER_LENGTH = 12
        const val PACKET_TYPE_ID: Int = 20

        const val INST_ID_OFFSET = 4
        const val LENGTH_OFFSET = 8

        /**
         * The body is the 2-byte little-endian err value.
         */
        fun create(instanceId: Short, err: Short): GarminIOPPacket {
            val bb = ByteBuffer.allocate(2)
            bb.order(ByteOrder.LITTLE_ENDIAN)
            bb.putShort(err)
            return GarminIOPPacket(instanceId, bb.array())
        }
    }
}
