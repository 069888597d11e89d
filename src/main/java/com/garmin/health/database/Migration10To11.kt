/*
 * Migration from version 10 to 11 that adds actigraphy_log and enhanced_bbi_log.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // The actigraphy key includes instance_value, so instances 1, 2 and 3 can each hold a
            // row for the same address and start time, which the manager's per-instance queries
            // rely on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS actigraphy_log (" +
                        "mac_address TEXT NOT NULL, " +
                        "unix_start_timestamp INTEGER NOT NULL, " +
                        "unix_end_timestamp INTEGER NOT NULL, " +
                        "instance_value INTEGER NOT NULL, " +
                        "total_energy INTEGER NOT NULL, " +
                        "zero_crossing_count INTEGER NOT NULL, " +
                        "time_above_threshold REAL NOT NULL, " +
                        "PRIMARY KEY(mac_address, unix_start_timestamp, " +
                        "instance_value)" +
                        ")"
            )
            // enhanced_bbi_log allows only one row per address per unix_timestamp value.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS enhanced_bbi_log (" +
                        "mac_address TEXT NOT NULL, " +
                        "unix_timestamp INTEGER NOT NULL, " +
                        "time INTEGER NOT NULL, " +
                        "status_value INTEGER NOT NULL, " +
                        "PRIMARY KEY(mac_address, unix_timestamp)" +
                        ")"
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
