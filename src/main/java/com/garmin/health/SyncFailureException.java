/*
 * A checked exception carrying a SyncFailureCode; when the message is null or empty, the code's
 * enum name becomes the exception message instead.
 */
package com.garmin.health;

import android.text.TextUtils;
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode;

public class SyncFailureException extends Exception {

    public SyncFailureCode errorCode;

    public SyncFailureException(SyncFailureCode errorCode, String errorMessage) {
        super(TextUtils.isEmpty(errorMessage) ? errorCode.name() : errorMessage);
        this.errorCode = errorCode;
    }
}
