/*
 * Migration from version 9 to 10 that adds a nullable deadband column to zero_crossing_log,
 * leaving existing rows with NULL.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            database.execSQL("ALTER TABLE zero_crossing_log ADD deadband INTEGER DEFAULT NULL")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
