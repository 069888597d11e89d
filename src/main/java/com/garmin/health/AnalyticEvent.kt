package com.garmin.health

/** Analytic event. */
data class AnalyticEvent(
        // type of the event
        val eventType: String,
        // optional attributes of the event
        val attributes: Map<String, Any>? = null,
        // defaults to [System.currentTimeMillis]
        val timestamp: Long = System.currentTimeMillis()
)
