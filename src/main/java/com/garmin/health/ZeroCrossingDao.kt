/*
 * Stores zero-crossing logs by MAC address and serves them through LoggedDataSource. The repository
 * methods divide the incoming start and end by 1000 before calling the raw query methods.
 * exportLogs converts each returned row into an ActigraphyLogWriter entry on the result builder.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.ZeroCrossingLog

interface ZeroCrossingDao : LoggedDataSource<ZeroCrossingLog> {

    fun insert(log: ZeroCrossingLog)

    fun insertAll(logs: Collection<ZeroCrossingLog>)

    fun queryZeroCrossingLogs(macAddress: String, start: Long, end: Long): List<ZeroCrossingLog>

    fun deleteRange(macAddress: String, start: Long, end: Long)

    fun countZeroCrossings(macAddress: String, start: Long, end: Long): Int

    fun deleteAll()

    /**
     * Integer division truncates, so a range from 1999 to 5000 queries 1 to 5.
     */
    override fun getLogs(macAddress: String, start: Long, end: Long): List<ZeroCrossingLog> =
        queryZeroCrossingLogs(macAddress, start / 1000, end / 1000)

    override fun countData(macAddress: String, start: Long, end: Long): Int {
        return countZeroCrossings(macAddress, start / 1000, end / 1000)
    }

    override fun addToResult(result: LoggingResult.Builder, macAddress: String, start: Long, end: Long) {
        result.zeroCrossingList = (
            getLogs(macAddress, start, end).map {
                CustomLogBuilder.fillZeroCrossing(
                    it.macAddress,
                    it.timestamp,
                    it.timeElapsed,
                    it.energyTotal,
                    it.zeroCrossingCount,
                    it.deadband,
                )
            }
        )
    }
}
