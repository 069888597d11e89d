/*
 * Asynchronous store for KnownDevice: lookups by id or name, saves and renames all return futures
 * instead of blocking.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

public interface KnownDeviceDao {
    ListenableFuture<KnownDevice> findById(long id);
    ListenableFuture<KnownDevice> findByName(String name);

    ListenableFuture<Void> save(KnownDevice record);
    ListenableFuture<Void> updateName(long id, String name);
}
