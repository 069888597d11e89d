/*
 * Migration from version 12 to 13, the last step in the chain, that adds skin_temperature_log.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // Each row keeps one temperature and an integer status, and the key allows one row per
            // address and timestamp pair.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS skin_temperature_log (" +
                        "mac_address TEXT NOT NULL, " +
                        "unix_timestamp INTEGER NOT NULL, " +
                        "temperature FLOAT NOT NULL, " +
                        "status INT NOT NULL, " +
                        "PRIMARY KEY(mac_address, unix_timestamp)" +
                        ")"
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
