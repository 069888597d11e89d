/*
 * Stores and reads device_xml rows, each holding a unit_id, an XML byte blob and an optional uuid,
 * through Room. Every operation wraps its SQL work in a Callable and passes it, with the caller's
 * continuation, to Q5.f_2.i for writes or Q5.f_2.h for reads, so the statements run only when that
 * Callable runs. Writes run inside a transaction that commits only once setTransactionSuccessful
 * has been reached. Reads map each cursor row into a DeviceXmlDto. The three write statements are
 * built once in the constructor and reused by every call.
 */
package com.garmin.health;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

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
    public Object update(final DeviceXmlDto deviceXmlDto, b5.d_2<? super W4.o_2> continuation) {
        return Q5.f_2.i(database, new Callable<W4.o_2>() {
            @Override
            public W4.o_2 call() {
                // setTransactionSuccessful is reached only if handle returns normally, so a throw
                // leaves endTransaction to roll the update back.
                database.beginTransaction();
                try {
                    // Binds the entity's unit_id both as the new value and in the WHERE clause, so
                    // it rewrites the row with that unit_id and changes nothing if no such row
                    // exists.
                    updateAdapter.handle(deviceXmlDto);
                    database.setTransactionSuccessful();
                    return W4.o_2.a;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final DeviceXmlDto deviceXmlDto, b5.d_2<? super W4.o_2> continuation) {
        return Q5.f_2.i(database, new Callable<W4.o_2>() {
            @Override
            public W4.o_2 call() {
                database.beginTransaction();
                try {
                    // The statement is INSERT OR REPLACE, so a row that clashes with this one on a
                    // unique constraint is replaced instead of making the insert fail.
                    insertionAdapter.insert(deviceXmlDto);
                    database.setTransactionSuccessful();
                    return W4.o_2.a;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByUnitId(final long unitId, b5.d_2<? super W4.o_2> continuation) {
        return Q5.f_2.i(database, new Callable<W4.o_2>() {
            @Override
            public W4.o_2 call() {
                // The statement is shared, so it is bound before the try and always handed back by
                // release in the outer finally, even when the delete throws.
                n0.f_2 statement = deleteByUnitIdStatement.acquire();
                statement.N(1, unitId);
                W4.o_2 result;
                try {
                    database.beginTransaction();
                    try {
                        statement.o();
                        database.setTransactionSuccessful();
                        result = W4.o_2.a;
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
    public Object getByUnitId(long unitId, b5.d_2<? super DeviceXmlDto> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.f(1, "SELECT * FROM device_xml WHERE unit_id = ?");
        query.N(1, unitId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return Q5.f_2.h(database, cancellationSignal, new Callable<DeviceXmlDto>() {
            @Override
            public DeviceXmlDto call() {
                // Stays null when no row matches. If several rows match, only the first is read.
                DeviceXmlDto result = null;
                Cursor cursor = l0.b_2.b(database, query, null);
                try {
                    int unitIdIndex = l0.a_2.a("unit_id", cursor);
                    int xmlBytesIndex = l0.a_2.a("xml_bytes", cursor);
                    int uuidIndex = l0.a_2.a("uuid", cursor);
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
                    query.h();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object getAll(b5.d_2<? super List<DeviceXmlDto>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.f(0, "SELECT * FROM device_xml");
        CancellationSignal cancellationSignal = new CancellationSignal();
        return Q5.f_2.h(database, cancellationSignal, new Callable<List<DeviceXmlDto>>() {
            @Override
            public List<DeviceXmlDto> call() {
                Cursor cursor = l0.b_2.b(database, query, null);
                ArrayList<DeviceXmlDto> result;
                try {
                    int unitIdIndex = l0.a_2.a("unit_id", cursor);
                    int xmlBytesIndex = l0.a_2.a("xml_bytes", cursor);
                    int uuidIndex = l0.a_2.a("uuid", cursor);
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
                    query.h();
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
            public void bind(n0.f_2 statement, DeviceXmlDto entity) {
                statement.N(1, entity.getUnitId());
                statement.R(2, entity.getXmlBytes());
                if (entity.getUuid() == null) {
                    statement.Z(3);
                    return;
                }
                statement.H(3, entity.getUuid());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `device_xml` (`unit_id`,`xml_bytes`,`uuid`) VALUES (?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceXmlDto>(database) {
            @Override
            public void bind(n0.f_2 statement, DeviceXmlDto entity) {
                statement.N(1, entity.getUnitId());
                statement.R(2, entity.getXmlBytes());
                if (entity.getUuid() == null) {
                    statement.Z(3);
                } else {
                    statement.H(3, entity.getUuid());
                }
                // Position 4 is the WHERE clause's unit_id, bound from the same getter as position
                // 1.
                statement.N(4, entity.getUnitId());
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
