/*
 * Defines heart-rate log storage. The LoggedDataSource methods take milliseconds and delegate to
 * abstract queries in seconds, and deliverResult turns the stored rows into entries on a
 * LoggingResult builder.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggedHeartRateData
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.HeartRateLog

interface HeartRateLogStore: LoggedDataSource<HeartRateLog> {

    fun delete(macAddress: String, startSeconds: Long, endSeconds: Long)

    override fun countData(macAddress: String, startMillis: Long, endMillis: Long): Int =
        countInRange(macAddress, startMillis / 1000, endMillis / 1000)

    fun insert(log: HeartRateLog)

    fun clear()

    fun insertAll(logs: Collection<HeartRateLog>)

    fun getInRange(
        macAddress: String,
        startSeconds: Long,
        endSeconds: Long
    ): List<HeartRateLog>

    override fun getLogs(
        macAddress: String,
        startMillis: Long,
        endMillis: Long
    ): List<HeartRateLog>? = getInRange(macAddress, startMillis / 1000, endMillis / 1000)

    fun countInRange(
        macAddress: String,
        startSeconds: Long,
        endSeconds: Long
    ): Int

    override fun addToResult(
        logBuilder: LoggingResult.Builder,
        macAddress: String,
        startMillis: Long,
        endMillis: Long
    ) {
        // Each row is converted through CustomLogBuilder.logHeartRate. A null result from
        // queryRange is passed on as null, not as an empty list.
        logBuilder.heartRateList = (
            getLogs(macAddress, startMillis, endMillis)?.let { list ->
                list.map { log ->
                    CustomLogBuilder.fillHeartRate(
                        log.macAddress,
                        log.timestamp,
                        log.heartRate,
                        log.stateOrdinal
                    )
                }
            }
        )
    }
}
