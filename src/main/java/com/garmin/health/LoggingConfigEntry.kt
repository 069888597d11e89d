/*
 * Holds one stored logging configuration row and derives its data source and legacy status anew on
 * each read, with nothing cached.
 */
package com.garmin.health

import com.garmin.health.customlog.DataSource
import com.garmin.health.customlog.LegacyLoggingStatus
import com.google.gson.Gson

internal class LoggingConfigEntry(
    val macAddress: String, val loggingTypeName: String, val timestamp: Long, val settingsJson: String
) {
    /**
     * valueOf throws IllegalArgumentException when loggingTypeName matches no DataSource constant.
     */
    val dataSource: DataSource
        get() = DataSource.valueOf(loggingTypeName)

    val legacyStatus: LegacyLoggingStatus
        get() {
            return Gson().fromJson(settingsJson, LegacyLoggingStatus::class.java)
        }
}
