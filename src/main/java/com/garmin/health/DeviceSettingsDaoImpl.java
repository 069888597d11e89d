/*
 * Room data-access implementation for the device_settings table, whose rows hold a unit ID, a
 * settings JSON string and a MAC address. The constructor prepares an insertion adapter, an update
 * adapter and a shared delete statement once per instance. Writes follow the same begin,
 * mark-successful, end sequence, so a failure rolls back. Reads map cursor rows to
 * DeviceSettingsDto after resolving each column index from its name. Every public operation wraps
 * its work in a Callable and returns a ListenableFuture built around it.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceSettingsDaoImpl implements DeviceSettingsDao {
    // Database that all adapters and statements are bound to. The same instance drives the
    // transactions in each operation.
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DeviceSettingsDto> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DeviceSettingsDto> updateAdapter;

    private final SharedSQLiteStatement deleteAdapter;

    public DeviceSettingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Created once in the constructor and reused by every insert call.
        this.insertionAdapter = new EntityInsertionAdapter<DeviceSettingsDto>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, if a row with the same unique key exists, SQLite deletes
                // it and inserts the new row instead of failing, so insert also acts as an upsert.
                return "INSERT OR REPLACE INTO `device_settings` (`unit_id`,`json_string`,`mac_address`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final DeviceSettingsDto entity) {
                // Positions 1 to 3 follow the column order in createQuery: unit ID, settings JSON,
                // then MAC address.
                statement.bindLong(1, entity.getUnitId());
                statement.bindString(2, entity.getSettingsJson());
                statement.bindString(3, entity.getMacAddress());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceSettingsDto>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its changes if the new values
                // break a constraint. Only the row whose unit_id matches the WHERE key is updated.
                return "UPDATE OR ABORT `device_settings` SET `unit_id` = ?,`json_string` = ?,`mac_address` = ? WHERE `unit_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final DeviceSettingsDto entity) {
                statement.bindLong(1, entity.getUnitId());
                statement.bindString(2, entity.getSettingsJson());
                statement.bindString(3, entity.getMacAddress());
                // The fourth placeholder is the WHERE key, bound from the same entity's unit ID.
                // An update therefore cannot move a row to a different unit_id, and a DTO with an
                // unknown ID changes nothing.
                statement.bindLong(4, entity.getUnitId());
            }
        };
        // Single reusable statement; delete acquires it, binds the unit ID, and must release it
        // afterwards.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM device_settings WHERE unit_id = ?";
            }
        };
    }

    @Override
    public ListenableFuture<Void> update(final DeviceSettingsDto device) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction ends in finally and is marked successful only if handle returns
                // normally. An exception therefore leaves endTransaction rolling the change back.
                database.beginTransaction();
                try {
                    updateAdapter.handle(device);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public ListenableFuture<Void> insert(final DeviceSettingsDto device) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Same sequence as update: if insert throws, the transaction is never marked
                // successful and endTransaction discards the write.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(device);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public ListenableFuture<Void> delete(final long unitId) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The acquire/release pair brackets the whole transaction. The outer finally
                // returns the shared statement even when execution or the transaction throws.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                _stmt.bindLong(1, unitId);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAdapter.release(_stmt);
                }
            }
        });
    }

    @Override
    public ListenableFuture<DeviceSettingsDto> findByUnitId(final long unitId) {
        // The query has one argument, for the unit_id placeholder, bound at position 1 before the
        // Callable is created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_settings WHERE unit_id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, unitId);
        // Passed both to the cursor query and to the future builder, so both use one cancellation
        // signal.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<DeviceSettingsDto>() {
            @Override
            public DeviceSettingsDto call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
                    final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
                    final DeviceSettingsDto _result;
                    // Only the first matching row is read. With no match, the future completes
                    // with null rather than failing.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        final String _tmpSettingsJson;
                        _tmpSettingsJson = _cursor.getString(_cursorIndexOfJsonString);
                        final String _tmpMacAddress;
                        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                        _result = new DeviceSettingsDto(_tmpUnitId,_tmpSettingsJson,_tmpMacAddress);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or read
                    // throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    @Override
    public ListenableFuture<List<DeviceSettingsDto>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM device_settings", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<List<DeviceSettingsDto>>() {
            @Override
            public List<DeviceSettingsDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    // Each index lookup receives the column name and the cursor, and runs once
                    // before the loop rather than once per row.
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "json_string");
                    final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
                    // Capacity is presized to the row count. Zero rows give an empty list, never
                    // null.
                    final List<DeviceSettingsDto> _result = new ArrayList<DeviceSettingsDto>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceSettingsDto _item;
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        final String _tmpSettingsJson;
                        _tmpSettingsJson = _cursor.getString(_cursorIndexOfJsonString);
                        final String _tmpMacAddress;
                        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                        _item = new DeviceSettingsDto(_tmpUnitId,_tmpSettingsJson,_tmpMacAddress);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    // No type converters are needed, since every column is read as a long or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
