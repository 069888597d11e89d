/*
 * Turns the ad hoc latency mode's name into a single transfer property.
 */
package com.garmin.health

internal fun AdHocOptions.toLatencyProperties(): Map<String, String> {
    return mapOf("AD_HOC_LATENCY_PROPERTY_KEY" to latency.name)
}
