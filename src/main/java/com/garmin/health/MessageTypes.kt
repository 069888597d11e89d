/*
 * Names of the GFDI message types, for log lines. A type without a name here is logged by its
 * number.
 */
package com.garmin.health

object MessageTypes {
    fun nameOf(type: Int): String = when (type) {
        5024 -> "Device Information"
        5043 -> "Protobuf Request"
        5044 -> "Protobuf Response"
        5045 -> "Protobuf Cancellation"
        else -> "Message $type"
    }
}
