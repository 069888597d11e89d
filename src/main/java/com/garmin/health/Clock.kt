/*
 * A source of the current time in milliseconds, so that time-based logic (rule windows, timeouts)
 * can be driven by something other than the wall clock. getDefault reads System.currentTimeMillis.
 */
package com.garmin.health

fun interface Clock {
    fun now(): Long

    companion object {
        private val SYSTEM = Clock { System.currentTimeMillis() }

        @JvmStatic
        fun getDefault(): Clock = SYSTEM
    }
}
