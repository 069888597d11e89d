/*
 * Migration from version 8 to 9 that remaps stored heart-rate status values and adds
 * micro_fractional to accelerometer_log.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garmin.health.customlog.LoggedHeartRateData

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        try {
            // The stored values come from HeartRateStatus ordinals, so reordering that enum would
            // change what this step writes.
            val searching = LoggedHeartRateData.HeartRateStatus.SEARCHING.ordinal
            val locked = LoggedHeartRateData.HeartRateStatus.LOCKED.ordinal
            // Old values 0 and 1 both become SEARCHING's ordinal, and every other value becomes
            // LOCKED's.
            database.execSQL(
                "UPDATE heart_rate_log SET status_value = " +
                        "CASE WHEN status_value == 0 THEN $searching " +
                        "WHEN status_value == 1 THEN $searching ELSE $locked END"
            )
            database.execSQL("ALTER TABLE accelerometer_log ADD micro_fractional REAL DEFAULT 0 NOT NULL")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
