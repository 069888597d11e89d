/*
 * Base class whose descaleCursor returns the scaled cursor unchanged unless a subclass overrides
 * it, plus a per-type sample-rate lookup.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.health.customlog.LoggingType
import java.io.IOException

abstract class CursorDescaler: CursorLoadable {

    @Throws(IOException::class)
    open fun descaleCursor(scaledCursor: Cursor, listCursor: ListCursor? = null): Cursor {
        return scaledCursor
    }

    companion object {
        /**
         * ACCELEROMETER gives 25 and GYROSCOPE 32. Every other LoggingType falls back to 1.
         */
        fun getSampleRate(type: LoggingType): Int {
            return when (type) {
                LoggingType.ACCELEROMETER -> 25
                LoggingType.GYROSCOPE -> 32
                else -> 1
            }
        }
    }
}
