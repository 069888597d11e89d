/*
 * Keeps a rolling log of sync audit entries in an SQLite table, capped at MAX_RECORDS rows.
 * initialize must run once before getInstance returns anything but null. The private constructor
 * opens one writable database through the nested helper, and every method shares that handle.
 * insertRecord counts the rows first. Below the cap it inserts directly; at or above it,
 * insertWithEviction deletes the lowest-_ID row and inserts in one transaction. Readers fetch a
 * row by id, up to MAX_RECORDS rows, or the highest-id row, and map each row to a FileRecord
 * through the cursor helpers.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.garmin.health.FileRecord;
import com.garmin.health.LogFacade;

import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores device sync audit records.
 * It provides a circular queue to prevent the database from growing indefinitely.
 */
class DeviceSyncAuditDao {

    private final static String TAG = "SYNC#DeviceSyncAuditDAO";
    /**
     * Stays null until initialize runs.
     */
    private static DeviceSyncAuditDao instance;
    /**
     * This cap drives eviction in insertRecord and is also the row limit in getRecentRecords.
     */
    private static final long MAX_RECORDS = 100;
    private DeviceSyncAuditDbHelper dbHelper;
    /**
     * Opened once in the constructor and used by every query, insert and delete in this class.
     */
    private SQLiteDatabase database;
    private Context context;
    private final Logger logger;

    /**
     * Only the first call builds the instance; later calls, even with another Context, change
     * nothing.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new DeviceSyncAuditDao(context);
        }
    }

    /**
     * Returns null if initialize has not been called yet.
     */
    public static DeviceSyncAuditDao getInstance() {
        return instance;
    }

