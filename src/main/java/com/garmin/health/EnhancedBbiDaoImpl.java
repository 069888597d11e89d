/*
 * Data access object for the enhanced_bbi_log table of a Room database, where each row holds a MAC
 * address, a unix timestamp, a time value and a status value. Writes go through one reusable
 * insertion adapter and two shared delete statements that are built once in the constructor, and
 * each write runs in its own transaction. Reads build a fresh bound query on every call, walk the
 * cursor into EnhancedBBIDto objects, and always close the cursor and release the query in a
 * finally block. loadRange, appendToResult and countEntries are passed to the interface's default
 * implementations together with this instance.
 */
package com.garmin.health;

import android.database.Cursor;

import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.database.dtos.EnhancedBBIDto;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class EnhancedBbiDaoImpl implements EnhancedBBIDao {
    private final androidx.room.RoomDatabase db;
    /**
     * Reused for every insert; the order in which values are bound below must match the column
     * list in its INSERT statement.
     */
    private final androidx.room.EntityInsertionAdapter<EnhancedBBIDto> insertAdapter;
    /**
     * Each shared statement is acquired for one call and must be released afterwards so that the
     * next caller can reuse the same compiled statement.
     */
    private final androidx.room.SharedSQLiteStatement deleteRangeStatement;
    private final androidx.room.SharedSQLiteStatement deleteAllStatement;

    public EnhancedBbiDaoImpl(androidx.room.RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<EnhancedBBIDto>(db) {
            @Override
            public void bind(
                    SupportSQLiteStatement statement, EnhancedBBIDto value) {
                // getCount fills the time column and getLevel fills status_value; getAll and
                // getRange read these columns back as the rawTime and status constructor
                // arguments.
                statement.bindString(1 /* MAC address */, value.getMacAddress());
                statement.bindLong(2 /* Timestamp */, value.getTimestamp());
                statement.bindLong(3 /* Time */, value.getCount());
                statement.bindLong(4 /* BBI status */, value.getLevel());
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that a row clashing with an existing one on a unique or
                // primary key replaces it rather than making the insert fail.
                return "INSERT OR REPLACE INTO `enhanced_bbi_log` "
                    + "(`mac_address`,`unix_timestamp`,`time`,`status_value`)"
                    + " VALUES (?,?,?,?)";
            }
        };

        this.deleteRangeStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive: with start 100 and end 200, rows stamped 100 and 200
                // for that MAC address are deleted, and rows for other addresses are left alone.
                return "DELETE FROM enhanced_bbi_log "
                    + "WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";
            }
        };

        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM enhanced_bbi_log";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(EnhancedBBIDto bbi) {
        // Room rejects this blocking call if it is made from inside a suspending transaction, and
        // the check runs before any transaction is opened here.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        try {
            this.insertAdapter.insert(bbi);
            // Marking success before endTransaction makes it commit; if insert throws, this line
            // is skipped and endTransaction rolls the write back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertAll(Collection<EnhancedBBIDto> bbiList) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole collection is written in one transaction, so a failure partway through
            // leaves none of its rows stored.
            this.insertAdapter.insert(bbiList);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(String macAddress, long startTime, long endTime) {
        this.db.assertNotSuspendingTransaction();
        // The three values are bound in the order mac address, start, end, matching the
        // placeholders in the shared DELETE statement.
        SupportSQLiteStatement deleteRangeStatement = this.deleteRangeStatement.acquire();

        deleteRangeStatement.bindString(1, macAddress);
        deleteRangeStatement.bindLong(2, startTime);
        deleteRangeStatement.bindLong(3, endTime);
        try {
            this.db.beginTransaction();
            try {
                deleteRangeStatement.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            // Release sits in the outer finally so the shared statement goes back for reuse even
            // if the delete or its transaction throws.
            this.deleteRangeStatement.release(deleteRangeStatement);
        }
    }

    @Override
    public void clear() {
        this.db.assertNotSuspendingTransaction();
        // Removes every row for every MAC address inside one transaction.
        SupportSQLiteStatement deleteAllStatement = this.deleteAllStatement.acquire();

        try {
            this.db.beginTransaction();
            try {
                deleteAllStatement.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(deleteAllStatement);
        }
    }

    @Override
    public List<EnhancedBBIDto> getLogs(String macAddress, long startTime, long endTime) {
        // Passes this instance to the interface's default body, so that body can call back into
        // the queries of this DAO.
        return EnhancedBBIDao.DefaultImpls.getLogs(this, macAddress, startTime, endTime);
    }

    @Override
    public void addToResult(LoggingResult.Builder result, String macAddress, long startTime, long endTime) {
        EnhancedBBIDao.DefaultImpls.addToResult(this, result, macAddress, startTime, endTime);
    }

    @Override
    public int countData(String macAddress, long startTime, long endTime) {
        return EnhancedBBIDao.DefaultImpls.countData(this, macAddress, startTime, endTime);
    }

    @Override
    public int countBetween(String macAddress, long startTime, long endTime) {
        final String sql = "SELECT COUNT(*) FROM enhanced_bbi_log "
                + "WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";

        // The mac address, start and end values are bound in placeholder order, and the bounds are
        // inclusive as in deleteRange.
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3);
        statement.bindString(1, macAddress);
        statement.bindLong(2, startTime);
        statement.bindLong(3, endTime);

        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int result;
            // COUNT(*) yields one row, so the count is read from column 0; the zero branch only
            // covers a cursor with no row.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            } else {
                result = 0;
            }
            return result;
        } finally {
            // The cursor is closed and the query released even if reading the count throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<EnhancedBBIDto> getAll() {
        final String sql = "SELECT * FROM enhanced_bbi_log";
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 0);

        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the mapping does not
            // depend on the column order of SELECT *.
            final int mac = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
            final int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "unix_timestamp");
            final int rawTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int status = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");

            // The list is sized to the row count; an empty table gives an empty list rather than
            // null.
            final List<EnhancedBBIDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpAddress = cursor.getString(mac);
                final long _tmpTimestamp = cursor.getLong(timestamp);

                final EnhancedBBIDto bbiDto = new EnhancedBBIDto(
                        _tmpAddress,
                        /* timestamp */ _tmpTimestamp,
                        /* rawTime */ cursor.getInt(rawTime),
                        /* status */ cursor.getInt(status)
                );

                result.add(bbiDto);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<EnhancedBBIDto> load(String macAddress, long startTime, long endTime) {
        // Uses the same row mapping as getAll, limited to one MAC address and the inclusive
        // timestamp window; no matching rows gives an empty list.
        final String sql = "SELECT * FROM enhanced_bbi_log "
                + "WHERE mac_address = ? AND unix_timestamp >= ? AND unix_timestamp <= ?";

        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(sql, 3);
        statement.bindString(1, macAddress);
        statement.bindLong(2, startTime);
        statement.bindLong(3, endTime);

        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, statement, false, null);
        try {
            final int mac = CursorUtil.getColumnIndexOrThrow(cursor, "mac_address");
            final int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "unix_timestamp");
            final int rawTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int status = CursorUtil.getColumnIndexOrThrow(cursor, "status_value");

            final List<EnhancedBBIDto> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _tmpAddress = cursor.getString(mac);
                final long _tmpTimestamp = cursor.getLong(timestamp);

                final EnhancedBBIDto bbiDto = new EnhancedBBIDto(
                        _tmpAddress,
                        /* timestamp */ _tmpTimestamp,
                        /* rawTime */ cursor.getInt(rawTime),
                        /* status */ cursor.getInt(status)
                );

                result.add(bbiDto);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
