/*
 * Extension helpers for moving unsigned and little-endian integers and length-prefixed strings
 * between byte arrays, ByteBuffers and streams. The ByteBuffer readers use the buffer's own byte
 * order and advance its position. The ByteArray readers and writers take an explicit offset and
 * always put the low byte first. The stream helpers stop early at end of stream.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Widens the next byte to 0..255, so 0xFF reads as 255 rather than -1.
 */
fun ByteBuffer.readUByte(): Int {
    return java.lang.Byte.toUnsignedInt(get())
}

fun ByteBuffer.readUByteAt(i: Int) = java.lang.Byte.toUnsignedInt(get(i))

fun ByteArray.unsignedByteAt(i: Int) = java.lang.Byte.toUnsignedInt(this[i])
fun ByteBuffer.readUShort(): Int {
    return java.lang.Short.toUnsignedInt(short)
}

/**
 * Low byte comes first, so bytes 0x34, 0x12 at offset give 0x1234.
 */
fun ByteArray.readUShortLE(offset: Int): Int {
    return unsignedByteAt(offset) +
        (unsignedByteAt(offset + 1) shl 8)
}

fun ByteArrayOutputStream.writeByte(b: Byte) {
    write(b.toInt())
}

fun ByteArrayOutputStream.writeUShortLE(s: Int) {
    write(s and 0xff)
    write((s shr 8) and 0xff)
}

fun ByteArray.putUShortLE(offset: Int, s: Int) {
    this[offset] = (s and 0xff).toByte()
    this[offset + 1] = ((s shr 8) and 0xff).toByte()
}

fun ByteBuffer.readUInt(): Long {
    return java.lang.Integer.toUnsignedLong(int)
}

/**
 * Each byte is widened to Long before shifting, so a top byte of 0x80 or more gives a positive
 * value up to 4294967295 instead of a negative Int.
 */
fun ByteArray.readUInt32LE(offset: Int): Long {
    return unsignedByteAt(offset).toLong() +
        (unsignedByteAt(offset + 1).toLong() shl 8) +
        (unsignedByteAt(offset + 2).toLong() shl 16) +
        (unsignedByteAt(offset + 3).toLong() shl 24)
}

fun ByteArray.putUIntLE(offset: Int, i: Int) {
    putUIntLE(offset, i.toLong())
}

fun ByteArray.putUIntLE(offset: Int, i: Long) {
    this[offset] = (i and 0xff).toByte()
    this[offset + 1] = ((i shr 8) and 0xff).toByte()
    this[offset + 2] = ((i shr 16) and 0xff).toByte()
    this[offset + 3] = ((i shr 24) and 0xff).toByte()
}

fun ByteArrayOutputStream.writeUIntLE(i: Long) {
    write((i and 0xff).toInt())
    write(((i shr 8) and 0xff).toInt())
    write(((i shr 16) and 0xff).toInt())
    write(((i shr 24) and 0xff).toInt())
}

fun ByteArrayOutputStream.writeIntLE(i: Int) {
    writeUIntLE(i.toLong())
}

fun ByteArrayOutputStream.writeLongLE(i: Long) {
    write((i and 0xff).toInt())
    write(((i shr 8) and 0xff).toInt())
    write(((i shr 16) and 0xff).toInt())
    write(((i shr 24) and 0xff).toInt())
    write(((i shr 32) and 0xff).toInt())
    write(((i shr 40) and 0xff).toInt())
    write(((i shr 48) and 0xff).toInt())
    write(((i shr 56) and 0xff).toInt())
}

fun ByteArray.readUInt64LE(offset: Int): Long {
    return unsignedByteAt(offset).toLong() +
        (unsignedByteAt(offset + 1).toLong() shl 8) +
        (unsignedByteAt(offset + 2).toLong() shl 16) +
        (unsignedByteAt(offset + 3).toLong() shl 24) +
        (unsignedByteAt(offset + 4).toLong() shl 32) +
        (unsignedByteAt(offset + 5).toLong() shl 40) +
        (unsignedByteAt(offset + 6).toLong() shl 48) +
        (unsignedByteAt(offset + 7).toLong() shl 56)
}

fun ByteArrayOutputStream.writeUByte(i: Int) {
    write(i and 0xff)
}

/**
 * Writes a one-byte length and then the UTF-8 bytes. Encodings longer than 255 bytes are cut to
 * 255 so the length fits in one byte, and an empty string writes only a zero length.
 */
fun ByteArrayOutputStream.writeString(value: String) {
    if (value.isEmpty()) {
        write(0)
        return
    }
    var bytes = value.toByteArray()
    if (bytes.size > 255) {
        bytes = bytes.copyOf(255)
    }
    write(bytes.size)
    write(bytes)
}

/**
 * A zero length returns an empty string without touching the buffer; otherwise exactly len bytes
 * are consumed and decoded as UTF-8.
 */
fun ByteBuffer.readString(len: Int): String {
    if (len == 0) return ""
    val stringBytes = ByteArray(len)
    get(stringBytes)
    return String(stringBytes)
}

/**
 * Feeds at most len bytes into the running hash and returns it, stopping early without error if
 * the stream ends.
 */
fun InputStream.updateHash(hash: Int, len: Int): Int {
    var localHash = hash
    var i = len
    while ((i--) > 0) {
        val c = read()
        if (c == -1) {
            break
        }
        localHash = BitwiseCrc16.update(localHash, c.toByte())
    }
    return localHash
}

/**
 * Loops because a single read may return fewer bytes than asked; the returned count is below len
 * only when the stream ended first.
 */
fun InputStream.readFully(buffer: ByteArray, offset: Int, len: Int): Int {
    var localOffset = offset
    var total = 0
    while (total < len) {
        val nread = read(buffer, localOffset, len - total)
        if (nread == -1) {
            break
        }
        total += nread
        localOffset += nread
    }
    return total
}

/**
 * Folds the bytes from offset to offset+len-1 through BitwiseCrc16.update, starting from zero.
 */
fun ByteArray.checksum(offset: Int, len: Int): Int {
    var check = 0
    for (i in offset until len + offset) {
        check = BitwiseCrc16.update(check, this[i])
    }
    return check
}

fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
