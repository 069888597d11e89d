/*
 * Describes a store of actigraphy records, keyed by device MAC address and timestamps, that also
 * serves as an LoggedDataSource. Implementers supply the storage operations. The shared
 * data-source calls get default bodies that delegate to them: countInRange to countRecords,
 * findRecords to getRecords, and publishRecords to findRecords. publishRecords turns stored rows
 * into logging output, converting each ActigraphyDto through CustomLogBuilder.logActigraphy and
 * placing the list on a LoggingResult.Builder.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.ActigraphyDto

/**
 * Defines storage and retrieval functionality for actigraphy log records.
 */
interface ActigraphyStore : LoggedDataSource<ActigraphyDto> {

    /**
     * Retrieve a list of actigraphy records in a specified range of time.
     * @param macAddress MAC address of device to search records for.
     * @param startTimestamp Minimum timestamp of records to retrieve.
     * @param endTimestamp Maximum timestamp of records to retrieve.
     * @return List of actigraphy records.
     */
    fun getRecords(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): List<ActigraphyDto>

    /**
     * Insert an actigraphy record to the underlying store.
     * @param record Actigraphy record to store.
     */
    fun insert(record: ActigraphyDto)

    /**
     * Insert multiple actigraphy records to the underlying store.
     * @param records Actigraphy records to store.
     */
    fun insertAll(records: Collection<ActigraphyDto>)

    /**
     * Retrieve a list of all actigraphy records in the repository.
     * @return List of actigraphy records.
     */
    fun getAllRecords(): List<ActigraphyDto>

    /**
     * Delete a specified range of actigraphy records from the repository.
     * @param macAddress MAC address of device to delete records for.
     * @param startTimestamp Minimum timestamp of records to delete.
     * @param endTimestamp Maximum timestamp of records to delete.
     */
    fun deleteRecords(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    )

    /**
     * Delete all actigraphy records currently in the repository.
     */
    fun deleteAll()

    /**
     * Get a count of actigraphy records for a specified device MAC address and within a given time range.
     * @param macAddress MAC address of device to count records for.
     * @param minTimestamp Minimum timestamp of records to count.
     * @param maxTimestamp Maximum timestamp of records to count.
     * @return Count of actigraphy records.
     */
    fun countRecords(
        macAddress: String,
        minTimestamp: Long,
        maxTimestamp: Long
    ): Int

    /**
     * Get a count of actigraphy records for a specified device MAC address within a given time range.
     * Defaults to [countRecords].
     */
    override fun countData(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): Int = countRecords(
        macAddress,
        startTimestamp,
        endTimestamp
    )

    /**
     * Applies value to the given device's records between the two timestamps; unlike the
     * data-source methods below, it has no default, and each store must implement it.
     */
    fun deleteInstance(
        macAddress: String,
        value: Int,
        startTimestamp: Long,
        endTimestamp: Long
    )

    /**
     * Counts all actigraphy records for a given device which are unsynced.
     */
    fun countUnsynced(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): Int


    /**
     * Counts all actigraphy records for a given device which are synced.
     */
    fun countSynced(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): Int

    /**
     * Counts all actigraphy records for a given device which are pending.
     */
    fun countPending(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): Int

    /**
     * The default lookup forwards to getRecords with the same arguments, so it never returns null
     * unless overridden; the nullable type comes from LoggedDataSource.
     */
    override fun getLogs(
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ): List<ActigraphyDto>? = getRecords(
        macAddress   = macAddress,
        startTimestamp = startTimestamp,
        endTimestamp   = endTimestamp,
    )

    /**
     * Publish the records found in the given range to [result] as logged actigraphy data.
     */
    override fun addToResult(
        result: LoggingResult.Builder,
        macAddress: String,
        startTimestamp: Long,
        endTimestamp: Long
    ) {
        // Assigns the whole converted list, replacing anything already on the builder; if
        // findRecords returns null, actigraphyList is set to null, and an empty range gives an
        // empty list.
        result.actigraphyList = getLogs(
                macAddress = macAddress,
                startTimestamp = startTimestamp,
                endTimestamp   = endTimestamp,
            )?.map {
                // Each DTO field is passed through unchanged by name, giving one logged entry per
                // stored record in the order findRecords returned them.
                CustomLogBuilder.fillActigraphy(
                    macAddress  = it.macAddress,
                    startTimestamp = it.startTimestamp,
                    endTimestamp   = it.endTimestamp,
                    energy     = it.durationMs,
                    time      = it.intensity,
                    instance   = it.sampleCount,
                    crossings = it.activityType,
                )
            }
    }
}
