/*
 * Provides an abstract SQLite access layer in which subclasses turn the current cursor row into a
 * T through fromCursor. Lookups build a "col=? AND col=?" clause from a column array and bind the
 * matching value array as selection arguments. The writable database is opened in the constructor
 * and stays open until close(). upsert first calls findRecordId, then inserts or updates by _id.
 * Most failures are logged and become an empty list, null or false, but findRecordId rethrows, and
 * mismatched arrays raise ColumnMismatchException.
 */
package com.garmin.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import exceptions.ColumnMismatchException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecordDao<T> {
    private static final String TAG = "pm";
    private static final ClassLogger logger = ClassLogger.forClass(RecordDao.class);
    /**
     * The database comes from this helper in the constructor; close() shuts both of them.
     */
    private final DatabaseHelper dbHelper;
    private final SQLiteDatabase database;

    /**
     * Two nulls pass the array check in retrieveAllByColumns, so no where clause is built and every
     * row comes back.
     */
    public List<T> queryAll(String tableName) {
        return this.retrieveAllByColumns((String[])null, (String[])null, tableName);
    }

    /**
     * Drops these three named tables whatever table T uses, then runs the helper's onCreate on the
     * same database.
     */
    public void resetTables() {
        this.database.execSQL("drop table if exists devices");
        this.database.execSQL("drop table if exists device_queue");
        this.database.execSQL("drop table if exists notifications");
        this.dbHelper.onCreate(this.database);
    }

    /**
     * Returns the matching row with the lowest _id, or null on no match or SQLException. The LIMIT
     * rides inside the orderBy argument. Unlike retrieveAllByColumns, the lengths of the two arrays
     * are not compared here.
     */
    public T retrieveFirstByColumns(String[] columnValues, String[] columns, String tableName) {
        String selection = null;
        String[] selectionArgs = null;
        // With null or empty columns, no filter is built and selectionArgs stays null even when
        // values are given.
        if (columns != null && columns.length > 0) {
            selection = columns[0] + "=?";

            for(int i = 1; i < columns.length; ++i) {
                selection = selection + " AND " + columns[i] + "=?";
            }

            selectionArgs = columnValues;
        }

        Cursor cursor = null;

        try {
            cursor = this.database.query(tableName, (String[])null, selection, selectionArgs, (String)null, (String)null, "_id ASC LIMIT 1");
            if (cursor != null && cursor.moveToFirst()) {
                // The finally block closes the cursor right after this call, so fromCursor must
                // copy the row's data out.
                return this.fromCursor(cursor);
            }
        } catch (SQLException e) {
            logger.error(TAG, ".retrieveFirst(" + tableName + ")", e);
            return null;
        } finally {
            this.closeCursor(cursor);
        }

        return null;
    }

    /**
     * Returns true whenever the delete does not throw, including when no rows matched.
     */
    public boolean deleteWhereEquals(String columnValue, String columnName, String tableName) {
        return this.deleteRecords(columnName + "=?", new String[]{columnValue}, tableName);
    }

    /**
     * Arrays must be both null or both of equal length; otherwise an immutable empty list comes
     * back without any query. For example, columns {"a","b"} give "a=? AND b=?".
     */
    public List<T> retrieveAllByColumns(String[] columnValues, String[] columns, String tableName) {
        List<T> results = Collections.emptyList();
        if (columns == null && columnValues == null || columns != null && columnValues != null && columns.length == columnValues.length) {
            String selection = null;
            String[] selectionArgs = null;
            if (columns != null && columns.length > 0) {
                selection = columns[0] + "=?";

                for(int i = 1; i < columns.length; ++i) {
                    selection = selection + " AND " + columns[i] + "=?";
                }

                selectionArgs = columnValues;
            }

            Cursor cursor = null;

            try {
                cursor = this.database.query(tableName, (String[])null, selection, selectionArgs, (String)null, (String)null, (String)null);
                // No matching rows give the immutable empty list, not a new ArrayList.
                if (cursor == null || !cursor.moveToFirst()) {
                    return results;
                }

                ArrayList<T> records = new ArrayList<>(cursor.getCount());
                // rows read before a failure are still returned
                results = records;
                records.add(this.fromCursor(cursor));

                // The first row was read before the loop, so this loop advances and reads until
                // the cursor stands on the last row.
                while(!cursor.isLast()) {
                    cursor.moveToNext();
                    records.add(this.fromCursor(cursor));
                }

                return records;
            } catch (SQLException e) {
                logger.error(TAG, ".retrieveByColumn()", e);
            } finally {
                this.closeCursor(cursor);
            }

            return results;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Any exception is logged and turned into false; the number of deleted rows is ignored.
     */
    private boolean deleteRecords(String whereClause, String[] whereArgs, String tableName) {
        try {
            this.database.delete(tableName, whereClause, whereArgs);
            return true;
        } catch (Exception e) {
            Object[] args = {null, e};
            logger.error(TAG, args);
            return false;
        }
    }

    /**
     * Called with the cursor on the row to read; retrieveAllByColumns advances it between calls and
     * the caller closes it, so implementations should only read the current row.
     */
    public abstract T fromCursor(Cursor cursor);

    public boolean upsert(ContentValues values, String columnValue, String columnName, String tableName) {
        return this.upsert(values, new String[]{columnValue}, new String[]{columnName}, tableName);
    }

    // Inserts a new row when no row matches the given columns, otherwise updates the first match by its _id.
    public boolean upsert(ContentValues values, String[] columnValues, String[] columns, String tableName) {
        if (!this.argsMatch(columnValues, columns)) {
            throw new ColumnMismatchException();
        } else {
            // -1 means no matching row; an SQLException thrown by the lookup propagates out of
            // upsert.
            long id = this.findRecordId(columnValues, columns, tableName);
            if (id == -1L) {
                long result = this.database.insert(tableName, (String)null, values);
                if (result == -1L) {
                    return false;
                }
            } else {
                String selection = "_id=?";
                String[] selectArgs = new String[]{String.valueOf(id)};
                // update returns the number of rows changed, so 0 means the row found above is no
                // longer there.
                int result = this.database.update(tableName, values, selection, selectArgs);
                if (result <= 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert failed.
     */
    public long insert(ContentValues values, String tableName) {
        return this.database.insert(tableName, (String)null, values);
    }

    /**
     * Returns column 0 of the first matching row, which upsert then uses as _id, so tables used
     * this way need _id as their first column. Two null arrays match any row.
     */
    public long findRecordId(String[] columnValues, String[] columns, String tableName) {
        if (!this.argsMatch(columnValues, columns)) {
            throw new ColumnMismatchException();
        } else {
            String selection = this.buildWhereClause(columns);
            Cursor cursor = null;

            long id;
            try {
                cursor = this.database.query(tableName, (String[])null, selection, columnValues, (String)null, (String)null, (String)null);
                if (cursor == null || !cursor.moveToFirst()) {
                    return -1L;
                }

                id = cursor.getLong(0);
            } catch (SQLException e) {
                logger.error(TAG, ".recordExists(" + tableName + ")", e);
                // Unlike the retrieve methods, this one rethrows after logging.
                throw e;
            } finally {
                this.closeCursor(cursor);
            }

            return id;
        }
    }

    /**
     * A null value or column gives -1 without querying.
     */
    public long findRecordIdByColumn(String columnValue, String keyColumn, String tableName) {
        return columnValue != null && keyColumn != null ? this.findRecordId(new String[]{columnValue}, new String[]{keyColumn}, tableName) : -1L;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }

    }

    // Both arrays absent, or both present with the same length.
    private boolean argsMatch(String[] args, String[] columns) {
        return columns == null && args == null || columns != null && args != null && columns.length == args.length;
    }

    /**
     * For example, {"a","b"} gives "a=? AND b=?", and a null or empty array gives null, which
     * means no filter.
     */
    private String buildWhereClause(String[] columns) {
        String whereClause = null;
        if (columns != null && columns.length > 0) {
            whereClause = columns[0] + "=?";

            for(int i = 1; i < columns.length; ++i) {
                whereClause = whereClause + " AND " + columns[i] + "=?";
            }
        }

        return whereClause;
    }

    /**
     * Deletes rows whose column compares at most the bound value; the value is bound as a string.
     */
    public boolean deleteWhereAtMost(String columnValue, String columnName, String tableName) {
        return this.deleteRecords(columnName + "<=?", new String[]{columnValue}, tableName);
    }

    public List<T> retrieveAllByColumn(String columnValue, String columnName, String tableName) {
        // Null arguments give null, while a query with no match gives an empty list, so callers
        // must handle both.
        return columnName != null && columnValue != null ? this.retrieveAllByColumns(new String[]{columnValue}, new String[]{columnName}, tableName) : null;
    }

    public T retrieveFirstByColumn(String columnValue, String columnName, String tableName) {
        return columnValue != null && columnName != null ? this.retrieveFirstByColumns(new String[]{columnValue}, new String[]{columnName}, tableName) : null;
    }

    /**
     * After this the DAO cannot be used; nothing reopens the database.
     */
    public void close() {
        this.database.close();
        this.dbHelper.close();
    }

    /**
     * Only the application context goes to the helper, and the given context is not stored. The
     * database is opened here, during construction.
     */
    public RecordDao(Context context) {
        this.dbHelper = new DatabaseHelper(context.getApplicationContext());
        this.database = this.dbHelper.getWritableDatabase();
    }
}
