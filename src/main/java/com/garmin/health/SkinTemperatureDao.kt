/*
 * Room data access for stored skin temperature rows, keyed by device address and a timestamp in
 * seconds. The millisecond LoggedDataSource calls are converted to seconds and handed to the
 * generated queries. fillLogResult turns a time range into logged entries on a LoggingResult
 * builder.
 */
package com.garmin.health

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.SkinTemperatureDto

@Dao
interface SkinTemperatureDao : LoggedDataSource<SkinTemperatureDto> {
    /**
     * A row whose key already exists is skipped and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(skinTemperature: SkinTemperatureDto)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(skinTemperature: Collection<SkinTemperatureDto>)

    override fun getLogs(
        macAddress: String,
        startTimeMs: Long,
        endTimeMs: Long
    ): List<SkinTemperatureDto>? {
        // Integer division truncates both ends, and the query range is half-open: with start 1_500
        // and end 2_999 the seconds are 1 and 2, so a row stamped 1 is included and one stamped 2
        // is not.
        return queryInSeconds(macAddress, startTimeMs / 1000, endTimeMs / 1000)
    }

    override fun countData(macAddress: String, startTimeMs: Long, endTimeMs: Long): Int {
        return countInSeconds(macAddress, startTimeMs / 1000, endTimeMs / 1000)
    }

    @Query(
        "SELECT * FROM SkinTemperatureDto WHERE deviceId = :macAddress AND timestamp >= :startTimeSec AND timestamp < :endTimeSec ORDER BY timestamp DESC"
    )
    fun queryInSeconds(macAddress: String, startTimeSec: Long, endTimeSec: Long): List<SkinTemperatureDto>

    @Query(
        "SELECT count(*) FROM SkinTemperatureDto WHERE deviceId == :macAddress AND timestamp >= :startTimeSec AND timestamp < :endTimeSec"
    )
    fun countInSeconds(macAddress: String, startTimeSec: Long, endTimeSec: Long): Int

    @Query("DELETE FROM SkinTemperatureDto WHERE deviceId = :macAddress AND timestamp >= :startTimeSec AND timestamp < :endTimeSec")
    fun delete(macAddress: String, startTimeSec: Long, endTimeSec: Long)

    @Query("DELETE FROM SkinTemperatureDto")
    fun clear()

    @get:Query("SELECT * FROM SkinTemperatureDto ORDER BY timestamp DESC")
    val all: List<SkinTemperatureDto?>

    override fun addToResult(
        result: LoggingResult.Builder,
        macAddress: String,
        start: Long,
        end: Long
    ) {
        // Entries keep the query's newest-first order.
        result.skinTemperatureList = getLogs(macAddress, start, end)?.map {
            CustomLogBuilder.fillSkinTemperature(it.macAddress, it.timestamp, it.temperature, it.flags)
        }
    }
}
