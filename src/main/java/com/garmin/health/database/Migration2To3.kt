/*
 * Migration from version 2 to 3 that drops the partial_file table.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // Without IF EXISTS, this statement throws when partial_file is absent, and the
            // transaction then leaves nothing changed.
            database.execSQL("DROP TABLE partial_file")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
