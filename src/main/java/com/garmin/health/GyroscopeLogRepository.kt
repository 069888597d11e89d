/*
 * Defines storage access for raw gyroscope logs, keyed by device address and a time window in
 * seconds, and connects it to the generic log data source. The inherited getLogs and
 * defaultLogCount forward to getStoredLogs and getLogCount, which implementations supply. Export
 * reads the stored logs for the window, flattens every sample of every log into one list, and sets
 * that list on the result builder.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggedGyroscopeData
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.RawGyroscopeLog
import com.garmin.health.database.dtos.RawGyroscopeSample

/**
 * A repository containing functions for saving/retrieving stored gyroscope data.
 */
interface GyroscopeLogRepository : LoggedDataSource<RawGyroscopeLog> {
    override fun getLogs(macAddress: String, startTimeSeconds: Long, endTimeSeconds: Long): List<RawGyroscopeLog> {
        return getStoredLogs(macAddress, startTimeSeconds, endTimeSeconds)
    }
    fun insertLog(log: RawGyroscopeLog)
    fun insertLogs(logs: Collection<RawGyroscopeLog?>)

    override fun countData(macAddress: String, startTimeSeconds: Long, endTimeSeconds: Long): Int {
        return getLogCount(macAddress, startTimeSeconds, endTimeSeconds)
    }
    fun getLogCount(macAddress: String, startTimeSeconds: Long, endTimeSeconds: Long): Int
    fun getStoredLogs(macAddress: String, startTimeSeconds: Long, endTimeSeconds: Long): List<RawGyroscopeLog>
    fun deleteLogs(macAddress: String, startTimeSeconds: Long, endTimeSeconds: Long)

    override fun addToResult(logBuilder: LoggingResult.Builder, macAddress: String, startTimeSeconds: Long, endTimeSeconds: Long) {

            val logs: List<RawGyroscopeLog> = getLogs(macAddress,startTimeSeconds,endTimeSeconds)
            // Each sample carries its parent log's address, so the output is one flat list in log
            // order, then sample order; for example, two logs with 3 and 5 samples give 8 entries.
            val gLogs: List<LoggedGyroscopeData> = logs.flatMap { rawLog: RawGyroscopeLog ->
                rawLog.rawGyroscopeSampleList.map { g: RawGyroscopeSample ->
                    CustomLogBuilder.fillGyroscope(
                        rawLog.macAddress,
                        g.x,
                        g.y,
                        g.z,
                        g.timestampMs,
                        g.millisecondFraction
                    )
                }
            }
            // This assignment runs even when the window holds no logs, so the builder then gets an
            // empty list.
            logBuilder.gyroscopeList = gLogs
        }
}
