/*
 * Frames a Command as a 2-byte code, a 2-byte version, a 2-byte payload length, the payload and an
 * 8-byte CRC32, all in ByteBuffer's default big-endian order. decode reverses this layout and
 * returns null for a short, inconsistent or corrupted frame, or for an unknown command code. The
 * string helpers add UTF-8 text prefixed by a 4-byte length.
 */
@file:JvmName("MessageCodecKt")

package com.garmin.health

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.zip.CRC32

const val MAGIC_NUMBER: Short = 0x1AE

@JvmName("encode")
internal fun Command.encode(): ByteArray {
    // CRC32.update(Int) uses only the low byte of each value, so the checksum covers the low byte
    // of the code and of the version, plus the whole payload.
    val crc = CRC32().apply {
        update(commandType.code.toInt())
        update(version.toInt())
        update(payload)
    }

    // For example, a 3-byte payload gives 2+2+2+3+8 = 17 bytes.
    val buffer = ByteBuffer.allocate(2 + 2 + 2 + payload.size + 8)
    buffer.putShort(commandType.code)
    buffer.putShort(version)
    buffer.putShort(payload.size.toShort())
    buffer.put(payload)
    buffer.putLong(crc.value)

    return buffer.array()
}

@JvmName("decode")
internal fun ByteArray.decode(): Command? {
    val buffer = ByteBuffer.wrap(this)
    if (buffer.remaining() < 6) return null
    val commandCode = buffer.short
    val flags = buffer.short
    val dataSize = buffer.short
    // A negative length is rejected here, and so is a buffer too short for the payload plus the
    // 8-byte CRC.
    if (dataSize < 0 || buffer.remaining() < dataSize + 8) return null
    val payload = ByteArray(dataSize.toInt())
    buffer.get(payload)
    val crcValue = buffer.long

    val crc = CRC32().apply {
        update(commandCode.toInt())
        update(flags.toInt())
        update(payload)
    }

    if (crcValue != crc.value) {
        println("Checksum mismatch - command data may be corrupted or tampered.")
        return null
    }

    val commandType = WorkerCommand.fromCode(commandCode)
    return if (commandType != null) {
        Command(commandType, flags, payload)
    } else {
        println("Unknown command type: $commandCode")
        null
    }
}

fun ByteBuffer.readString(): String {
    val len = int
    val bytes = ByteArray(len)
    get(bytes)
    return String(bytes, StandardCharsets.UTF_8)
}

fun ByteBuffer.writeString(value: String) {
    val bytes = value.toByteArray(StandardCharsets.UTF_8)
    putInt(bytes.size)
    put(bytes)
}
