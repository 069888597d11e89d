/*
 * Stores and reads RawPpgLog rows in the ppg_log table through a Room database; each row holds a
 * mac_address, a millisecond timestamp, an interval value and a JSON text column. The constructor
 * prepares the insert adapter and two shared delete statements once. insert, insertAll,
 * deleteRawPpgLogs and clearAll each run inside their own transaction, while countStoredPpgLogs
 * and listRawPpgLogs build a fresh three-parameter query per call. Every range query matches one
 * mac_address and a timestamp window that includes both ends. Three methods hand off to
 * RawPpgLogStore.DefaultImpls and pass this DAO along.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.RawPpgLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RawPpgLogDaoImpl implements RawPpgLogStore {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<RawPpgLog> insertionAdapter;
    private final SharedSQLiteStatement deleteRangeQuery;
    private final SharedSQLiteStatement deleteAllQuery;

    /**
     * Returns an empty list, so no type converters are required; every column is bound as a plain
     * string or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(Collection<RawPpgLog> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(RawPpgLog rawPpgLog) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(rawPpgLog);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Delegates to the interface's default implementation.
    @Override
    public List<RawPpgLog> getLogs(String macAddress, long startTimestamp, long endTimestamp) {
        // Passing this lets the shared implementation call back into this instance's own queries.
        return RawPpgLogStore.DefaultImpls.getLogs(this, macAddress, startTimestamp, endTimestamp);
    }

    // Delegates to the interface's default implementation.
    @Override
    public void addToResult(LoggingResult.Builder callback, String macAddress, long startTimestamp, long endTimestamp) {
        RawPpgLogStore.DefaultImpls.addToResult(this, callback, macAddress, startTimestamp, endTimestamp);
    }

    // Delegates to the interface's default implementation.
    @Override
    public int countData(String macAddress, long startTimestamp, long endTimestamp) {
        return RawPpgLogStore.DefaultImpls.countData(this, macAddress, startTimestamp, endTimestamp);
    }

    @Override
    public int countStoredPpgLogs(String macAddress, long startTimestamp, long endTimestamp) {
        // The 3 given here equals the number of ? placeholders bound below. Both ends of the range
        // are inclusive, so start 1000 and end 2000 also count rows stamped exactly 1000 or 2000.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ppg_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?", 3);
        query.bindString(1, macAddress);
        query.bindLong(2, startTimestamp);
        query.bindLong(3, endTimestamp);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) yields one row, and the 0 fallback covers a cursor with no first row. The
            // finally block closes the cursor and releases the query even if reading throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<RawPpgLog> listRawPpgLogs(String macAddress, long startTimestamp, long endTimestamp) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ppg_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?", 3);
        query.bindString(1, macAddress);
        query.bindLong(2, startTimestamp);
        query.bindLong(3, endTimestamp);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are resolved by name once before the loop, so the row mapping does
            // not depend on the column order of SELECT *.
            int macAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unix_timestamp_ms");
            int intervalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interval_value");
            int ppgArrayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ppg_array_json");
            ArrayList<RawPpgLog> logs = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited, and an empty range
            // returns an empty list, never null.
            while (cursor.moveToNext()) {
                logs.add(new RawPpgLog(cursor.getString(macAddressIndex), cursor.getLong(timestampIndex), cursor.getInt(intervalIndex), cursor.getString(ppgArrayIndex)));
            }
            return logs;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteRawPpgLogs(String macAddress, long startTimestamp, long endTimestamp) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteRangeQuery.acquire();
        // A null address binds SQL NULL, and mac_address = NULL is never true in SQL, so the call
        // then deletes nothing.
        if (macAddress == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, macAddress);
        }
        statement.bindLong(2, startTimestamp);
        statement.bindLong(3, endTimestamp);
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement is returned for reuse whether
            // or not the delete succeeded.
            this.deleteRangeQuery.release(statement);
        }
    }

    @Override
    public void clearAll() {
        // Removes every row for every address, with no filter, as a single transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllQuery.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllQuery.release(statement);
        }
    }

    public RawPpgLogDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 4 must stay in the order of the column list in createQuery.
        this.insertionAdapter = new EntityInsertionAdapter<RawPpgLog>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ppg_log` (`mac_address`,`unix_timestamp_ms`,`interval_value`,`ppg_array_json`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement sqliteStatement, RawPpgLog rawPpgLog) {
                sqliteStatement.bindString(1, rawPpgLog.getMacAddress());
                sqliteStatement.bindLong(2, rawPpgLog.getTimestamp());
                sqliteStatement.bindLong(3, rawPpgLog.getIntervalValue());
                sqliteStatement.bindString(4, rawPpgLog.getPpgArrayJson());
            }
        };
        // Uses the same WHERE clause as the count and list queries, so a deleted range is exactly
        // the rows those would have returned.
        this.deleteRangeQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ppg_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
            }
        };
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ppg_log";
            }
        };
    }
}
