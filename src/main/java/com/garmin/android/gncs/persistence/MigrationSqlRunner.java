/*
 * Runs a fixed sequence of SQL statements, in the order given, on a database that a migration is
 * rewriting.
 */
package com.garmin.android.gncs.persistence;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class MigrationSqlRunner {
    static final class MessageFormat2 {
        static void execStatements(SupportSQLiteDatabase database, String... statements) {
            for (String statement : statements) {
                database.execSQL(statement);
            }
        }
    }
}
