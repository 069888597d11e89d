/*
 * Contracts for pushing parsed FIT files and records upstream as futures, and for reporting
 * per-session progress and completed ranges. FitSyncObserver adds nothing beyond LogValidator.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.database.dtos.FitFileRecord;
import com.google.common.util.concurrent.ListenableFuture;

public interface SyncService extends ServiceContracts {
    interface FileUpdater {

        ListenableFuture<Void> uploadFitFile(FitFile fitRecord);

        ListenableFuture<Void> uploadRecord(FitFileRecord fitRecord);

        void onProgress(long sessionId, long percent);

        void onRangeComplete(long sessionId, long percent);
    }

    interface FitSyncObserver extends  LogValidator {
    }

    /**
     * The store of a device's synced FIT files as FitSyncProcessor uses it: a file that was
     * processed is deleted, one that failed is kept as a failure record.
     */
    interface FitSyncCallbacks {
        void deleteFile(long deviceId, long fileUid);

        void setFailedFile(FitFileRecord failure);
    }
}
