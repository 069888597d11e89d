/*
 * Builds the ten-byte SCSI READ(10) command for reading blockCount blocks of blockSize bytes, and
 * wraps the reply bytes in a Read10Response. size gives the expected reply length.
 */
package com.garmin.health

internal class Read10Command(val blockSize: Int, val blockCount: Int) :
    MessageCodec<Read10Response, Read10CommandParameters> {
    /**
     * For example, 8 blocks of 512 bytes expect 4096 bytes.
     */
    override fun getSize(): Int = blockCount * blockSize

    override fun decode(responseBytes: ByteArray): Read10Response {
        return Read10Response(responseBytes)
    }

    override fun encode(s: Read10CommandParameters?): ByteArray {
        // A null parameter object throws IllegalArgumentException.
        s ?: throw IllegalArgumentException("Read10Command Requires Parameters")

        val writer = ByteWriter()

        // opcode
        writer.addByte(READ_10_OPCODE)
        writer.writeByte(0.toByte()) // flags
        // Logical Block Address
        writer.writeByte((s.logicalBlockAddress shr 24).toByte())
        writer.writeByte((s.logicalBlockAddress shr 16).toByte())
        writer.writeByte((s.logicalBlockAddress shr 8).toByte())
        writer.writeByte(s.logicalBlockAddress.toByte())

        writer.writeByte(0.toByte()) // reserved

        // Only the low 16 bits of blockCount are sent; 300 becomes 01 2C.
        writer.writeByte((blockCount shr 8).toByte())
        writer.writeByte(blockCount.toByte()) // Transfer Length

        // Control Byte
        writer.writeByte(s.control)

        return writer.toByteArray()
    }

    companion object {
        private const val READ_10_OPCODE: Byte = 0x28.toByte()
    }
}
