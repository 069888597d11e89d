/*
 * The status codes that a server status response carries, in the order that
 * ServerAvailabilityMonitor's own STATUS_ constants use.
 */
package com.garmin.health

object ServerStatus {
    const val UNKNOWN_STATUS = 0
    const val GREEN = 1
    const val YELLOW = 2
    const val RED = 3
    const val OFFLINE = 4
}
