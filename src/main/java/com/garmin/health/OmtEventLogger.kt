/*
 * Sends analytic events to OmtAnalytics. Building a logger initializes OmtAnalytics with the
 * configuration and client info. Each logged event becomes an OmtAnalyticEvent whose attribute map
 * is serialized to a string before submission.
 */
package com.garmin.health

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * An OMT analytic event logger.
 */
class OmtEventLogger(
    delegate: GarminClientInfo,
    config: OmtAnalyticConfiguration = OmtAnalyticConfiguration()
) : EventLogger {

    /**
     * Convenience function to convert an analytic event to an [OmtAnalyticEvent].
     */
    internal companion object {
        private val jsonParser: Gson = GsonBuilder().serializeNulls().create()

        internal fun toRecord(event: AnalyticEvent): OmtAnalyticEvent {
            return OmtAnalyticEvent(
                event.eventType, serialize(event.attributes),
                event.timestamp
            )
        }

        internal fun serialize(data: Map<String, Any?>?): String {
            // A null attribute map becomes an empty string and is never handed to the parser.
            return data?.let { jsonParser.toJson(it) } ?: ""
        }
    }

    init {
        // Runs for every instance, so each new logger initializes OmtAnalytics again.
        OmtAnalytics.init(config, delegate)
    }

    override fun getName() = "OMT"

    override fun logEvent(event: AnalyticEvent, makeImmediateTransmission: Boolean) {
        OmtAnalytics.submitWithUpload(toRecord(event), makeImmediateTransmission)
    }
}