    /**
     * Drops and recreates the audit table.
     */
    public void recreateTable() {
        // The drop must come first, because the create statement uses "if not exists" and would
        // otherwise leave the old table and its rows in place. All stored records are lost.
        dbHelper.dropTable(database);
        dbHelper.onCreate(database);
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must already have moved it
     * onto a valid row. getColumnIndexOrThrow throws if a column is missing from the result.
     */
    private FileRecord readRecord(final Cursor cursor) {
        return new FileRecord(
                cursor.getLong(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns._ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_CREATED_TIMESTAMP)),
                cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_DEVICE_INFO)),
                cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_AUDIT_TEXT)),
                cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_APP_VERSION))
        );
    }

    /**
     * Walks from the cursor's current position, which is before the first row on a fresh query, to
     * the end. An empty result gives an empty list, not null.
     */
    private List<FileRecord> readRecords(final Cursor cursor) {
        List<FileRecord> records = new ArrayList<>();
        while (cursor.moveToNext()) {
            records.add(new FileRecord(
                    cursor.getLong(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns._ID)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_CREATED_TIMESTAMP)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_DEVICE_INFO)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_AUDIT_TEXT)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditColumns.COLUMN_APP_VERSION))
            ));
        }
        return records;
    }

    /**
     * Gets the current number of records in the database.
     */
    public long getRecordCount() {
        // Runs a count over the whole table.
        return DatabaseUtils.queryNumEntries(database, DeviceSyncAuditColumns.TABLE_NAME);
    }

    /**
     * Inserts a record and uses circular queue approach to prevent unlimited growth
     */
    public void insertRecord(String deviceInfo, String auditText, String appVersion) {
        // Only four columns are set. _ID is left out so SQLite assigns it through autoincrement.
        ContentValues cv = new ContentValues(4);

        cv.put(DeviceSyncAuditColumns.COLUMN_APP_VERSION, appVersion);
        // Wall-clock milliseconds, so the order of these values follows the device clock, not
        // insert order.
        cv.put(DeviceSyncAuditColumns.COLUMN_CREATED_TIMESTAMP, System.currentTimeMillis());
        cv.put(DeviceSyncAuditColumns.COLUMN_DEVICE_INFO, deviceInfo);
        cv.put(DeviceSyncAuditColumns.COLUMN_AUDIT_TEXT, auditText);

        // First check if we need to remove old records
        long currentCount = getRecordCount();

        // Example: with 99 rows the record goes in directly, making 100. With 100 rows, eviction
        // deletes one row and inserts one, so the count stays at 100. If the table somehow holds
        // more than the cap, each insert still removes only one row, so the count never drops back
        // down.
        if (currentCount < MAX_RECORDS) {
            // We're under the limit, just insert normally
            database.insert(DeviceSyncAuditColumns.TABLE_NAME, null, cv);
        } else {
            // We need to make room first
            insertWithEviction(cv);
        }
    }

    /**
     * The delete and the insert share one transaction, so either both commit or neither does. Any
     * exception is logged and swallowed. endTransaction without setTransactionSuccessful rolls
     * both back, and the new record is then silently dropped.
     */
    private void insertWithEviction(ContentValues cv) {
        try {
            database.beginTransaction();

            // Delete the single oldest record to make room before insert
            String deleteFinder = "select " + DeviceSyncAuditColumns._ID +
                    " from " + DeviceSyncAuditColumns.TABLE_NAME +
                    " order by " + DeviceSyncAuditColumns._ID +
                    " limit 1";

            // The subquery picks the smallest _ID. Autoincrement ids only grow and are never
            // reused, so that row is the oldest one still stored.
            String deleteSql = "delete from " + DeviceSyncAuditColumns.TABLE_NAME +
                    " where " + DeviceSyncAuditColumns._ID + " in (" + deleteFinder + ")";

            database.execSQL(deleteSql);

            // Now insert the new record
            database.insert(DeviceSyncAuditColumns.TABLE_NAME, null, cv);

            // Reached only if both the delete and the insert completed without throwing.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error(null, e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null when no row has this id or when the query throws SQLException. The id is passed
     * as a bound selection argument rather than spliced into the SQL.
     */
    public FileRecord getRecordById(long id) {
        FileRecord result = null;
        Cursor cursor = null;

        try {
            String whereClause = DeviceSyncAuditColumns._ID + "=?";
            String[] whereArgs = {String.valueOf(id)};

            cursor = database.query(
                    DeviceSyncAuditColumns.TABLE_NAME,
                    null,
                    whereClause,
                    whereArgs,
                    null,
                    null,
                    null
            );

            // moveToFirst returns false on an empty result, so result stays null.
            if (cursor != null && cursor.moveToFirst()) {
                result = readRecord(cursor);
            }
        } catch (SQLException e) {
            logger.error(".retrieveByRowID(" + id + ")", e);
        } finally {
            // Runs on every path, so the cursor is closed even after an exception.
            closeCursor(cursor);
        }

        return result;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * getWritableDatabase makes SQLiteOpenHelper call onCreate the first time the database file is
     * created, which builds the table before any query runs.
     */
    private DeviceSyncAuditDao(Context context) {
        this.context = context;
        dbHelper = new DeviceSyncAuditDbHelper(this.context);

        database = dbHelper.getWritableDatabase();
        logger = LogFacade.getLogger(TAG);
    }

    /**
     * The query has no ordering clause, so SQLite decides which rows come back, up to MAX_RECORDS
     * of them. Returns an empty list for an empty table and null after an SQLException.
     */
    public List<FileRecord> getRecentRecords() {
        List<FileRecord> result = null;
        Cursor cursor = null;

        try {
            cursor = database.query(DeviceSyncAuditColumns.TABLE_NAME, null, null, null, null, null,
                    null, Long.toString(MAX_RECORDS));

            if (cursor != null) {
                result = readRecords(cursor);
            }
        } catch (SQLException e) {
            logger.error(".retrieveMostRecent()", e);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Sorting by _ID descending and taking one row gives the most recently inserted record.
     * Returns null for an empty table or on SQLException.
     */
    public FileRecord getLatestRecord() {
        FileRecord result = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + DeviceSyncAuditColumns.TABLE_NAME
                    + " order by " + DeviceSyncAuditColumns._ID + " desc limit 1", null);
            if (cursor != null && cursor.moveToFirst()) {
                result = readRecord(cursor);
            }
        } catch (SQLException e) {
            logger.error(".retrieveMostRecent()", e);
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Manages the sync_cache.db file at schema version 1. SQLiteOpenHelper calls onCreate when the
     * file is first created, and recreateTable also calls it directly.
     */
    public static class DeviceSyncAuditDbHelper extends SQLiteOpenHelper {
        private static final String TAG = "SYNC#DeviceSyncAuditDBHelper";
        private static final String DB_NAME = "sync_cache.db";
        private static final int DB_VERSION = 1;

        private Logger logger;

        public DeviceSyncAuditDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            logger = LogFacade.getLogger(TAG);
        }

        public void dropTable(SQLiteDatabase database) {
            database.execSQL(DeviceSyncAuditColumns.DROP_TABLE_SQL);
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            logger.debug("CacheHelper:onCreate **** BEGIN");
            // Creating the table inside a transaction means a failed create commits nothing. The
            // exception still propagates, because there is no catch here.
            database.beginTransaction();

            try {
                database.execSQL(DeviceSyncAuditColumns.CREATE_TABLE_SQL);
                database.setTransactionSuccessful();
                logger.info("CacheHelper:onCreate: database [" + DB_NAME + "], version [" + DB_VERSION + "]");
            } finally {
                database.endTransaction();
            }

            logger.debug("CacheHelper:onCreate **** END");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            logger.info("CacheHelper:onUpgrade: from version [" + oldVersion + "] to [" + newVersion + "]");
            logger.info("CacheHelper:onUpgrade: upgrade from version [" + oldVersion + "] to [" + newVersion + "] successful");
        }
    }

    /**
     * _ID comes from BaseColumns. These names are used both in the schema below and in every query
     * above.
     */
    public interface DeviceSyncAuditColumns extends BaseColumns {
        String TABLE_NAME = "device_sync_audit";

        String COLUMN_DEVICE_INFO = "device_info";
        String COLUMN_AUDIT_TEXT = "audit_text";
        String COLUMN_APP_VERSION = "app_version";
        String COLUMN_CREATED_TIMESTAMP = "created_timestamp";

        /**
         * _ID is declared "integer primary key autoincrement", which is what makes the lowest id
         * the oldest row during eviction.
         */
        String CREATE_TABLE_SQL = "create table if not exists " +
                TABLE_NAME + " (" + _ID + " integer primary key autoincrement, " +
                COLUMN_DEVICE_INFO + " text, " +
                COLUMN_AUDIT_TEXT + " text, " +
                COLUMN_APP_VERSION + " text," +
                COLUMN_CREATED_TIMESTAMP + " integer" +
                ");";
        String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;
    }
}
