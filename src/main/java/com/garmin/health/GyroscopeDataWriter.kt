/*
 * Turns gyroscope messages into rounded X, Y and Z reading arrays. It optionally writes them to a
 * custom log, then passes them on as a ContentValues row with a JSON array.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedGyroscopeData
import com.google.gson.Gson

class GyroscopeDataWriter(deviceIdentifier: String, private val uploadEnabled: Boolean) :
    BaseMessageProcessor<LoggedGyroscopeData>(), GyroscopeMessageListener {
    private val gyroScale: Double = 32768.0
    private val macAddress: String

    init {
        this.macAddress = deviceIdentifier
    }

    override val deviceId: String
        get() = macAddress

    override val logger: org.slf4j.Logger
        get() = log

    public override fun createData(): LoggedGyroscopeData {
        return LoggedGyroscopeData()
    }

    override fun onMessage(mesg: GyroscopeMessage) {
        // Each message is counted before the timestamp check, so messages without a timestamp are
        // counted but produce no row.
        countMesg(mesg, mesg.timestamp?.toEpochSeconds())
        val intervalMs: Int? = mesg.getIntervalValue()

        if (mesg.timestamp != null) {
            mesg.getTimestampMs()!!
            val timestampMs: Long = mesg.timestamp.toEpochMillis()
            var i = 0
            // readings are rounded to two decimals, ordered [X, Y, Z]
            val x = arrayOfNulls<Float>(mesg.getNumGyroX())
            while (i < mesg.getNumGyroX()) {
                // Rounding keeps two decimals: 1.236 × 100 = 123.6, which rounds to 124 and gives
                // 1.24.
                x[i] = Math.round(mesg.getGyroX(i) * 100.0f) / 100.0f
                i++
            }
            i = 0
            val y = arrayOfNulls<Float>(mesg.getNumGyroY())
            while (i < mesg.getNumGyroY()) {
                y[i] = Math.round(mesg.getGyroY(i) * 100.0f) / 100.0f
                i++
            }
            i = 0
            val z = arrayOfNulls<Float>(mesg.getNumGyroZ())
            while (i < mesg.getNumGyroZ()) {
                z[i] = Math.round(mesg.getGyroZ(i) * 100.0f) / 100.0f
                i++
            }
            // The three axis arrays are sized separately, so their lengths may differ.
            val gyroReadings = arrayOf(x, y, z)
            // The custom log is written only when upload is disabled and an interval is present.
            if (!uploadEnabled && intervalMs != null) {
                // gyro readings are not logged when uploading
                CustomLogBuilder.logGyroscopeReadings(
                    retrieveObject,
                    processData,
                    macAddress,
                    timestampMs,
                    intervalMs,
                    gyroReadings
                )
            }

            val jsonUtil = Gson()

            // retrieveContentValues supplies the row, and processRawData consumes it once it is
            // filled.
            val gyroData: ContentValues = retrieveContentValues.invoke()
            gyroData.put("mac_address", macAddress)
            gyroData.put("unix_timestamp_ms", timestampMs)
            gyroData.put("interval_value", intervalMs)
            // Gson serialises the nested arrays as [[x...],[y...],[z...]].
            gyroData.put("gyro_array_json", jsonUtil.toJson(gyroReadings))
            processRawData.invoke(gyroData)
        }
    }

    companion object {
        private val log: org.slf4j.Logger = LogRegistry.getLogger("fn0")
    }
}
