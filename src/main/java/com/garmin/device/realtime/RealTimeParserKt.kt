/*
 * Unpacks one little-endian accelerometer packet. A 16-bit header holds the millisecond counter
 * and g range, four 3-byte groups each hold two 12-bit samples, and a final 16-bit word holds the
 * ninth sample and the sampling rate. Each sample is sign-extended into 16 bits and divided by a
 * range-dependent divisor.
 */
@file:JvmName("RealTimeParserKt")

package com.garmin.device.realtime

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.OffsetDateTime

/**
 * Both shifts work on the Int value and truncate back to 16 bits, so bits pushed past bit 15 are
 * lost.
 */
infix fun UShort.shr(count: Int) = (this.toInt() ushr count).toUShort()

infix fun UShort.shl(count: Int) = (this.toInt() shl count).toUShort()

/**
 * This function parses a packet and returns an instance of RawRealTimeAccelerometerData,
 * which contains the header values and the sensor data as a ShortArray
 */
internal fun ByteArray.parseRawAccelPacket(): RawRealTimeAccelerometerData {
    val bytes = ByteBuffer.wrap(this).apply {
        order(ByteOrder.LITTLE_ENDIAN)
    }

    val metadata = bytes.short.toUShort()

    // The header is sent as a uint16_t (little-endian)
    val milliseconds = (metadata and 0x1FFFu/* Bitmask to extract bits 0-12 */)
    // The upper bits of the header select the g range
    val g = ((metadata and 0xE000u/* bits 13-15 */ shr 12 /* or >> 12 */) + 2u/* lowest gravitational value */).toUByte()
    val arrayOfAccelData = ByteArray(3)
    val bitMaskToExcludeBits4thTo15th: UShort = 0xFFFu
    // The header's bits 13-15 give g values 2, 4, ... 16. For bits 001, g is 4 and the divisor is
    // 16 / 2 = 8; a g of 2 gives 16.
    val everyNthTripletsToSkip = (16u / (g / 2u)).toShort()

    val accelData = (0 until 4).flatMap {
        bytes.get(arrayOfAccelData)

        // Every 3 bytes hold two 12-bit values, each scaled up by 4 bits and divided by the range divisor
        val part1Bytes: ByteBuffer = ByteBuffer.wrap(arrayOfAccelData).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }

        // The first value is the low 12 bits of bytes 0-1, and the second is the high 12 bits of
        // bytes 1-2. Shifting left by 4 makes bit 11 the sign, so a raw 0xFFF becomes -16, which
        // divides to -1 when g is 2.
        sequenceOf(
            (((part1Bytes.getShort(0).toUShort() and bitMaskToExcludeBits4thTo15th) shl 4).toShort() / everyNthTripletsToSkip).toShort(),
            (((part1Bytes.getShort(1).toUShort() shr 4) and bitMaskToExcludeBits4thTo15th shl 4).toShort() / everyNthTripletsToSkip).toShort()
        )
    }.toMutableList()

    val part2Bytes = bytes.short.toUShort()

    // The lower 12 bits hold the last sensor value
    val lastPartOfXByteValue = part2Bytes and 0xFFFu
    accelData.add(((lastPartOfXByteValue shl 4).toShort() / everyNthTripletsToSkip).toShort())

    // the last nibble of the packet is our sample rate
    val mostSignificantNibbleOf12bitValue = ((part2Bytes shr 12).toUByte() * 25u/* Base sampling rate */).toUByte()

    // The sample date is the time of parsing, not a time read from the packet.
    val dateTimeForPacket = OffsetDateTime.now()

    return RawRealTimeAccelerometerData(sampleDate = dateTimeForPacket,
        samplingRate = mostSignificantNibbleOf12bitValue,
        gValue = g,
        milliseconds = milliseconds,
        samples = accelData.toShortArray()
    )
}
