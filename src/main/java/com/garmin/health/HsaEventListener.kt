/*
 * Turns each incoming HSA event message into a row of content values keyed by device, adjusted
 * timestamp and event id. When emitEvents is false, it also forwards a RawEventData to the base
 * processor. Timestamps are shifted by one second to avoid clashing with values this listener
 * already stored.
 */
package com.garmin.health

import android.content.ContentValues

/**
 * A listener for HSA events for persisting to the database.
 *
 * @constructor Creates an [HsaEventListener]
 * @param deviceIdentifier String This device's unique ID
 * @param emitEvents Boolean flag; when set, no [RawEventData] is passed on for processing
 */
internal class HsaEventListener(
    deviceIdentifier: String,
    private val emitEvents: Boolean
) : BaseMessageProcessor<RawEventData>(), HsaEventMesgListener {

    override val deviceId: String = deviceIdentifier

    /**
     * We store a list of timestamps, adding one second to the converted value while it is already present, and once
     * if the list is empty.
     */
    private var timestamps: MutableList<Long> = mutableListOf()

    override fun onEvent(mesg: HsaEventMesg) {

        var sanitizedTimestamp = mesg.timestamp.toEpochSeconds()
        // The first event is always shifted; later ones only when they match any stored value,
        // e.g. 100 becomes 101, then a following 101 becomes 102; the list keeps every value for
        // the listener's life.
        if (timestamps.isEmpty()) {
            sanitizedTimestamp += 1
        }
        while (timestamps.contains(sanitizedTimestamp)) {
            sanitizedTimestamp += 1
        }
        timestamps.add(sanitizedTimestamp)

        countMesg(mesg, sanitizedTimestamp)
        logSink?.invoke("[${this.deviceId}] Received HsaEventMesg: id=${mesg.eventId} ts=$sanitizedTimestamp")

        val eventId = mesg.eventId
        if (!emitEvents) {
            processData(RawEventData(deviceId, sanitizedTimestamp, eventId.toInt()))
        }

        // The row is built and passed on for every event, regardless of emitEvents.
        val contentValues = retrieveContentValues()
        contentValues.put("mac_address", deviceId)
        contentValues.put("unix_timestamp", sanitizedTimestamp)
        contentValues.put("event", eventId.toInt())
        processRawData(contentValues)
    }

    override fun createData(): RawEventData = RawEventData()

    companion object {
        private val LOGGER: org.slf4j.Logger = LogRegistry.getLogger("mo0")
    }

    override val logger: org.slf4j.Logger get() = LOGGER
    private val logSink: ((String) -> Unit)? get() = LogRegistry.getLogSink()
}
