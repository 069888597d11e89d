/*
 * Exposes stored pulse-ox readings by device and time range, taking millisecond bounds from
 * callers and passing whole seconds to the storage-level queries. It also copies matching readings
 * into a logging result as an SpO2 list.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.PulseOxLog

interface PulseOxLogRepository: LoggedDataSource<PulseOxLog> {
    /**
     * The millisecond bounds are divided by 1000, which truncates, so 1500 ms becomes 1 s before
     * getLogsInSeconds runs.
     */
    override fun getLogs(macAddress: String, start: Long, end: Long): List<PulseOxLog> =
        getLogsInSeconds(macAddress, start / 1000, end / 1000)
    fun clearAll()
    override fun addToResult(
        result: LoggingResult.Builder,
        macAddress: String,
        start: Long,
        end: Long,
    ) {
        // Each stored reading becomes one ActigraphyLogWriter.logSpo2 entry, in query order, and
        // the whole list replaces the builder's SpO2 list.
        getLogs(macAddress, start, end)
            .map { CustomLogBuilder.fillSpo2(it.macAddress, it.timestamp, it.pulseOx) }
            .let { result.spo2List = it }
    }
    fun insert(log: PulseOxLog)
    fun insertAll(data: Collection<PulseOxLog>)
    override fun countData(macAddress: String, start: Long, end: Long): Int =
        countLogsInSeconds(macAddress, start / 1000, end / 1000)

    fun deleteLogs(deviceId: String, startTimeSeconds: Long, endTimeSeconds: Long)
    fun getLogsInSeconds(deviceId: String, startTimeSeconds: Long, endTimeSeconds: Long): List<PulseOxLog>
    fun countLogsInSeconds(deviceId: String, startTimeSeconds: Long, endTimeSeconds: Long): Int
}
