/*
 * Declares storage for wrist status records, keyed by device MAC address and timestamp, on top of
 * LoggedDataSource. Implementations supply insertion, lookup, counting, deletion and clearing in
 * stored seconds, while the default methods take millisecond bounds from callers, divide them by
 * 1000 and delegate. exportTo chains these: queryInRange fetches the records, then
 * ActigraphyLogWriter turns them into the wrist-status and logging-event lists of a LoggingResult.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.WristStatusDto

/**
 * Database-agnostic interface for managing wrist status data.
 */
interface WristStatusStore : LoggedDataSource<WristStatusDto> {
    /**
     * Insert a wrist status DTO into the store.
     * @param wristStatus The DTO to insert
     */
    fun insert(wristStatus: WristStatusDto)

    /**
     * Insert multiple wrist status DTOs into the store.
     * @param wristStatuses The DTOs to insert
     */
    fun insertAll(wristStatuses: Collection<WristStatusDto>)

    /**
     * Get all wrist status records.
     * @return List of all wrist status DTOs
     */
    fun getAll(): List<WristStatusDto>

    /**
     * Get wrist status records within a time range.
     * @param macAddress The device MAC address
     * @param minTimestamp Start timestamp (inclusive)
     * @param maxTimestamp End timestamp (inclusive)
     * @return List of wrist status DTOs in the range
     */
    fun getInRange(macAddress: String, minTimestamp: Long, maxTimestamp: Long): List<WristStatusDto>

    /**
     * Count wristStatus records within a time range, converting from milliseconds to seconds.
     * @param macAddress The device MAC address
     * @param startTimeMilliSeconds Start timestamp in milliseconds (inclusive)
     * @param endTimeMilliseconds End timestamp in milliseconds (inclusive)
     * @return Number of wristStatus records in the range
     */
    fun countInRangeSeconds(macAddress: String, startTimeMilliSeconds: Long, endTimeMilliseconds: Long): Int {
        // Integer division truncates, so 1500 to 3999 ms becomes 1 to 3 s; the lower bound then
        // admits records stamped at second 1, which precede 1500 ms.
        return countInRange(macAddress, startTimeMilliSeconds / 1000, endTimeMilliseconds / 1000)
    }

    /**
     * Get records within the specified time range, converting from milliseconds to seconds.
     */
    override fun getLogs(macAddress: String, startMs: Long, endMs: Long): List<WristStatusDto> =
        getInRange(macAddress, startMs / 1000, endMs / 1000)

    /**
     * Count wrist status records within the specified time range.
     */
    fun countInRange(macAddress: String, minTimestamp: Long, maxTimestamp: Long): Int

    /**
     * Redeclared from LoggedDataSource without a default body; the implementation takes millisecond
     * bounds, as the logging manager passes every DAO, and counts through countInRangeSeconds.
     */
    override fun countData(macAddress: String, minTimestamp: Long, maxTimestamp: Long): Int

    /**
     * Delete wrist status records within the specified time range.
     */
    fun deleteInRange(macAddress: String, minTimestamp: Long, maxTimestamp: Long)

    /**
     * Export data from the specified time range to the result builder. Converts wrist status DTOs
     * into RawEventData then uses CustomLogBuilder.toWristStatusList and
     * toLoggingEventList to map to logging entities.
     */
    override fun addToResult(result: LoggingResult.Builder, macAddress: String, minTimestampMsInclusive: Long, maxTimestampMsInclusive: Long) {
        // The millisecond bounds are converted to seconds inside queryInRange, and the one fetched
        // list feeds both outputs below.
        val dtos = getLogs(macAddress, minTimestampMsInclusive, maxTimestampMsInclusive) ?: return
        // Each DTO becomes a RawEventData of MAC address, timestamp and status before mapping.
        result.wristStatusList = with(CustomLogBuilder) { dtos.map { dto -> RawEventData(dto.macAddress, dto.timestamp, dto.status) }.toWristStatusList() }
        // Built from the same records as the wrist-status list, so both lists describe identical
        // events.
        result.loggingEventList = with(CustomLogBuilder) { dtos.map { dto -> RawEventData(dto.macAddress, dto.timestamp, dto.status) }.toLoggingEventList() }
    }

    /**
     * Purge all wrist status records from the store.
     */
    fun clear()
}
