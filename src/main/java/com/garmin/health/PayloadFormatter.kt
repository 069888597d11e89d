/*
 * Describes a GFDI message type for log lines by its number, as the reader, writer and send tasks
 * name the messages they handle.
 */
package com.garmin.health

internal object PayloadFormatter {
    fun format(messageType: Int): String = "message $messageType"
}
