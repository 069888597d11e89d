/*
 * Stores raw accelerometer logs per device address and serves them by time window for a logging
 * result. Windowed counts, reads and deletes share one half-open range on time_stamp_end, so equal
 * arguments touch the same rows. addToResult reads through getLogs into queryLogs and flattens the
 * samples into accelerometer entries.
 */
package com.garmin.health

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.RawAccelerometerLog

@Dao
interface AccelerometerLogDao : LoggedDataSource<RawAccelerometerLog> {

    /**
     * Each log yields one entry per sample, so a log with no samples adds nothing. Entries keep
     * the query's ascending end-time order. The address comes from each row, and the query filter
     * makes it equal to macAddress.
     */
    override fun addToResult(result: LoggingResult.Builder, macAddress: String, startTime: Long, endTime: Long) {
        result.accelerometerList = getLogs(macAddress, startTime, endTime)
            .flatMap { log ->
                log.rawAccelerometerSampleList.map { sample ->
                    CustomLogBuilder.fillAccelerometer(
                        macAddress = log.macAddress,
                        rawX = sample.x,
                        rawY = sample.y,
                        rawZ = sample.z,
                        timestamp = sample.timestampMs,
                        microsecFractional = sample.millisecondFraction
                    )
                }
            }
    }

    /**
     * REPLACE overwrites a row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(log: RawAccelerometerLog)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(logs: Collection<RawAccelerometerLog>)

    /**
     * The range is (startTime, endTime]: with windows (0,100] and (100,200], a log ending at 100
     * is counted only in the first.
     */
    @Query("SELECT COUNT(*) FROM accelerometer_logs WHERE mac_address = :macAddress AND time_stamp_end > :startTime AND time_stamp_end <= :endTime")
    fun countLogsInRange(macAddress: String, startTime: Long, endTime: Long): Int

    override fun countData(macAddress: String, startTime: Long, endTime: Long): Int {
        return countLogsInRange(macAddress = macAddress, startTime = startTime, endTime = endTime)
    }

    @Query("SELECT COUNT(*) FROM accelerometer_logs")
    fun count(): Int

    @Query("DELETE FROM accelerometer_logs WHERE mac_address = :macAddress AND time_stamp_end > :startTime AND time_stamp_end <= :endTime")
    fun delete(macAddress: String, startTime: Long, endTime: Long)

    @Query("DELETE FROM accelerometer_logs")
    fun clear()

    @Query("SELECT * FROM accelerometer_logs WHERE mac_address = :macAddress AND time_stamp_end > :startTime AND time_stamp_end <= :endTime order by time_stamp_end asc")
    fun queryLogs(macAddress: String, startTime: Long, endTime: Long): List<RawAccelerometerLog>

    override fun getLogs(macAddress: String, startTime: Long, endTime: Long): List<RawAccelerometerLog> {
        return queryLogs(macAddress = macAddress, startTime = startTime, endTime = endTime)
    }
}
