/*
 * Persists KnownDevice records in the known_devices table, with unit_id plus nullable usb_id and
 * json text. Writes run an insert-or-replace or an update inside a database transaction. Reads
 * bind one parameter, map the first matching row to a KnownDevice, and return null when none
 * matches. Each method wraps its work in a Callable and returns a ListenableFuture, so results are
 * available only through the future.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.guava.GuavaRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the known_devices table.
 */
public final class KnownDeviceDaoImpl implements KnownDeviceDao {
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE means a row that conflicts on a uniqueness constraint is replaced whole,
     * so save also overwrites existing devices.
     */
    private final EntityInsertionAdapter<KnownDevice> insertAdapter;

    /**
     * One shared statement is reused across calls; every acquire must be matched by a release.
     */
    private final SharedSQLiteStatement updateStatement;

    public KnownDeviceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<KnownDevice>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KnownDevice entity) {
                // The bind indexes 1 to 3 follow the column order in createQuery; a null usbId or
                // json takes the separate null branch for its index.
                statement.bindLong(1, entity.getUnitId());
                if (entity.getUsbId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUsbId());
                }
                if (entity.getJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getJson());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `known_devices` (`unit_id`,`usb_id`,`json`) VALUES (?,?,?)";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE known_devices SET usb_id = ? WHERE unit_id = ?";
            }
        };
    }

    @Override
    public ListenableFuture<Void> save(final KnownDevice device) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(device);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public ListenableFuture<KnownDevice> findById(long id) {
        // The unit id fills the single placeholder at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM known_devices WHERE unit_id = ?", 1);
        _statement.bindLong(1, id);
        // The same CancellationSignal is handed to the cursor query and to the future builder.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<KnownDevice>() {

            @Override
            public KnownDevice call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfUsbUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_id");
                    final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    final KnownDevice _result;
                    // Only the first row is read; when no row matches, the future yields null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        final String _tmpUsbUniqueId;
                        // A NULL column becomes a null field on the KnownDevice instead of a
                        // string read.
                        if (_cursor.isNull(_cursorIndexOfUsbUniqueId)) {
                            _tmpUsbUniqueId = null;
                        } else {
                            _tmpUsbUniqueId = _cursor.getString(_cursorIndexOfUsbUniqueId);
                        }
                        final String _tmpJson;
                        if (_cursor.isNull(_cursorIndexOfJson)) {
                            _tmpJson = null;
                        } else {
                            _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        }
                        _result = new KnownDevice(_tmpUnitId,_tmpUsbUniqueId,_tmpJson);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on the found path, the not-found path and when mapping
                    // throws.
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    @Override
    public ListenableFuture<Void> updateName(final long unitId, final String usbUniqueId) {
        return GuavaRoom.createListenableFuture(database, true, new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _stmt = updateStatement.acquire();
                if (usbUniqueId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, usbUniqueId);
                }
                _stmt.bindLong(2, unitId);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateStatement.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public ListenableFuture<KnownDevice> findByName(final String usbUniqueId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM known_devices WHERE usb_id = ?", 1);
        if (usbUniqueId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, usbUniqueId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return GuavaRoom.createListenableFuture(database, false, new Callable<KnownDevice>() {

            @Override
            public KnownDevice call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                    final int _cursorIndexOfUsbUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_id");
                    final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
                    final KnownDevice _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpUnitId;
                        _tmpUnitId = _cursor.getLong(_cursorIndexOfUnitId);
                        final String _tmpUsbUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUsbUniqueId)) {
                            _tmpUsbUniqueId = null;
                        } else {
                            _tmpUsbUniqueId = _cursor.getString(_cursorIndexOfUsbUniqueId);
                        }
                        final String _tmpJson;
                        if (_cursor.isNull(_cursorIndexOfJson)) {
                            _tmpJson = null;
                        } else {
                            _tmpJson = _cursor.getString(_cursorIndexOfJson);
                        }
                        _result = new KnownDevice(_tmpUnitId,_tmpUsbUniqueId,_tmpJson);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, _statement, true, _cancellationSignal);
    }

    /**
     * Returns the immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
