/*
 * Each method returns a y_2 of its result: names for an id, Void for an upload, a Long size.
 */
package com.garmin.health;

import java.util.List;

public interface FileService {
    com.google.common.util.concurrent.ListenableFuture<List<String>> listEntries(long id);

    com.google.common.util.concurrent.ListenableFuture<Void> upload(DeviceAddress address);

    com.google.common.util.concurrent.ListenableFuture<Long> getSize(String name);
}
