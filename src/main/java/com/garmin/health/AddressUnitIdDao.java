/*
 * Each method returns a ListenableFuture of its result: names for an id, Void for an upload, a Long size.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface AddressUnitIdDao {
    ListenableFuture<List<String>> listEntries(long id);

    ListenableFuture<Void> upload(DeviceAddress address);

    ListenableFuture<Long> getSize(String name);
}
