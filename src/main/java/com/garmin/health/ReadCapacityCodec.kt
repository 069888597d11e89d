/*
 * Builds the request as the request type byte followed by zero bytes. decode reads the reply as
 * two ints, at offsets 0 and 4, and returns them as a ReadCapacityResponse.
 */
package com.garmin.health

class ReadCapacityCodec : MessageCodec<ReadCapacityResponse, NoParameters> {

    override fun getSize() = 8

    override fun encode(params: NoParameters?) = with(ByteWriter()) {
        addByte(REQUEST_TYPE)

        repeat(8 - 6) {
            writeByte(0)
        }

        toByteArray()
    }

    override fun decode(responseBytes: ByteArray): ReadCapacityResponse {
        val first = responseBytes.readInt(OFFSET_FIRST)
        val second = responseBytes.readInt(OFFSET_SECOND)

        return ReadCapacityResponse(first, second)
    }

    companion object {
        private const val REQUEST_TYPE: Byte = 0x25

        private const val OFFSET_FIRST = 0
        private const val OFFSET_SECOND = 4
    }
}
