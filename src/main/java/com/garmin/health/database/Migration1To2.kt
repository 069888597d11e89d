/*
 * Migration from schema version 1 to 2, which adds the stress, step and pulse-ox log tables, each
 * keyed by device address and second timestamp.
 */
package com.garmin.health.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each composite key allows one row per address per second, so the manager's replacing and
 * ignoring inserts overwrite or skip a row that lands on the same second.
 */
class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets each create succeed when the table is already there, and the single
        // transaction keeps the three creates all-or-nothing.
        database.beginTransaction()
        try {
            val sqlCreateStressLog = "CREATE TABLE IF NOT EXISTS stress_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp INTEGER NOT NULL, " +
                    "stress_score INTEGER NOT NULL, PRIMARY KEY(mac_address, unix_timestamp)" +
                    ")"
            val sqlCreateStepLog = "CREATE TABLE IF NOT EXISTS step_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp INTEGER NOT NULL, " +
                    "step_count INTEGER NOT NULL, " +
                    "total_steps INTEGER NOT NULL, " +
                    "duration_sec INTEGER NOT NULL, PRIMARY KEY(mac_address, unix_timestamp)" +
                    ")"

            val sqlCreatePulseOxLog = "CREATE TABLE IF NOT EXISTS pulse_ox_log (" +
                    "mac_address TEXT NOT NULL, " +
                    "unix_timestamp INTEGER NOT NULL, " +
                    "pulse_ox INTEGER NOT NULL, PRIMARY KEY(mac_address, unix_timestamp)" +
                    ")"
            database.execSQL(sqlCreateStressLog)
            database.execSQL(sqlCreateStepLog)
            database.execSQL(sqlCreatePulseOxLog)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
