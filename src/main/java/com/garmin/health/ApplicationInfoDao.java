/*
 * Stores per-package enabled flags in the application_info table through Room: find reads one
 * NamedFlag by package name, add and addAll write rows, remove deletes one, names lists packages
 * whose stored flag is not 1, and size counts rows. Booleans pass through NotificationConverters
 * both ways, and every call asserts it is not inside a suspending transaction first.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ApplicationInfoDao implements ItemRegistry {
    private final NotificationConverters converter = new NotificationConverters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<NamedFlag> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    @Override
    public NamedFlag find(String app) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM application_info WHERE packageName = ?", 1);
        query.bindString(1, app);
        database.assertNotSuspendingTransaction();
        NamedFlag result = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            // Only the first row is read; when no row matches, result stays null, so callers get
            // null for an unknown package.
            if (cursor.moveToFirst()) {
                String packageName = cursor.getString(packageNameIndex);
                int enabledValue = cursor.getInt(enabledIndex);
                boolean enabled = converter.intToBoolean(enabledValue);
                result = new NamedFlag(packageName, enabled);
            }
        } finally {
            // Runs even if reading a column throws, so the cursor is closed on every path.
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void add(NamedFlag pkg) {
        database.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if insert returns normally; otherwise
        // endTransaction rolls the insert back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(pkg);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void addAll(List<NamedFlag> pkg) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes through one transaction, so if one row fails none of the list is
            // kept.
            insertionAdapter.insert(pkg);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void remove(String pkg) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, pkg);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally hands the shared statement back even when the transaction throws.
            deleteStatement.release(statement);
        }
    }

    @Override
    public List<String> names() {
        // Rows whose enabled column holds any value other than 1 are listed; an empty table yields
        // an empty list, never null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT packageName FROM application_info WHERE enabled != 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public int size() {
        int count = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(packageName) FROM application_info", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The finally block still closes the cursor after the count is read; a missing row
            // returns 0. COUNT(packageName) skips rows whose packageName is null.
            return cursor.moveToFirst() ? cursor.getInt(0) : count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public ApplicationInfoDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<NamedFlag>(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, NamedFlag pkg) {
                statement.bindString(1, pkg.label);
                // Placeholder 1 takes the package name and 2 the converted flag, in the column
                // order of createQuery below.
                statement.bindLong(2, converter.toInt(pkg.enabled));
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes add overwrite a row that collides on a unique key instead of
                // failing.
                return "INSERT OR REPLACE INTO `application_info` (`packageName`,`enabled`) VALUES (?,?)";
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM application_info where packageName = ?";
            }
        };
    }

    /**
     * This DAO needs no type converters supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Collections.EMPTY_LIST is the shared immutable empty list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }
}
