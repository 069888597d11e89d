/*
 * Declares storage operations for Enhanced BBI records and adapts them to LoggedDataSource.
 * getBetween forwards to load, count forwards to countBetween, and fillResult loads one device's
 * records for a time range, converts each through EnhancedBBIDataFactory.logEnhancedBbi, and sets
 * the list on a LoggingResult.Builder. Implementations supply insert, load, delete, clear and
 * countBetween.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.EnhancedBBIDto

/** Dao that handles access to Enhanced BBI data logs. */
interface EnhancedBBIDao : LoggedDataSource<EnhancedBBIDto> {

    /**
     * Inserts the given [EnhancedBBIDto].
     */
    fun insert(data: EnhancedBBIDto)

    /**
     * Inserts all the given [EnhancedBBIDto]s.
     */
    fun insertAll(enhancedBBIs: Collection<EnhancedBBIDto>)

    /**
     * Loads all Enhanced BBI Logs persisted in the database.
     */
    fun getAll(): List<EnhancedBBIDto>

    /**
     * Loads the Enhanced BBI Logs from the given [macAddress] and within the given [startTime]
     * and [endTime].
     */
    override fun getLogs(macAddress: String, startTime: Long, endTime: Long): List<EnhancedBBIDto>? {
        // load returns a non-null list, so this default never yields null, even though the
        // override's type allows it.
        return load(macAddress, startTime, endTime)
    }

    /**
     * Loads the Enhanced BBI Logs from the given [macAddress] and within the given [startTime]
     * and [endTime].
     */
    fun load(macAddress: String, startTime: Long, endTime: Long): List<EnhancedBBIDto>

    /**
     * Deletes the Enhanced BBI Logs from the given [macAddress] and within the given [startTime]
     * and [endTime].
     */
    fun delete(macAddress: String, startTime: Long, endTime: Long)

    /**
     * Deletes all persisted Enhanced BBI Logs.
     */
    fun clear()

    /**
     * count delegates here, so this is the number LoggedDataSource reports for a device and time
     * range.
     */
    fun countBetween(macAddress: String, startTime: Long, endTime: Long): Int

    override fun countData(macAddress: String, startTime: Long, endTime: Long): Int {
        return countBetween(macAddress, startTime, endTime)
    }

    override fun addToResult(
        result: LoggingResult.Builder,
        macAddress: String,
        startTime: Long,
        endTime: Long
    ) {
        // Only macAddress, timestamp, count and level pass to the factory. A null from an
        // overridden getBetween reaches setEnhancedBBIList as null, while an empty list stays
        // empty.
        result.enhancedBBIList =
            getLogs(macAddress, startTime, endTime)
                ?.map { CustomLogBuilder.fillEnhancedBbi(it.macAddress, it.timestamp, it.count, it.level) }
    }
}
