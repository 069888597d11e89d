/*
 * Migration from version 6 to 7 that adds logging_settings, which holds one settings JSON per
 * device address and logging type name.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // The key is address plus type name, and unix_timestamp is not part of it, so storing
            // settings again for the same pair collides with the existing row.
            val sqlCreateSettingsLog = "CREATE TABLE IF NOT EXISTS logging_settings (" +
                    "mac_address TEXT NOT NULL, " +
                    "logging_type_name TEXT NOT NULL, " +
                    "unix_timestamp INTEGER NOT NULL, " +
                    "settings_json TEXT NOT NULL, " +
                    "PRIMARY KEY(mac_address, logging_type_name)" +
                    ")"
            database.execSQL(sqlCreateSettingsLog);
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
