/*
 * Stores and reads device_xml rows, each holding a unit_id, an XML byte blob and an optional uuid,
 * through Room. Every operation wraps its SQL work in a Callable and passes it, with the caller's
 * continuation, to CoroutinesRoom.execute (in a transaction for writes, with a cancellation signal for reads), so the statements run only when that
 * Callable runs. Writes run inside a transaction that commits only once setTransactionSuccessful
 * has been reached. Reads map each cursor row into a DeviceXmlDto. The three write statements are
 * built once in the constructor and reused by every call.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the {@code device_xml} table.
 */
public final class DeviceXmlDao implements DeviceXmlSource {
    /**
     * Shared by every adapter and statement built in the constructor, and used to begin and end
     * the transaction around each write.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DeviceXmlDto> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<DeviceXmlDto> updateAdapter;
    private final SharedSQLiteStatement deleteByUnitIdStatement;

    @Override
    public Object update(final DeviceXmlDto deviceXmlDto, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only if handle returns normally, so a throw
                // leaves endTransaction to roll the update back.
                database.beginTransaction();
                try {
                    // Binds the entity's unit_id both as the new value and in the WHERE clause, so
                    // it rewrites the row with that unit_id and changes nothing if no such row
                    // exists.
                    updateAdapter.handle(deviceXmlDto);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final DeviceXmlDto deviceXmlDto, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The statement is INSERT OR REPLACE, so a row that clashes with this one on a
                    // unique constraint is replaced instead of making the insert fail.
                    insertionAdapter.insert(deviceXmlDto);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByUnitId(final long unitId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is shared, so it is bound before the try and always handed back by
                // release in the outer finally, even when the delete throws.
                SupportSQLiteStatement statement = deleteByUnitIdStatement.acquire();
                statement.bindLong(1, unitId);
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByUnitIdStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getByUnitId(long unitId, Continuation<? super DeviceXmlDto> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_xml WHERE unit_id = ?", 1);
        query.bindLong(1, unitId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<DeviceXmlDto>() {
            @Override
            public DeviceXmlDto call() {
                // Stays null when no row matches. If several rows match, only the first is read.
                DeviceXmlDto result = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int unitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_id");
                    int xmlBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "xml_bytes");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(unitIdIndex);
                        byte[] xmlBytes = cursor.getBlob(xmlBytesIndex);
                        // uuid is nullable, so a SQL NULL is checked for first and mapped to null
                        // instead of being read as a string.
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        result = new DeviceXmlDto(id, xmlBytes, uuid);
                    }
                } finally {
                    // Closing the cursor in finally keeps it from leaking when reading a column
                    // throws.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<DeviceXmlDto>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device_xml", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<DeviceXmlDto>>() {
            @Override
            public List<DeviceXmlDto> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<DeviceXmlDto> result;
                try {
                    int unitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit_id");
                    int xmlBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "xml_bytes");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    // Presized to the row count. An empty table gives an empty list, never null.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(unitIdIndex);
                        byte[] xmlBytes = cursor.getBlob(xmlBytesIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        result.add(new DeviceXmlDto(id, xmlBytes, uuid));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Empty because every column maps directly to a long, a byte array or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public DeviceXmlDao(RoomDatabase database) {
        this.database = database;
        // Binds positions 1 to 3 in the column order of the INSERT. A null uuid goes through Z(3)
        // instead of H, so H is never handed null.
        insertionAdapter = new EntityInsertionAdapter<DeviceXmlDto>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceXmlDto entity) {
                statement.bindLong(1, entity.getUnitId());
                statement.bindBlob(2, entity.getXmlBytes());
                if (entity.getUuid() == null) {
                    statement.bindNull(3);
                    return;
                }
                statement.bindString(3, entity.getUuid());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `device_xml` (`unit_id`,`xml_bytes`,`uuid`) VALUES (?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceXmlDto>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DeviceXmlDto entity) {
                statement.bindLong(1, entity.getUnitId());
                statement.bindBlob(2, entity.getXmlBytes());
                if (entity.getUuid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUuid());
                }
                // Position 4 is the WHERE clause's unit_id, bound from the same getter as position
                // 1.
                statement.bindLong(4, entity.getUnitId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `device_xml` SET `unit_id` = ?,`xml_bytes` = ?,`uuid` = ? WHERE `unit_id` = ?";
            }
        };
        // Built once and handed out through acquire and release in deleteByUnitId.
        deleteByUnitIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM device_xml WHERE unit_id = ?";
            }
        };
    }
}
