package com.garmin.health;

import java.util.function.Consumer;

/**
 * A FileTransferService moves binary files between the host device and a wearable device.
 *
 */
public interface BinaryFileTransferService {

    /**
     * Download a file from the wearable to the host
     * @param fileId The file identifier number
     * @param progressCallback A callback reporting the progress of the transfer
     * @return A future holding the result of the download
     */
    public com.google.common.util.concurrent.ListenableFuture<FileProcessingResult> startDownload(long fileId, Consumer<Integer> progressCallback);

    /**
     * Upload a file from the host to the wearable
     * @param fileId The file identifier number
     * @param content A byte array containing the content of the file
     */
    public com.google.common.util.concurrent.ListenableFuture<Void> startUpload(long fileId, byte[] content);

    /**
     * Check if the transfer completed.
     * @param returnVal The transfer identifier
     * @return true if the transfer was complete, otherwise false
     */
    public boolean isComplete(long returnVal);

    /**
     * Check if the transfer was cancelled.
     * @param returnVal The transfer identifier
     * @return true if the transfer was cancelled, otherwise false
     */
    public boolean isCancelled(long returnVal);

    /**
     * Check if the transfer was paused.
     * @param returnVal The transfer identifier
     * @return true if the transfer was paused
     */
    public boolean isPaused(long returnVal);


}
