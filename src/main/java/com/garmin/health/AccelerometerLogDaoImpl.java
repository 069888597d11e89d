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

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.RawAccelerometerLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class AccelerometerLogDaoImpl implements AccelerometerLogDao {
    private final androidx.room.q_2 database;
    /**
     * Holds the INSERT OR REPLACE statement and its binding, used by insert and insertAll.
     */
    private final androidx.room.i<RawAccelerometerLog> insertionAdapter;
    /**
     * DELETE for one mac_address within an inclusive time range; it is acquired and released
     * around each delete call.
     */
    private final androidx.room.u_2 deleteRangeStatement;
    /**
     * DELETE with no WHERE clause, used by clear to remove every row for every address.
     */
    private final androidx.room.u_2 deleteAllStatement;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    public AccelerometerLogDaoImpl(androidx.room.q_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new androidx.room.i<RawAccelerometerLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite drop any existing row that conflicts on a unique or
                // primary key and store the new one, so a conflicting insert replaces that row
                // instead of throwing.
                return "INSERT OR REPLACE INTO `accelerometer_log` (`mac_address`,`unix_timestamp_ms`,`micro_fractional`,`interval_value`,`accel_array_json`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SqliteSupport.SqliteStatement sqliteStatement, RawAccelerometerLog rawAccelerometerLog) {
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
        this.deleteRangeStatement = new androidx.room.u_2(roomDatabase) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive: with startMs 1000 and endMs 2000, rows stamped 1000
                // and 2000 are deleted, while rows at 999 and 2001 are kept.
                return "DELETE FROM accelerometer_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
            }
        };
        this.deleteAllStatement = new androidx.room.u_2(roomDatabase) {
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
        androidx.room.s_2 query = androidx.room.s_2.f(3, "SELECT * FROM accelerometer_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?");
        query.H(1, macAddress);
        query.N(2, startMs);
        query.N(3, endMs);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = CursorSupport.CursorHelper.query(this.database, query, null);
        try {
            // Column positions are resolved by name once, before the loop, and each row is then
            // read by index.
            int columnIndexOrThrow = CursorSupport.ColumnIndexUtil.getColumnIndexOrThrow("mac_address", cursor);
            int columnIndexOrThrow2 = CursorSupport.ColumnIndexUtil.getColumnIndexOrThrow("unix_timestamp_ms", cursor);
            int columnIndexOrThrow3 = CursorSupport.ColumnIndexUtil.getColumnIndexOrThrow("micro_fractional", cursor);
            int columnIndexOrThrow4 = CursorSupport.ColumnIndexUtil.getColumnIndexOrThrow("interval_value", cursor);
            int columnIndexOrThrow5 = CursorSupport.ColumnIndexUtil.getColumnIndexOrThrow("accel_array_json", cursor);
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
            query.h();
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
        SqliteSupport.SqliteStatement statement = this.deleteRangeStatement.acquire();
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
        SqliteSupport.SqliteStatement statement = this.deleteAllStatement.acquire();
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
        androidx.room.s_2 query = androidx.room.s_2.f(0, "SELECT COUNT(*) FROM accelerometer_log");
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = CursorSupport.CursorHelper.query(this.database, query, null);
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
            query.h();
        }
    }

    @Override
    public int countLogsInRange(String macAddress, long startMs, long endMs) {
        // Applies the inclusive filter of queryLogs, so when nothing writes in between, the count
        // equals the size of the list queryLogs returns for the same arguments.
        androidx.room.s_2 query = androidx.room.s_2.f(3, "SELECT COUNT(*) FROM accelerometer_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?");
        query.H(1, macAddress);
        query.N(2, startMs);
        query.N(3, endMs);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = CursorSupport.CursorHelper.query(this.database, query, null);
        try {
            int i = 0;
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.h();
        }
    }

    @Override
    public int removeLogsInRange(String macAddress, long startMs, long endMs) {
        // Behaviour comes from AccelerometerLogDao.DefaultImpls, which receives this DAO and the
        // same arguments; getLogsInRange and addLogsToResult below follow the same pattern.
        return AccelerometerLogDao.DefaultImpls.removeLogsInRange(this, macAddress, startMs, endMs);
    }

    @Override
    public List<RawAccelerometerLog> getLogsInRange(String macAddress, long startMs, long endMs) {
        return AccelerometerLogDao.DefaultImpls.getLogsInRange(this, macAddress, startMs, endMs);
    }

    @Override
    public void addLogsToResult(LoggingResult.Builder builder, String macAddress, long startMs, long endMs) {
        AccelerometerLogDao.DefaultImpls.addLogsToResult(this, builder, macAddress, startMs, endMs);
    }
}
