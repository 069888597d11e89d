/*
 * Stores heart rate variability logs by device address and time range, and serves them as an
 * LoggedDataSource. getLogs and countBetween simply delegate to queryBetween and count.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.HeartRateVariabilityLog

interface HeartRateVariabilityLogDao : LoggedDataSource<HeartRateVariabilityLog> {

    fun insert(log: HeartRateVariabilityLog)

    fun insertAll(logs: Collection<HeartRateVariabilityLog>)

    override fun getLogs(macAddress: String, start: Long, end: Long): List<HeartRateVariabilityLog>? =
        queryBetween(macAddress, start, end)

    fun queryBetween(macAddress: String, start: Long, end: Long): List<HeartRateVariabilityLog>

    fun count(macAddress: String, start: Long, end: Long): Int

    override fun countData(macAddress: String, start: Long, end: Long): Int = count(macAddress, start, end)

    fun deleteAll()

    fun deleteBetween(macAddress: String, start: Long, end: Long)

    override fun addToResult(result: LoggingResult.Builder, macAddress: String, start: Long, end: Long) {
        val bbis = getLogs(macAddress, start, end)
        // If getLogs returns null, bbiList is set to null. Otherwise each log becomes one entry
        // built from its address, timestamp and beatBeatInterval.
        result.bbiList = bbis?.map { log ->
            CustomLogBuilder.fillBbi(log.macAddress, log.timestampMs, log.beatBeatInterval)
        }
    }
}
