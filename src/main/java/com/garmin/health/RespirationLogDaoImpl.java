/*
 * Stores and reads respiration samples in the respiration_log table through a Room database, keyed
 * by a MAC address and a Unix timestamp. Reads build a fresh query on each call and walk a cursor.
 * Writes reuse the insertion adapter and delete statements that the constructor builds once per
 * instance. Each write runs in its own transaction, which is marked successful only after the
 * statement or adapter finishes, so a throw leaves the table unchanged. Every public database
 * method first calls db.assertNotSuspendingTransaction.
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
import com.garmin.health.database.dtos.RespirationLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RespirationLogDaoImpl implements RespirationLogDao {
    /**
     * The database every query and transaction here runs against; the three statement helpers are
     * also built on it.
     */
    private final RoomDatabase db;

    /**
     * Binds a RespirationLog's address, timestamp and value to the INSERT OR REPLACE text, so a
     * row that clashes with an existing one on a uniqueness constraint replaces it instead of
     * failing.
     */
    private final EntityInsertionAdapter<RespirationLog> insertionAdapter;

    /**
     * A shared DELETE for one MAC address and an inclusive timestamp range; deleteInRange acquires
     * and releases it on each call, so the compiled statement is reused.
     */
    private final SharedSQLiteStatement deleteRangeStatement;

    /**
     * A shared DELETE with no WHERE clause, which clear uses to empty the whole table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    @Override
    public int countLogsInRange(String macAddress, long start, long end) {
        int _result = 0;
        // Both bounds are inclusive: with start 100 and end 200, rows stamped 100, 150 and 200 are
        // all counted.
        final String _sql = "SELECT COUNT(*) FROM respiration_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        _statement.bindLong(_argIndex, end);
        db.assertNotSuspendingTransaction();
        final Cursor _cursorIndexedLikeJava = DBUtil.query(db, _statement, false, null);
        try {
            // COUNT(*) yields a single row, read from column 0; if no row comes back, the result
            // stays 0.
            if (_cursorIndexedLikeJava.moveToFirst()) {
                _result = _cursorIndexedLikeJava.getInt(0);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading the count throws.
            _cursorIndexedLikeJava.close();
            _statement.release();
        }
        return _result;
    }

    // Delegates to the interface's default implementation.
    @Override
    public int countData(String macAddress, long start, long end) {
        return RespirationLogDao.DefaultImpls.countData(this, macAddress, start, end);
    }

    /**
     * Returns an immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void deleteInRange(String macAddress, long start, long end) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
        int _argIndex = 1;
        // A null address is bound as SQL NULL, and mac_address = NULL is never true in SQL, so the
        // delete then removes no rows.
        if (macAddress == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, macAddress);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, start);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, end);
        try {
            // The inner finally always ends the transaction; if setTransactionSuccessful was not
            // reached first, the delete is rolled back.
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to its shared holder whether or not the
            // transaction threw, so later calls can reuse it.
            deleteRangeStatement.release(_stmt);
        }
    }

    @Override
    public void clear() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void insert(RespirationLog log) {
        db.assertNotSuspendingTransaction();
        // Even a single row is wrapped in a transaction, so a failed insert rolls back.
        db.beginTransaction();
        try {
            insertionAdapter.insert(log);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertAll(Collection<RespirationLog> logs) {
        db.assertNotSuspendingTransaction();
        // One transaction covers the whole collection: either every log is written or, if any
        // insert throws, none are. An empty collection commits with no rows written.
        db.beginTransaction();
        try {
            insertionAdapter.insert(logs);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Delegates to the interface's default implementation.
    @Override
    public List<RespirationLog> getLogs(String macAddress, long start, long end) {
        return RespirationLogDao.DefaultImpls.getLogs(this, macAddress, start, end);
    }

    // Delegates to the interface's default implementation.
    @Override
    public void addToResult(LoggingResult.Builder builder, String macAddress, long start, long end) {
        RespirationLogDao.DefaultImpls.addToResult(this, builder, macAddress, start, end);
    }

    @Override
    public List<RespirationLog> getLogsInRange(String macAddress, long start, long end) {
        // Uses the same inclusive range filter as countLogsInRange; because it selects *, the
        // columns are found by name below rather than by position.
        final String _sql = "SELECT * FROM respiration_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, start);
        _argIndex = 3;
        _statement.bindLong(_argIndex, end);
        db.assertNotSuspendingTransaction();
        final Cursor _cursorIndexedLikeJava = DBUtil.query(db, _statement, false, null);
        try {
            // Column indexes are looked up once, before the loop, and reused for every row.
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursorIndexedLikeJava, "mac_address");
            final int _cursorIndexOfUnixTimestamp = CursorUtil.getColumnIndexOrThrow(_cursorIndexedLikeJava, "unix_timestamp");
            final int _cursorIndexOfRespirationValue = CursorUtil.getColumnIndexOrThrow(_cursorIndexedLikeJava, "respiration_value");
            // Presized to the cursor's row count; when no rows match, the result is an empty list,
            // never null.
            final List<RespirationLog> _result = new ArrayList<RespirationLog>(_cursorIndexedLikeJava.getCount());
            while (_cursorIndexedLikeJava.moveToNext()) {
                final RespirationLog _item;
                final String _tmpMacAddress;
                _tmpMacAddress = _cursorIndexedLikeJava.getString(_cursorIndexOfMacAddress);
                final long _tmpUnixTimestamp;
                _tmpUnixTimestamp = _cursorIndexedLikeJava.getLong(_cursorIndexOfUnixTimestamp);
                final float _tmpRespirationValue;
                // Read back as a float for the RespirationLog constructor.
                _tmpRespirationValue = _cursorIndexedLikeJava.getFloat(_cursorIndexOfRespirationValue);
                _item = new RespirationLog(_tmpMacAddress, _tmpUnixTimestamp, _tmpRespirationValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursorIndexedLikeJava.close();
            _statement.release();
        }
    }

    /**
     * Builds the insertion adapter and both shared delete statements once; all later calls on this
     * instance reuse them.
     */
    public RespirationLogDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<RespirationLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `respiration_log` (`mac_address`,`unix_timestamp`,`respiration_value`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RespirationLog value) {
                // Parameter order must match the column list in createQuery: address, timestamp,
                // then respiration value.
                stmt.bindString(1, value.getMacAddress());
                stmt.bindLong(2, value.getTimestamp());
                stmt.bindDouble(3, value.getRespirationValue());
            }
        };
        this.deleteRangeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM respiration_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM respiration_log";
                return _query;
            }
        };
    }
}
