/*
 * The Room DAO behind AppDatabase.getAppDao: processRecords inserts a batch of TestEntity rows
 * into the TestEntity table in one transaction, suspending the caller while Room's transaction
 * executor runs it.
 */
package com.garmin.health;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Builds one insertion adapter up front, holding the insert statement and how each entity's fields
 * fill it; processRecords reuses that adapter for every batch, inside a begin, mark-successful,
 * end sequence.
 */
public final class TestEntityDao_Impl implements TestEntityDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TestEntity> __insertionAdapterOfTestEntity;

    public TestEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTestEntity = new EntityInsertionAdapter<TestEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint makes the insert throw, and the
                // batch's earlier rows are then rolled back with the transaction.
                return "INSERT OR ABORT INTO `TestEntity` (`id1`,`id2`,`col1`,`col2`,`col3`,`col4`,`col5`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TestEntity entity) {
                // Each placeholder index follows the column order in the query (id1 is 1, col5 is
                // 7), so the query and these bindings must change together.
                statement.bindLong(1, entity.getId1());
                statement.bindLong(2, entity.getId2());
                statement.bindString(3, entity.getCol1());
                statement.bindLong(4, entity.getCol2());
                statement.bindDouble(5, entity.getCol3());
                // The boolean is stored as 1 for true and 0 for false.
                statement.bindLong(6, entity.getCol4() ? 1 : 0);
                statement.bindLong(7, entity.getCol5());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object processRecords(final List<TestEntity> records, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTestEntity.insert(records);
                    // Skipped when insert throws, so endTransaction then rolls the batch back
                    // instead of committing it.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
