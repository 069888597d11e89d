/*
 * Every default returns nothing: an empty list, a zero count, and a fill that leaves the builder
 * untouched. Implementers override only the lookups they support.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult

public interface LoggedDataSource<T: DatabaseRecord> {
    fun getLogs(macAddress: String, sessionId: Long, ecgLogTypes: Long): List<T>? = emptyList()
    fun addToResult(result: LoggingResult.Builder, macAddress: String, sessionId: Long, ecgLogTypes: Long) {}
    fun countData(macAddress: String, sessionId: Long, ecgLogTypes: Long): Int = 0
}
