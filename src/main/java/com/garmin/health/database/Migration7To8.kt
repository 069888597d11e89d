/*
 * Migration from version 7 to 8 that adds gyroscope_log, with the same layout accelerometer_log
 * had before micro_fractional.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // Keyed by address and millisecond timestamp, with the samples in gyro_array_json as
            // text.
            val sqlCreateGyroscopeLog = "CREATE TABLE IF NOT EXISTS gyroscope_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp_ms INTEGER NOT NULL, " +
                    "interval_value INTEGER NOT NULL, " +
                    "gyro_array_json TEXT NOT NULL, " +
                    "PRIMARY KEY(mac_address, unix_timestamp_ms)" +
                    ")"
            database.execSQL(sqlCreateGyroscopeLog);
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
