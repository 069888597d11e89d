/*
 * Builds a fixed six-byte request with no parameters and parses a fixed-layout 36-byte reply into
 * an InquiryResponse. encode and decode are independent of each other. getSize reports the 36-byte
 * length, and decode reads offsets up to 36, so callers must pass at least that many bytes.
 */
package com.garmin.health

internal class InquiryCodec :
    MessageCodec<InquiryResponse, NoParameters> {
    override fun getSize(): Int {
        return PAYLOAD_LENGTH
    }

    override fun encode(parameters: NoParameters?): ByteArray {

        val bw = ByteWriter()

        bw.addByte(MESSAGE_TYPE)
        bw.writeByte(FLAGS_DEFAULT)
        bw.writeByte(STATUS_DEFAULT)
        // reserved bytes
        bw.writeByte(FLAGS_DEFAULT)
        // Writes the expected reply length, 36, into the request.
        bw.writeByte(PAYLOAD_LENGTH.toByte())
        bw.writeByte(FLAGS_DEFAULT)

        return bw.toByteArray()
    }

    override fun decode(responseBytes: ByteArray): InquiryResponse {

        // field offsets below assume a 36-byte payload
        val peripheralQualifier = responseBytes[0]
        // Keeps the low five bits of byte 0, so 0x25 gives 0x05, while peripheralQualifier keeps
        // the whole byte.
        val deviceType: Byte = ((responseBytes[0].toInt() and 0x1F).toByte())

        val cl: Byte = responseBytes[3]
        // True when bit 7 of byte 1 is set.
        val isRmb: Boolean = (responseBytes[1].toInt() and 0x80) != 0
        val version: Byte = responseBytes[2]
        // versionLevel and cl both come from byte 3.
        val versionLevel: Byte = cl

        // The three ASCII fields span bytes 8 to 15, 16 to 31 and 32 to 35, each trimmed of
        // surrounding spaces.
        val vendorIdentification = String(responseBytes, FIRST_FIELD_OFFSET, 8, Charsets.US_ASCII).trim()
        val productIdentification = String(responseBytes, SECOND_FIELD_OFFSET, 16, Charsets.US_ASCII).trim()
        val productRevisionLevel = String(responseBytes, THIRD_FIELD_OFFSET, 4, Charsets.US_ASCII).trim()
        return InquiryResponse(
            peripheralQualifier,
            deviceType,
            versionLevel,
            isRmb,
            version,
            cl,
            vendorIdentification,
            productIdentification,
            productRevisionLevel
        )
    }

    private companion object {
        const val MESSAGE_TYPE = 0x12.toByte()
        const val FLAGS_DEFAULT = 0.toByte()
        const val STATUS_DEFAULT = 0.toByte()
        const val PAYLOAD_LENGTH = 36
        const val FIRST_FIELD_OFFSET = 8
        const val SECOND_FIELD_OFFSET = 16
        const val THIRD_FIELD_OFFSET = 32

    }
}
