/*
 * Asynchronous store for StoredRecord: lookups by id or name, saves and renames all return futures
 * instead of blocking.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

public interface RecordRepository {
    ListenableFuture<StoredRecord> findById(long id);
    ListenableFuture<StoredRecord> findByName(String name);

    ListenableFuture<Void> save(StoredRecord record);
    ListenableFuture<Void> updateName(long id, String name);
}
