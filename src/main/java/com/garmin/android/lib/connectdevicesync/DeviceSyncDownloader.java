/*
 * Moves queued device messages from a download queue onto a connected device and reports progress
 * and outcome to observers as intents. prepare() browses the queue through a DownloadQueueAgent
 * and fills the inherited pendingFiles map and pendingKeys list. execute() then works through them
 * one at a time: each message is downloaded to a local file, saved onto the device by the
 * RequestSender, acknowledged and removed, and then the next one starts or the run ends. Failures
 * for message types outside the profile's critical list count only as partial failures, while
 * critical types and software updates fail the whole task. The bit mask, totals, failure info and
 * software update result are shared state that setArguments() reads back into the result bundle.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.BroadcastUtils;
import com.garmin.health.CallbackRegistry;
import com.garmin.health.DeviceStore;
import com.garmin.health.DeviceSyncCallback;
import com.garmin.health.DeviceSyncException;
import com.garmin.health.DownloadQueueAgent;
import com.garmin.health.DownloadQueueBrowseListener;
import com.garmin.health.FileOperationException;
import com.garmin.health.SyncFileCheckKt;
import com.garmin.health.FileTransferApi;
import com.garmin.health.FileTransferListener;
import com.garmin.health.LogUtil;
import com.garmin.health.RequestSender;
import com.garmin.health.ServiceUnavailableException;
import com.garmin.health.SyncInitializer;
import com.garmin.health.SyncRequest;
import com.garmin.health.TransferException;
import com.garmin.health.WorkoutSyncType;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Runs one download task per device. startWithProfile(), or applyProfile() plus setBitMask(), must
 * come before prepare(), and prepare() before execute(), because execute() only works on the keys
 * that browsing put in pendingKeys. Files are chained through asynchronous callbacks, not a loop:
 * finishing one file is what starts the next.
 */
public class DeviceSyncDownloader extends SyncResultTask {
    // Size placeholder for items of unknown size; their progress is counted in percent.
    private static final long PERCENT_COMPLETE = 100L;
    /**
     * Failure tag passed to the base class failure methods; setArguments() also uses it to check
     * whether a pre-execute failure detail already carries the download prefix.
     */
    private static final String DOWNLOAD_TAG = "download";
    /**
     * Replaced by an empty instance at the start of each browse and set again when a CIQ item
     * fails for space or slots; completeMessage() reads it after the last file, so a browse must
     * have run by then.
     */
    private FailureInfo failureInfo;
    /**
     * -1 means no mask was given, and prepare() then skips browsing and reports nothing to
     * prepare; any value of 0 or more goes to the queue browse and into getExtraResultText().
     */
    private long bitMask = -1L;
    /**
     * Critical message types from the profile, loaded in applyProfile(). A failure for a type in
     * this list fails the task, and any other type only counts as a partial failure; the list is
     * empty until a profile is applied.
     */
    private List<WorkoutSyncType> deviceFiles = Collections.EMPTY_LIST;
    /**
     * True while a software update file is being saved; onDisconnected() uses it to record a
     * failed result.
     */
    private boolean softwareUpdate = false;
    /**
     * Software update outcome for the result bundle: starts at 2, becomes 0 when a software update
     * file is saved, and becomes 1 when saving it fails or the device disconnects during the
     * transfer.
     */
    private int softwareTransferResult = 2;
    /**
     * Passed unchanged to the queue browse; startWithProfile() always replaces it.
     */
    private String transferMode = "Normal";
    /**
     * Number of non-fatal failures in this run; it is written to the bundle, together with
     * successReason, only when the run succeeds.
     */
    private int partialFailureCount = 0;
    /**
     * Holds the first non-empty reason given to recordPartialFailure(); later reasons never
     * replace it.
     */
    private String successReason = null;
    /**
     * Read by the browse error handler, where any value other than INVISIBLE lets a failed browse
     * end as an empty, non-fatal result.
     */
    private DeviceSyncConstants.ProgressVisibility progressVisibility = DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
    /**
     * Browses the queue, downloads single messages and acknowledges them.
     */
    private final DownloadQueueAgent messageSender;
    /**
     * Saves downloaded files onto the device; the constructor falls back to the DeviceStore when
     * no RequestSender is given.
     */
    private final RequestSender fileSaver;

    /**
     * This and the other static helpers that take a DeviceSyncDownloader only forward to a private
     * field or method, and the anonymous callbacks below reach instance state through them.
     */
    public static long readBitMask(DeviceSyncDownloader downloader) {
        return downloader.bitMask;
    }

    public static List readDeviceFiles(DeviceSyncDownloader downloader) {
        return downloader.deviceFiles;
    }

    public static FailureInfo readFailureInfo(DeviceSyncDownloader downloader) {
        return downloader.failureInfo;
    }

