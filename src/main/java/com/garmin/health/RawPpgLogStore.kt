/*
 * Internal store of raw PPG logs, queried per watch MAC address and time window. It fulfils
 * LoggedDataSource's read methods by forwarding to its own list and count methods, so implementers
 * supply only the storage operations. The repository's logging-result notification is accepted and
 * ignored.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggingResult
import com.garmin.health.database.dtos.RawPpgLog

/** A data store for raw PPG logs. */
interface RawPpgLogStore : LoggedDataSource<RawPpgLog> {

  /** Retrieve the logs for the watch with matching MAC Address within the given time window. */
  fun listRawPpgLogs(macAddress: String, startTime: Long, endTime: Long): List<RawPpgLog>

  /**
   * Count the records for the watch with matching MAC Address within the given time window.
   *
   * @param macAddress The target MAC Address
   * @param startTime Beginning of the window
   * @param endTime End of the window
   */
  fun countStoredPpgLogs(macAddress: String, startTime: Long, endTime: Long): Int

  /** Insert a single log */
  fun insert(rawPpgLog: RawPpgLog)

  /** Insert multiple logs. */
  fun insertAll(rawPpgLogs: Collection<RawPpgLog>)

  /** Delete the logs for the specified MAC Address within the given time window. */
  fun deleteRawPpgLogs(macAddress: String, startTime: Long, endTime: Long)

  /** Delete everything stored */
  fun clearAll()

  /**
   * Forwards the start and end values unchanged to listRawPpgLogs.
   */
  override fun getLogs(macAddress: String, start: Long, end: Long) =
      listRawPpgLogs(macAddress, start, end)

  /**
   * Forwards the start and end values unchanged to countStoredPpgLogs.
   */
  override fun countData(macAddress: String, start: Long, end: Long) =
      countStoredPpgLogs(macAddress, start, end)

  /**
   * The empty body discards logging results unless an implementer overrides it.
   */
  override fun addToResult(
      result: LoggingResult.Builder,
      macAddress: String,
      start: Long,
      end: Long
  ) {}
}
