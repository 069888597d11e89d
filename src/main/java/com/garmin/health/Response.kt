/*
 * The decoded reply to one SCSI command (MessageCodec.decode); a reply that carries a data block
 * gives it as data.
 */
package com.garmin.health

interface Response {
    val data: ByteArray?
        get() = null
}
