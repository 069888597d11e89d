/*
 * Stores raw accelerometer samples in the accelerometer_log SQLite table of a Room database and
 * reads them back by mac_address and an inclusive millisecond range. The constructor prepares the
 * insert and delete statements once, while queries are built on each call. Every method that
 * touches the database directly first calls assertNotSuspendingTransaction. Each write runs inside
 * its own beginTransaction, setTransactionSuccessful and endTransaction block. Range removal,
 * range reads and result building are handed to AccelerometerLogDao.DefaultImpls together with
 * this instance.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.RawAccelerometerLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class AccelerometerLogDaoImpl implements AccelerometerLogDao {
    private final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement and its binding, used by insert and insertAll.
     */
    private final EntityInsertionAdapter<RawAccelerometerLog> insertionAdapter;
    /**
     * DELETE for one mac_address within an inclusive time range; it is acquired and released
     * around each delete call.
     */
    private final SharedSQLiteStatement deleteRangeStatement;
    /**
     * DELETE with no WHERE clause, used by clear to remove every row for every address.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    public AccelerometerLogDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<RawAccelerometerLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite drop any existing row that conflicts on a unique or
                // primary key and store the new one, so a conflicting insert replaces that row
                // instead of throwing.
                return "INSERT OR REPLACE INTO `accelerometer_log` (`mac_address`,`unix_timestamp_ms`,`micro_fractional`,`interval_value`,`accel_array_json`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, RawAccelerometerLog rawAccelerometerLog) {
                // Placeholder indexes 1 to 5 follow the column list in createQuery. Reordering
                // only one side would put values in the wrong columns, for example the JSON text
                // into interval_value.
                sqliteStatement.bindString(1, rawAccelerometerLog.getMacAddress());
                sqliteStatement.bindLong(2, rawAccelerometerLog.getTimestampMs());
                sqliteStatement.bindDouble(3, rawAccelerometerLog.getMicroFractional());
                sqliteStatement.bindLong(4, rawAccelerometerLog.getIntervalValue());
                sqliteStatement.bindString(5, rawAccelerometerLog.getAccelArrayJson());
            }
        };
        this.deleteRangeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive: with startMs 1000 and endMs 2000, rows stamped 1000
                // and 2000 are deleted, while rows at 999 and 2001 are kept.
                return "DELETE FROM accelerometer_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM accelerometer_log";
            }
        };
    }

    @Override
    public List<RawAccelerometerLog> queryLogs(String macAddress, long startMs, long endMs) {
        // Uses the same inclusive range filter as the delete statement, so equal arguments cover
        // the same rows in both.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM accelerometer_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ? ORDER BY unix_timestamp_ms ASC", 3);
        query.bindString(1, macAddress);
        query.bindLong(2, startMs);
        query.bindLong(3, endMs);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and each row is then
            // read by index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "unix_timestamp_ms");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "micro_fractional");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "interval_value");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "accel_array_json");
            // Sized from the row count so the list never has to grow; when no rows match, the
            // result is an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order must match the RawAccelerometerLog constructor: address,
                // timestamp, micro fraction as double, interval as int, then the JSON string.
                arrayList.add(new RawAccelerometerLog(cursor.getString(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getDouble(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(RawAccelerometerLog rawAccelerometerLog) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(rawAccelerometerLog);
            // Marked successful only after the insert returns; if it throws, endTransaction runs
            // without the mark and nothing is committed.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(Collection<RawAccelerometerLog> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole collection goes through one transaction, so either every row is committed
            // or, on an exception, none is.
            this.insertionAdapter.insert(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(String macAddress, long startMs, long endMs) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteRangeStatement.acquire();
        // A null address binds SQL NULL, and mac_address = NULL is never true in SQL, so the
        // statement then deletes nothing.
        if (macAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, macAddress);
        }
        statement.bindLong(2, startMs);
        statement.bindLong(3, endMs);
        // The outer finally releases the statement even when beginTransaction or the delete
        // throws.
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteRangeStatement.release(statement);
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public int count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM accelerometer_log", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int i = 0;
            // COUNT(*) always yields one row; this check only covers an empty cursor, for which
            // the result is 0.
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countLogsInRange(String macAddress, long startMs, long endMs) {
        // Applies the inclusive filter of queryLogs, so when nothing writes in between, the count
        // equals the size of the list queryLogs returns for the same arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM accelerometer_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?", 3);
        query.bindString(1, macAddress);
        query.bindLong(2, startMs);
        query.bindLong(3, endMs);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int i = 0;
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countData(String macAddress, long startMs, long endMs) {
        // Behaviour comes from AccelerometerLogDao.DefaultImpls, which receives this DAO and the
        // same arguments; getLogsInRange and addLogsToResult below follow the same pattern.
        return AccelerometerLogDao.DefaultImpls.countData(this, macAddress, startMs, endMs);
    }

    @Override
    public List<RawAccelerometerLog> getLogs(String macAddress, long startMs, long endMs) {
        return AccelerometerLogDao.DefaultImpls.getLogs(this, macAddress, startMs, endMs);
    }

    @Override
    public void addToResult(LoggingResult.Builder builder, String macAddress, long startMs, long endMs) {
        AccelerometerLogDao.DefaultImpls.addToResult(this, builder, macAddress, startMs, endMs);
    }
}
