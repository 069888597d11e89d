/*
 * Migration from version 11 to 12 that adds wrist_events_log, which holds one integer event per
 * device address and timestamp.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // A second event for the same address and timestamp collides with the primary key.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS wrist_events_log (" +
                        "mac_address TEXT NOT NULL, " +
                        "unix_timestamp INTEGER NOT NULL, " +
                        "event INTEGER NOT NULL, " +
                        "PRIMARY KEY(mac_address, unix_timestamp)" +
                        ")"
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
