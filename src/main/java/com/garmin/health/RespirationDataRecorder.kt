/*
 * Turns each respiration message into one record per value. Each record is stamped with the start
 * time plus i times the processing interval. Raw content values are always emitted, and when
 * storeLocally is false a LoggedRespirationData object is also built and passed to processData.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggedRespirationData

/**
 * This class records measured respiration data.
 */
class RespirationDataRecorder(
    private val deviceIdentifier: String,
    private val storeLocally: Boolean
) : BaseMessageProcessor<LoggedRespirationData>(), RespirationMesgListener {

    override val logger = LOG

    override val deviceId get() = deviceIdentifier

    private val ignoredValue = 2.4f

    override fun process(mesg: RespirationMesg) {
        val timestamp = mesg.timestamp
        // Counting happens before the validity checks, so discarded messages are still counted.
        countMesg(mesg, timestamp.toEpochSeconds())

        val timestampUtc = mesg.timestamp
        val deviceIdentifier = deviceIdentifier
        val timestampInterval = mesg.processingInterval.toInt()
        // An invalid interval drops the whole message before any value is recorded.
        if (timestampInterval == CodeTableDefaults.INVALID_INT) return
        var timestampValue = timestampUtc.toEpochSeconds()
        for (i in 0 until mesg.numRespirationValues) {
            val value = mesg.getRespirationValue(i)
            // An ignored value is skipped, so values after it in the same message are still
            // recorded at their own time slots.
            if (value == ignoredValue) {
                timestampValue += timestampInterval
                continue
            }
            if (!storeLocally) {
                val loggedObject = retrieveObject()
                CustomLogBuilder.logRespiration(loggedObject, deviceIdentifier, timestampValue, value!!)
                processData(loggedObject)
            }
            val rawObject = retrieveContentValues()
            rawObject.put("mac_address", deviceIdentifier)
            rawObject.put("unix_timestamp", timestampValue)
            rawObject.put("respiration_value", value)
            processRawData(rawObject)
            // With a start of 1000 and an interval of 60, the values are stamped 1000, 1060, 1120
            // and so on.
            timestampValue += timestampInterval
        }
    }

    override fun createData() = LoggedRespirationData()

    companion object {

        private val LOG = LogRegistry.getLogger("rn0")
    }
}
