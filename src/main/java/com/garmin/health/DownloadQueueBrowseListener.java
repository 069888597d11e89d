/*
 * Sync callback: onData delivers arrays of longs, workout sync types and strings, and onError
 * delivers a failure code, message and exception.
 */
package com.garmin.health;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants;

public interface DownloadQueueBrowseListener {
   void onData(long[] firstValues, long[] secondValues, WorkoutSyncType[] workoutSyncTypes, String[] firstStrings, String[] secondStrings);
   void onError(DeviceSyncConstants.SyncFailureCode syncFailureCode, String message, Exception exception);
}
