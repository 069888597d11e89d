/*
 * Keeps one process-wide notification database, opened as notification-database, together with the
 * schema steps that carry an older file forward. Each nested migration rebuilds notification_info
 * the same way. It creates notification_info_temp with the target columns, copies the kept columns
 * across, drops the old table and renames the copy into its place, handing the four statements in
 * that order to execSQL. Migration7To8 then also rewrites every
 * cacheKey. init must be called before getInstance; it builds the instance under double-checked
 * locking and registers the migrations, and getNotificationDao reaches the rows.
 */
package com.garmin.android.gncs.persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import android.util.Pair;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.health.NotificationInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQLite Database for storing notification information.
 */
public abstract class GNCSNotificationDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "notification-database";
    /**
     * Volatile, so a thread that passes the unlocked null check in init or getInstance sees a
     * fully built instance rather than a half-initialised one.
     */
    private static volatile GNCSNotificationDatabase instance;

    /**
     * Rebuilds the notification table for version 2.
     */
    public static class Migration1To2 extends Migration {
        public Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // cacheKey is both NOT NULL and the primary key, so each row needs a distinct, present
            // key. when is quoted in backticks here and in the copy because WHEN is an SQL
            // keyword.
            final String CREATE_TEMP_TABLE
                    = "CREATE TABLE notification_info_temp ("
                    + "`status` TEXT, "
                    + "`statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, "
                    + "`subTitle` TEXT, "
                    + "`message` TEXT, "
                    + "`positiveAction` TEXT, "
                    + "`negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, "
                    + "`cacheKey` TEXT NOT NULL, "
                    + "`cacheId` INTEGER NOT NULL, "
                    + "`notificationId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, "
                    + "`packageName` TEXT, "
                    + "`groupKey` TEXT, "
                    + "`overrideGroupKey` TEXT, "
                    + "`type` TEXT, "
                    + "`postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`visibility` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, "
                    + "`negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, "
                    + "`eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, "
                    + "`category` TEXT, "
                    + "`priority` INTEGER NOT NULL, "
                    + "`numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, "
                    + "`tickerText` TEXT, "
                    + "`actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))";


            // Columns pair by position, so both lists must name the same columns in the same
            // order. A plain INSERT has no conflict clause, so a duplicate cacheKey in the old
            // table makes this statement fail with a constraint error instead of skipping the row.
            final String POPULATED_TEMP_TABLE
                    = "INSERT INTO notification_info_temp ("
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "visibility, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "tickerText, "
                    + "actions) "
                    + "SELECT "
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "visibility, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "tickerText, "
                    + "actions "
                    + "FROM notification_info";

            // The original can only be dropped after its rows are copied, and the temp table can
            // only take the name notification_info once that name is free.
            final String DROP_ORIGINAL_TABLE = "DROP TABLE notification_info";
            final String RENAME_TEMP_TABLE =
                    "ALTER TABLE notification_info_temp RENAME TO notification_info";

            // The four statements go in this order: create, copy, drop, rename.
            database.execSQL(CREATE_TEMP_TABLE);
            database.execSQL(POPULATED_TEMP_TABLE);
            database.execSQL(DROP_ORIGINAL_TABLE);
            database.execSQL(RENAME_TEMP_TABLE);
        }
    }

    /**
     * Rebuilds the notification table for version 3, including the "tag" column.
     */
    public static class Migration2To3 extends Migration {
        public Migration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Same columns as the table built by Migration1To2, plus tag, placed between
            // packageName and groupKey.
            final String CREATE_TEMP_TABLE
                    = "CREATE TABLE notification_info_temp ("
                    + "`status` TEXT, "
                    + "`statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, "
                    + "`subTitle` TEXT, "
                    + "`message` TEXT, "
                    + "`positiveAction` TEXT, "
                    + "`negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, "
                    + "`cacheKey` TEXT NOT NULL, "
                    + "`cacheId` INTEGER NOT NULL, "
                    + "`notificationId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, "
                    + "`packageName` TEXT, "
                    + "`tag` TEXT, "
                    + "`groupKey` TEXT, "
                    + "`overrideGroupKey` TEXT, "
                    + "`type` TEXT, "
                    + "`postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`visibility` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, "
                    + "`negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, "
                    + "`eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, "
                    + "`category` TEXT, "
                    + "`priority` INTEGER NOT NULL, "
                    + "`numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, "
                    + "`tickerText` TEXT, "
                    + "`actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))";


            // tag sits in the same slot in both lists, right after packageName, so values line up;
            // the version-2 table has no tag column, so the copy fills it with NULL.
            // A plain INSERT again means a duplicate cacheKey fails the statement.
            final String POPULATED_TEMP_TABLE
                    = "INSERT INTO notification_info_temp ("
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "tag, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "visibility, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "tickerText, "
                    + "actions) "
                    + "SELECT "
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "NULL, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "visibility, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "tickerText, "
                    + "actions "
                    + "FROM notification_info";

            // The drop waits until the copy is done, and the rename until the old name is gone.
            final String DROP_ORIGINAL_TABLE = "DROP TABLE notification_info";
            final String RENAME_TEMP_TABLE =
                    "ALTER TABLE notification_info_temp RENAME TO notification_info";

            // Same create, copy, drop and rename order as the other migrations.
            database.execSQL(CREATE_TEMP_TABLE);
            database.execSQL(POPULATED_TEMP_TABLE);
            database.execSQL(DROP_ORIGINAL_TABLE);
            database.execSQL(RENAME_TEMP_TABLE);
        }
    }

    /**
     * Rebuilds the notification table with the cache key as PRIMARY KEY,
     * ignoring rows with a duplicate cache key.
     */
    public static class Migration6To7 extends Migration {
        public Migration6To7() {
            super(6, 7);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // This table has no tag column, so the copy below neither reads nor keeps one.
            // Otherwise its columns match the version-2 table built by Migration1To2.
            final String CREATE_TEMP_TABLE
                    = "CREATE TABLE notification_info_temp ("
                    + "`status` TEXT, "
                    + "`statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, "
                    + "`subTitle` TEXT, "
                    + "`message` TEXT, "
                    + "`positiveAction` TEXT, "
                    + "`negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, "
                    + "`cacheKey` TEXT NOT NULL, "
                    + "`cacheId` INTEGER NOT NULL, "
                    + "`notificationId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, "
                    + "`packageName` TEXT, "
                    + "`groupKey` TEXT, "
                    + "`overrideGroupKey` TEXT, "
                    + "`type` TEXT, "
                    + "`postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`visibility` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, "
                    + "`negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, "
                    + "`eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, "
                    + "`category` TEXT, "
                    + "`priority` INTEGER NOT NULL, "
                    + "`numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, "
                    + "`tickerText` TEXT, "
                    + "`actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))";


            // OR IGNORE skips any row whose cacheKey is already in the temp table. For example,
            // two old rows with cacheKey k: the first one inserted is kept, and the second is
            // dropped without error. Which one counts as first follows the order the SELECT
            // returns them in.
            final String POPULATED_TEMP_TABLE
                    = "INSERT OR IGNORE INTO notification_info_temp ("
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "visibility, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "tickerText, "
                    + "actions) "
                    + "SELECT "
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "visibility, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "tickerText, "
                    + "actions "
                    + "FROM notification_info";

            // Dropping only after the copy keeps the rows, and renaming only after the drop frees
            // the name.
            final String DROP_ORIGINAL_TABLE = "DROP TABLE notification_info";
            final String RENAME_TEMP_TABLE =
                    "ALTER TABLE notification_info_temp RENAME TO notification_info";

            // Create, copy, drop and rename, in that order.
            database.execSQL(CREATE_TEMP_TABLE);
            database.execSQL(POPULATED_TEMP_TABLE);
            database.execSQL(DROP_ORIGINAL_TABLE);
            database.execSQL(RENAME_TEMP_TABLE);
        }
    }

    /**
     * Rebuilds the table without notificationId, visibility and tickerText, keeping the first row
     * per cacheKey as Migration6To7 does. Once the new table is in place, it rewrites each row's
     * cacheKey one row at a time.
     */
    public static class Migration7To8 extends Migration {
        public Migration7To8() {
            super(7, 8);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Compared with the version-7 layout built by Migration6To7, notificationId,
            // visibility and tickerText are absent; all other columns keep their relative order.
            final String CREATE_TEMP_TABLE
                    = "CREATE TABLE notification_info_temp ("
                    + "`status` TEXT, "
                    + "`statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, "
                    + "`subTitle` TEXT, "
                    + "`message` TEXT, "
                    + "`positiveAction` TEXT, "
                    + "`negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, "
                    + "`cacheKey` TEXT NOT NULL, "
                    + "`cacheId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, "
                    + "`packageName` TEXT, "
                    + "`groupKey` TEXT, "
                    + "`overrideGroupKey` TEXT, "
                    + "`type` TEXT, "
                    + "`postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, "
                    + "`negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, "
                    + "`eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, "
                    + "`category` TEXT, "
                    + "`priority` INTEGER NOT NULL, "
                    + "`numEvents` INTEGER NOT NULL, "
                    + "`isGroup` INTEGER NOT NULL, "
                    + "`actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))";

            // The SELECT names only the kept columns, so the values of the three removed columns
            // are discarded with the old table.
            final String POPULATED_TEMP_TABLE
                    = "INSERT OR IGNORE INTO notification_info_temp ("
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "actions) "
                    + "SELECT "
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "overrideGroupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "isGroup, "
                    + "actions "
                    + "FROM notification_info";

            final String DROP_ORIGINAL_TABLE = "DROP TABLE notification_info";
            final String RENAME_TEMP_TABLE =
                    "ALTER TABLE notification_info_temp RENAME TO notification_info";

            // The rebuild must finish first, so the key rewrite below reads and updates the new
            // notification_info.
            database.execSQL(CREATE_TEMP_TABLE);
            database.execSQL(POPULATED_TEMP_TABLE);
            database.execSQL(DROP_ORIGINAL_TABLE);
            database.execSQL(RENAME_TEMP_TABLE);

            // Retrieve all of the cacheKeys and replace each one with the notification key
            // derived from it (the part after the first ':').
            final String SELECT_ALL_IDS_AND_CACHE_KEYS = "SELECT cacheId, cacheKey "
                    + "FROM notification_info";
            // The query puts cacheId at index 0 and cacheKey at index 1, matching the getInt(0)
            // and getString(1) reads below.
            Cursor cursor = database.query(SELECT_ALL_IDS_AND_CACHE_KEYS);
            // Every row is read into this list first, so no row is changed while the cursor is
            // still walking the table.
            List<Pair<Integer, String>> cacheIdsAndNotificationKeys = new ArrayList<>();

            while (cursor.moveToNext()) {
                int cacheId = cursor.getInt(0);
                String cacheKey = cursor.getString(1);
                // The key is cut after the first colon. With a:b:c, indexOf gives 1 and
                // substring(2) gives b:c. With no colon, indexOf gives -1, so substring(0) returns
                // the whole key unchanged. An empty key maps to an empty result.
                String notificationKey = TextUtils.isEmpty(cacheKey) ? "" : cacheKey.substring(
                        cacheKey.indexOf(":") + 1);
                cacheIdsAndNotificationKeys.add(new Pair<>(cacheId, notificationKey));
            }
            // Closed before any update runs, so the updates never overlap the open cursor.
            cursor.close();

            for (Pair<Integer, String> pair : cacheIdsAndNotificationKeys) {
                // The new key is escaped and quoted with sqlEscapeString, so a quote inside it
                // cannot break the statement; cacheId is an int and is appended as is. OR IGNORE
                // skips an update that would repeat an existing cacheKey. For example, a:x and b:x
                // both map to x: the first row updated gets x, and the other keeps its old key.
                final String UPDATE_NOTIFICATION_KEY = "UPDATE OR IGNORE notification_info "
                        + "SET cacheKey = " + DatabaseUtils.sqlEscapeString(pair.second) + " "
                        + "WHERE cacheId = " + pair.first;

                // One statement per collected row, run in the order the cursor returned them; that
                // order decides which row wins a key collision.
                database.execSQL(UPDATE_NOTIFICATION_KEY);
            }
        }
    }

    /**
     * Removes the "overrideGroupKey" and "isGroup" columns.
     */
    public static class Migration8To9 extends Migration {
        public Migration8To9() {
            super(8, 9);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Same layout as the version-8 table built by Migration7To8, minus overrideGroupKey
            // and isGroup; every other column keeps its position.
            final String CREATE_TEMP_TABLE
                    = "CREATE TABLE notification_info_temp ("
                    + "`status` TEXT, "
                    + "`statusTimestamp` INTEGER NOT NULL, "
                    + "`title` TEXT, "
                    + "`subTitle` TEXT, "
                    + "`message` TEXT, "
                    + "`positiveAction` TEXT, "
                    + "`negativeAction` TEXT, "
                    + "`phoneNumber` TEXT, "
                    + "`cacheKey` TEXT NOT NULL, "
                    + "`cacheId` INTEGER NOT NULL, "
                    + "`notificationKey` TEXT, "
                    + "`packageName` TEXT, "
                    + "`groupKey` TEXT, "
                    + "`type` TEXT, "
                    + "`postTime` INTEGER NOT NULL, "
                    + "`when` INTEGER NOT NULL, "
                    + "`positiveActionIndex` INTEGER NOT NULL, "
                    + "`negativeActionIndex` INTEGER NOT NULL, "
                    + "`notificationFlags` INTEGER NOT NULL, "
                    + "`eventFlags` INTEGER NOT NULL, "
                    + "`extraFlags` INTEGER NOT NULL, "
                    + "`category` TEXT, "
                    + "`priority` INTEGER NOT NULL, "
                    + "`numEvents` INTEGER NOT NULL, "
                    + "`actions` TEXT, "
                    + "PRIMARY KEY(`cacheKey`))";


            // Rows from a table built by Migration7To8 already have unique cacheKeys, so OR IGNORE
            // drops none of them here. It only matters if duplicates are present.
            final String POPULATED_TEMP_TABLE
                    = "INSERT OR IGNORE INTO notification_info_temp ("
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "actions) "
                    + "SELECT "
                    + "status, "
                    + "statusTimestamp, "
                    + "title, "
                    + "subTitle, "
                    + "message, "
                    + "positiveAction, "
                    + "negativeAction, "
                    + "phoneNumber, "
                    + "cacheKey, "
                    + "cacheId, "
                    + "notificationKey, "
                    + "packageName, "
                    + "groupKey, "
                    + "type, "
                    + "postTime, "
                    + "`when`, "
                    + "positiveActionIndex, "
                    + "negativeActionIndex, "
                    + "notificationFlags, "
                    + "eventFlags, "
                    + "extraFlags, "
                    + "category, "
                    + "priority, "
                    + "numEvents, "
                    + "actions "
                    + "FROM notification_info";

            // The drop follows the copy, and the rename follows the drop, so no rows are lost and
            // the name is free.
            final String DROP_ORIGINAL_TABLE = "DROP TABLE notification_info";
            final String RENAME_TEMP_TABLE =
                    "ALTER TABLE notification_info_temp RENAME TO notification_info";

            // Create, copy, drop and rename, in that order.
            database.execSQL(CREATE_TEMP_TABLE);
            database.execSQL(POPULATED_TEMP_TABLE);
            database.execSQL(DROP_ORIGINAL_TABLE);
            database.execSQL(RENAME_TEMP_TABLE);
        }
    }

    /**
     * Retrieves the instance of the database
     *
     * @return The instance of the database
     * @throws IllegalStateException if the database is not initialized.
     */
    public static GNCSNotificationDatabase getInstance() {
        // Fails fast when init has not run yet, rather than returning null.
        if (null == instance) {
            throw new IllegalStateException("must call init before obtaining instance");
        }

        return instance;
    }

    /**
     * Builds the instance on the first call, from the application context rather than the
     * caller's. Later calls return at once and ignore their context argument.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (GNCSNotificationDatabase.class) {
                // Second check inside the lock: a thread that waited here sees the instance
                // another thread just built and skips building a second one.
                if (null == instance) {
                    RoomDatabase.Builder<GNCSNotificationDatabase> builder =
                            Room.databaseBuilder(context.getApplicationContext(),
                                    GNCSNotificationDatabase.class, DATABASE_NAME);
                    // The five migration objects go to addMigrations together. Their constructors
                    // fix the version pairs 1 to 2, 2 to 3, 6 to 7, 7 to 8 and 8 to 9.
                    builder.addMigrations(
                                            new Migration1To2(),
                                            new Migration2To3(),
                                            new Migration6To7(),
                                            new Migration7To8(),
                                            new Migration8To9());
                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();
                    builder.fallbackToDestructiveMigrationOnDowngrade();
                    instance = builder.build();
                }
            }
        }
    }

    /**
     * Abstract: the object built by the builder must belong to a concrete subclass, and that
     * subclass supplies this NotificationInfoDao.
     */
    public abstract NotificationInfoDao getNotificationDao();
}
