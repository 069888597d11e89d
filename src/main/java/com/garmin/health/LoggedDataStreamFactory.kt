/*
 * Picks a logged-data stream implementation for a cursor from the scale factor of the logging
 * type, and gives the type's name only to the unscaled stream.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.health.customlog.LoggedDataStream
import com.garmin.health.customlog.LoggingType
import com.garmin.health.customlog.Streamable

internal object LoggedDataStreamFactory {
fun <T : Streamable> createLoggedDataStream(
    cursor: Cursor, type: LoggingType, constructor: () -> T
): LoggedDataStream<T> {
    val scaleFactor = CursorDescaler.getSampleRate(type)

    // Only an exact factor of 1 takes this branch; every other value, including 0, goes to
    // CursorDataStream.
    return if (scaleFactor == 1) {
        CursorBackedLoggedDataStream(cursor, type.name, constructor)
    } else {
        CursorDataStream(cursor, scaleFactor, constructor)
    }
}
}
