/*
 * Stores wrist status events per device in the wrist_events_log table of the logging database,
 * in the same shape as the other log DAOs: an insertion adapter with INSERT OR REPLACE, shared
 * delete statements run in a transaction, and range reads over an inclusive unix_timestamp window
 * in seconds. countData takes millisecond bounds, as the logging manager passes them to every DAO,
 * and counts through countInRangeSeconds.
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

import com.garmin.health.database.dtos.WristStatusDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes wrist status rows, keyed by MAC address and timestamp, through Room. The
 * constructor prepares one insertion adapter and two reusable delete statements on the given
 * database. Each write runs inside a transaction that commits only once setTransactionSuccessful
 * is reached. getAll and getInRange share the private query helper, which maps cursor rows to
 * WristStatusDto and then releases both cursor and query. Range methods bind MAC address, lower
 * bound and upper bound as parameters 1 to 3, and both bounds match inclusively.
 */
public final class WristStatusStoreImpl implements WristStatusStore {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WristStatusDto> __insertionAdapterOfWristStatusDto;
    private final SharedSQLiteStatement __preparedStmtOfDeleteInRange;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public WristStatusStoreImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWristStatusDto = new EntityInsertionAdapter<WristStatusDto>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes with an existing one on the table's
                // unique key replaces that row instead of failing; the columns forming that key
                // are set by the entity, not here.
                return "INSERT OR REPLACE INTO `wrist_events_log` (`mac_address`,`unix_timestamp`,`event`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WristStatusDto value) {
                // Bind order must match the column list above: 1 is mac_address, 2 is
                // unix_timestamp and 3 is event, which the DTO exposes as getStatus.
                statement.bindString(1, value.getMacAddress());
                statement.bindLong(2, value.getTimestamp());
                statement.bindLong(3, value.getStatus());
            }
        };
        // SharedSQLiteStatement compiles its SQL once and hands the same statement out again, so
        // each acquire must be paired with release, as deleteInRange and clear do in finally.
        this.__preparedStmtOfDeleteInRange = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM wrist_events_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM wrist_events_log";
            }
        };
    }

    /**
     * The table holds only strings and numbers, so no TypeConverter classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final WristStatusDto wristStatus) {
        // Room rejects this blocking call inside a suspending transaction; if bind or insert
        // throws, endTransaction runs without setTransactionSuccessful and the write is rolled
        // back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWristStatusDto.insert(wristStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final Collection<WristStatusDto> wristStatuses) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so a failure part way leaves none of them stored.
            __insertionAdapterOfWristStatusDto.insert(wristStatuses);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WristStatusDto> getAll() {
        // Takes no arguments, and rows come back in whatever order SQLite returns them, unlike
        // getInRange.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wrist_events_log", 0);
        return query(_statement);
    }

    @Override
    public List<WristStatusDto> getInRange(final String macAddress, final long minTimestamp, final long maxTimestamp) {
        // Both bounds are inclusive, so with 100 and 200 the rows at 100 and at 200 are both
        // returned; if min exceeds max, the list is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wrist_events_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ? ORDER BY unix_timestamp ASC", 3);
        _statement.bindString(1, macAddress);
        _statement.bindLong(2, minTimestamp);
        _statement.bindLong(3, maxTimestamp);
        return query(_statement);
    }

    @Override
    public int countInRange(final String macAddress, final long minTimestamp, final long maxTimestamp) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM wrist_events_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?", 3);
        _statement.bindString(1, macAddress);
        _statement.bindLong(2, minTimestamp);
        _statement.bindLong(3, maxTimestamp);
        __db.assertNotSuspendingTransaction();
        // COUNT(*) yields one row, and the fallback of 0 covers a cursor with no first row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countData(final String macAddress, final long minTimestamp, final long maxTimestamp) {
        // Passes all three arguments through unchanged to countInRangeSeconds.
        return countInRangeSeconds(macAddress, minTimestamp, maxTimestamp);
    }

    @Override
    public void deleteInRange(final String macAddress, final long minTimestamp, final long maxTimestamp) {
        __db.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction starts, and the outer finally returns the
        // statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInRange.acquire();
        _stmt.bindString(1, macAddress);
        _stmt.bindLong(2, minTimestamp);
        _stmt.bindLong(3, maxTimestamp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteInRange.release(_stmt);
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every row for every device, not only those of one MAC address.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(_stmt);
        }
    }

    private List<WristStatusDto> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so SELECT * works whatever the table's column order;
            // a missing column throws IllegalArgumentException.
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unix_timestamp");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            // getCount sizes the list to the number of rows up front.
            final List<WristStatusDto> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new WristStatusDto(_cursor.getString(_cursorIndexOfMacAddress),
                        _cursor.getLong(_cursorIndexOfTimestamp), _cursor.getInt(_cursorIndexOfStatus)));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws, so
            // callers must not reuse the statement afterwards.
            _cursor.close();
            _statement.release();
        }
    }
}
