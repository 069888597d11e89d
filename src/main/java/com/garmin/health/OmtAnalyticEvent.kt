/*
 * An analytic event flattened to a type, a payload string and a timestamp; the secondary
 * constructor formats an AnalyticEvent's attribute map into the payload.
 */
package com.garmin.health

data class OmtAnalyticEvent(
    val eventType: String,
    val payload: String,
    val timestamp: Long,
) {
    constructor(event: AnalyticEvent) : this(
        event.eventType,
        AnalyticPayloadFormatter.toPayload(event.attributes),
        event.timestamp
    )

    companion object {
        val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZZZZZ"
    }
}
