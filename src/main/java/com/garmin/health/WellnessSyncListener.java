/*
 * Receives the events of a sync operation: its start, progress values as a float, and its end by
 * failure with a SyncException, by success, or by cancellation.
 */
package com.garmin.health;

import com.garmin.health.sync.SyncException;

public interface WellnessSyncListener {

    public void onStart();
    /**
     * Called when the sync operation progresses.
     * @param progress The progress to set.
     */
    public void onProgress(float progress);
    /**
     * Called when there is a failure during sync.
     */
    public void onFailure(SyncException exception);
    /**
     * Called when the sync operation successfully completes.
     */
    public void onSuccess();
    /**
     * Called when the sync operation is cancelled.
     */
    public void onCancel();
}
