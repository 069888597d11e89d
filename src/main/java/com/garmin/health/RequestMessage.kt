/*
 * Parameters of a SCSI command sent over USB. toBytes gives the bytes of the command's data-out
 * phase; a command that sends no data keeps the default null.
 */
package com.garmin.health

abstract class RequestMessage {
    open fun toBytes(): ByteArray? = null
}
