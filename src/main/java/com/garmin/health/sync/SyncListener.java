/*
 * Callbacks for one device's sync lifecycle: start, failure and completion must be implemented,
 * while progress, audit-file and service-disconnect notifications default to doing nothing.
 */
package com.garmin.health.sync;

import com.garmin.health.Device;

import java.io.File;
import java.util.concurrent.Callable;

public interface SyncListener {
    default void onSyncProgress(Device device, int percentComplete) {}

    void onSyncStarted(Device device);

    /**
     * error is a SyncException, whose toString also lists any extras it carries.
     */
    void onSyncFailed(Device device, SyncException error);

    void onSyncComplete(Device device);

    /**
     * Notifies the listener that the sync audit file has been generated and it's completions status.
     *
     * @param device Device the sync occurred on.
     * @param isComplete Boolean marking if the sync was complete or not.
     * @param auditFile Callable that generates the audit file on demand.
     */
    default void onSyncAuditComplete(
            Device device, boolean isComplete, Callable<File> auditFile) {}

    default void onServiceDisconnected(){}
}
