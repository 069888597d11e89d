/*
 * Maps integer acknowledgment status codes to named entries, each carrying its code, and back
 * again through fromCode, which covers codes 0 through 5.
 */
package com.garmin.health

/**
 * Acknowledgment status codes.
 */
enum class AckStatus(val code: Int) {
    ACK(0),
    NAK(1),
    UNKNOWN_OR_NOT_SUPPORTED(2),
    COBS_DECODER_ERROR(3),
    CRC_ERROR(4),
    LENGTH_ERROR(5);

    companion object {
        // Unknown codes map to NAK
        fun fromCode(code: Int): AckStatus {
            return when (code) {
                0 -> ACK
                1 -> NAK
                2 -> UNKNOWN_OR_NOT_SUPPORTED
                3 -> COBS_DECODER_ERROR
                4 -> CRC_ERROR
                5 -> LENGTH_ERROR
                else -> NAK
            }
        }
    }
}
