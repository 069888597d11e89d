/*
 * Turns logged beat-to-beat interval messages into one BBI record per interval for LoggedBbiTask.
 * The first interval of a message ends at its timestamp plus timestamp_ms, and each later one
 * ends its own length after the one before; every interval gives a LoggedBBIData (unless only raw
 * data is produced) and a row for heart_rate_variability_log.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggedBBIData

class LoggedBbiListener(
    private val deviceIdentifier: String,
    private val onlyProduceRawData: Boolean
) : BaseMessageProcessor<LoggedBBIData>(), BeatIntervalsMesgListener {

    override val logger: org.slf4j.Logger
        get() = LOG

    override val deviceId: String
        get() = deviceIdentifier

    override fun createData() = LoggedBBIData()

    override fun onMesg(mesg: BeatIntervalsMesg) {
        val timestamp = mesg.timestamp ?: return
        countMesg(mesg, timestamp.toEpochSeconds())
        var beatTimestampMs = timestamp.toEpochMillis() + (mesg.timestampMs ?: 0)
        for (i in 0 until mesg.numTime) {
            val bbi = mesg.getTime(i) ?: continue
            if (i > 0) {
                beatTimestampMs += bbi
            }
            if (!onlyProduceRawData) {
                val data = retrieveObject()
                CustomLogBuilder.logBbi(data, deviceIdentifier, beatTimestampMs, bbi)
                processData(data)
            }
            val values = retrieveContentValues()
            values.put(CustomLogBuilder.MAC_ADDRESS, deviceIdentifier)
            values.put(CustomLogBuilder.UNIX_TIMESTAMP_MS, beatTimestampMs)
            values.put(CustomLogBuilder.BBI, bbi)
            processRawData(values)
        }
    }

    companion object {
        private val LOG = LogRegistry.getLogger(LoggedBbiListener::class.java.simpleName)
    }
}
