/*
 * Data access contract for StressLog rows keyed by device MAC address, whose own queries take
 * seconds. The LoggedDataSource overrides convert millisecond ranges by integer division before
 * delegating, and publishing reads through that same conversion.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.StressLog

interface StressLogDao : LoggedDataSource<StressLog> {

    fun countStressLogsBySeconds(macAddress: String, startSec: Long, endSec: Long): Int;

    /**
     * Get stress logs by time stamp in milliseconds, looked up in seconds
     */
    override fun getLogs(macAddress: String, startMs: Long, endMs: Long): List<StressLog> {
        // Integer division truncates, so 1999 ms becomes second 1 and sub-second parts of both
        // bounds are dropped.
        return getStressLogsBySeconds(macAddress, startMs / 1000, endMs / 1000)
    }

    /**
     * Get stress logs by time stamp in seconds
     */
    fun getStressLogsBySeconds(macAddress: String, startSec: Long, endSec: Long): List<StressLog>

    override fun countData(macAddress: String, startMs: Long, endMs: Long): Int {
        // Uses the same truncating conversion as getStressLogs, so counts and fetched lists cover
        // the same seconds.
        return countStressLogsBySeconds(macAddress, startMs / 1000, endMs / 1000)
    }

    fun deleteStressLogs(macAddress: String, start: Long, end: Long)


    fun insert(log : StressLog)

    fun insertAll(logs : Collection<StressLog>)

    override fun addToResult(result: LoggingResult.Builder, macAddress: String, startMs: Long, endMs: Long) {
            val stressLogs = getLogs(macAddress, startMs, endMs)
            result.stressList = (stressLogs.map {
                // Each log is converted using its own MAC address, timestamp and score, in the
                // order the query returned them.
                CustomLogBuilder.fillStress(it.macAddress, it.timestamp, it.stressScore)
            })
    }

    fun clear()
}
