/*
 * A SCSI response that carries data; data holds the bytes read, and is null for a response that
 * carries only decoded fields.
 */
package com.garmin.health

interface Payload : Response {
    val data: ByteArray?
        get() = null
}
