/*
 * Declares asynchronous storage for logging configuration entries, keyed by client id and, for
 * single entries, also by remote file id. Every operation returns a ListenableFuture instead of a
 * direct result.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;
import java.util.List;

public interface LoggingSettingsDao {
    ListenableFuture<Void> insert(LoggingConfigEntry settings);

    ListenableFuture<List<LoggingConfigEntry>> getAll(String clientId);

    ListenableFuture<Void> delete(String clientId, String remoteFileId);

    ListenableFuture<Void> insertAll(Collection<LoggingConfigEntry> settings);

    ListenableFuture<Void> deleteAll(String clientId);

    ListenableFuture<LoggingConfigEntry> get(String clientId, String remoteFileId);
}
