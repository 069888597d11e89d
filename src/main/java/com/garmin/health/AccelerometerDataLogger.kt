/*
 * Turns decoded accelerometer messages into logged samples, writing each message only when its
 * successor arrives so the tick interval between them is known. onCompleted keeps the held
 * message, its running timestamp and a sum and count of normal intervals, and writeSample emits a
 * row for the held message, plus an upload unless disabled. An event-0 timestamp from
 * onTimestampMesg, a large jump in message time or a gap above 1.5 s writes the held message with
 * the average interval instead. logSummary flushes the last held message the same way.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedAccelerometerData
import com.google.gson.Gson

class AccelerometerDataLogger(
    override val deviceId: String,
    private val disableUpload: Boolean
) : BaseMessageProcessor<LoggedAccelerometerData>(), HsaAccelerometerDataCallback, HsaEventMesgListener {

    /**
     * Message held back until the next one supplies its interval.
     */
    private var previousMesg: HsaAccelerometerDataMesg? = null
    /**
     * Sum of tick intervals under the gap threshold; divided by intervalCount to give the fallback
     * interval.
     */
    private var accumulatedDelta: Long = 0L
    private var intervalCount: Long = 0L
    /**
     * Timestamp of previousMesg in milliseconds with a fractional part, advanced by tick deltas
     * rather than reread from each message.
     */
    private var lastTimestampMs: Double? = null
    /**
     * Set by an event with id 0; the first later message at or after this time ends the current
     * run.
     */
    private var pendingTimestampMs: Double? = null

    // Difference between two 32-bit counter values, allowing for a single wrap-around
    private fun unsignedDelta(start: Long, end: Long): Long {
        if (start <= end) {
            return end - start
        }
        // Example: start 4294967290 and end 5 give 11.
        return 4294967296L - start + end
    }

    private fun updateLastMesg(mesg: HsaAccelerometerDataMesg) {
        previousMesg = mesg
        val timestamp = mesg.getTimestamp()
        lastTimestampMs = timestamp.toEpochMillis().toDouble()
    }

    private fun isLargeGap(seconds: Double): Boolean {
        return seconds > GAP_THRESHOLD_SECONDS
    }

    private fun hasRolledOver(previousMs: Double, currentMs: Double): Boolean {
        return currentMs - previousMs >= 1.31071E8
    }

    override val logger: org.slf4j.Logger
        get() = LOGGER

    override fun createData(): LoggedAccelerometerData {
        return LoggedAccelerometerData()
    }

    override fun logSummary() {
        super.logSummary()
        // The last message has no successor, so it is written here with the average interval;
        // nothing is written if no normal interval was ever seen.
        if (previousMesg != null && computeAverageInterval() != null) {
            writeSample(computeAverageInterval()!!, previousMesg!!)
        }
    }

    override fun onEvent(mesg: HsaEventMesg) {
        val timestamp = mesg.getTimestamp()
        countMesg(mesg, timestamp.toEpochSeconds())
        val s = mesg.getEventId()
        if (s != null && s.toInt() == 0) {
            val timestamp1 = mesg.getTimestamp()
            pendingTimestampMs = timestamp1.toEpochMillis().toDouble()
        }
    }

    /**
     * Holds the instance lock so one message's reads and updates of the shared state do not
     * interleave with another onCompleted call.
     */
    @Synchronized
    override fun onCompleted(nextMesg: HsaAccelerometerDataMesg) {
        val timestamp = nextMesg.getTimestamp()
        countMesg(nextMesg, timestamp.toEpochSeconds())
        val timestamp1 = nextMesg.getTimestamp()
        // Messages without a tick counter are counted but otherwise ignored.
        if (nextMesg.timestamp32k() == null) {
            return
        }
        val currentMs = timestamp1.toEpochMillis().toDouble()
        // The first usable message only seeds the state.
        if (lastTimestampMs == null || previousMesg == null) {
            updateLastMesg(nextMesg)
            return
        }
        val pending = pendingTimestampMs
        if (pending != null && pending <= currentMs) {
            computeAverageInterval()?.also { writeSample(it, previousMesg!!) }
            pendingTimestampMs = null
            updateLastMesg(nextMesg)
            return
        }
        var previous = previousMesg!!
        var d1 = previous.getTimestamp().toEpochMillis().toDouble()
        // After a large jump in message time the ticks cannot pair the two messages, so the held
        // one gets the average and the run restarts from the new message.
        if (hasRolledOver(d1, currentMs)) {
            computeAverageInterval()?.also { writeSample(it, previousMesg!!) }
            updateLastMesg(nextMesg)
            return
        }
        previous = previousMesg!!
        val longValue = previous.timestamp32k()!!.toLong()
        val delta32k = unsignedDelta(longValue, nextMesg.timestamp32k()!!.toLong())
        // 32768 ticks per second
        d1 = delta32k.toDouble() / 32768.0
        // Example: 16384 ticks is 0.5 s, written as interval 16384 and added to the average; 65536
        // ticks is 2 s, above 1.5 s, so the average is written and the gap is not counted.
        if (isLargeGap(d1)) {
            computeAverageInterval()?.also { writeSample(it, previousMesg!!) }
        } else {
            writeSample(delta32k.toInt(), previousMesg!!)
            intervalCount += 1L
            accumulatedDelta += delta32k
        }
        val lastMs = lastTimestampMs!!
        // The held timestamp moves forward by the tick delta, so 0.5 s adds 500 ms and
        // sub-millisecond precision from the counter is kept; this also happens after a large gap.
        val sample = d1 * 1000
        val place = sample + lastMs
        lastTimestampMs = place
        previousMesg = nextMesg
    }

    private fun writeSample(interval: Int, mesg: HsaAccelerometerDataMesg) {
        if (lastTimestampMs == null) {
            return
        }
        val xValues = Array<Float?>(mesg.xCount()) { mesg.xAt(it) }
        val yValues = Array<Float?>(mesg.yCount()) { mesg.yAt(it) }
        val zValues = Array<Float?>(mesg.zCount()) { mesg.zAt(it) }
        val axes: Array<Array<Float?>> = arrayOf<Array<Float?>>(xValues, yValues, zValues)
        // Splits into whole milliseconds and remainder, so 1000.75 gives 1000 and 0.75.
        val timestampMs = lastTimestampMs!!.toLong()
        val micro = lastTimestampMs!! - timestampMs
        // The database row below is still built when upload is disabled.
        if (!disableUpload) {
            CustomLogBuilder.logAccelerometerReadings(retrieveObject, processData, deviceId, timestampMs, micro, interval, axes)
        }
        val serializer = Gson()
        val values = retrieveContentValues.invoke() as ContentValues
        values.put("mac_address", deviceId)
        values.put("unix_timestamp_ms", timestampMs)
        values.put("micro_fractional", micro)
        values.put("interval_value", interval)
        values.put("accel_array_json", serializer.toJson(axes))
        processRawData.invoke(values)
    }

    private fun computeAverageInterval(): Int? {
        val count = intervalCount
        if (count <= 0L) {
            return null
        }
        // Integer division truncates: 98305 over 3 intervals gives 32768.
        val average = accumulatedDelta / count
        return average.toInt()
    }


    companion object {
        private val LOGGER: org.slf4j.Logger

        private const val GAP_THRESHOLD_SECONDS: Double = 1.5
        private const val ROLLOVER_THRESHOLD: Float = 1.31071E8f

        init {
            val loggerByClass = LogRegistry.getLogger("ym0")
            LOGGER = loggerByClass
        }
    }
}
