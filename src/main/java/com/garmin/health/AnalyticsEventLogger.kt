/*
 * Builds device and library parameters and, when the caller supplies extra parameters, merges both
 * into a local map.
 */
@file:JvmName("AnalyticsEventLogger")

package com.garmin.health

@JvmOverloads
internal fun logEvent(eventType: AnalyticsEvent, params: Map<String, Any?> ? = null) {
    val map = mapOf(
        "android_model" to android.os.Build.MODEL,
        "android_mfg" to android.os.Build.MANUFACTURER,
        "os_ver" to android.os.Build.VERSION.SDK_INT,
        "lib" to "gncs-all-modules"
    )
    if (params != null && params.isNotEmpty()) {
        // the merged parameters are currently discarded
        val fullParams = HashMap<String, Any?>()
        fullParams.putAll(map)
        // Caller values go in last, so a duplicate key such as os_ver takes the caller's value.
        fullParams.putAll(params)
    }
}
