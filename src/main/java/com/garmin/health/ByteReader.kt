/*
 * Helpers that read fields from raw byte arrays: fixed slices, a short tagged record, big-endian
 * integers and length-prefixed strings.
 */
package com.garmin.health

private fun decodeHeader(bytes: ByteArray): ByteArray {
    // Returns a new 18-byte copy of bytes 8 through 25, and throws if the input is shorter than 26
    // bytes.
    return bytes.copyOfRange(8, 26)
}

private fun parseRecord(bytes: ByteArray): ParsedRecord? {
    // Inputs under 8 bytes give null; byte 1 is skipped, and bytes 2 to 7 become the tag in the
    // platform default charset.
    if (bytes.size >= 8) {
        val offset = bytes[0]
        val length = bytes.copyOfRange(2, 8)
        val tag = String(length).trim()
        return ParsedRecord(offset, tag)
    } else {
        return null
    }
}

fun int(bytes: ByteArray, index: Int): Int {
    // Big-endian order with each byte masked by 255 against sign extension, e.g. 00 00 01 FF gives
    // 511; long applies the same scheme to eight bytes.
    return (bytes[index].toInt() and 255 shl 24
            or (bytes[index + 1].toInt() and 255 shl 16)
            or (bytes[index + 2].toInt() and 255 shl 8)
            or (bytes[index + 3].toInt() and 255))
}

fun long(bytes: ByteArray, offset: Int): Long {
    return (bytes[offset].toLong() and 0xFF shl 56
            or (bytes[offset + 1].toLong() and 0xFF shl 48)
            or (bytes[offset + 2].toLong() and 0xFF shl 40)
            or (bytes[offset + 3].toLong() and 0xFF shl 32)
            or (bytes[offset + 4].toLong() and 0xFF shl 24)
            or (bytes[offset + 5].toLong() and 0xFF shl 16)
            or (bytes[offset + 6].toLong() and 0xFF shl 8)
            or (bytes[offset + 7].toLong() and 0xFF))
}

// Reads a length-prefixed string: the byte at index holds the length of the text that follows.
private fun ByteArray.string(index: Int): String {
    val length = this[index].toInt()
    return String(this, index + 1, length).trim()
}
