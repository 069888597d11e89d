/*
 * Builds a fixed pairing-status request and parses the reply into a RequestSenseResponse. encode writes a
 * command byte, three zero bytes, a 24-bit length of 18 and a trailing zero. decode pulls four
 * masked fields from fixed offsets of the reply. It marks the result valid only when both the
 * status code and the result code fall in their allowed sets.
 */
package com.garmin.health

class RequestSenseCodec: MessageCodec<RequestSenseResponse, NoParameters> {
    override fun decode(responseBytes: ByteArray): RequestSenseResponse {
        // The reply must be at least 14 bytes, matching size, because index 13 is read; a shorter
        // array throws. Only the low four bits of byte 2 are kept, so 0x16 gives 6, which is an
        // accepted result code.
        val status1 = responseBytes[RESPONSE_INDEX_TWO].toInt() and 0xf
        // Masking with 0x7f drops the top bit, so a first byte of 0xF0 gives 112, an accepted
        // status code.
        val statusCode = responseBytes[RESPONSE_OFFSET_ZERO].toInt() and 0x7f
        val status2 = responseBytes[RESPONSE_INDEX_TWELVE].toInt() and 0xff
        val status3 = responseBytes[RESPONSE_INDEX_THIRTEEN].toInt() and 0xff
        val isValid = VALID_STATUS_CODES.contains(statusCode) && VALID_RESULT_CODES.contains(status1)
        return RequestSenseResponse(statusCode, status1, status2, status3, isValid)
    }

    override fun encode(parameters: NoParameters?): ByteArray {
        val writer = ByteWriter()
        writer.addByte(REQUEST_COMMAND)
        writer.writeByte(REQUEST_SUBCOMMAND)
        writer.writeByte(REQUEST_PARAM_ONE)
        writer.writeByte(REQUEST_PARAM_TWO)
        writer.writeInt24(REQUEST_LENGTH)
        writer.writeByte(0)

        return writer.toByteArray()
    }

    override fun getSize(): Int = 14

    companion object {
        private const val REQUEST_COMMAND: Byte = 3
        private const val REQUEST_SUBCOMMAND: Byte = 0
        private const val REQUEST_PARAM_ONE: Byte = 0
        private const val REQUEST_PARAM_TWO: Byte = 0
        private const val REQUEST_LENGTH: Int = 18

        private const val RESPONSE_OFFSET_ZERO: Int = 0
        private const val RESPONSE_INDEX_TWO: Int = 2
        private const val RESPONSE_INDEX_TWELVE: Int = 12
        private const val RESPONSE_INDEX_THIRTEEN: Int = 13

        private val VALID_STATUS_CODES = setOf(112, 113)
        private val VALID_RESULT_CODES = setOf(0, 1, 2, 6)

        const val STATUS_0: Byte = 0
        const val STATUS_1: Byte = 1
        const val STATUS_2: Byte = 2
        const val STATUS_3: Byte = 3
        const val STATUS_4: Byte = 4
        const val STATUS_5: Byte = 5
        const val STATUS_6: Byte = 6
        const val STATUS_7: Byte = 7
        const val STATUS_8: Byte = 8
        const val STATUS_9: Byte = 9
        const val STATUS_10: Byte = 10
        const val STATUS_11: Byte = 11
    }
}
