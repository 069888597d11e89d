/*
 * Callback that starts a device sync from a context, device id, status code and transfer failure
 * reason.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DeviceSyncCallback {

    /**
     * A source-only annotation listing the syncStatus values 1 to 4; it is dropped after
     * compilation and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SyncStatus {
        int SYNC_STATE_ONE = 1;
        int SYNC_STATE_TWO = 2;
        int SYNC_STATE_THREE = 3;
        int SYNC_STATE_FOUR = 4;
    }

    void startSync(Context context, long userDeviceID, @SyncStatus int syncStatus, DeviceSyncConstants.TransferFailureReason transferFailureReason);

}
