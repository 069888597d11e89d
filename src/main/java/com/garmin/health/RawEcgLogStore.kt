/*
 * Defines storage for raw ECG logs, selected by device MAC address and a start/end timestamp
 * window. The generic repository calls getLogs and countLogsByMac pass their arguments unchanged
 * to queryLogs and countLogs, so an implementer writes only those plus remove, clear and the
 * insert methods.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.RawEcgLog

interface RawEcgLogStore : LoggedDataSource<RawEcgLog> {
    fun queryLogs(macAddress: String, startedAfterTimestamp: Long, endedBeforeTimestamp: Long): List<RawEcgLog>
    override fun getLogs(macAddress: String, startedAfterTimestamp: Long, endedBeforeTimestamp: Long): List<RawEcgLog> =
        queryLogs(macAddress, startedAfterTimestamp, endedBeforeTimestamp)

    override fun countData(address: String, startedAfterTimestamp: Long, endedBeforeTimestamp: Long): Int =
        countLogs(address, startedAfterTimestamp, endedBeforeTimestamp)
    fun countLogs(macAddress: String, startedAfterTimestamp: Long, endedBeforeTimestamp: Long): Int

    fun removeLogs(macAddress: String, startedAfterTimestamp: Long, endedBeforeTimestamp: Long)
    fun clear()
    /**
     * Left empty, so ECG logs add nothing to a logging result.
     */
    override fun addToResult(
        result: LoggingResult.Builder, macAddress: String, startedAfterTimestamp: Long,
        endedBeforeTimestamp: Long
    ) {
    }

    fun insert(rawLog: RawEcgLog)
    fun insertAll(rawLogs: Collection<RawEcgLog>)
}
