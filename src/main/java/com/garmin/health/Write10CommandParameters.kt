/*
 * Groups a WRITE(10) block address, control byte and payload into one request message.
 */
package com.garmin.health

/**
 * Parameters of a WRITE(10) command; only [data] is sent as the request bytes.
 */
data class Write10CommandParameters(val logicalBlockAddress: Int, val control: Byte = 0, val data: ByteArray) : RequestMessage() {
    override fun toBytes(): ByteArray = data
}
