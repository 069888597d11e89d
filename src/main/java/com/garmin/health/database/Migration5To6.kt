/*
 * Migration from version 5 to 6 that adds ecg_log, keyed by address and millisecond timestamp.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // Because the key is address and unix_timestamp_ms, two ECG rows from one device in
            // the same millisecond collide, and any fractional part is kept in fractional_ms.
            val sqlCreateEcgLog = "CREATE TABLE IF NOT EXISTS ecg_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp_ms INTEGER NOT NULL, " +
                    "fractional_ms FLOAT NOT NULL, " +
                    "interval_value FLOAT NOT NULL, " +
                    "sample_id INTEGER NOT NULL, " +
                    "ecg_array_json TEXT NOT NULL, " +
                    "PRIMARY KEY(mac_address, unix_timestamp_ms)" +
                    ")"
            database.execSQL(sqlCreateEcgLog)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
