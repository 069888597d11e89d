/*
 * Little-endian read and write helpers for byte arrays at a given offset, plus hex formatting.
 * Each byte is masked with 0xFF so Kotlin's signed Byte does not sign-extend into the result.
 * Offsets are not checked here; out-of-range access throws from the array itself.
 */
package com.garmin.health

/**
 * For example, bytes 0x34, 0x12 give 0x1234.
 */
internal fun ByteArray.readUnsignedShort(offset: Int) = (this[offset].toInt() and 0xFF) or ((this[offset + 1].toInt() and 0xFF) shl 8)
/**
 * The result is returned as a Long so that values up to 0xFFFFFFFF stay non-negative.
 */
internal fun ByteArray.readUnsignedInt(offset: Int): Long = (this[offset].toLong() and 0xFF) or ((this[offset + 1].toLong() shl 8) and 0xFF00) or ((this[offset + 2].toLong() shl 16) and 0xFF0000) or ((this[offset + 3].toLong() shl 24) and 0xFF000000)
/**
 * Only the low 16 bits of value are stored; higher bits are dropped.
 */
internal fun ByteArray.writeShort(offset: Int, value: Int) {
    this[offset] = (value and 0xFF).toByte()
    this[offset + 1] = ((value shr 8) and 0xFF).toByte()
}

internal fun ByteArray.writeInt(offset: Int, value: Long) {
    this[offset] = (value and 0xFF).toByte()
    this[offset + 1] = ((value shr 8) and 0xFF).toByte()
    this[offset + 2] = ((value shr 16) and 0xFF).toByte()
    this[offset + 3] = ((value shr 24) and 0xFF).toByte()
}

/**
 * A negative Int is sign-extended by toLong, but writeInt keeps only the low 32 bits, so the
 * stored bytes equal the Int's two's-complement form.
 */
internal fun  ByteArray.writeIntAsLong(offset: Int, value: Int) {
    return this.writeInt(offset, value.toLong());
}

internal fun ByteArray.readLong(offset: Int): Long {
    var value = this[offset].toLong() and 0xFF
    value = value or ((this[offset + 1].toLong() shl 8) and 0xFF00)
    value = value or ((this[offset + 2].toLong() shl 16) and 0xFF0000)
    value = value or ((this[offset + 3].toLong() shl 24) and 0xFF000000)
    value = value or ((this[offset + 4].toLong() shl 32) and 0xFF00000000)
    value = value or ((this[offset + 5].toLong() shl 40) and 0xFF0000000000)
    value = value or ((this[offset + 6].toLong() shl 48) and 0xFF000000000000)
    // The top byte needs no mask because shl 56 leaves nothing above it; the result can be
    // negative.
    value = value or (this[offset + 7].toLong() shl 56)
    return value
}

internal fun ByteArray.readUnsignedByte(offset: Int): Int {
    return this[offset].toInt() and 0xFF;
}
