/*
 * Stores heart-rate samples per device in the heart_rate_log table through a Room database, with
 * one SQL statement per operation. Writes run inside a transaction that commits only when the
 * statement finishes without throwing, and shared statements are acquired, bound, run and released
 * in nested finally blocks so that release runs even when execution fails. Range reads and counts
 * filter on mac_address and an inclusive unix_timestamp window, while countByRange, getRange and
 * logResult hand this instance to HeartRateLogStore.DefaultImpls instead of querying directly. Every
 * public query or write first asserts it is not inside a suspending transaction.
 */
package com.garmin.health;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.HeartRateLog;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class HeartRateLogDaoImpl implements HeartRateLogStore {
    private final RoomDatabase __db;
    /**
     * Binds a HeartRateLog to the four INSERT placeholders, and INSERT OR REPLACE makes a row that
     * collides with an existing key overwrite it instead of failing.
     */
    private final EntityInsertionAdapter<com.garmin.health.database.dtos.HeartRateLog> __insertionAdapterOfHeartRateLog;
    private final SharedSQLiteStatement __deletionAdapterOfHeartRateLog;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HeartRateLogDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHeartRateLog = new EntityInsertionAdapter<com.garmin.health.database.dtos.HeartRateLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `heart_rate_log` (`mac_address`,`unix_timestamp`,`heart_rate`,`status_value`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HeartRateLog value) {
                // Bind indexes 1 to 4 follow the column list in createQuery, so reordering either
                // side would store values in the wrong columns.
                statement.bindString(1, value.getMacAddress());
                statement.bindLong(2, value.getTimestamp());
                statement.bindLong(3, value.getHeartRate());
                statement.bindLong(4, value.getStateOrdinal());
            }
        };
        this.__deletionAdapterOfHeartRateLog = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive, so start = 1000 and end = 2000 removes the rows
                // stamped 1000 and 2000 as well as those between them.
                return "DELETE FROM heart_rate_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM heart_rate_log";
            }
        };
    }

    /**
     * No type converters are needed, since every column is bound as a string or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final Collection<com.garmin.health.database.dtos.HeartRateLog> values) {
        // The whole collection is inserted in one transaction, so an exception part way through
        // leaves none of it stored.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfHeartRateLog.insert(values);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insert(final HeartRateLog value) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfHeartRateLog.insert(value);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void delete(final String macAddress, final long start, final long end) {
        this.__db.assertNotSuspendingTransaction();
        // The statement must be released after use, and the release sits in the outer finally so
        // it runs even if beginTransaction throws.
        SupportSQLiteStatement _stmt = this.__deletionAdapterOfHeartRateLog.acquire();
        _stmt.bindString(1, macAddress);
        _stmt.bindLong(2, start);
        _stmt.bindLong(3, end);

        try {
            this.__db.beginTransaction();

            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deletionAdapterOfHeartRateLog.release(_stmt);
        }

    }

    @Override
    public void clear() {
        // Removes every row for every device, unlike delete, which is limited to one address and
        // time window.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();

        try {
            this.__db.beginTransaction();

            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    @Override
    public int countData(final String deviceAddress, final long startUnixTimeMillis, final long endUnixTimeMillis) {
        // Delegates to the interface's default implementation and passes this instance as the DAO
        // it works on.
        return HeartRateLogStore.DefaultImpls.countData(this, deviceAddress, startUnixTimeMillis, endUnixTimeMillis);
    }

    @Override
    public List<HeartRateLog> getLogs(final String deviceAddress, final long startUnixTimeMillis, final long endUnixTimeMillis) {
        return HeartRateLogStore.DefaultImpls.getLogs(this, deviceAddress, startUnixTimeMillis, endUnixTimeMillis);
    }

    @Override
    public void addToResult(LoggingResult.Builder result, String macAddress, long start, long end) {
        HeartRateLogStore.DefaultImpls.addToResult(this, result, macAddress, start, end);
    }

    @Override
    public int countInRange(final String macAddress, final long start, final long end) {
        // The three placeholders are bound in the same order as the WHERE clause (address, start,
        // end), with both bounds inclusive.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM heart_rate_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?", 3);
        statement.bindString(1, macAddress);
        statement.bindLong(2, start);
        statement.bindLong(3, end);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);

        int count;
        try {
            // COUNT(*) always yields one row, but an empty cursor still gives 0 rather than
            // failing.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
        } finally {
            // Closing the cursor and calling statement.h both run even when reading throws.
            cursor.close();
            statement.release();
        }

        return count;
    }

    @Override
    public List<com.garmin.health.database.dtos.HeartRateLog> getInRange(final String macAddress, final long start, final long end) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM heart_rate_log WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?", 3);
        statement.bindString(1, macAddress);
        statement.bindLong(2, start);
        statement.bindLong(3, end);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);

        ArrayList<com.garmin.health.database.dtos.HeartRateLog> result;
        try {
            // Columns are found by name, so SELECT * works whatever the table's column order is.
            int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "unix_timestamp");
            int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(cursor, "heart_rate");
            int _cursorIndexOfStateOrdinal = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");
            // The list is presized to the row count, and no matching rows gives an empty list,
            // never null.
            ArrayList<com.garmin.health.database.dtos.HeartRateLog> _result = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                String _item = cursor.getString(_cursorIndexOfMacAddress);
                long _item_1 = cursor.getLong(_cursorIndexOfTimestamp);
                int _item_2 = cursor.getInt(_cursorIndexOfHeartRate);
                // status_value is read as a short and passed as the fourth HeartRateLog
                // constructor argument, the same value bind writes from getStateOrdinal.
                short _item_3 = cursor.getShort(_cursorIndexOfStateOrdinal);
                com.garmin.health.database.dtos.HeartRateLog _item_4 = new com.garmin.health.database.dtos.HeartRateLog(_item, _item_1, _item_2, _item_3);
                _result.add(_item_4);
            }

            result = _result;
        } finally {
            cursor.close();
            statement.release();
        }

        return result;
    }
}
