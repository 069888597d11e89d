/*
 * Why MessageReader dropped a frame.
 */
package com.garmin.health

internal enum class ReadErrorCode {
    COBS_DECODE_ERROR,
    DECRYPTION_ERROR,
    INVALID_LENGTH,
    CRC_ERROR
}
