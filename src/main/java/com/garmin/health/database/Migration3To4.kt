/*
 * Migration from version 3 to 4 that adds respiration_log, which holds one REAL value per device
 * address and second.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            val sqlCreateRespirationLog = "CREATE TABLE IF NOT EXISTS respiration_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp INTEGER NOT NULL, " +
                    "respiration_value REAL NOT NULL, " +
                    "PRIMARY KEY(mac_address, unix_timestamp)" +
                    ")"
            // IF NOT EXISTS turns this into a no-op when the table already exists.
            database.execSQL(sqlCreateRespirationLog)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
