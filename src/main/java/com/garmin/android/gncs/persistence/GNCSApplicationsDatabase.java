/*
 * Holds one process-wide application-info database, opened under the name applications-database.
 * init must run first: it builds the single instance under double-checked locking and registers
 * the 1-to-2 migration. After that, getInstance hands the instance out and getApplicationDao
 * reaches its rows. getInstance before init throws IllegalStateException, and later init calls
 * keep the existing instance.
 */
package com.garmin.android.gncs.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.health.ItemRegistry;

/**
 * Database to store application info data
 */
public abstract class GNCSApplicationsDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "applications-database";
    /**
     * Volatile, so a thread that passes the unlocked null check in init or getInstance sees a
     * fully built instance.
     */
    private static volatile GNCSApplicationsDatabase instance;

    /**
     * Migrates the application info table from version 1 to 2, keeping only
     * the package name and enabled state.
     */
    public static class Migration1To2 extends Migration {
        public Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            final String CREATE_TEMP_TABLE
                    = "CREATE TABLE application_info_tmp ("
                    + "`packageName` TEXT NOT NULL, "
                    + "`enabled` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`packageName`))";

            // With OR REPLACE, two old rows with the same packageName don't fail the primary key:
            // the one inserted later replaces the earlier.
            final String POPULATED_TEMP_TABLE
                    = "INSERT OR REPLACE INTO application_info_tmp ("
                    + "`packageName`, "
                    + "`enabled`) "
                    + "SELECT "
                    + "`packageName`, "
                    + "`enabled` "
                    + "FROM application_info";

            final String DROP_ORIGINAL_TABLE = "DROP TABLE application_info";
            final String RENAME_TEMP_TABLE
                    = "ALTER TABLE application_info_tmp "
                    + "RENAME TO application_info";

            // The order matters: the copy must run before the original is dropped, and the rename
            // needs the old name to be free.
            MigrationSqlRunner.MessageFormat2.execStatements(database, CREATE_TEMP_TABLE, POPULATED_TEMP_TABLE,
                            DROP_ORIGINAL_TABLE, RENAME_TEMP_TABLE);
        }
    }

    /**
     * Retrieves the instance of the database
     * @return The instance of the database
     * @throws IllegalStateException if the database is not initialized.
     */
    public static GNCSApplicationsDatabase getInstance() {
        if (null == instance) {
            throw new IllegalStateException("Must call init before obtaining instance.");
        }

        return instance;
    }

    public static void init(Context context) {
        if (null == instance) {
            synchronized (GNCSApplicationsDatabase.class) {
                // Second check inside the lock: a thread that waited here finds the instance
                // another thread just built and does not build a second one.
                if (null == instance) {
                    RoomDatabase.Builder<GNCSApplicationsDatabase> builder
                            = Room.databaseBuilder(context.getApplicationContext(),
                            GNCSApplicationsDatabase.class, DATABASE_NAME);
                    builder.addMigrations(
                                    new Migration1To2());
                    builder.fallbackToDestructiveMigration();
                    instance = builder.build();
                }
            }
        }
    }

    /**
     * Creates and returns a {@link ItemRegistry} instance for
     * performing getters / setters on the database.
     * @return the {@link ItemRegistry} instance for the applications.
     */
    public abstract ItemRegistry getApplicationDao();
}