    /**
     * Deletes the whole downloads folder under the app files directory if it exists, then
     * recreates it empty. The leading slash in the child path still resolves inside getFilesDir(),
     * because File(File, String) joins the two parts.
     */
    public static void clearDownloadDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "/downloads");
        if (directory.exists()) {
            kotlin.io.FilesKt.deleteRecursively(directory);
        }
        // Recreating the folder right after the delete keeps it present for later downloads.
        ensureDownloadDirectory(context);
    }

    public static DownloadQueueAgent readMessageSender(DeviceSyncDownloader downloader) {
        return downloader.messageSender;
    }

    /**
     * Hands a downloaded message to the RequestSender to write it to the device. Every outcome
     * arrives later on the callback, and the success path acknowledges the message, which then
     * starts the next file or ends the run.
     */
    private void saveTransferable(final SyncRequest item) {
        // A null item can be neither saved nor completed, so the task fails as an internal error
        // and the remaining files are not attempted.
        if (item == null) {
            this.log.error("save: null Transferable Item!");
            this.failWithInternalException(new IllegalArgumentException("save: null Transferable Item!"), DOWNLOAD_TAG);
            return;
        }
        // The flag is set before sending so that a disconnect during the transfer is recorded as a
        // failed software update by onDisconnected().
        if (item.isSoftwareUpdate()) {
            this.setSoftwareUpdate(true);
        }
        // SAVING is recorded before the send so the execution log shows where a failing save
        // stopped.
        this.executionLog.recordStateOnly(SyncEventLog.SyncState.SAVING);
        this.log.debug("save: Start transferring file name=" + item.fileName);
        // The sender takes the message id as text.
        String messageId = Long.toString(item.messageId);
        try {
            this.fileSaver.sendRequest(this.getMacAddress(), messageId, item.filePath, item.fileName, item.fileType, item.fileSubtype, item.fileExtension, new FileTransferApi.TransferCallback() {
                // Partial progress already added to cumulative for this file.
                private long reportedBytes = 0L;
                @Override
                public void onResponse(String path) {
                    DeviceSyncDownloader.this.log.debug("onFileSaved: item.filePath=" + item.filePath + "; item.fileName=" + item.fileName);
                    DeviceSyncDownloader.this.executionLog.recordStateOnly(SyncEventLog.SyncState.SAVED);
                    long fileSize = item.fileSize;
                    // Unknown-size items count as 100 here, matching the 100 added to the total at
                    // browse time, so the transferred total and the overall total meet at the end.
                    long size = item.hasUnknownSize() ? PERCENT_COMPLETE : fileSize;
                    long transferred = DeviceSyncDownloader.this.getCumulativeFileSize() - this.reportedBytes + size;
                    DeviceSyncDownloader.this.setCumulativeFileSize(transferred);
                    // Cumulative is reset to the new settled total, which drops any partial figure
                    // that onProgress added for this file.
                    DeviceSyncDownloader.this.setCumulativeFileSize(transferred);
                    DeviceSyncDownloader.this.incrementCumulativeFileCount();
                    // Passes the full file size as the transferred count; the broadcast only logs
                    // that number.
                    DeviceSyncDownloader.notifyTransferProgress(DeviceSyncDownloader.this, item.fileName, item.fileSize);
                    if (item.isSoftwareUpdate()) {
                        DeviceSyncDownloader.resetSoftwareUpdate(DeviceSyncDownloader.this);
                        DeviceSyncDownloader.setSoftwareTransferResult(DeviceSyncDownloader.this, 0);
                    }
                    // Acknowledging must come last, because it removes the message from the
                    // pending lists and may start the next file or finish the run.
                    DeviceSyncDownloader.acknowledgeMessageOf(DeviceSyncDownloader.this, item.messageId);
                }

                @Override
                public void onError(String path, FileOperationException exception) {
                    DeviceSyncDownloader.this.log.error(exception.getMessage());
                    DeviceSyncConstants.TransferFailureReason reason = DeviceSyncDownloader.translateError(DeviceSyncDownloader.this, exception);
                    String failureMessage;
                    if (item.isCiqItem() && (reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE
                            || reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE
                            || reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE)) {
                        // A CIQ item that runs out of slots or space stores its failure in
                        // failureInfo, so completeMessage() broadcasts an app installation failure
                        // with this reason after the last file; the sync listener is also told.
                        DeviceSyncDownloader.assignFailureInfo(DeviceSyncDownloader.this, FailureInfo.of(reason, item.primaryDetail, item.secondaryDetail));
                        this.startSyncCallback(DeviceSyncDownloader.this.getProfileUnitId(), 1, reason);
                        failureMessage = "Not enough space for CIQ item";
                    } else if (item.isCourse() && (reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE
                            || reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE)) {
                        // Courses and workouts only inform the sync listener, each with its own
                        // category number; no failure info is stored for them.
                        this.startSyncCallback(DeviceSyncDownloader.this.getProfileUnitId(), 2, reason);
                        failureMessage = "Not enough space for courses";
                    } else if (item.isWorkout() && (reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE
                            || reason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE)) {
                        this.startSyncCallback(DeviceSyncDownloader.this.getProfileUnitId(), 3, reason);
                        failureMessage = "Not enough space for workouts";
                    } else if (item.isSoftwareUpdate()) {
                        // A failed software update clears the in-progress flag and records result
                        // 1 for the bundle.
                        DeviceSyncDownloader.resetSoftwareUpdate(DeviceSyncDownloader.this);
                        DeviceSyncDownloader.setSoftwareTransferResult(DeviceSyncDownloader.this, 1);
                        failureMessage = "Error sending software update file to device: " + reason.name();
                    } else {
                        // Other failures get a generic message with the reason name appended when
                        // there is one, for example "Error sending file to device:
                        // REMOTE_DEVICE_CRC_ERROR".
                        StringBuilder builder = new StringBuilder("Error sending file to device");
                        if (reason != null) {
                            builder.append(": ");
                            builder.append(reason.name());
                        }
                        failureMessage = builder.toString();
                    }
                    // CIQ items are acknowledged as an error only while failureInfo has no status,
                    // so a CIQ item that just stored its space failure above stays unacknowledged.
                    // Other items are acknowledged whenever the reason is in the unrecoverable
                    // set: a course failing with NOT_ENOUGH_SPACE is acknowledged, and one failing
                    // with CRC_MISMATCH is not.
                    if ((!item.isCiqItem() || DeviceSyncDownloader.readFailureInfo(DeviceSyncDownloader.this).hasNoStatus())
                            && DeviceSyncDownloader.checkUnrecoverableError(DeviceSyncDownloader.this, exception)) {
                        // The ERROR acknowledgement goes straight to the queue agent and does not
                        // complete the message; any completion happens in reportFileFailure().
                        DeviceSyncDownloader.readMessageSender(DeviceSyncDownloader.this).acknowledge(item.messageId, DeviceSyncConstants.SyncStatus.ERROR);
                        DeviceSyncDownloader.this.executionLog.recordStateOnly(SyncEventLog.SyncState.ACKED);
                    }
                    // The exception text is preferred as the detail, and the built message is used
                    // when that text is null.
                    this.reportFileFailure(failureMessage, exception.getMessage() != null ? exception.getMessage() : failureMessage, reason);
                }

                @Override
                public void onProgress(String path, long bytesTransferred) {
                    DeviceSyncDownloader.this.log.debug("onFileSaveProgress: item.fileName=" + item.fileName + "; bytesTransferred=" + bytesTransferred);
                    long adjusted;
                    // For unknown-size items the bytes are scaled to a percentage of fileSize,
                    // matching the 100 units counted for them; for example, 512 of 2048 bytes
                    // gives 25. The cast back to long truncates any fraction.
                    if (item.hasUnknownSize()) {
                        adjusted = (long) (bytesTransferred * 1.0F / item.fileSize * 100.0F);
                        DeviceSyncDownloader.this.log.debug(new StringBuilder("onFileSaveProgress: adjusted bytesTransferred from ")
                                .append(bytesTransferred).append(" to ").append(adjusted).toString());
                    } else {
                        adjusted = bytesTransferred;
                    }
                    // Example: 3000 settled units plus 400 bytes of the current file set
                    // cumulative to 3400. The next call recomputes from 3000 again, so progress
                    // calls do not pile up.
                    long cumulative = DeviceSyncDownloader.this.getCumulativeFileSize() - this.reportedBytes + adjusted;
                    this.reportedBytes = adjusted;
                    DeviceSyncDownloader.this.setCumulativeFileSize(cumulative);
                    // Passes the raw byte count even for unknown-size items; only the logged value
                    // differs.
                    DeviceSyncDownloader.notifyTransferProgress(DeviceSyncDownloader.this, item.fileName, bytesTransferred);
                }

                // Tells the registered sync listener about a space failure for the given category
                // number; nothing happens when no listener is set.
                private void startSyncCallback(long remoteDeviceId, int fileCategory, DeviceSyncConstants.TransferFailureReason reason) {
                    Context context = DeviceSyncDownloader.this.getContext();
                    DeviceSyncCallback callback = SyncInitializer.getStatusListener();
                    if (callback != null) {
                        callback.startSync(context, remoteDeviceId, fileCategory, reason);
                    }
                }

                // Software update failures always fail the file download. For other items, a type
                // outside the critical list is logged, counted as partial and completed so the run
                // moves on, while a critical type fails the remote device step and stops the run.
                private void reportFileFailure(String failure, String detail, DeviceSyncConstants.TransferFailureReason reason) {
                    if (item.isSoftwareUpdate()) {
                        DeviceSyncDownloader.this.failFileDownload(failure, detail, null, reason);
                        return;
                    }
                    List deviceFiles = DeviceSyncDownloader.readDeviceFiles(DeviceSyncDownloader.this);
                    if (deviceFiles != null && !deviceFiles.contains(item.messageType)) {
                        DeviceSyncDownloader.recordFailureOf(DeviceSyncDownloader.this, detail);
                        StringBuilder builder = new StringBuilder("******************** SYNC NON-FATAL FAILURE: Download: Failed transfer to device for ");
                        builder.append(item.secondaryDetail).append(" error:").append(failure).append(" detail:");
                        DeviceSyncDownloader.this.log.warn(builder.append(detail).toString());
                        DeviceSyncDownloader.this.reportMessage(failure, detail);
                        // The message is completed without a success acknowledgement, so the run
                        // continues with the next file or ends.
                        DeviceSyncDownloader.completeMessageOf(DeviceSyncDownloader.this, item.messageId);
                        return;
                    }
                    DeviceSyncDownloader.this.failRemoteDevice(failure, detail, null);
                }
            });
        } catch (ServiceUnavailableException | DeviceSyncException e) {
            // A synchronous throw from sendRequest fails the task here as an internal error.
            this.failWithInternalException(e, DOWNLOAD_TAG);
        }
    }

    public static void assignFailureInfo(DeviceSyncDownloader downloader, FailureInfo info) {
        downloader.failureInfo = info;
    }

    public static void setSoftwareTransferResult(DeviceSyncDownloader downloader, int result) {
        downloader.softwareTransferResult = result;
    }

    public static DeviceSyncConstants.TransferFailureReason translateError(DeviceSyncDownloader downloader, FileOperationException exception) {
        return downloader.mapErrorCode(exception);
    }

    /**
     * Asks the queue agent to fetch one message into a local file. The listener either passes the
     * file to saveTransferable() or routes the error through the same critical and non-critical
     * split used for saving.
     */
    private void startDeviceMessageDownload(long messageId) {
        // DOWNLOADING is recorded before the request so the execution log shows a download that
        // never finished.
        this.executionLog.recordStateOnly(SyncEventLog.SyncState.DOWNLOADING);
        this.log.debug("download: Start downloading device message id=" + messageId);
        this.messageSender.download(messageId, new FileTransferListener() {
            @Override
            public void onFileReady(long id, String fileDir, String fileName, long fileSize, String details) throws FileNotFoundException {
                DeviceSyncDownloader.this.log.debug("onDeviceMessageDownloadComplete: aFileDir=" + fileDir + "; aFileName=" + fileName);
                SyncRequest request = DeviceSyncDownloader.this.pendingFiles.get(DeviceSyncDownloader.buildFileKeyOf(DeviceSyncDownloader.this, id));
                // A completion for an id that is not in pendingFiles is logged and dropped, and
                // the pending lists and the run are left as they were.
                if (request == null) {
                    DeviceSyncDownloader.this.log.warn("onDeviceMessageDownloadComplete: Unrecognized transfer activity for device message id=" + id);
                    return;
                }
                // A false result is treated as a missing, empty or unvalidated file and goes
                // through handleTransferFailure() with DEVICE_MESSAGE_DOWNLOAD_FAILED.
                if (!SyncFileCheckKt.deleteFile(request, fileDir, fileName, fileSize)) {
                    String message = "Cannot find file [" + fileName + "] or file is empty: " + fileSize + " or file could not be validated";
                    DeviceSyncDownloader.this.log.error("onDeviceMessageDownloadComplete: " + message);
                    this.handleTransferFailure(request, DeviceSyncConstants.SyncFailureCode.DEVICE_MESSAGE_DOWNLOAD_FAILED, new IllegalArgumentException(message), id);
                    return;
                }
                // The byte count and DOWNLOADED are logged only after the file passes the check.
                DeviceSyncDownloader.this.executionLog.recordByteCount(fileSize);
                DeviceSyncDownloader.this.executionLog.recordStateOnly(SyncEventLog.SyncState.DOWNLOADED);
                DeviceSyncDownloader.this.log.debug("onDeviceMessageDownloadComplete: Updating entry for device message id=" + id);
                // The path, name, size and details must be on the request before saving, because
                // saveTransferable() sends them from the request fields.
                request.recordFile(fileDir, fileName, fileSize, details);
                DeviceSyncDownloader.this.log.trace(request.toString());
                DeviceSyncDownloader.saveTransferableItem(DeviceSyncDownloader.this, request);
            }

            @Override
            public void onTransferError(long id, DeviceSyncConstants.SyncFailureCode failureCode, String message, Exception cause) {
                if (failureCode == DeviceSyncConstants.SyncFailureCode.CONTENT_DOES_NOT_EXIST) {
                    DeviceSyncDownloader.this.log.warn("******************** SYNC NON-FATAL FAILURE: Download: " + message);
                    DeviceSyncDownloader.recordFailureOf(DeviceSyncDownloader.this, message);
                    DeviceSyncDownloader.acknowledgeMessageOf(DeviceSyncDownloader.this, id);
                    return;
                }
                String key = DeviceSyncDownloader.buildFileKeyOf(DeviceSyncDownloader.this, id);
                this.handleTransferFailure(DeviceSyncDownloader.this.pendingFiles.get(key), failureCode, new Exception(message, cause), id);
            }

            // The failure is non-fatal when the critical list exists and the request is either
            // unknown or a non-software-update item of a non-critical type; it is then counted,
            // reported and completed without acknowledgement. Software updates and critical types
            // fail the task with the given code.
            private void handleTransferFailure(SyncRequest request, DeviceSyncConstants.SyncFailureCode failureCode, Exception error, long id) {
                if (DeviceSyncDownloader.readDeviceFiles(DeviceSyncDownloader.this) != null && (request == null
                        || !request.isSoftwareUpdate() && !DeviceSyncDownloader.readDeviceFiles(DeviceSyncDownloader.this).contains(request.messageType))) {
                    DeviceSyncDownloader.recordFailureOf(DeviceSyncDownloader.this, error.getMessage());
                    if (request != null) {
                        DeviceSyncDownloader.this.log.warn("******************** SYNC NON-FATAL FAILURE: Download: Failed to download from server for "
                                + request.secondaryDetail + " code:" + failureCode + " description:" + error.getMessage());
                    }
                    DeviceSyncDownloader.this.reportException(error);
                    DeviceSyncDownloader.completeMessageOf(DeviceSyncDownloader.this, id);
                    return;
                }
                DeviceSyncDownloader.this.failWithException(failureCode, DOWNLOAD_TAG, error);
            }
        });
    }

    public static void resetSoftwareUpdate(DeviceSyncDownloader downloader) {
        downloader.setSoftwareUpdate(false);
    }

    /**
     * Synchronized so the count and the kept reason change together. Example: reasons "a" then "b"
     * leave a count of 2 and successReason "a"; an empty first reason is replaced by the next
     * non-empty one.
     */
    private synchronized void recordPartialFailure(String reason) {
        this.partialFailureCount++;
        if (TextUtils.isEmpty(this.successReason)) {
            this.successReason = reason;
        }
    }

    public static void notifyTransferProgress(DeviceSyncDownloader downloader, String fileName, long bytesTransferred) {
        downloader.broadcastDeviceTransferProgress(fileName, bytesTransferred);
    }

    public static boolean checkUnrecoverableError(DeviceSyncDownloader downloader, FileOperationException exception) {
        return downloader.isUnrecoverableError(exception);
    }

    public void setProgressVisibility(DeviceSyncConstants.ProgressVisibility visibility) {
        // A null visibility falls back to ALWAYS_SHOW_PROGRESS, so this setter never stores null.
        this.progressVisibility = visibility == null ? DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS : visibility;
    }

    /**
     * Resets failureInfo, then asks the queue for messages that match the profile, bit mask,
     * transfer support flag and transfer mode. onData builds the pending lists and totals and
     * sends the prepared notification.
     */
    private void browseDeviceMessages() {
        // A fresh empty instance for each browse keeps a CIQ failure from an earlier run from
        // being broadcast again.
        this.failureInfo = FailureInfo.createEmpty();
        this.messageSender.browseQueue(this.getDeviceProfile(), this.getBitMask(), this.isTransferSupported(), this.transferMode, new DownloadQueueBrowseListener() {
            @Override
            public void onData(long[] messageIds, long[] fileSizes, WorkoutSyncType[] messageTypes, String[] primaryDetails, String[] secondaryDetails) {
                // The id, size, type and both detail arrays are read by the same index, so they
                // must be the same length; a null or empty id array adds nothing.
                if (messageIds != null && messageIds.length > 0) {
                    DeviceSyncDownloader.this.log.debug("onDeviceMessagesFound: device message=" + Arrays.toString(messageIds));
                    for (int index = 0; index < messageIds.length; index++) {
                        String key = DeviceSyncDownloader.buildFileKeyOf(DeviceSyncDownloader.this, messageIds[index]);
                        // Ids already pending are skipped, so a duplicate id neither creates a
                        // second request nor adds its size twice.
                        if (!DeviceSyncDownloader.this.pendingKeys.contains(key)) {
                            SyncRequest request = new SyncRequest(messageIds[index], messageTypes[index], false, primaryDetails[index], secondaryDetails[index]);
                            DeviceSyncDownloader.this.pendingFiles.put(key, request);
                            DeviceSyncDownloader.this.pendingKeys.add(key);
                            long size = fileSizes[index];
                            // A size of 0 or less marks the item as unknown size and counts it as
                            // 100 units. Example: ids [7, 9] with sizes [3000, 0] add 3000 and
                            // 100, giving a total of 3100 and a file count of 2.
                            if (size > 0L) {
                                request.markKnownSize();
                            } else {
                                request.markUnknownSize();
                                size = PERCENT_COMPLETE;
                            }
                            DeviceSyncDownloader.this.addTotalFileSize(size);
                        }
                    }
                }
                StringBuilder builder = new StringBuilder();
                // With nothing pending, the warning text, including the bit mask, is stored with
                // the BROWSED state; otherwise the stored text is empty.
                if (DeviceSyncDownloader.this.pendingKeys.isEmpty()) {
                    String noItem = SyncOperation.SyncMessage.NO_ITEM_TO_PROCESS.getMessage();
                    String noDownloadable = SyncOperation.SyncMessage.NO_DOWNLOADABLE_ITEM_FOUND.getMessage()
                            + " (" + DeviceSyncDownloader.readBitMask(DeviceSyncDownloader.this) + ")";
                    builder.append(noItem);
                    builder.append("; ");
                    builder.append(noDownloadable);
                    DeviceSyncDownloader.this.log.warn("onDeviceMessagesFound: " + builder.toString());
                } else {
                    DeviceSyncDownloader.this.log.debug("onDeviceMessagesFound: ready for download. Count=" + DeviceSyncDownloader.this.pendingKeys.size());
                }
                DeviceSyncDownloader.this.executionLog.recordState(SyncEventLog.SyncState.BROWSED, builder.toString());
                // The count comes from pendingKeys rather than the array length, so skipped
                // duplicates are not counted.
                DeviceSyncDownloader.this.setTotalFileCount(DeviceSyncDownloader.this.pendingKeys.size());
                DeviceSyncDownloader.notifyDownloadPreparedOf(DeviceSyncDownloader.this);
            }

            @Override
            public void onError(DeviceSyncConstants.SyncFailureCode failureCode, String message, Exception cause) {
                fatal: {
                    try {
                        if (CallbackRegistry.isInitialized() && CallbackRegistry.getConditionFlag().isTrue()) {
                            // Breaking out of the labelled block skips the non-fatal path and
                            // reaches the fatal call below.
                            break fatal;
                        }
                    } catch (Exception ignored) {
                        // State unavailable: handled like a disabled state.
                    }
                    if (DeviceSyncDownloader.this.getProgressVisibility() != DeviceSyncConstants.ProgressVisibility.INVISIBLE) {
                        DeviceSyncDownloader.this.log.warn("******************** SYNC NON-FATAL FAILURE: Download List: " + message);
                        DeviceSyncDownloader.recordFailureOf(DeviceSyncDownloader.this, message);
                        // Reusing onData with empty arrays still records BROWSED, sets the file
                        // count and sends the prepared notification, so execute() later finds
                        // nothing to do.
                        this.onData(new long[0], new long[0], new WorkoutSyncType[0], new String[0], new String[0]);
                        return;
                    }
                }
                // Reached when the state is enabled, or when the state is not enabled and progress
                // is INVISIBLE.
                DeviceSyncDownloader.this.failWithException(failureCode, DOWNLOAD_TAG, new Exception(message, cause));
            }
        });
    }

    /**
     * Starts the current pending file when the user is signed in. A missing current file, or any
     * exception while starting it, fails the task; a signed-out user fails it as a server
     * credential error.
     */
    private void executeNextFile() {
        if (SyncInitializer.dataCallback().isUserSignedIn()) {
            SyncRequest request = this.getCurrentFile();
            if (request != null) {
                try {
                    // The started broadcast and the execution log entry come before the download
                    // is requested.
                    this.notifyProcessingStarted(request);
                    this.executionLog.recordErrorWithCode(Long.toString(request.messageId), request.fileType, request.fileSubtype, request.messageType);
                    this.startDeviceMessageDownload(request.messageId);
                    return;
                } catch (Exception e) {
                    this.failWithException(DeviceSyncConstants.SyncFailureCode.DEVICE_MESSAGE_DOWNLOAD_FAILED, DOWNLOAD_TAG, e);
                    return;
                }
            }
            this.log.error("executeNextFile: Empty Transferable Item!");
            this.failWithInternalException(new IllegalStateException("executeNextFile: Empty Transferable Item!"), DOWNLOAD_TAG);
            return;
        }
        String unableToComplete = SyncOperation.SyncMessage.UNABLE_TO_COMPLETE_OPERATION.getMessage();
        String invalidCredential = SyncOperation.SyncMessage.INVALID_USER_CREDENTIAL.getMessage();
        this.log.error("USER SIGNED OUT?!?");
        this.failServer(DeviceSyncConstants.SyncFailureCode.INVALID_USER_CREDENTIAL, unableToComplete, invalidCredential, null);
    }

    private static void ensureDownloadDirectory(Context context) {
        // The mkdirs() result is ignored, and an existing folder is left as it is.
        new File(context.getFilesDir(), "/downloads").mkdirs();
    }

    /**
     * Ends the cancellation in the base class, clears the state to null and tells observers the
     * device id, address and name.
     */
    private void notifyDownloadCancelled() {
        this.createExecutionResult();
        Intent intent = new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_CANCELLED");
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        this.setState(null);
        this.log.debug("notifyDownloadCancelled");
        this.setChanged();
        this.notifyObservers(intent);
    }

    private void finishSuccessfully() {
        // This and finishNothingToDo() both end the run with an executed notification that has no
        // failure reason; only the stored result differs.
        this.setResult(SyncOperation.SyncResult.SUCCESSFUL);
        this.notifyDownloadExecuted(null);
    }

    private void finishNothingToDo() {
        this.setResult(SyncOperation.SyncResult.SUCCESSFUL_NOTHING_TO_DO);
        this.notifyDownloadExecuted(null);
    }

    private boolean isTransferSupported() {
        DeviceProfile profile = this.getDeviceProfile();
        // False with no profile; otherwise true unless capability 48 is present. The result goes
        // to the queue browse.
        return profile != null && !profile.getSupportedMessageTypes().contains(48);
    }

    public FailureInfo getFailureInfo() {
        return this.failureInfo;
    }

    public long getBitMask() {
        return this.bitMask;
    }

    public DeviceSyncConstants.ProgressVisibility getProgressVisibility() {
        // Falls back to ALWAYS_SHOW_PROGRESS if the field is null.
        DeviceSyncConstants.ProgressVisibility visibility = this.progressVisibility;
        if (visibility != null) {
            return visibility;
        }
        return DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
    }

    public boolean isSoftwareUpdate() {
        return this.softwareUpdate;
    }

    @Override
    public void setArguments(Bundle bundle) {
        bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_SOFTWARE_TRANSFER_RESULT", this.softwareTransferResult);
        boolean hasState = this.hasState();
        int serverSource = 2;
        boolean succeeded = true;
        DeviceSyncConstants.SyncFailureCode failureCode = null;
        if (!hasState && !this.isCancelled()) {
            bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 2);
        } else if (this.isSuccessful()) {
            bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 0);
            int failureCount = this.partialFailureCount;
            // Partial failures appear only on a successful run, and when there are none neither
            // the count nor the reason is written.
            if (failureCount > 0) {
                bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT", failureCount);
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON", this.successReason);
            }
        } else if (this.isSuccessfulNothingToDo()) {
            bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 0);
            bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON", SyncOperation.SyncMessage.NO_ITEM_TO_PROCESS.name());
        } else {
            if (this.isFailed()) {
                bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 1);
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE", this.getFailureType());
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL", this.getFailureDetail());
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE", this.getFailureTrace());
                // The failure source is 2 only for FAILED_SERVER_EXCEPTION results and 1 for every
                // other failure.
                bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_SOURCE",
                        this.getResult() != SyncOperation.SyncResult.FAILED_SERVER_EXCEPTION ? 1 : serverSource);
                failureCode = this.getFailureCode();
            } else {
                // A failure without isFailed() is reported as an error prior to execute.
                bundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS", 1);
                SyncOperation.SyncMessage priorToExecute = SyncOperation.SyncMessage.ERROR_PRIOR_TO_EXECUTE;
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TYPE", priorToExecute.name());
                String detail = this.getFailureDetail();
                // When the base class has no detail, the pre-execute message is used instead.
                if (SyncOperation.SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage().equals(detail)) {
                    detail = priorToExecute.getMessage();
                }
                // Adds "download:" unless the detail already starts with "download"; for example,
                // "timeout" becomes "download:timeout", while "download: x" is kept as it is.
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL",
                        !detail.startsWith(DOWNLOAD_TAG) ? "download:".concat(detail) : detail);
                bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_TRACE", this.getFailureTrace());
            }
            succeeded = false;
        }
        this.putOverallStatus(bundle, succeeded, failureCode);
    }

    /**
     * Moves to PREPARED and tells observers the totals the browse found; negative totals and an
     * empty reason are left out of the intent.
     */
    private void notifyDownloadPrepared(String failureReason) {
        Intent intent = new Intent(this.getName());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        long totalFileSize = this.getTotalFileSize();
        if (totalFileSize >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE", totalFileSize);
        }
        int totalFileCount = this.getTotalFileCount();
        if (totalFileCount >= 0) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT", totalFileCount);
        }
        if (!TextUtils.isEmpty(failureReason)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", failureReason);
        }
        this.setState(SyncOperation.SyncState.PREPARED);
        LogUtil.logOutcome(this.log, "notifyDownloadPrepared: totalFileSize=" + totalFileSize + ", totalFileCount=" + totalFileCount
                + ", aFailureReason=" + failureReason, this.hasText(failureReason));
        this.setChanged();
        this.notifyObservers(intent);
    }

    /**
     * Records the acknowledge stages around acknowledgeReceived() and then completes the message,
     * which may start the next file, so callers do not complete it themselves.
     */
    private void acknowledgeMessage(long messageId) {
        this.executionLog.recordStateOnly(SyncEventLog.SyncState.ACKNOWLEDGING);
        this.messageSender.acknowledgeReceived(messageId);
        this.executionLog.recordStateOnly(SyncEventLog.SyncState.ACKED);
        this.completeMessage(messageId);
    }

    // Errors after which the message is acknowledged as failed instead of retried.
    private boolean isUnrecoverableError(FileOperationException exception) {
        // Built with EnumSet.of(first, rest) on every call. Reasons outside these six, such as
        // CRC_MISMATCH, NOT_READY or CANCELLED_BY_DEVICE, return false, and onError then reports
        // the failure without acknowledging the message.
        return EnumSet.of(FileOperationException.FailureReason.NOT_ENOUGH_SPACE,
                new FileOperationException.FailureReason[]{FileOperationException.FailureReason.NOT_SUPPORTED,
                        FileOperationException.FailureReason.NO_SLOTS_FOR_TYPE,
                        FileOperationException.FailureReason.NOT_ENOUGH_SPACE_FOR_FILE_TYPE,
                        FileOperationException.FailureReason.FILE_INDEX_DOES_NOT_EXIST,
                        FileOperationException.FailureReason.FILE_INDEX_NOT_WRITABLE}).contains(exception.getReason());
    }

    private void notifyProcessingStarted(SyncRequest request) {
        this.log.debug("notifyMessageProcessingStarted: currentItem = " + request);
        this.broadcastProcessingState(true, request);
    }

    @Override
    public String getDescription() {
        return "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_EXECUTED";
    }

    @Override
    public synchronized void applyProfile(DeviceProfile profile) {
        super.applyProfile(profile);
        this.executionLog.reset("DOWNLOAD");
        this.deviceFiles = SyncInitializer.dataCallback().getDataTypes(profile);
    }

    /**
     * A bitMask of -1 or less leaves the current mask unchanged, so a mask set earlier still
     * applies; the transfer mode is always replaced, even with null.
     */
    public synchronized void startWithProfile(DeviceProfile profile, long bitMask, String transferMode) {
        this.applyProfile(profile);
        this.transferMode = transferMode;
        if (bitMask > -1L) {
            this.setBitMask(bitMask);
        }
    }

    private void setSoftwareUpdate(boolean softwareUpdate) {
        this.softwareUpdate = softwareUpdate;
    }

    @Override
    public void notifyCompleted(String failureReason) {
        LogUtil.logOutcome(this.log, "handlePostException: Failure reason=" + failureReason, this.hasText(failureReason));
        if (TextUtils.isEmpty(failureReason)) {
            failureReason = SyncOperation.SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage();
        }
        if (this.getState() == SyncOperation.SyncState.PREPARING) {
            this.notifyDownloadPrepared(failureReason);
            return;
        }
        this.notifyDownloadExecuted(failureReason);
    }

    @Override
    public String getName() {
        return "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_PREPARED";
    }

    /**
     * Sends the totals held by the base class; bytesTransferred is only logged. Negative values
     * and an empty file name are left out of the intent.
     */
    private void broadcastDeviceTransferProgress(String fileName, long bytesTransferred) {
        Intent intent = new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS");
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        if (!TextUtils.isEmpty(fileName)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME", fileName);
        }
        long cumulativeFileSize = this.getCumulativeFileSize();
        if (cumulativeFileSize >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE", cumulativeFileSize);
        }
        long totalFileSize = this.getTotalFileSize();
        if (totalFileSize >= 0L) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE", totalFileSize);
        }
        int cumulativeFileCount = this.getCumulativeFileCount();
        if (cumulativeFileCount >= 0) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT", cumulativeFileCount);
        }
        int totalFileCount = this.getTotalFileCount();
        if (totalFileCount >= 0) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT", totalFileCount);
        }
        this.log.debug("notifyDeviceTransferProgress: FileName=" + fileName + "; BytesTransferred=" + bytesTransferred
                + "; CumulativeFileSize=" + cumulativeFileSize + "; TotalFileSize=" + totalFileSize
                + "; CumulativeFileCount=" + cumulativeFileCount + "; TotalFileCount=" + totalFileCount);
        this.setChanged();
        this.notifyObservers(intent);
    }

    /**
     * Sends the app installation failure with the stored reason, locally while sync is enabled and
     * globally otherwise.
     */
    private void broadcastAppInstallFailure(DeviceSyncConstants.TransferFailureReason reason) {
        Intent intent = new Intent("com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED");
        intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_APP_INSTALL_FAILURE_REASON", reason.name());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        this.log.debug("broadcastAppInstallFailure");
        if (DeviceSyncManager.getInstance().isSyncEnabled()) {
            BroadcastUtils.sendLocalBroadcastWithExtras("com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED", intent.getExtras(),
                    this.getLogTag(), this.getContext());
            return;
        }
        BroadcastUtils.sendPermittedBroadcast("com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED", intent.getExtras(),
                this.getLogTag(), this.getContext());
    }

    private void notifyProcessingFinished(SyncRequest request) {
        this.log.debug("notifyMessageProcessingFinished: currentItem = " + request);
        this.broadcastProcessingState(false, request);
    }

    private void broadcastProcessingState(boolean started, SyncRequest request) {
        // Only sends when the request and its message type are known, so a completion for an
        // unknown key, which passes a null request, broadcasts nothing.
        if (request != null && request.messageType != null) {
            String action = started ? "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED"
                    : "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED";
            Intent intent = new Intent(action);
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getProfileUnitId());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_TYPE", request.messageType.name());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_ID", request.messageId);
            this.setChanged();
            this.notifyObservers(intent);
        }
    }

    /**
     * Converts the save failure reason into the transfer reason used for messages and listener
     * calls; any reason not listed, such as NOT_SUPPORTED, becomes DEFAULT_FAILURE.
     */
    private DeviceSyncConstants.TransferFailureReason mapErrorCode(FileOperationException exception) {
        switch (exception.getReason()) {
            case NOT_ENOUGH_SPACE:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE;
            case NOT_ENOUGH_SPACE_FOR_FILE_TYPE:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_ENOUGH_SPACE_FOR_FILE_TYPE;
            case NO_SLOTS_FOR_TYPE:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NO_SLOTS_FOR_FILE_TYPE;
            case CRC_MISMATCH:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_CRC_ERROR;
            case FILE_INDEX_DOES_NOT_EXIST:
                return DeviceSyncConstants.TransferFailureReason.FILE_NOT_FOUND;
            case FILE_INDEX_NOT_READABLE:
                return DeviceSyncConstants.TransferFailureReason.CAN_NOT_READ_FROM_FILE;
            case FILE_INDEX_NOT_WRITABLE:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_CAN_NOT_WRITE_TO_FILE;
            case CANCELLED_BY_DEVICE:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_ABORT_FILE_TRANSFER;
            case NOT_READY:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_NOT_READY;
            case INVALID_REQUEST:
                return DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_INVALID_REQUEST;
            default:
                return DeviceSyncConstants.TransferFailureReason.DEFAULT_FAILURE;
        }
    }

    /**
     * Makes sure the download folder exists before any run.
     */
    public DeviceSyncDownloader(Context context, RequestSender requestSender, DeviceStore deviceStore) {
        super(context, "DeviceSyncDownload", deviceStore);
        this.messageSender = new DownloadQueueAgent(context);
        // The deviceStore doubles as the saver when no RequestSender is given.
        this.fileSaver = requestSender == null ? deviceStore : requestSender;
        ensureDownloadDirectory(context);
    }

    /**
     * Ends execution in the base class before switching to EXECUTED and notifying observers; the
     * failure reason is added only when it is not empty.
     */
    private void notifyDownloadExecuted(String failureReason) {
        this.createExecutionResult();
        Intent intent = new Intent(this.getDescription());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.getDeviceName());
        if (!TextUtils.isEmpty(failureReason)) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON", failureReason);
        }
        this.setState(SyncOperation.SyncState.EXECUTED);
        LogUtil.logOutcome(this.log, "notifyDownloadExecuted: aFailureReason=" + (TextUtils.isEmpty(failureReason) ? "none" : failureReason),
                this.hasText(failureReason));
        this.setChanged();
        this.notifyObservers(intent);
    }

    /**
     * Removes the message from both pending collections and broadcasts that it finished. When
     * nothing remains, the run succeeds and, if a CIQ space or slot failure was stored, an app
     * installation failure is broadcast after it; otherwise the next file starts.
     */
    private void completeMessage(long messageId) {
        String key = this.buildFileKey(messageId);
        SyncRequest request = this.pendingFiles.get(key);
        this.pendingKeys.remove(key);
        this.pendingFiles.remove(key);
        this.notifyProcessingFinished(request);
        // A run with partial failures still ends as SUCCESSFUL here, and the failures show up only
        // as the partial count in the bundle.
        if (this.pendingKeys.isEmpty()) {
            this.finishSuccessfully();
            if (!this.failureInfo.hasNoStatus()) {
                this.broadcastAppInstallFailure(this.failureInfo.getStatus());
            }
            return;
        }
        this.executeNextFile();
    }

    // Key under which a device message is tracked in the pending lists.
    private String buildFileKey(long messageId) {
        // Example: device 42 and message 7 give "DL_42_7", so the same message id on another
        // device gets a different key.
        return "DL_" + this.getProfileUnitId() + "_" + messageId;
    }

    public static void saveTransferableItem(DeviceSyncDownloader downloader, SyncRequest request) {
        downloader.saveTransferable(request);
    }

    public static void notifyDownloadPreparedOf(DeviceSyncDownloader downloader) {
        downloader.notifyDownloadPrepared(null);
    }

    public static void acknowledgeMessageOf(DeviceSyncDownloader downloader, long messageId) {
        downloader.acknowledgeMessage(messageId);
    }

    public static void recordFailureOf(DeviceSyncDownloader downloader, String reason) {
        downloader.recordPartialFailure(reason);
    }

    public static void completeMessageOf(DeviceSyncDownloader downloader, long messageId) {
        downloader.completeMessage(messageId);
    }

    public static String buildFileKeyOf(DeviceSyncDownloader downloader, long messageId) {
        return downloader.buildFileKey(messageId);
    }

    @Override
    public void onDisconnected() {
        // A disconnect during a software update transfer clears the flag and records result 1
        // before the base class handles the disconnect.
        if (this.isSoftwareUpdate()) {
            this.setSoftwareUpdate(false);
            this.softwareTransferResult = 1;
        }
        super.onDisconnected();
    }

    @Override
    public void onCancelled() {
        this.log.debug("handlePostCancellation");
        this.notifyDownloadCancelled();
    }

    @Override
    public boolean isExecuted() {
        // Executed means the base class has no pending files left.
        return this.hasNoPendingFiles();
    }

    @Override
    public String getExtraResultText() {
        // Example: a mask of 5 appends 5 after the label, while the default -1 appends n/a.
        StringBuilder builder = new StringBuilder("\n#BitMask=");
        if (this.getBitMask() >= 0L) {
            builder.append(this.getBitMask());
        } else {
            builder.append("n/a");
        }
        return builder.toString();
    }

    @Override
    public void cancel() {
        this.processCancellation();
    }

    @Override
    public synchronized void finish() {
        this.log.info("prepare: begin");
        this.setState(SyncOperation.SyncState.PREPARING);
        this.clearState();
        this.pendingKeys.clear();
        this.clearPendingFiles();
        long mask = this.getBitMask();
        if (mask >= 0L) {
            try {
                this.log.debug("prepare: Perform Download Queue browsing");
                this.executionLog.recordStateOnly(SyncEventLog.SyncState.BROWSING);
                this.browseDeviceMessages();
            } catch (Exception e) {
                this.failWithException(DeviceSyncConstants.SyncFailureCode.DOWNLOAD_QUEUE_BROWSE_FAILED, DOWNLOAD_TAG, e);
            }
        } else {
            String noItem = SyncOperation.SyncMessage.NO_ITEM_TO_PROCESS.getMessage();
            String invalidMask = SyncOperation.SyncMessage.INVALID_DOWNLOAD_BIT_MASK.getMessage() + " (" + mask + ")";
            this.log.warn(new StringBuilder("prepare: ").append(noItem + "; " + invalidMask).toString());
            this.setTotalFileCount(this.pendingKeys.size());
            this.notifyDownloadPrepared(null);
        }
        this.log.info("prepare: end");
    }

    @Override
    public synchronized void execute() {
        this.log.info("execute: begin");
        this.setState(SyncOperation.SyncState.EXECUTING);
        if (this.pendingKeys.isEmpty()) {
            if (this.isFailed()) {
                this.log.warn("execute: there has been exception encountered by prepare() method: " + this.getFailureType());
                this.notifyDownloadExecuted(this.getFailureDetail());
            } else {
                this.log.debug("execute: nothing to do");
                this.finishNothingToDo();
            }
        } else {
            this.log.debug("execute: Transferring the following files TO remote device=" + this.pendingKeys.toString());
            this.executeNextFile();
        }
        this.log.info("execute: end");
    }

    public void setBitMask(long bitMask) {
        this.bitMask = bitMask;
    }

    /**
     * Immutable record of a stored CIQ transfer failure: the reason plus the item's two details.
     * createEmpty() gives a null status, which hasNoStatus() reports and completeMessage() treats
     * as nothing to broadcast.
     */
    public static class FailureInfo {
        private final DeviceSyncConstants.TransferFailureReason status;
        private final String primaryDetail;
        private final String secondaryDetail;

        public static FailureInfo of(DeviceSyncConstants.TransferFailureReason status, String primaryDetail, String secondaryDetail) {
            return new FailureInfo(status, primaryDetail, secondaryDetail);
        }

        public DeviceSyncConstants.TransferFailureReason getStatus() {
            return this.status;
        }

        private FailureInfo(DeviceSyncConstants.TransferFailureReason status, String primaryDetail, String secondaryDetail) {
            this.status = status;
            this.primaryDetail = primaryDetail;
            this.secondaryDetail = secondaryDetail;
        }

        public static FailureInfo createEmpty() {
            return new FailureInfo(null, null, null);
        }

        public String getSecondaryDetail() {
            return this.secondaryDetail;
        }

        public String getPrimaryDetail() {
            return this.primaryDetail;
        }

        public boolean hasNoStatus() {
            return this.status == null;
        }
    }

    /**
     * Deprecated copies of action and extra names that this class writes as literals; the values
     * match the literals used above.
     */
    @Deprecated
    public static final class IntentConstants {
        @Deprecated
        public static final String actionPrepared = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_PREPARED";
        @Deprecated
        public static final String actionExecuted = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_EXECUTED";
        @Deprecated
        public static final String actionDeviceTransferProgress = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS";
        @Deprecated
        public static final String actionSoftwareUpdateTransferStart = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_SOFTWARE_UPDATE_TRANSFER_START";
        @Deprecated
        public static final String actionSoftwareUpdateTransferComplete = "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_SOFTWARE_UPDATE_TRANSFER_COMPLETE";
        @Deprecated
        public static final String actionCancelled = "com.garmin.android.lib.connectdevicesync.action.ACTION_CANCELLED";
        @Deprecated
        public static final String extraFileName = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME";
        @Deprecated
        public static final String extraTotalFileSize = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE";
        @Deprecated
        public static final String extraCumulativeFileSize = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE";
        @Deprecated
        public static final String extraTotalFileCount = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT";
        @Deprecated
        public static final String extraCumulativeFileCount = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT";
        @Deprecated
        public static final String extraFailureReason = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON";
    }
}
