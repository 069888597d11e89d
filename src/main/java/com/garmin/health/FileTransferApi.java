/*
 * The per-device file service that the sync store looks up by device key: the bit mask of sync
 * types waiting on the device, and the save of a downloaded file onto the device, reported per
 * file key through a TransferCallback (progress, done, error).
 */
package com.garmin.health;

import java.io.File;

public interface FileTransferApi {

    long getDownloadBitMask();

    void startTransfer(String fileName, File relativePath, byte type, byte subType,
                       String checksum, long fileSize, boolean isDeprecated, TransferCallback callback);

    interface TransferCallback {
        void onProgress(String key, long bytesTransferred);

        void onResponse(String key);

        void onError(String key, FileOperationException exception);
    }
}
