/*
 * Streamable record of an address, timestamp and event ID. clear restores the constructor
 * defaults, and readFromCursor always returns false without reading.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.health.customlog.Streamable

data class RawEventData(

    var address: String = "",

    var timestamp: Long = Long.MIN_VALUE,

    var eventId: Int = -1
) : Streamable() {

    override fun clear() {
        address = ""
        timestamp = Long.MIN_VALUE
        eventId = -1
    }

    override fun readFromCursor(cursor: Cursor): Boolean = false

    override fun toString(): String =
        "RawEventData(address=$address, timestamp=$timestamp, eventId=$eventId)"
}
