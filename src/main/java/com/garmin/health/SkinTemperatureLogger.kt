/*
 * Turns skin temperature messages into per-sample records, each value getting its own timestamp
 * spaced from the message time by the processing interval. Unless dryRun is set, each sample is
 * also written through ActigraphyLogWriter into a pooled data object and processed. Raw
 * ContentValues rows are produced in both modes.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedSkinTemperatureData
import com.garmin.health.customlog.ValidityState

internal class SkinTemperatureLogger(
    private val deviceIdentifier: String,
    private val dryRun: Boolean,
) : BaseMessageProcessor<LoggedSkinTemperatureData>(),
    SkinTemperatureMesgListener {

    companion object {
        private val LOG = LogRegistry.getLogger("wn0")
    }

    override val logger: org.slf4j.Logger
        get() = LOG

    override val deviceId: String
        get() = deviceIdentifier

    override fun createData() = LoggedSkinTemperatureData()

    override fun onEvent(event: SkinTemperatureMesg) {
        countMesg(event, event.timestamp.toEpochSeconds())

        val timestamp = event.timestamp
        val processingInterval = event.processingInterval.toInt()

        // an invalid processing interval means there are no samples to store
        if (processingInterval != CodeTableDefaults.INVALID_INT) {
            // The first sample takes the message time and each later one adds processingInterval;
            // an interval of 60 gives t, t+60, t+120.
            var unixTimestamp = timestamp.toEpochSeconds()
            event.value.forEach { value ->
                val validityState: Int = if (value.toDouble() in 65531.0..65535.0 ) {
                    ValidityState.INVALID.value //invalid value
                } else {
                    ValidityState.VALID.value // valid value
                }

                if (!dryRun) {
                    val data = retrieveObject()
                    // The temperature is rounded to one decimal, so 33.46 becomes 33.5, while the
                    // raw row below keeps the unrounded value.
                    CustomLogBuilder.logSkinTemperature(
                        data,
                        deviceId,
                        unixTimestamp,
                        (Math.round(value * 10) / 10.0).toFloat(),
                        validityState,
                    )
                    processData(data)
                }

                val logEntry: ContentValues = retrieveContentValues().apply {
                    put("mac_address", deviceId)
                    put("unix_timestamp", unixTimestamp)
                    put("temperature", value)
                    put("status", validityState)
                }
                processRawData(logEntry)
                // Advanced after both outputs, so the logged record and the raw row of one sample
                // always share a timestamp.
                unixTimestamp += processingInterval
            }
        }
    }
}
