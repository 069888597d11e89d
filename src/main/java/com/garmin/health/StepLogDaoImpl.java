/*
 * Stores and reads step_log rows for a device on a RoomDatabase. The constructor prepares one
 * insertion adapter and two reusable delete statements on the same database. Inserts and deletes
 * run inside explicit transactions, while the two query methods each build a fresh bound query,
 * read the cursor and release it. Rows are selected by mac_address plus an inclusive
 * unix_timestamp window. The getLogs, addToResult and countData overrides hand this DAO
 * to StepDao.DefaultImpls instead of running SQL themselves.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.StepLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StepLogDaoImpl implements StepDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<StepLog> __insertionAdapterOfStepLog;

    private final SharedSQLiteStatement __preparedStmOfDeleteRange;

    private final SharedSQLiteStatement __preparedStmOfDeleteAll;

    public StepLogDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Bind positions 1 to 5 must follow the column order in createQuery below; reordering
        // either side silently stores values in the wrong columns.
        this.__insertionAdapterOfStepLog = new EntityInsertionAdapter<StepLog>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final StepLog entity) {
                statement.bindString(1, entity.getMacAddress());
                statement.bindLong(2, entity.getStartTimestamp());
                statement.bindLong(3, entity.getStepCount());
                statement.bindLong(4, entity.getTotalSteps());
                statement.bindLong(5, entity.getDuration());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing one on a unique constraint
                // overwrite it, instead of throwing and rolling back the transaction in insertAll.
                return "INSERT OR REPLACE INTO `step_log` (`mac_address`,`unix_timestamp`,`step_count`,`total_steps`,`duration_sec`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmOfDeleteRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive: with start 100 and end 200, rows stamped 100, 150 and
                // 200 for that address are removed.
                return "DELETE FROM step_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
            }
        };
        this.__preparedStmOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM step_log";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final Collection<StepLog> stepLogs) {
        // Fails fast if called from within a suspending transaction, where this blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole collection goes in under one transaction, so a failure part-way skips
            // setTransactionSuccessful and none of the rows are committed.
            __insertionAdapterOfStepLog.insert(stepLogs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final StepLog stepLog) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStepLog.insert(stepLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRange(final String macAddress, final long startTimestamp,
            final long endTimestamp) {
        __db.assertNotSuspendingTransaction();
        // The cached statement is reused across calls; the outer finally releases it even when the
        // delete throws, so later calls can acquire it again.
        final SupportSQLiteStatement statement = __preparedStmOfDeleteRange.acquire();
        if (macAddress == null) {
            // A null address binds SQL NULL, and mac_address = NULL matches no row, so the delete
            // then removes nothing.
            statement.bindNull(1);
        } else {
            statement.bindString(1, macAddress);
        }
        statement.bindLong(2, startTimestamp);
        statement.bindLong(3, endTimestamp);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmOfDeleteRange.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Clears every row for every address, using the same acquire and release pairing as
        // deleteRange.
        final SupportSQLiteStatement statement = __preparedStmOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmOfDeleteAll.release(statement);
        }
    }

    @Override
    public List<StepLog> getLogs(final String macAddress, final long startTimestamp,
            final long endTimestamp) {
        // Delegates to the interface's default body, passing this DAO as the receiver.
        return StepDao.DefaultImpls.getLogs(this, macAddress, startTimestamp, endTimestamp);
    }

    @Override
    public void addToResult(final LoggingResult.Builder builder, final String macAddress,
            final long startTimestamp, final long endTimestamp) {
        // Also delegated; the default body receives the caller's LoggingResult.Builder along with
        // the address and range.
        StepDao.DefaultImpls.addToResult(this, builder, macAddress, startTimestamp, endTimestamp);
    }

    @Override
    public int countData(final String macAddress, final long startTimestamp,
            final long endTimestamp) {
        return StepDao.DefaultImpls.countData(this, macAddress, startTimestamp, endTimestamp);
    }

    @Override
    public List<StepLog> queryStepLogs(final String macAddress, final long startTimestamp,
            final long endTimestamp) {
        final String _sql = "SELECT * FROM step_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        // Three placeholders are declared to match the three bind calls below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTimestamp);
        __db.assertNotSuspendingTransaction();
        // The query runs here; the cursor and the query object are both released in finally, even
        // if row mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, not per row.
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
            final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "total_steps");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_sec");
            // Presized to the cursor's row count; an empty range returns an empty list, never
            // null.
            final List<StepLog> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StepLog _item;
                final String _tmpMacAddress;
                _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                final long _tmpStartTimestamp;
                _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
                final long _tmpStepCount;
                _tmpStepCount = _cursor.getLong(_cursorIndexOfStepCount);
                final long _tmpTotalSteps;
                _tmpTotalSteps = _cursor.getLong(_cursorIndexOfTotalSteps);
                final int _tmpDuration;
                // duration_sec is read as an int, while the counts and the timestamp are read as
                // longs.
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item = new StepLog(_tmpMacAddress,_tmpStartTimestamp,_tmpStepCount,_tmpTotalSteps,_tmpDuration);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countLogs(final String macAddress, final long startTimestamp,
            final long endTimestamp) {
        final String _sql = "SELECT COUNT(*) FROM step_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, macAddress);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTimestamp);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTimestamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row; the 0 branch only covers a cursor that has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
