/*
 * Turns monitoring messages that carry an actigraphy instance into typed LoggedActigraphyData
 * records and raw ContentValues rows. Each onMessage call counts the message, then drops it if it
 * carries the invalid sentinel or has no instance. It keeps only messages whose start time is
 * newer than the last one seen for that instance. All inherited retrievers and callbacks must be
 * set before the first message arrives.
 */
package com.garmin.health

import com.garmin.health.customlog.ActigraphyInstance
import com.garmin.health.customlog.LoggedActigraphyData
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

internal class ActigraphyProcessor(
    private val deviceIdentifier: String,
    private val skipData: Boolean,
) : BaseMessageProcessor<LoggedActigraphyData>(), AccelFeaturesMessageHandler {

    companion object {
        private val LOG = LogRegistry.getLogger("an0")

        /**
         * Instance value 0 means unset; such messages are counted but produce no output.
         */
        private const val unsetInstance: Short = 0
        /**
         * Sentinel compared against both zeroCrossCnt and energyTotal to reject a message.
         */
        private val invalidTimestamp: Long? = java.lang.Long.decode("0xFFFFFFF0")
    }

    /**
     * Latest start timestamp seen for each actigraphy instance; messages of an instance that are
     * not newer than it are skipped.
     */
    private var instanceTimestamps = HashMap<ActigraphyInstance, Long>()

    override val deviceId: String
        get() = deviceIdentifier

    override val logger: Logger
        get() = LOG

    override fun createData() = LoggedActigraphyData()

    /**
     * @see [AccelFeaturesMessageHandler.handleMonitoringMessage]
     */
    override fun handleMonitoringMessage(mesg: AccelFeaturesMessage) {
        // Counting comes before the filters, so rejected messages still appear in the summary and
        // widen its timestamp range.
        countMesg(mesg, mesg.timestamp.toEpochSeconds())

        // Skip messages carrying invalid values
        if (mesg.zeroCrossingCount.toLong() == invalidTimestamp || mesg.energyTotal == invalidTimestamp) {
            return
        }

        mesg.instanceValue?.let {
            if (it != unsetInstance) {
                val existingTimestamp = instanceTimestamps[ActigraphyInstance.getInstanceFromInt(it.toInt())]
                val messageTimestamp = mesg.timestamp.toEpochMillis()
                // End time in milliseconds: a start of 1,000,000 ms with durationSec 60 gives
                // 1,060,000.
                val messageEndTimestamp = TimeUnit.SECONDS.toMillis(mesg.timeElapsed.toLong()) + messageTimestamp
                // Accepts only strictly newer messages, so a repeat with the same start time is
                // dropped, as is an older one.
                if (existingTimestamp == null || existingTimestamp < messageTimestamp) {
                    instanceTimestamps[ActigraphyInstance.getInstanceFromInt(mesg.instanceValue!!.toInt())] = messageTimestamp
                    // skipData suppresses only the typed record; the raw row below is still
                    // written.
                    if (!skipData) {
                        retrieveObject().also {
                            CustomLogBuilder.logActigraphy(
                                it,
                                deviceId,
                                messageTimestamp,
                                messageEndTimestamp,
                                mesg.instanceValue!!.toInt(),
                                mesg.energyTotal,
                                mesg.zeroCrossingCount,
                                mesg.timeAboveThreshold
                            )
                            processData(it)
                        }
                    }

                    // Write raw values as well
                    retrieveContentValues().also { values ->
                        values.put("mac_address", deviceId)
                        values.put("unix_start_timestamp", messageTimestamp)
                        values.put("unix_end_timestamp", messageEndTimestamp)
                        values.put("instance_value", mesg.instanceValue!!.toInt())
                        values.put("total_energy", mesg.energyTotal)
                        values.put("zero_crossing_count", mesg.zeroCrossingCount)
                        values.put("time_above_threshold", mesg.timeAboveThreshold)
                        processRawData(values)
                    }
                }
            }
        }
    }
}
