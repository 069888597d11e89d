/*
 * Encodes the command bytes for writing count blocks of blockSize bytes to the device. Responses
 * decode to an empty Write10Response.
 */
package com.garmin.health

class Write10Codec(
    val count: Int,
    val blockSize: Int,
) : MessageCodec<Write10Response, Write10CommandParameters> {

    override fun getTransferDirection() = TransferDirection.OUT_TO_DEVICE

    override fun decode(value: ByteArray) = Write10Response()

    override fun encode(command: Write10CommandParameters?): ByteArray {
        requireNotNull(command) { "Wrtie10Command Requires Parameters" }
        val writer = ByteWriter().apply {
            addByte(CID)
            writeByte(command.control)
            // The block address is written big-endian, most significant byte first. For example,
            // 0x01020304 gives 01 02 03 04.
            writeByte((command.logicalBlockAddress shr 24).toByte())
            writeByte((command.logicalBlockAddress shr 16).toByte())
            writeByte((command.logicalBlockAddress shr 8).toByte())
            writeByte(command.logicalBlockAddress.toByte())
            writeByte(0)
            // Only the low 16 bits of blockSize are written, high byte first. For example, 512
            // gives 02 00.
            writeByte((blockSize shr 8).toByte())
            writeByte(blockSize.toByte())
            writeByte(command.control)
        }
        return writer.toByteArray()
    }

    /**
     * Total bytes to transfer. For example, 4 blocks of 512 give 2048.
     */
    override fun getSize() = blockSize * count

    companion object {
        private const val CID: Byte = 0x2A
    }
}
