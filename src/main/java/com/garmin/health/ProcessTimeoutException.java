/*
 * A sync failure fixed to the SERVER_PROCESS_TIMEOUT failure code, so callers supply only the
 * message text.
 */
package com.garmin.health;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants;

public class ProcessTimeoutException extends SyncFailureException {
	public ProcessTimeoutException(String message) {
		super(DeviceSyncConstants.SyncFailureCode.SERVER_PROCESS_TIMEOUT, message);
	}
}
