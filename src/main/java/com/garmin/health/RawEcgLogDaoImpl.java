/*
 * Room data access object for the ecg_log table. It stores, counts, lists and deletes rows keyed
 * by device address and an inclusive millisecond timestamp range. Writes go through an insertion
 * adapter and two shared delete statements, all created once in the constructor, and each write
 * runs in its own transaction. Reads acquire a pooled query, bind the address, start and end, and
 * release the query in a finally block. getLogs, appendLogs and getLogCount delegate to the
 * interface's DefaultImpls, passing this object. Every method first asserts that it is not inside
 * a suspending transaction.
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
import com.garmin.health.database.dtos.RawEcgLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RawEcgLogDaoImpl implements RawEcgLogStore {
    /**
     * The database that every statement and transaction here runs against; all methods share it.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; it binds one RawEcgLog into the six-placeholder
     * statement.
     */
    private final EntityInsertionAdapter<RawEcgLog> __insertionAdapterOfRawEcgLog;

    private final SharedSQLiteStatement __preparedStmtOfRemoveLogs;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public RawEcgLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRawEcgLog = new EntityInsertionAdapter<RawEcgLog>(__db) {
            @Override
            public String createQuery() {
                // Under INSERT OR REPLACE, a row that collides on a unique constraint overwrites
                // the earlier row instead of failing the batch.
                return "INSERT OR REPLACE INTO `ecg_log` (`mac_address`,`unix_timestamp_ms`,`interval_value`,`fractional_ms`,`sample_id`,`ecg_array_json`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RawEcgLog value) {
                // Bind positions 1 to 6 are paired with the column list in createQuery by position
                // only, so reordering either side changes which value lands in which column.
                stmt.bindString(1, value.getMacAddress());
                stmt.bindLong(2, value.getTimestamp());
                stmt.bindDouble(3, value.getSampleRate());
                stmt.bindDouble(4, value.getGain());
                stmt.bindLong(5, (long) value.getLeadCount());
                stmt.bindString(6, value.getEcgArrayJson());
            }
        };
        this.__preparedStmtOfRemoveLogs = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive, so rows exactly at the start or end time are deleted
                // too.
                return "DELETE FROM ecg_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ecg_log";
            }
        };
    }

    /**
     * This entity's columns need no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * One transaction covers the whole collection, so a failure on any row rolls back every row in
     * the call.
     */
    @Override
    public void insertAll(Collection<RawEcgLog> logs) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRawEcgLog.insert(logs);
            // Success is marked only after every row is inserted; endTransaction in the finally
            // block commits when it is marked and rolls back otherwise.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(RawEcgLog log) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRawEcgLog.insert(log);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<RawEcgLog> getLogs(String macAddress, long startTimeUnixMs, long endTimeUnixMs) {
        // Delegates to the interface's default implementation and passes this DAO as the receiver.
        return RawEcgLogStore.DefaultImpls.getLogs(this, macAddress, startTimeUnixMs, endTimeUnixMs);
    }

    @Override
    public void addToResult(LoggingResult.Builder resultBuilder, String macAddress, long startTimeUnixMs,
            long endTimeUnixMs) {
        RawEcgLogStore.DefaultImpls.addToResult(this, resultBuilder, macAddress, startTimeUnixMs, endTimeUnixMs);
    }

    @Override
    public int countLogs(String macAddress, long startTimeUnixMs, long endTimeUnixMs) {
        // Uses the same address and inclusive range filter as queryLogs and removeLogs, so the
        // count matches the rows those methods see.
        RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ecg_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?",
                        3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTimeUnixMs);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTimeUnixMs);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _result;
            // COUNT(*) yields exactly one row; the zero branch only covers a cursor that has no
            // row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool even if reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countData(String macAddress, long startTimeUnixMs, long endTimeUnixMs) {
        return RawEcgLogStore.DefaultImpls.countData(this, macAddress, startTimeUnixMs, endTimeUnixMs);
    }

    @Override
    public List<RawEcgLog> queryLogs(String macAddress, long startTimeUnixMs, long endTimeUnixMs) {
        RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM ecg_log WHERE mac_address = ? AND unix_timestamp_ms >= ? AND unix_timestamp_ms <= ?"
                        , 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTimeUnixMs);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTimeUnixMs);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of reading the wrong value.
            int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp_ms");
            int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_value");
            int _cursorIndexOfGain = CursorUtil.getColumnIndexOrThrow(_cursor, "fractional_ms");
            int _cursorIndexOfLeadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_id");
            int _cursorIndexOfEcgArrayJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ecg_array_json");
            // The list is pre-sized to the row count; an empty range returns an empty list, never
            // null.
            List<RawEcgLog> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                RawEcgLog _item;
                String _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                float _tmpSampleRate = _cursor.getFloat(_cursorIndexOfSampleRate);
                float _tmpGain = _cursor.getFloat(_cursorIndexOfGain);
                int _tmpLeadCount = _cursor.getInt(_cursorIndexOfLeadCount);
                String _tmpEcgArrayJson = _cursor.getString(_cursorIndexOfEcgArrayJson);
                // Constructor arguments follow the address, the timestamp, then the four values
                // read above, in that order.
                _item = new RawEcgLog(_tmpMacAddress, _tmpTimestamp, _tmpSampleRate, _tmpGain, _tmpLeadCount, _tmpEcgArrayJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void removeLogs(String macAddress, long startTimeUnixMs, long endTimeUnixMs) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveLogs.acquire();
        int _argIndex = 1;
        // A null address is bound as SQL NULL; equality with NULL is never true in SQL, so such a
        // call deletes no rows.
        if (macAddress == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, macAddress);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, startTimeUnixMs);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, endTimeUnixMs);
        // The outer finally returns the shared statement even if beginning the transaction fails,
        // so later calls can acquire it again.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfRemoveLogs.release(_stmt);
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(_stmt);
        }
    }
}
