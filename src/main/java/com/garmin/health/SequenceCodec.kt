/*
 * Holds shared constants for a byte layout, plus helpers that encode a string as UTF-8, encode an
 * Int as four little-endian bytes and advance a counter. Because this is a singleton object, every
 * caller shares the same sequence value.
 */
package com.garmin.health

object SequenceCodec {
  /**
   * Only nextSequence writes this field, and it always holds one more than the last value passed
   * in.
   */
  var sequence = 0

  const val HASH_PRIME = 31
  const val INT_BYTE_COUNT = 4
  const val LONG_BYTE_COUNT = 4
  const val SHORT_BYTE_COUNT = 4
  const val MAJOR_VERSION = 1
  const val MINOR_VERSION = 1
  const val PATCH_VERSION = 1
  const val MAGIC_NUMBER = 1128420181
  const val SIGNED_MIN_FLAG: Byte = 0x80.toByte()
  const val FLAG_CLEAR: Byte = 0x00
  const val FLAG_NONE: Byte = 0x00
  const val STATUS_OK: Int = 0
  const val HEADER_SIZE = INT_BYTE_COUNT
  /**
   * The offsets chain from each other: A is 8, B is 12, C is 13, D is 14 and E is 15.
   */
  const val FIELD_OFFSET_A = 4 + LONG_BYTE_COUNT
  const val FIELD_OFFSET_B = FIELD_OFFSET_A + INT_BYTE_COUNT
  const val FIELD_OFFSET_C = FIELD_OFFSET_B + 1
  const val FIELD_OFFSET_D = FIELD_OFFSET_C + 1
  const val FIELD_OFFSET_E = FIELD_OFFSET_D + 1

  fun toUtf8Bytes(input: String): ByteArray {
    // Convert a string to a byte array using UTF-8 encoding
    return input.toByteArray(Charsets.UTF_8)
  }

  /**
   * For example, nextSequence(7) returns 7 and leaves sequence at 8.
   */
  fun nextSequence(value: Int): Int {
    // Store the number following the given value as the sequence and return the given value
    sequence = value + 1
    return value
  }

  /**
   * For example, 0x01020304 gives the bytes 04 03 02 01, and -1 gives four 0xFF bytes.
   */
  fun intToLittleEndianBytes(value: Int): ByteArray {
    // Convert an integer to a little-endian byte array
    return byteArrayOf(
      (value and 0xFF).toByte(),
      (value shr 8 and 0xFF).toByte(),
      (value shr 16 and 0xFF).toByte(),
      (value shr 24 and 0xFF).toByte()
    )
  }
}
