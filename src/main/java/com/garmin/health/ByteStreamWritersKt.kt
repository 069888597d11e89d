/*
 * Little-endian serialization helpers for ByteArrayOutputStream: every multi-byte writer emits the
 * lowest byte first, and writeByte and writeString (a one-byte length followed by the UTF-8 bytes) are
 * the ones in ByteUtils.kt.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream

fun ByteArrayOutputStream.writeIntAsLong(i: Int) {
  writeInt(i.toLong())
}
fun ByteArrayOutputStream.writeShort(value: Int) {
  write((value and 255) as Int)
  write((value shr 8 and 255))
}
fun ByteArrayOutputStream.writeLong(value: Long) {
  write((value and 255L).toInt())
  write((value shr 8 and 255L).toInt())
  write((value shr 16 and 255L).toInt())
  write((value shr 24 and 255L).toInt())
  write((value shr 32 and 255L).toInt())
  write((value shr 40 and 255L).toInt())
  write((value shr 48 and 255L).toInt())
  write((value shr 56 and 255L).toInt())
}
/**
 * Writes only the low 32 bits of the Long; for example 0x01020304 becomes the bytes 04 03 02 01,
 * and any higher bits are dropped.
 */
fun ByteArrayOutputStream.writeInt(value: Long) {
  write((value and 255L).toInt())
  write((value shr 8 and 255L).toInt())
  write((value shr 16 and 255L).toInt())
  write((value shr 24 and 255L).toInt())
}
fun ByteArrayOutputStream.writeUnsignedByte(value: Int) {
  write(value and 255)
}
