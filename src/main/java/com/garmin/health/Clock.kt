/*
 * A source of the current time in milliseconds, so that time-based logic (rule windows, timeouts)
 * can be driven by something other than the wall clock. getDefault reads System.currentTimeMillis.
 */
package com.garmin.health

import android.os.SystemClock

fun interface Clock {
    fun now(): Long

    fun getNow(): Long = now()

    companion object {
        private val SYSTEM = Clock { System.currentTimeMillis() }

        @JvmStatic
        fun getDefault(): Clock = SYSTEM

        // Other names the callers use for the same wall clock.
        val default: Clock
            @JvmName("defaultValue") get() = SYSTEM

        @JvmStatic
        fun create(): Clock = SYSTEM

        @JvmStatic
        fun system(): Clock = SYSTEM

        @JvmStatic
        fun getInstance(): Clock = SYSTEM

        @JvmStatic
        fun defaultClock(): Clock = SYSTEM
    }

    /** Milliseconds since boot, not counting deep sleep. */
    object Uptime {
        @JvmField
        val instance: Clock = Clock { SystemClock.uptimeMillis() }
    }
}
