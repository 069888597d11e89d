/*
 * Stores step intervals per device address in step_log, keyed by their start second, and exposes
 * them through the LoggedDataSource contract. The default methods take millisecond bounds, convert
 * them to seconds and delegate to the range queries; addToResult turns each interval into a
 * LoggedStepData on the result's step list.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.StepLog

interface StepDao : LoggedDataSource<StepLog> {
    fun insert(stepLog: StepLog)

    fun insertAll(stepLogs: Collection<StepLog>)

    fun queryStepLogs(macAddress: String, startTimestamp: Long, endTimestamp: Long): List<StepLog>

    fun countLogs(macAddress: String, startTimestamp: Long, endTimestamp: Long): Int

    fun deleteRange(macAddress: String, startTimestamp: Long, endTimestamp: Long)

    fun deleteAll()

    override fun getLogs(macAddress: String, startMs: Long, endMs: Long): List<StepLog> =
        queryStepLogs(macAddress, startMs / 1000, endMs / 1000)

    override fun countData(macAddress: String, startMs: Long, endMs: Long): Int =
        countLogs(macAddress, startMs / 1000, endMs / 1000)

    override fun addToResult(builder: LoggingResult.Builder, macAddress: String, startMs: Long, endMs: Long) {
        builder.stepList = getLogs(macAddress, startMs, endMs).map {
            CustomLogBuilder.fillSteps(it.macAddress, it.startTimestamp, it.endTimestamp, it.stepCount, it.totalSteps)
        }
    }
}
