/*
 * Maps wrist-event numbers 22 to 24 to wrist states and gives each state a short camel-case label.
 */
package com.garmin.health.customlog

enum class WristStatus(val eventNumber: Int) {
    ON_WRIST(22),
    OFF_WRIST(23),
    UNKNOWN(24);

    companion object {
        /**
         * Any number outside 22 to 24 yields null rather than UNKNOWN.
         */
        fun fromEventNumber(eventNumber: Int): WristStatus? {
            return when (eventNumber) {
                22 -> ON_WRIST
                23 -> OFF_WRIST
                24 -> UNKNOWN
                else -> null
            }
        }
    }

    fun description(): String = when (this) {
        ON_WRIST -> "onWrist"
        OFF_WRIST -> "offWrist"
        UNKNOWN -> "unknown"
    }
}
