/*
 * Stores respiration logs per device address and exposes them through the `LoggedDataSource`
 * contract. The default methods take millisecond bounds, convert them to seconds and delegate to
 * the range queries. `export` reuses `getLogs` to fill a logging result builder.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.RespirationLog

interface RespirationLogDao : LoggedDataSource<RespirationLog> {
    fun insert(log: RespirationLog)

    fun insertAll(logs: Collection<RespirationLog>)

    fun getLogsInRange(macAddress: String, tsMillisBegin: Long, tsMillisEnd: Long) : List<RespirationLog>

    fun countLogsInRange(macAddress: String, tsMillisBegin: Long, tsMillisEnd: Long) : Int

    fun deleteInRange(macAddress: String, tsMillisBegin: Long, tsMillisEnd: Long)

    fun clear()

    override fun getLogs(macAddress: String, tsMillisBegin: Long, tsMillisEnd: Long): List<RespirationLog> {
        // Integer division truncates. Example: 1,700,000,123,999 ms becomes 1,700,000,123 s, so
        // the range queries always receive whole seconds.
        return getLogsInRange(macAddress, tsMillisBegin/1000, tsMillisEnd/1000)
    }

    override fun countData(macAddress: String, tsMillisBegin: Long, tsMillisEnd: Long): Int {
        return countLogsInRange(macAddress, tsMillisBegin/1000, tsMillisEnd/1000)
    }

    override fun addToResult(builder: LoggingResult.Builder, macAddress: String, tsMillisBegin: Long, tsMillisEnd: Long) {
        // This replaces the builder's respiration list with one entry per log in range. When
        // nothing falls in the range, the list is empty.
        getLogs(macAddress, tsMillisBegin, tsMillisEnd).map {
            CustomLogBuilder.fillRespiration(
                it.macAddress,
                it.timestamp,
                it.respirationValue
            )
        }.let { builder.respirationList = it }
    }
}
