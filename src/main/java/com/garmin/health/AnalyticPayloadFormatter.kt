/*
 * Turns an analytic event's attributes into the JSON text that becomes its OMT payload; an event
 * without attributes has an empty JSON object.
 */
package com.garmin.health

import com.google.gson.Gson

object AnalyticPayloadFormatter {
    @JvmStatic
    fun toPayload(attributes: Map<String, Any>?): String = Gson().toJson(attributes ?: emptyMap<String, Any>())
}
