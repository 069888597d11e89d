/*
 * Accumulates bytes in a growable list and returns them as an array. writeInt writes big-endian,
 * with the most significant byte first; writeInt24 writes little-endian.
 */
package com.garmin.health

internal class ByteWriter {

    private val bytes = arrayListOf<Byte>()

    public fun toByteArray(): ByteArray = bytes.toByteArray()

    public fun writeByte(value: Byte) {
        bytes.add(value)
    }

    public fun addByte(value: Byte) {
        bytes.add(value)
    }

    public fun writeBytes(vararg parameters: Byte) {
        bytes.addAll(parameters.toList())
    }

    public fun writeInt(value: Int) {
        bytes.add((value ushr 24 and 0xFF).toByte())
        bytes.add((value ushr 16 and 0xFF).toByte())
        bytes.add((value ushr 8 and 0xFF).toByte())
        bytes.add((value and 0xFF).toByte())
    }

    /**
     * Writes only the low three bytes, lowest first, so the top byte is dropped; for example,
     * 0x12345678 writes 0x78, 0x56, 0x34. REQUEST SENSE's allocation length lands in its byte 4.
     */
    public fun writeInt24(value: Int) {
        writeByte((value and 0xFF).toByte())
        writeByte((value ushr 8 and 0xFF).toByte())
        writeByte((value ushr 16 and 0xFF).toByte())
    }
}
