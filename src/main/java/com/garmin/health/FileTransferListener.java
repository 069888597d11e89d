/*
 * Callback pair for a file transfer: onFileReady reports a finished file's id, type, app id, size
 * and full name, and may throw FileNotFoundException; onTransferError reports a failure with a
 * SyncFailureCode, a message and the exception.
 */
package com.garmin.health;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode;
import java.io.FileNotFoundException;

public interface FileTransferListener {

    void onFileReady(long fileId, String typeStr, String appId, long fileSize, String fullFileName) throws FileNotFoundException;

    void onTransferError(long deviceMessageId, SyncFailureCode syncFailureCode, String message, Exception ex);
}
