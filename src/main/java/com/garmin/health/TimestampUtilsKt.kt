/*
 * True when the source's timestamp is not later than the given one.
 */
package com.garmin.health

internal fun DiscoveryRule.isAtOrBefore(timestamp: Long): Boolean {
    return this.timestamp <= timestamp
}
