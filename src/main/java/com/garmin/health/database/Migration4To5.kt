/*
 * Migration from version 4 to 5 that adds accelerometer_log and ppg_log. Both are keyed by address
 * and millisecond timestamp and store their samples as JSON text.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // micro_fractional is not created here because Migration8To9 adds it, so this
            // statement must keep these columns for the chain to end at the final schema.
            val sqlCreateAccelerometerLog = "CREATE TABLE IF NOT EXISTS accelerometer_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp_ms INTEGER NOT NULL, " +
                    "interval_value INTEGER NOT NULL, " +
                    "accel_array_json TEXT NOT NULL, " +
                    "PRIMARY KEY(mac_address, unix_timestamp_ms)" +
                    ")"
            val sqlCreatePpgLog = "CREATE TABLE IF NOT EXISTS ppg_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp_ms INTEGER NOT NULL, " +
                    "interval_value INTEGER NOT NULL, " +
                    "ppg_array_json TEXT NOT NULL, " +
                    "PRIMARY KEY(mac_address, unix_timestamp_ms)" +
                    ")"
            // Both creates share one transaction, so afterwards either both tables exist or
            // neither does.
            database.execSQL(sqlCreateAccelerometerLog)
            database.execSQL(sqlCreatePpgLog)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
