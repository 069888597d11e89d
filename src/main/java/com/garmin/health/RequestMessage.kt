/*
 * The parameters of one SCSI command (MessageCodec.encode); a command that sends a data block to
 * the device after its command block gives it from toBytes.
 */
package com.garmin.health

abstract class RequestMessage {
    open fun toBytes(): ByteArray? = null
}
