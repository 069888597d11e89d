/*
 * Builds and parses fixed-layout command status packets and turns byte arrays into integers.
 * encodeCswPacket encodes the message through the codec, then fills a 31-byte array with a fixed
 * signature, a new little-endian sequence tag, the codec's little-endian buffer size, its
 * direction byte and the message. decodeCswPacket reads the first 13 bytes back into a
 * CommandStatusWrapper.
 */
package com.garmin.health

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Encodes a request message into a 31-byte packet.
 *
 * The packet structure consists of:
 * - Bytes 0-3: Signature
 * - Bytes 4-7: Tag (sequence number, little endian)
 * - Bytes 8-11: Data buffer size (little endian)
 * - Byte 12: Transfer direction
 * - Byte 13: Zero
 * - Byte 14: Length of the encoded message
 * - Bytes 15+: Encoded message content
 *
 * @param na the request message to encode
 * @return Pair containing the sequence number and the encoded packet
 */
fun <P : RequestMessage> MessageCodec<*, P>.encodeCswPacket(na: P?): Pair<Int, ByteArray> {
    val encodeData = encode(na)
    // The array is always 31 bytes, so the message at offset 15 may be at most 16 bytes; copyInto
    // throws IndexOutOfBoundsException for anything longer.
    val array = ByteArray(31)
    // Signature
    SequenceCodec.intToLittleEndianBytes(SequenceCodec.MAGIC_NUMBER).copyInto(array, 0)
    // tag  (sequence)
    val newSequence =
        SequenceCodec.nextSequence(SequenceCodec.sequence)
    // Written low byte first, so sequence 258 becomes bytes 02 01 00 00; the same value is
    // returned in the Pair.
    val size = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(newSequence).array()
    size.copyInto(array, 4)
    // Data buffer size
    val size2 = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(getSize()).array()
    size2.copyInto(array, 8)
    array[12] = transferDirection.value
    array[13] = 0
    array[14] = (encodeData.size).toByte()
    encodeData.copyInto(array, 15)
    return Pair(newSequence, array)
}

/**
 * Decodes a CSW packet from raw bytes into a CommandStatusWrapper object.
 *
 * @param cswData the raw CSW packet data
 * @return decoded CommandStatusWrapper
 */
internal fun decodeCswPacket(cswData: ByteArray): CommandStatusWrapper {
    // Input needs at least 13 bytes, or copyOfRange or the index at 12 throws.
    val signature = cswData.copyOfRange(0, 4)
    val tagBytes = cswData.copyOfRange(4, 8)
    // The tag is stored in little endian order
    val tag = (tagBytes[0].toInt() and 0xFF) or
        ((tagBytes[1].toInt() and 0xFF) shl 8) or
        ((tagBytes[2].toInt() and 0xFF) shl 16) or
        ((tagBytes[3].toInt() and 0xFF) shl 24)
    // Like the tag, these bytes are read least significant first, so 00 01 00 00 gives 256.
    val residue = ByteBuffer.wrap(cswData, 8, 4).order(ByteOrder.LITTLE_ENDIAN).int
    val status = cswData[12]
    return CommandStatusWrapper(signature, tag, residue.toUInt(), status.toInt())
}

/**
 * Converts a byte array to an integer in big-endian order.
 *
 * @return the integer value
 */
fun ByteArray.bigEndianBytesToInt(): Int {
    // Each byte is masked to 0..255 before it is shifted in, so 0xFF adds 255 instead of
    // sign-extending; [0x01, 0x02] gives 258, and only the last four bytes of a longer array
    // remain.
    var value = 0
    for (byteVal in this) {
        value = ((value shl 8) or (byteVal.toInt() and 0xFF))
    }
    return value
}

/**
 * Converts a byte array to an integer in big-endian order.
 *
 * @return the integer value
 */
fun ByteArray.unsignedBytesToInt(): Int {
    // Same accumulation as bigEndianBytesToInt; an empty array gives 0.
    var value = 0
    for (byteVal in this) {
        value = ((value shl 8) or (byteVal.toInt() and 0xFF))
    }
    return value
}

/**
 * Reads the big-endian 32-bit integer that starts at offset, as SCSI replies hold their numbers.
 */
fun ByteArray.readInt(offset: Int): Int = copyOfRange(offset, offset + 4).bigEndianBytesToInt()
