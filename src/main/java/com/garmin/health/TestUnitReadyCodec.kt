/*
 * Codec for a parameterless test-unit-ready command that transfers no data. Encode ignores its
 * parameters, including null, and writes a zero byte followed by five zero defaultByte values, and
 * decode ignores the reply.
 */
package com.garmin.health

internal class TestUnitReadyCodec : MessageCodec<TestUnitReadyResponse, NoParameters> {

    override
    fun getSize(): Int = 0

    override
    fun getTransferDirection(): TransferDirection = TransferDirection.NONE

    override
    fun encode(parameters: NoParameters?): ByteArray {
        val writer = ByteWriter()
        writer.addByte(0x00)
        writer.writeByte(defaultByte)
        writer.writeByte(defaultByte)
        writer.writeByte(defaultByte)
        writer.writeByte(defaultByte)
        writer.writeByte(defaultByte)
        return writer.toByteArray()
    }

    override
    fun decode(responseBytes: ByteArray): TestUnitReadyResponse {
        // Returns a new empty response whatever the bytes hold, even for an empty array.
        return TestUnitReadyResponse()
    }

    companion object {
        private const val defaultByte: Byte = 0
    }
}
