/*
 * Lists transfer priorities from highest (first) to lowest (last). Each carries a preemptive flag,
 * which defaults to true, and a fixed delay value.
 */
package com.garmin.health

@Suppress("SpellCheckingInspection")
enum class TransferPriority (
    val preemptive: Boolean = true
) {
    /**
     * Declaration order sets priority: rank is the negated ordinal, so IMMEDIATE_MESSAGE has rank
     * 0 and UTILITY_SILENT has rank -7.
     */
    IMMEDIATE_MESSAGE,
    USER_INITIATED_HIGHEST,
    USER_INITIATED_PREFERRED,
    USER_INITIATED_GENERAL,
    AUTOMATIC_PREFERRED,
    AUTOMATIC_STANDARD,
    AUTOMATIC_ALLOWED(false),
    UTILITY_SILENT(false)
    ;

    // Higher the number means higher priority.
    val rank: Int
        get() = -this.ordinal

    val delay: Int
        get() = when (this) {
            IMMEDIATE_MESSAGE -> 44
            USER_INITIATED_HIGHEST -> 37
            USER_INITIATED_PREFERRED -> 37
            USER_INITIATED_GENERAL -> 34
            AUTOMATIC_PREFERRED -> 24
            AUTOMATIC_STANDARD -> 24
            AUTOMATIC_ALLOWED -> 21
            UTILITY_SILENT -> 14
        }

    companion object {
        private const val MINOR_LEVEL = 1
        private const val MEDIUM_LEVEL = 4
        private const val MAJOR_LEVEL = 7
    }
}
