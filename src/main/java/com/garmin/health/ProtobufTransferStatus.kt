/*
 * Maps numeric transfer error codes to enum values and back. fromCode returns null for any
 * unlisted code, and isAcceptable counts a duplicate packet as harmless alongside success.
 */
package com.garmin.health

/**
 * Transfer error codes and their numeric values.
 */
internal enum class ProtobufTransferStatus(val code: Int) {

    NO_ERROR(0),
    UNKNOWN_REQUEST_ID(100),
    DUPLICATE_PACKET(101),
    MISSING_PACKET(102),
    EXCEEDED_PROTOBUF_LENGTH(103),
    PARSE_ERROR(200),
    UNKNOWN_PROTOBUF_MESSAGE(201);

    /**
     * For example, code 101 maps to DUPLICATE_PACKET and returns true, while 102 maps to
     * MISSING_PACKET and returns false.
     */
    fun isAcceptable() = this == NO_ERROR || this == DUPLICATE_PACKET

    companion object {
        fun fromCode(code: Int) = when (code) {
            NO_ERROR.code -> NO_ERROR
            UNKNOWN_REQUEST_ID.code -> UNKNOWN_REQUEST_ID
            DUPLICATE_PACKET.code -> DUPLICATE_PACKET
            MISSING_PACKET.code -> MISSING_PACKET
            EXCEEDED_PROTOBUF_LENGTH.code -> EXCEEDED_PROTOBUF_LENGTH
            PARSE_ERROR.code -> PARSE_ERROR
            UNKNOWN_PROTOBUF_MESSAGE.code -> UNKNOWN_PROTOBUF_MESSAGE
            else -> null
        }
    }
}
