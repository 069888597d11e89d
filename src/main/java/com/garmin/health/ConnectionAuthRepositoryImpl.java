/*
 * Stores ConnectionAuth records (connection id and its JSON) in the connection_auth_details table
 * through Room, for GHDeviceDatabaseManager's device database. Each operation wraps its work in a
 * Callable and returns a ListenableFuture: writes run in a transaction, reads bind their argument
 * and pass a CancellationSignal along with the query.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Five repository operations share one Room database. The insert and update adapters and the
 * delete statement are built once in the constructor and reused by every call. The read helper
 * turns a cursor into ConnectionAuth objects for both queries, so any query passed to it must
 * return the connection_id and json_string columns, or it throws.
 */
public final class ConnectionAuthRepositoryImpl implements ConnectionAuth.ConnectionAuthRepository {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ConnectionAuth> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ConnectionAuth> updateAdapter;
    private final SharedSQLiteStatement removeByIdStatement;

    public ConnectionAuthRepositoryImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ConnectionAuth>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ConnectionAuth entity) {
                // The bind order follows the placeholders in the INSERT: connection id goes to the
                // first and the JSON text to the second.
                statement.bindString(1, entity.getConnectionId());
                statement.bindString(2, entity.getJsonString());
            }

            @Override
            public String createQuery() {
                // If the row breaks a table constraint, OR ABORT rolls back this statement and
                // raises an error, which reaches the caller through the future.
                return "INSERT OR ABORT INTO `connection_auth_details` (`connection_id`,`json_string`) VALUES (?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConnectionAuth>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ConnectionAuth entity) {
                statement.bindString(1, entity.getConnectionId());
                statement.bindString(2, entity.getJsonString());
                // The third placeholder is the WHERE key, so the row is found by the entity's own
                // connection id. The SET writes that same id back, which means update can change
                // only the JSON and never a record's id.
                statement.bindString(3, entity.getConnectionId());
            }

            @Override
            public String createQuery() {
                // An entity whose connection id has no row matches nothing and is left unwritten;
                // handle's row count is not checked, so the future still completes normally.
                return "UPDATE OR ABORT `connection_auth_details` SET `connection_id` = ?,`json_string` = ? WHERE `connection_id` = ?";
            }
        };
        this.removeByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM connection_auth_details WHERE connection_id = ?";
            }
        };
    }

    @Override
    public ListenableFuture<Void> insert(ConnectionAuth connectionAuth) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the work back, so the exception fails the future.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(connectionAuth);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public ListenableFuture<Void> update(ConnectionAuth connectionAuth) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    updateAdapter.handle(connectionAuth);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public ListenableFuture<Void> removeById(String connectionId) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                // The shared statement is acquired and bound before the transaction and released
                // in the outer finally, so Room gets it back even when the delete throws. An id
                // with no row deletes nothing and does not fail.
                SupportSQLiteStatement statement = removeByIdStatement.acquire();
                statement.bindString(1, connectionId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    removeByIdStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public ListenableFuture<ConnectionAuth> getById(String id) {
        // The query is acquired and bound when getById is called, not when the future runs. The
        // trailing true lets GuavaRoom release the query once the future finishes, and cancelling
        // the future triggers the signal, which stops a running query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM connection_auth_details WHERE connection_id = ?", 1);
        query.bindString(1, id);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<ConnectionAuth>() {
            @Override
            public ConnectionAuth call() {
                Cursor cursor = DBUtil.query(database, query, false, cancellationSignal);
                try {
                    List<ConnectionAuth> rows = read(cursor);
                    // When several rows match, only the first one the cursor returns is used. An
                    // unknown id gives an empty list, so the future resolves to null.
                    return rows.isEmpty() ? null : rows.get(0);
                } finally {
                    cursor.close();
                }
            }
        }, query, true, cancellationSignal);
    }

    @Override
    public ListenableFuture<List<ConnectionAuth>> listAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM connection_auth_details", 0);
        // This query takes no arguments, so nothing is bound; it is released and cancelled the
        // same way as getById's query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<List<ConnectionAuth>>() {
            @Override
            public List<ConnectionAuth> call() {
                Cursor cursor = DBUtil.query(database, query, false, cancellationSignal);
                try {
                    return read(cursor);
                } finally {
                    cursor.close();
                }
            }
        }, query, true, cancellationSignal);
    }

    private static List<ConnectionAuth> read(Cursor cursor) {
        int connectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "connection_id");
        int jsonStringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json_string");
        // getCount sizes the list in advance. moveToNext starts from before the first row, so a
        // cursor that has not moved yet yields every row in order.
        List<ConnectionAuth> rows = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            rows.add(new ConnectionAuth(cursor.getString(connectionIdIndex), cursor.getString(jsonStringIndex)));
        }
        return rows;
    }

    public static List<Class<?>> getRequiredConverters() {
        // Room needs no type converters here, because both columns are stored and read as plain
        // strings.
        return Collections.emptyList();
    }
}
