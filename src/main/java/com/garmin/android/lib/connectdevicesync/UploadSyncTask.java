/*
 * Moves files from one remote device to the server in two phases, driven by callbacks rather than
 * loops. Preparation, run by finish(), builds a work list. That list holds items already in
 * pendingFiles plus, when auto upload is on, the device's directory listing filtered to types the
 * upload manager has endpoints for. Execution walks that list one file at a time: download it into
 * the app's files directory, upload it at immediate or guaranteed priority, archive it on the
 * device, drop it from the list, then start the next file from the archive callback. pendingKeys,
 * which holds the order, and pendingFiles, which maps a key to its SyncRequest, share keys built
 * by buildUploadKey. applyProfile must run before finish(), and finish() must reach PREPARED
 * before execute(); every phase reports to observers as an Intent, and setArguments turns the
 * final result into bundle extras.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.DeviceStore;
import com.garmin.health.DeviceSyncProvider;
import com.garmin.health.FitFileType;
import com.garmin.health.GdiClient;
import com.garmin.health.LogUtil;
import com.garmin.health.ProcessTimeoutException;
import com.garmin.health.RemoteFileTransferClient;
import com.garmin.health.ServiceUnavailableException;
import com.garmin.health.SyncFailureException;
import com.garmin.health.DeviceSyncException;
import com.garmin.health.SyncInitializer;
import com.garmin.health.SyncRequest;
import com.garmin.health.LegacySyncConfig;
import com.garmin.health.UploadManager;
import com.garmin.health.UploadResult;
import com.garmin.health.UploadManager.UploadPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * Operation that transfers files from the remote device and uploads them to the server.
 */
public class UploadSyncTask extends SyncResultTask {

    /**
     * Passed as the tag to every failure helper; setArguments also puts "upload:" in front of a
     * failure detail that does not already start with this text.
     */
    private static final String UPLOAD_OPERATION_TAG = "upload";

    /**
     * Deprecated action and extra names broadcast by this operation. Use {@link #getName()} and
     * {@link #getDescription()} for the actions.
     */
    @Deprecated
    public final class UploadConstants {

        /**
         * Broadcast by this operation after preparation completes.
         */
        @Deprecated
        public static final String ACTION_UPLOAD_PREPARED = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_PREPARED";

        /**
         * Broadcast by this operation after execution completes.
         */
        @Deprecated
        public static final String ACTION_UPLOAD_EXECUTED = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_EXECUTED";

        /**
         * Broadcast while files are transferred from the remote device.
         */
        @Deprecated
        public static final String ACTION_UPLOAD_TRANSFER_PROGRESS = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS";

        /**
         * Broadcast when the operation is cancelled.
         */
        @Deprecated
        public static final String ACTION_UPLOAD_CANCELLED = "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_CANCELLED";

        /**
         * A {@link String} containing the name of the file being transferred.
         */
        @Deprecated
        public static final String EXTRA_NAME_FILE_NAME = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FILE_NAME";

        /**
         * A {@code long} containing the total file size to be transferred.
         */
        @Deprecated
        public static final String EXTRA_NAME_TOTAL_FILE_SIZE = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_SIZE";

        /**
         * A {@code long} containing the cumulative file size transferred so far.
         */
        @Deprecated
        public static final String EXTRA_NAME_CUMULATIVE_FILE_SIZE = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_SIZE";

        /**
         * An {@code int} containing the total number of files to be transferred.
         */
        @Deprecated
        public static final String EXTRA_NAME_TOTAL_FILE_COUNT = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_TOTAL_FILE_COUNT";

        /**
         * An {@code int} containing the running count of transferred files.
         */
        @Deprecated
        public static final String EXTRA_NAME_CUMULATIVE_FILE_COUNT = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_CUMULATIVE_FILE_COUNT";

        /**
         * A {@link String} describing the failure, if any.
         */
        @Deprecated
        public static final String EXTRA_NAME_FAILURE_REASON = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_NAME_FAILURE_REASON";

        /**
         * An {@code int} containing the last special case server response code.
         */
        @Deprecated
        public static final String EXTRA_NAME_SPECIAL_CASE_ERROR_CODE = "com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE";
    }

    /**
     * Server response codes that are reported to clients as special cases.
     */
    public static final int ACCEPTED_CODE_A = 400;
    /**
     * Together with ACCEPTED_CODE_A these seven values are the whole set that isAcceptedStatus
     * tests; an upload whose status code matches one of them is stored in lastResponseCode and
     * sent with the executed broadcast.
     */
    public static final int ACCEPTED_CODE_B = 406;
    public static final int ACCEPTED_CODE_C = 409;
    public static final int ACCEPTED_CODE_D = 412;
    public static final int ACCEPTED_CODE_E = 413;
    public static final int ACCEPTED_CODE_F = 415;
    public static final int ACCEPTED_CODE_G = 419;

    /**
     * Used for the directory listing, each download, each archive request and turning a subtype
     * into a type tag; the constructor falls back to the DeviceStore when no separate service is
     * given.
     */
    private final DeviceTransferApi deviceFileService;
    /**
     * Shared per-context instance from UploadManager.getInstance; it uploads, lists endpoint names
     * and turns a UploadResult into a status code and a result tag.
     */
    private final UploadManager uploadManager;

    /**
     * Filled from the device's RemoteFileTransferClient payload in applyProfile and sent with the
     * listing request; it keeps its earlier value, or null, when no such client is found for the
     * device.
     */
    private byte[] supportedFileTypes;
    /**
     * Decides whether preparation asks the device for a directory listing; applyProfile forces it
     * to false whenever the global sync settings are disabled.
     */
    private boolean autoUploadEnabled;
    /**
     * May be null; when set, it can hand back a different File to upload in place of the one just
     * downloaded.
     */
    private DeviceSyncProvider fileMover;
    /**
     * Starts at -1 and is only assigned after an upload whose status code is in the accepted set,
     * so it holds the last such code; neither applyProfile nor finish sets it back to -1.
     */
    private int lastResponseCode = -1;
    /**
     * Endpoint names fetched during the listing; null until then and set back to null by
     * applyProfile, which getExtraResultText uses to decide whether to print them.
     */
    private Set<String> uploadableTypes = null;
    /**
     * Cleared in applyProfile; on a successful run setArguments reports its errorCode name as a
     * warning rather than a failure.
     */
    private SyncFailureException executionException = null;

    /**
     * Builds the task for one device store and creates both upload directories at once, so a
     * download never targets a directory that is missing.
     */
    public UploadSyncTask(Context context, DeviceTransferApi fileTransferService, DeviceStore driver) {
        super(context, "DeviceSyncUpload", driver);
        // When fileTransferService is null the driver itself is used, which the ternary only
        // allows because DeviceStore is assignable to DeviceTransferApi.
        deviceFileService = fileTransferService == null ? driver : fileTransferService;
        uploadManager = UploadManager.getInstance(context);
        ensureUploadDirectories(context);
    }

    /**
     * notifyUploadExecuted uses this value as the Intent action, so observers match the end of
     * execution on ACTION_UPLOAD_EXECUTED.
     */
    @Override
    public String getDescription() {
        return UploadSyncTask.UploadConstants.ACTION_UPLOAD_EXECUTED;
    }

    /**
     * notifyUploadPrepared uses this value as the Intent action, so observers match the end of
     * preparation on ACTION_UPLOAD_PREPARED.
     */
    @Override
    public String getName() {
        return UploadSyncTask.UploadConstants.ACTION_UPLOAD_PREPARED;
    }

    @Override
    public boolean isExecuted() {
        return super.isExecuted();
    }

    /**
     * Runs the preparation phase: it rebuilds the work list and, when auto upload is on, starts a
     * listing whose callback finishes preparation later. With auto upload off, or with sync
     * disabled, it sends the prepared broadcast itself before returning.
     */
    @Override
    public synchronized void finish() {
        log.trace("prepare: begin");
        // PREPARING must be set before the listing starts, because the listing callback acts only
        // while this state holds and ignores any answer that comes later.
        setState(SyncOperation.SyncState.PREPARING);
        clearState();

        // Reset Work List
        pendingKeys.clear();
        // pendingKeys is rebuilt below from whatever pendingFiles still holds after this call.
        clearPendingFiles();

        LegacySyncConfig settings = SyncInitializer.getSettings();
        // A missing settings object counts the same as disabled: preparation ends with zero files
        // and no failure text, so execute() then finishes with nothing to do.
        if (settings == null || !settings.isEnabled()) {
            log.debug("prepare: shouldUploadFiles = FALSE. Skipping Sync Upload.");
            setTotalFileCount(0);
            notifyUploadPrepared(null);
            return;
        }

        // initializes the work list with pending items from previous sync session
        if (!pendingFiles.isEmpty()) {
            log.debug("prepare: Work List is not empty. Processing files from Work List.");
            // Items announced through handleFileReadyIntent or left from an earlier session are
            // queued in the map's iteration order; null keys and null entries are skipped, and
            // each kept file adds its size to the total.
            for (String key : pendingFiles.keySet()) {
                if (key != null) {
                    SyncRequest tx = pendingFiles.get(key);
                    if (tx != null) {
                        log.debug("prepare: Adding " + key
                                          + " to the Work List");
                        pendingKeys.add(key);
                        addTotalFileSize(tx.fileSize);
                    }
                }
            }
        } else {
            log.debug("prepare: No left-over item in the Work List from previous sync execution");
        }

        // Comes from applyProfile; without that call it is false and no listing is made.
        boolean autoUpload = isAutoUploadEnabled();
        log.debug("prepare: Auto Upload Option Enabled=" + autoUpload);

        if (autoUpload) {
            log.debug("prepare: Perform directory listing");
            // Recorded before the request, so a failure in sendData is logged against the LISTING
            // state.
            executionLog.recordStateOnly(SyncEventLog.SyncState.LISTING);
            try {
                // The prepared broadcast for this branch comes only from processRemoteFilesListed,
                // reached through the callback below, not from this method.
                deviceFileService.sendData(getMacAddress(),
                                           getSupportedFileTypes(),
                                           new DeviceTransferApi.TransferCallback() {
                                               @Override
                                               public void onFilesReceived(
                                                       String[] fileIds,
                                                       long[] fileSizes,
                                                       byte[] fileTypes,
                                                       byte[] fileSubTypes) {
                                                   SyncOperation.SyncState state = getState();
                                                   // A listing that arrives after preparation ended,
                                                   // for example after a failure or cancel changed the
                                                   // state, is dropped so it cannot rebuild the work
                                                   // list during execution.
                                                   if (state == SyncOperation.SyncState.PREPARING) {
                                                       processRemoteFilesListed(fileIds,
                                                                                fileSizes,
                                                                                fileTypes,
                                                                                fileSubTypes);
                                                   } else {
                                                       log.warn("prepare: ignoring onPendingUploadFilesListed(); called after PREPARE state ended; current state = "
                                                                        + state);
                                                   }
                                               }

                                               @Override
                                               public void onStatus(String deviceStatus) {
                                                   // Any status report on the listing request is
                                                   // handled as a device failure, with the status
                                                   // passed as the first argument to failRemoteDevice.
                                                   failRemoteDevice(deviceStatus,
                                                                    "Failed to get directory from "
                                                                            + "device",
                                                                    null);
                                               }
                                           });
            } catch (DeviceSyncException | ServiceUnavailableException e) {
                // Errors thrown at once by sendData end the operation as an internal failure
                // tagged "upload"; no prepared broadcast is sent from here.
                failWithInternalException(e, UPLOAD_OPERATION_TAG);
            }
        } else {
            log.warn("prepare: Auto Upload option is set to FALSE for this device. No need to look for more uploadable items.");
            // Only the carried-over items are counted, since no listing will add more.
            setTotalFileCount(pendingKeys.size());
            notifyUploadPrepared(null);
        }
        log.trace("prepare: end");
    }

    @Override
    public synchronized void execute() {
        log.trace("execute: begin");
        // The state is switched before any work, so a listing callback still on its way is ignored
        // from now on.
        setState(SyncOperation.SyncState.EXECUTING);
        // check if we have files to transfer from Garmin device
        if (!pendingKeys.isEmpty()) {
            log.debug("execute: Transferring the following files FROM remote device=" + pendingKeys.toString());
            // Only the first transfer starts here; each later file is started from
            // processFileArchived, so this method returns while work is still going on.
            executeNextFile(); // start by transferring the first file in the pending key list
        } else {
            // An empty list after a failed preparation still produces an executed broadcast,
            // carrying the failure detail as its reason.
            if (isFailed()) {
                log.warn("execute: there has been exception encountered " + "by prepare() method: " + getFailureType());
                notifyUploadExecuted(getFailureDetail());
            } else {
                log.debug("execute: nothing to do");
                // remote device has no (new) files to transfer -- nothing to execute, just finish
                finishWithNothingToDo();
            }
        }
        log.trace("execute: end");
    }

    @Override
    public void cancel() {
        // Only asks the base class to cancel; the cancelled broadcast is sent later from
        // onCancelled.
        processCancellation();
    }

    /**
     * Returns byte array containing the list of supported file types, which is sent to the
     * device when listing the available files.
     *
     * @return the supported file types
     */
    private byte[] getSupportedFileTypes() {
        return supportedFileTypes;
    }

    public SyncFailureException getExecutionException() {
        return executionException;
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    /**
     * Check if the auto upload feature is enabled for this device. Auto upload being true
     * indicates that the device should do a directory listing and look for items to upload.
     *
     * @return whether auto upload is enabled
     */
    public boolean isAutoUploadEnabled() {
        return autoUploadEnabled;
    }

    /**
     * Resets the per-device state for a new run and loads the provider, supported types and
     * auto-upload flag that finish() depends on, so it must come before finish().
     */
    @Override
    public synchronized void applyProfile(DeviceProfile deviceProfile) {
        super.applyProfile(deviceProfile);
        uploadableTypes = null;
        setExecutionException(null);
        executionLog.reset("UPLOAD");
        // Looked up again for each profile and may be null, in which case downloaded files are
        // uploaded as they are.
        fileMover = SyncInitializer.getReporter();

        // Looked up by the profile's MAC address; when no client is found, supportedFileTypes
        // keeps its earlier value.
        RemoteFileTransferClient fts = GdiClient.getInstance(getContext())
                                                .getService(deviceProfile.getMacAddress(),
                                                            RemoteFileTransferClient.class);
        if (fts != null) {
            supportedFileTypes = fts.getPayload();
        }

        // auto upload setting is off if global is off
        // otherwise, use the device setting
        LegacySyncConfig settings = SyncInitializer.getSettings();
        if (settings != null && settings.isEnabled()) {
            // The per-device flag is only consulted when sync is enabled globally.
            autoUploadEnabled = SyncInitializer.getSettings()
                                               .isAutoUploadEnabled(deviceProfile);
        } else {
            autoUploadEnabled = false;
        }
    }

    /**
     * Writes the execution result of this operation into the given bundle.
     */
    @Override
    public void setArguments(Bundle args) {
        // Exactly one of five branches runs, tested in this order: no state and not cancelled,
        // successful, nothing to do, failed, anything else. The success flag and failureCode set
        // here go to putOverallStatus at the end.
        boolean success = true;
        DeviceSyncConstants.SyncFailureCode failureCode = null;

        // A task that never got a state and was not cancelled writes status 2 and no failure
        // fields, and counts as a success for putOverallStatus.
        if (!hasState() && !isCancelled()) {
            args.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 2);
        } else if (isSuccessful()) {
            args.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);

            // special case success scenario is a warning
            SyncFailureException executionWarning = getExecutionException();
            // A successful run can still carry a warning: the error code name of
            // executionException, when it has one.
            if (executionWarning != null && executionWarning.errorCode != null) {
                args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING",
                               executionWarning.errorCode.name());
            }
        } else if (isSuccessfulNothingToDo()) {
            // Same status value as a full success, plus NO_ITEM_TO_PROCESS as the reason, so a
            // client can tell the two apart.
            args.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 0);
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON",
                           SyncOperation.SyncMessage.NO_ITEM_TO_PROCESS.name());
        } else if (isFailed()) {
            success = false;
            args.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE", getFailureType());
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", getFailureDetail());
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", getFailureTrace());
            // Source is 2 only when the result is FAILED_SERVER_EXCEPTION and 1 for every other
            // failure; only this branch passes a failure code on to putOverallStatus.
            args.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_SOURCE",
                        getResult() == SyncOperation.SyncResult.FAILED_SERVER_EXCEPTION
                                ? 2
                                : 1);
            failureCode = getFailureCode();
        } else {
            success = false;
            // Reached when the task is neither successful nor failed, for example cancelled; it is
            // reported as ERROR_PRIOR_TO_EXECUTE.
            String prependMessage = "";
            // not successful and no failure recorded: report it as an error prior to execute
            args.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS", 1);
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TYPE",
                           SyncOperation.SyncMessage.ERROR_PRIOR_TO_EXECUTE.name());
            String failureDetail = getFailureDetail();
            // The generic "no failure info" text is replaced by the ERROR_PRIOR_TO_EXECUTE text,
            // so the client gets a more specific detail.
            if (SyncOperation.SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage()
                                                                   .equals(failureDetail)) {
                failureDetail = SyncOperation.SyncMessage.ERROR_PRIOR_TO_EXECUTE.getMessage();
            }
            // A detail of "timeout" becomes "upload:timeout", while one already starting with
            // "upload" keeps its form.
            if (!failureDetail.startsWith(UPLOAD_OPERATION_TAG)) {
                prependMessage = UPLOAD_OPERATION_TAG + ":";
            }
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL", prependMessage + failureDetail);
            args.putString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_TRACE", getFailureTrace());
        }
        putOverallStatus(args, success, failureCode);
    }

    /**
     * Starts one file: it checks sign-in, takes the head of the work list and asks the device to
     * send it, and the listeners then drive download, upload and archive. It is called by
     * execute() and again by processFileArchived for each following file.
     */
    private void executeNextFile() {
        final IllegalStateException exception;
        // The sign-in check runs before every file, so signing out partway through fails the run
        // with INVALID_USER_CREDENTIAL and leaves the remaining keys queued.
        if (!SyncInitializer.getSettings()
                            .isUserSignedIn()) {
            String failureMessage = SyncOperation.SyncMessage.UNABLE_TO_COMPLETE_OPERATION.getMessage();
            String assistMessage = SyncOperation.SyncMessage.INVALID_USER_CREDENTIAL.getMessage();
            log.error("USER SIGNED OUT?!?");
            failServer(DeviceSyncConstants.SyncFailureCode.INVALID_USER_CREDENTIAL,
                       failureMessage,
                       assistMessage,
                       null);
            return;
        }

        // Must be the same item that processFileArchived later removes by key; archiveFileOnDevice
        // also reads it again when the archive completes.
        SyncRequest tx = getCurrentFile(); // top of Work List
        if (tx != null) {
            // Observers hear about the item before any transfer, so a failed download still has a
            // started event.
            notifyFileProcessingStarted(tx);
            // log item ID in case error occurs in the absence of state change
            executionLog.recordError(tx.itemId, tx.fileType, tx.fileSubtype);

            log.debug("executeNextFile: Start transferring item ID="
                              + tx.itemId);
            // Marks the step as EXTRACTING before the request, so a failed download is logged
            // against it.
            executionLog.recordStateOnly(SyncEventLog.SyncState.EXTRACTING);
            // Uses the same supportsDirectUpload test that later picks the upload priority, so the
            // regular directory goes with immediate uploads and the guaranteed directory with
            // guaranteed ones.
            final String targetDir = supportsDirectUpload() ? "/uploads/regular"
                    : "/uploads/guaranteed";
            // This path, the chosen subdirectory under getFilesDir(), is passed
            // as the save location below.
            File newDestinationDirFile = new File(getContext().getFilesDir(), targetDir);
            try {
                deviceFileService.requestDataWithId(getMacAddress(),
                                                    tx.itemId,
                                                    newDestinationDirFile.getPath(), // file dir
                                                    new RemoteFileTransferClient.FileListener() {
                                                        @Override
                                                        public void onFileSaved(
                                                                String fileIndex,
                                                                File file) {
                                                            // Directory, name and length are read from the saved
                                                            // File; a missing or empty file has length 0 and is
                                                            // rejected by processFileDownloadComplete.
                                                            String fileDir = file.getParent();
                                                            String fileName = file.getName();
                                                            long fileSize = file.length();
                                                            processFileDownloadComplete(fileIndex,
                                                                                        fileDir,
                                                                                        fileName,
                                                                                        fileSize);
                                                        }

                                                        @Override
                                                        public void onFileInfo(String fileIndex,
                                                                               long bytesReceived) {
                                                            // Each progress report carries the bytes received so
                                                            // far for this file, not for the whole run.
                                                            processFileDownloadProgress(fileIndex,
                                                                                        bytesReceived);
                                                        }

                                                        @Override
                                                        public void onFileNamed(
                                                                String fileIndex,
                                                                String errorMsg) {
                                                            // A naming error from the device ends the whole
                                                            // operation, with the device's message as the first
                                                            // argument.
                                                            failRemoteDevice(errorMsg,
                                                                             "Failed to read file from device",
                                                                             null);
                                                        }
                                                    });
            } catch (DeviceSyncException e) {
                // A request the device client refuses at once ends the operation as an internal
                // failure.
                failWithInternalException(e, UPLOAD_OPERATION_TAG);
            }
        } else {
            // logic flaw -- should never happen!
            final String failureMessage = "executeNextFile: " + "Empty Transferable Item!";
            // Execution without a current item is turned into an internal failure instead of a
            // silent stop.
            log.error(failureMessage);
            exception = new IllegalStateException(failureMessage);
            failWithInternalException(exception, UPLOAD_OPERATION_TAG);
        }
    }

    /**
     * Turns per-file progress into a run-wide figure: bytes of files already done, read through
     * getStartTime(), plus this file's bytes. If 1000 bytes are done and the second file reports
     * 200, the cumulative size is 1200.
     */
    private void processFileDownloadProgress(String fileId,
                                             long bytesReceived) {
        log.debug("processFileDownloadProgress: fileIndex="
                          + fileId
                          + "; bytesTransferred="
                          + bytesReceived);
        // Reports with an empty id or for a file not in pendingFiles are ignored and send no
        // broadcast.
        if (!TextUtils.isEmpty(fileId)) {
            // the Work List is indexed using a key built from the file id
            String key = buildUploadKey(fileId);
            SyncRequest tx = pendingFiles.get(key);
            if (tx != null) {
                long cumulated = getStartTime() + bytesReceived;
                setCumulativeFileSize(cumulated);

                // The broadcast carries the cumulative size and count; bytesReceived itself is
                // only logged.
                notifyDeviceTransferProgress(tx.fileName, bytesReceived);
            }
        }
    }

    /**
     * Handles a finished download: checks it, adds it to the tallies, uploads it at the chosen
     * priority and archives it on the device. The archive callback then continues the chain.
     */
    private void processFileDownloadComplete(String fileId,
                                             String fileDir,
                                             String fileName,
                                             long fileSize) {
        final IllegalStateException exception;
        log.debug("processFileDownloadComplete: fileIndex="
                          + fileId
                          + "; aFileDir="
                          + fileDir
                          + "; aFileName="
                          + fileName
                          + "; aFileSize="
                          + fileSize);
        // A zero-length or unnamed file fails the whole operation instead of being skipped.
        if (TextUtils.isEmpty(fileId)
                || fileSize <= 0
                || TextUtils.isEmpty(fileDir)
                || TextUtils.isEmpty(fileName)) {
            log.error("processFileDownloadComplete: Item ID, file size, file dir, or file name is invalid");
            exception = new IllegalStateException("Unable to download file: Item ID, file size, "
                                                          + "file dir, or file name is invalid");
            failWithInternalException(exception, UPLOAD_OPERATION_TAG);
            return;
        }

        // update tally for items transferred from device
        executionLog.recordByteCount(fileSize);
        // Tallies are updated before the pendingFiles lookup, so even an unrecognised file counts
        // toward bytes and files transferred.
        executionLog.recordStateOnly(SyncEventLog.SyncState.EXTRACTED);
        // The running total of completed bytes is kept through setStartTime; with 1000 bytes done,
        // a 500-byte file raises it to 1500, which becomes the base for the next file's progress.
        long cumulated = getStartTime() + fileSize;
        setStartTime(cumulated);

        setCumulativeFileSize(cumulated);
        // The file count goes up once per completed download, before its upload is tried.
        incrementCumulativeFileCount();

        notifyDeviceTransferProgress(fileName, fileSize);

        String key = buildUploadKey(fileId);
        SyncRequest tx = pendingFiles.get(key);

        if (tx != null) {
            // Records where the file landed so the upload manager and provider can find it.
            tx.setFileInfo(fileDir, fileName, fileSize);
            log.info(tx.toString());

            executionLog.recordStateOnly(SyncEventLog.SyncState.POSTING);
            // use the file provided by the device sync provider, if any
            File file = new File(fileDir, fileName);
            // A null answer from the provider falls back to the downloaded file.
            if (null != fileMover) {
                file = fileMover.getItemFile(fileDir, fileName, getDeviceProfile(), tx);
                if (file == null) {
                    file = new File(fileDir, fileName);
                }
            }

            // Created ahead of time so logging, the result tag and archiving always have an
            // object, even when the upload throws before returning one.
            UploadResult postStatus = new UploadResult();
            UploadPriority priority = SyncInitializer.getSettings()
                                                     .getUploadPriority(tx);
            // GUARANTEED is the default; IMMEDIATE is chosen only for a direct-upload device whose
            // requested priority is DEFAULT or IMMEDIATE. A direct-upload device with any other
            // priority, or any device without direct upload, is queued as GUARANTEED.
            UploadPriority actualPriority = UploadPriority.GUARANTEED;
            if (supportsDirectUpload()) {
                if (priority == UploadPriority.DEFAULT || priority == UploadPriority.IMMEDIATE) {
                    actualPriority = UploadPriority.IMMEDIATE;
                }
            }
            if (actualPriority == UploadPriority.IMMEDIATE) {
                try {
                    // Success and a processing timeout both go on to archive the file; a
                    // SyncFailureException or any other exception ends the run without archiving it.
                    postStatus = uploadManager.upload(getProfileUnitId(),
                                                      file,
                                                      tx,
                                                      UploadPriority.IMMEDIATE,
                                                      getTransport());

                    executionLog.recordStateOnly(SyncEventLog.SyncState.POSTED);
                    executionLog.appendMessage(postStatus);

                    String prefix = uploadManager.getResultTag(postStatus);
                    archiveFileOnDevice(fileId, postStatus, prefix);
                } catch (ProcessTimeoutException e1) {
                    // After a timeout, postStatus is still the object created above, because the
                    // assignment never completed, and the file is logged as posted but still
                    // awaiting processing.
                    reportException(e1);
                    executionLog.recordStateOnly(SyncEventLog.SyncState.POSTED_AWAITING_PROCESSING);
                    executionLog.appendMessage(postStatus);

                    String prefix = uploadManager.getResultTag(postStatus);
                    archiveFileOnDevice(fileId, postStatus, prefix);
                } catch (SyncFailureException e) {
                    // The server's error code is passed on, so the run ends as a server failure
                    // and not an internal one.
                    failServer(e.errorCode, UPLOAD_OPERATION_TAG, e.getMessage(), null);
                } catch (Exception unableToUpload) {
                    failWithInternalException(unableToUpload, UPLOAD_OPERATION_TAG);
                }
            } else {

                try {
                    // The file is archived after a returned result or a processing timeout;
                    // postStatus holds either the returned result or the object created above.
                    postStatus = uploadManager.upload(getProfileUnitId(),
                                                      file,
                                                      tx,
                                                      UploadPriority.GUARANTEED,
                                                      getTransport());
                    executionLog.recordStateOnly(SyncEventLog.SyncState.POSTED);
                    executionLog.appendMessage(postStatus);
                } catch (ProcessTimeoutException e2) {
                    reportException(e2);
                    executionLog.recordStateOnly(SyncEventLog.SyncState.POSTED_AWAITING_PROCESSING);
                    executionLog.appendMessage(postStatus);
                } catch (Exception e) {
                    failWithInternalException(e, UPLOAD_OPERATION_TAG);
                    return;
                }

                String prefix = uploadManager.getResultTag(postStatus);
                archiveFileOnDevice(fileId, postStatus, prefix);
            }
            // Only codes in the accepted set are kept, so a later upload with another code does
            // not overwrite an earlier accepted one.
            if (isAcceptedStatus(uploadManager.getStatusCode(postStatus))) {
                lastResponseCode = uploadManager.getStatusCode(postStatus);
            }
        } else {
            // An id not found in pendingFiles gets no upload and no archive request.
            log.warn("processFileDownloadComplete: Unrecognized transfer activity for item ID="
                             + fileId);
        }
    }

    /**
     * Plain membership test over the seven constants; the order of the checks does not matter.
     */
    private boolean isAcceptedStatus(int status) {
        return status == ACCEPTED_CODE_A // 400
                || status == ACCEPTED_CODE_B // 406
                || status == ACCEPTED_CODE_C // 409
                || status == ACCEPTED_CODE_E // 413
                || status == ACCEPTED_CODE_F // 415
                || status == ACCEPTED_CODE_G // 419
                || status == ACCEPTED_CODE_D; // 412
    }

    /**
     * mkdirs also creates the shared uploads parent; its return value is ignored, so a directory
     * that cannot be made only shows up when a file is written there.
     */
    private static void ensureUploadDirectories(Context context) {
        File guaranteed = new File(context.getFilesDir(), "/uploads/guaranteed");
        if (!guaranteed.exists()) {
            guaranteed.mkdirs();
        }
        File regular = new File(context.getFilesDir(), "/uploads/regular");
        if (!regular.exists()) {
            regular.mkdirs();
        }
    }

    /**
     * Deletes everything under uploads, including any files still waiting there, then recreates
     * both subdirectories so later downloads still have a target.
     */
    public static void resetUploadDirectories(Context context) {
        File uploadsDir = new File(context.getFilesDir(), "/uploads");
        if (uploadsDir.exists()) {
            kotlin.io.FilesKt.deleteRecursively(uploadsDir);
        }
        ensureUploadDirectories(context);
    }

    // devices with capability 29 use the regular directory and immediate uploads
    private boolean supportsDirectUpload() {
        // A task with no profile yet counts as not supporting direct upload.
        DeviceProfile profile = getDeviceProfile();
        return profile != null && profile.getSupportedMessageTypes().contains(29);
    }

    /**
     * Turns the device listing into work-list entries. Files are kept only if their subtype maps
     * to a tag the upload manager has an endpoint for and their key is not already queued. Either
     * way it records LISTED, sets the file count and sends the prepared broadcast, unless an
     * exception ends the run first.
     */
    private void processRemoteFilesListed(String[] fileIds,
                                          long[] fileSizes,
                                          byte[] fileTypes,
                                          byte[] fileSubTypes) {
        // A null, empty or mismatched id and size listing is not an error: preparation ends with
        // only the carried-over items. fileTypes and fileSubTypes are not checked here, so trouble
        // with them surfaces in the try below as an internal failure.
        if (fileIds == null
                || fileSizes == null
                || (fileIds.length <= 0) // no files
                || (fileIds.length != fileSizes.length)) {
            StringBuilder sbLog = new StringBuilder();
            if (pendingKeys.isEmpty()) {
                sbLog.append(SyncOperation.SyncMessage.NO_ITEM_TO_PROCESS.getMessage());
                String autoUploadInfo = isAutoUploadEnabled()
                        ? null
                        : SyncOperation.SyncMessage.AUTO_UPLOAD_FALSE.getMessage();
                if (!TextUtils.isEmpty(autoUploadInfo)) {
                    sbLog.append("; ")
                         .append(autoUploadInfo);
                }
                log.warn("processRemoteDeviceFilesReady: " + sbLog.toString());
            } else {
                // The log shows the carried-over keys with their count and total byte size.
                int size = pendingKeys.size();
                log.debug("processRemoteDeviceFilesReady: ready for upload="
                                  + pendingKeys
                                  + " (Count="
                                  + size
                                  + "; "
                                  + getTotalFileSize()
                                  + " bytes)");
            }
            // Done in both log branches, so execute() always finds a settled file count after this
            // early return.
            executionLog.recordState(SyncEventLog.SyncState.LISTED, sbLog.toString());
            setTotalFileCount(pendingKeys.size());
            notifyUploadPrepared(null);
            return;
        }

        log.debug("processRemoteDeviceFilesReady: fileIndices="
                          + Arrays.toString(fileIds)
                          + "; "
                          + "fileSizes="
                          + Arrays.toString(fileSizes)
                          + "; "
                          + "fileTypes="
                          + Arrays.toString(fileTypes)
                          + "; "
                          + "fileSubTypes="
                          + Arrays.toString(fileSubTypes));

        // these lists are saved for later logging to inspect why files were ignored
        ArrayList<String> ignoredTypesList = new ArrayList<>();
        try {
            // Holds the last index whose type is -128 with a monitoring or sleep subtype. If two
            // such files sit at indexes 0 and 1, only index 1 is built with the flag set to true.
            int statusFileIndex = -1;
            for (int i = 0; i < fileTypes.length; i++) {
                if (fileTypes[i] == -128
                        && isMonitoringOrSleepType(fileSubTypes[i])) {
                    statusFileIndex = i;
                }
            }

            // query the Upload Manager for the types of data that it can handle
            uploadableTypes = uploadManager.getEndpointNames(getProfileUnitId());

            for (int i = 0; i < fileIds.length; i++) {
                // Entries with an empty id or a non-positive size are dropped without being added
                // to the skipped list.
                if (TextUtils.isEmpty(fileIds[i]) || fileSizes[i] <= 0) {
                    // do nothing -- skip transfer of this file
                } else {
                    // Subtypes with no tag, or with a tag not among the endpoint names, are listed
                    // for the log as "subtype:tag:name", with UNKNOWN when there is no tag.
                    String typeTag = deviceFileService.encodeValue(getMacAddress(),
                                                                   fileSubTypes[i]);
                    // Only download files that can be handled by upload endpoints
                    if (typeTag == null || !uploadableTypes.contains(typeTag)) {
                        // accumulate the unhandled types of files for logging
                        ignoredTypesList.add(fileSubTypes[i]
                                                     + ":"
                                                     + (typeTag != null
                                                    ? typeTag
                                                    : "UNKNOWN")
                                                     + ":"
                                                     + describeStatusCode(fileSubTypes[i]));
                    } else {
                        // the Work List is indexed using a key built from the file id
                        String key = buildUploadKey(fileIds[i]);
                        // A key already queued, such as a carried-over item, is not added again,
                        // so its size is not counted twice and its earlier SyncRequest is kept.
                        if (!pendingKeys.contains(key)) {
                            SyncRequest tx = new SyncRequest(fileIds[i],
                                                             fileSizes[i],
                                                             fileTypes[i],
                                                             fileSubTypes[i],
                                                             false,
                                                             i == statusFileIndex);
                            pendingFiles.put(key, tx);
                            pendingKeys.add(key);
                            // The total size only grows for newly queued files and is later sent
                            // in the prepared broadcast.
                            addTotalFileSize(fileSizes[i]);
                        }
                    }
                }
            }

            StringBuilder sbLog = new StringBuilder();
            // With nothing queued, the log text names the skipped types next to the supported and
            // uploadable sets to show why nothing matched.
            if (pendingKeys.isEmpty()) {
                String noItem = SyncOperation.SyncMessage.NO_ITEM_TO_PROCESS.getMessage();
                String notUploadable = SyncOperation.SyncMessage.NO_SUPPORTED_ITEM_UPLOADABLE.getMessage();
                sbLog.append(noItem)
                     .append("; ")
                     .append(notUploadable);
                if (!ignoredTypesList.isEmpty()) {
                    sbLog.append("Skipped=")
                         .append(ignoredTypesList);
                    log.warn("******************** SYNC NON-FATAL FAILURE"
                                     + ": Upload: Unrecognized file types ignored");
                }

                sbLog.append("; Supported=")
                     .append(Arrays.toString(getSupportedFileTypes()))
                     .append("; Uploadable=")
                     .append(uploadableTypes);

                log.warn("processRemoteDeviceFilesReady: "
                                 + sbLog.toString());
            } else {
                int size = pendingKeys.size();
                // Skipped files do not stop the run; they are logged as a non-fatal failure while
                // the other files go ahead.
                if (!ignoredTypesList.isEmpty()) {
                    sbLog.append("Skipped=")
                         .append(ignoredTypesList)
                         .append("; ");

                    sbLog.append("Supported=")
                         .append(Arrays.toString(getSupportedFileTypes()))
                         .append("; Uploadable=")
                         .append(uploadableTypes);

                    log.warn(sbLog.toString());
                    log.warn("******************** SYNC NON-FATAL FAILURE"
                                     + ": Upload: Unrecognized file types ignored");
                } else {
                    sbLog.append("Supported=")
                         .append(Arrays.toString(getSupportedFileTypes()))
                         .append("; Uploadable=")
                         .append(uploadableTypes);

                    log.info(sbLog.toString());
                }
                log.debug("processRemoteDeviceFilesReady: ready"
                                  + " for upload="
                                  + pendingKeys
                                  + "; count="
                                  + size
                                  + "; size="
                                  + getTotalFileSize());
            }

            // Marks the end of the listing step.
            executionLog.recordState(SyncEventLog.SyncState.LISTED, sbLog.toString());
            // The file count is taken only after filtering, so it matches exactly what execute()
            // will transfer.
            setTotalFileCount(pendingKeys.size());
            notifyUploadPrepared(null);
        } catch (SyncFailureException e) {
            log.warn("processRemoteDeviceFilesReady: "
                             + e.getMessage());
            // Server errors, for example from fetching endpoint names, end the run with their own
            // error code; this branch and the next skip setting the count and sending the prepared
            // broadcast.
            failServer(e.errorCode, UPLOAD_OPERATION_TAG, e.getMessage(), null);
        } catch (Exception unhandledError) {
            log.error("processRemoteDeviceFilesReady: "
                                       + unhandledError.getMessage(), unhandledError);
            // Any other exception, such as one from arrays of uneven length, becomes an internal
            // failure tagged "upload".
            failWithInternalException(unhandledError, UPLOAD_OPERATION_TAG);
        }
    }

    /**
     * Used only to decide which listing entry gets the status flag.
     */
    private static boolean isMonitoringOrSleepType(byte subType) {
        return (subType == FitFileType.MONITORING_B.getValue())
                || (subType == FitFileType.SLEEP_DATA.getValue());
    }

    /**
     * Returns the name of the file type for the given code, to help developers debug sync.
     *
     * @param statusCode the file type code
     * @return the name of the file type
     */
    public static String describeStatusCode(int statusCode) {
        // The int is narrowed to a short for the lookup, and the FitFileType name is used only in
        // the skipped-types log text.
        FitFileType type = FitFileType.fromValue(Short.valueOf((short) statusCode));
        return type.name();
    }

    /**
     * Handles a FILE_READY intent by adding the announced file to the Work List, which is indexed
     * by a key built from the file id.
     */
    public void handleFileReadyIntent(Intent filesReadyIntent) {
        // Queues a file the device announced through an Intent. Only ACTION_FILE_READY with a
        // non-empty id and a positive size is accepted. Only pendingFiles is filled, not
        // pendingKeys, so the file is transferred after the next finish() rebuilds the key list
        // from the map.
        String action = filesReadyIntent.getAction();
        if (TextUtils.isEmpty(action)) {
            log.error("handle: intent action is null");
            return;
        }

        switch (action) {
            case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY":

                String fileId = filesReadyIntent.getStringExtra("com.garmin.android.lib.connectdevicesync.EXTRA_ITEM_ID");
                // Missing extras default to -1, so an Intent without a size fails the size check
                // and is ignored.
                long fileSize = filesReadyIntent.getLongExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_SIZE",
                                                              -1L);
                byte dataType = filesReadyIntent.getByteExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE",
                                                              (byte) -1);
                byte subType = filesReadyIntent.getByteExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE",
                                                             (byte) -1);

                if (!TextUtils.isEmpty(fileId) && (fileSize > 0)) {
                    log.debug("handle: Received FILE_READY event for "
                                      + "itemId="
                                      + fileId
                                      + "; fileSize="
                                      + fileSize
                                      + "; fileType="
                                      + dataType
                                      + "; fileSubType="
                                      + subType);

                    log.debug("handle: Adding to Work List, "
                                      + "itemId="
                                      + fileId
                                      + "; fileSize="
                                      + fileSize
                                      + "; fileType="
                                      + dataType
                                      + "; fileSubType="
                                      + subType);
                    String key = buildUploadKey(fileId);
                    SyncRequest tx = new SyncRequest(fileId,
                                                     fileSize,
                                                     dataType,
                                                     subType,
                                                     true,
                                                     false);
                    // A second announcement with the same id replaces the earlier entry, because
                    // the key is the same.
                    pendingFiles.put(key, tx);
                }
                break;
            // Every other action is ignored.
            default:
                break;
        }
    }

    /**
     * Notifies observers that this operation has been prepared. Attaches the total file size and
     * count to be transferred from the device.
     *
     * @param failureMessage Message describing failure, if any
     */
    private void notifyUploadPrepared(String failureMessage) {
        // Ends preparation: sends totals with the action from getName() and moves the state to
        // PREPARED. failureMessage is non-null only when handlePostException calls it.
        Intent intent = new Intent(getName());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());

        long totalFileSize = getTotalFileSize();
        // defensive
        if (totalFileSize >= 0) {
            intent.putExtra(UploadConstants.EXTRA_NAME_TOTAL_FILE_SIZE,
                            totalFileSize);
        }
        int totalFileCount = getTotalFileCount();
        // defensive
        if (totalFileCount >= 0) {
            intent.putExtra(UploadConstants.EXTRA_NAME_TOTAL_FILE_COUNT,
                            totalFileCount);
        }

        if (!TextUtils.isEmpty(failureMessage)) {
            intent.putExtra(UploadConstants.EXTRA_NAME_FAILURE_REASON,
                            failureMessage);
        }

        // The state changes before observers are told, so an observer that reacts by calling
        // execute() finds preparation already over.
        setState(SyncOperation.SyncState.PREPARED);

        // The result is logged as a failure or not according to isFailure on the message.
        LogUtil.logOutcome(log, "notifyUploadPrepared: totalFileSize="
                                    + totalFileSize
                                    + ", totalFileCount="
                                    + totalFileCount
                                    + ", aFailureReason="
                                    + (!TextUtils.isEmpty(failureMessage)
                ? failureMessage
                : "none"), hasText(failureMessage));

        setChanged();
        notifyObservers(intent);
    }

    /**
     * Notifies observers that this operation has been executed. If there has been exception
     * encountered, the error message is passed to a client.
     *
     * @param failureMessage      Message describing failure from result
     */
    private void notifyUploadExecuted(String failureMessage) {
        // build result in case this task stopped prematurely
        createExecutionResult();
        // createExecutionResult runs first so a result exists even when execution stopped early.
        // The special-case code is always attached and is -1 when no accepted code was seen.
        Intent intent = new Intent(getDescription());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        intent.putExtra(UploadConstants.EXTRA_NAME_SPECIAL_CASE_ERROR_CODE, lastResponseCode);

        if (!TextUtils.isEmpty(failureMessage)) {
            intent.putExtra(UploadConstants.EXTRA_NAME_FAILURE_REASON,
                            failureMessage);
        }

        // Set before observers are told, as in notifyUploadPrepared.
        setState(SyncOperation.SyncState.EXECUTED);

        LogUtil.logOutcome(log, "notifyUploadExecuted: failureReason="
                                    + (!TextUtils.isEmpty(failureMessage)
                ? failureMessage
                : "none")
                                    + ", executionWarning="
                                    + (executionException != null
                ? executionException
                : "none"), hasText(failureMessage));

        setChanged();
        notifyObservers(intent);
    }

    /**
     * Finishes the operation as successful with nothing to do.
     */
    private void finishWithNothingToDo() {
        // The result is set before the broadcast, so setArguments later picks the nothing-to-do
        // branch.
        setResult(SyncOperation.SyncResult.SUCCESSFUL_NOTHING_TO_DO);
        notifyUploadExecuted(null);
    }

    /**
     * Notifies observers that progress of transfer is updated.
     *
     * @param fileName         Name of file being transferred
     * @param lengthDownloaded File size of file being transferred
     */
    private void notifyDeviceTransferProgress(String fileName, long lengthDownloaded) {
        // Sends device and cumulative figures; negative totals are left out, and the per-file
        // length is only logged.
        Intent intent = new Intent(UploadConstants.ACTION_UPLOAD_TRANSFER_PROGRESS);
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
        if (!TextUtils.isEmpty(fileName)) {
            intent.putExtra(UploadConstants.EXTRA_NAME_FILE_NAME, fileName);
        }
        long cumulativeFileSize = getCumulativeFileSize();
        if (cumulativeFileSize >= 0) {
            intent.putExtra(UploadConstants.EXTRA_NAME_CUMULATIVE_FILE_SIZE,
                            cumulativeFileSize);
        }
        int cumulativeFileCount = getCumulativeFileCount();
        if (cumulativeFileCount >= 0) {
            intent.putExtra(UploadConstants.EXTRA_NAME_CUMULATIVE_FILE_COUNT,
                            cumulativeFileCount);
        }

        log.debug("notifyDeviceTransferProgress: FileName="
                          + fileName
                          + "; BytesTransferred="
                          + lengthDownloaded
                          + "; CumulativeFileSize="
                          + cumulativeFileSize
                          + "; CumulativeFileCount="
                          + cumulativeFileCount);

        setChanged();
        notifyObservers(intent);
    }

    private void setExecutionException(SyncFailureException executionException) {
        this.executionException = executionException;
    }

    /**
     * Notifies observers that processing of the given item has started.
     *
     * @param item the item being processed
     */
    private void notifyFileProcessingStarted(SyncRequest item) {
        // The started Intent carries only the device fields and the item's data and subtype.
        log.debug("notifyFileProcessingStarted: currentItem = " + item);
        Intent intent = new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED");
        sendIntentWithFileInfo(intent, item);
    }

    /**
     * reason is the upload manager's result tag for the post and becomes EXTRA_GC_SERVER_RESULT
     * when not empty; a response code is attached only when positive.
     */
    private void notifyFileProcessingFinished(SyncRequest item,
                                              UploadResult result,
                                              String reason) {
        log.debug("notifyFileProcessingFinished: currentItem = " + item);
        Intent intent = new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED");
        if (!TextUtils.isEmpty(reason)) {
            intent.putExtra("EXTRA_GC_SERVER_RESULT", reason);
        }
        if (result != null && result.getResponseCode() > 0) {
            intent.putExtra("EXTRA_GC_SERVER_RESPONSE_CODE",
                            result.getResponseCode());
        }
        sendIntentWithFileInfo(intent, item);
    }

    /**
     * A null item sends nothing at all, so started and finished events only go out for known
     * items.
     */
    private void sendIntentWithFileInfo(Intent intent, SyncRequest item) {
        if (item != null) {
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getProfileUnitId());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE", item.fileType);
            intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE", item.fileSubtype);
            setChanged();
            notifyObservers(intent);
        }
    }

    /**
     * Asks the device to archive one file; the two callbacks either continue the chain through
     * processFileArchived or end the run as a device failure. result and reason are kept in the
     * callback and passed on unchanged.
     */
    private void archiveFileOnDevice(String fileId,
                                     UploadResult result,
                                     String reason) {
        executionLog.recordStateOnly(SyncEventLog.SyncState.ARCHIVING);
        this.log.debug("archive: Archiving item ID="
                               + fileId);
        try {
            deviceFileService.requestData(getMacAddress(),
                                          fileId,
                                          new RemoteFileTransferClient.ResponseListener() {
                                              @Override
                                              public void onResponse(String status) {
                                                  // The completed item is looked up with
                                                  // getCurrentFile(), not the fileId given, so it
                                                  // depends on the head of the work list not changing
                                                  // until the archive completes.
                                                  SyncRequest tx = getCurrentFile();
                                                  if (tx != null) {
                                                      processFileArchived(tx.itemId, result, reason);
                                                  } else {
                                                      // logic flaw -- should never happen!
                                                      final String message =
                                                              "archive: Empty Transferable Item!";
                                                      log.error(message);
                                                      failWithInternalException(
                                                              new IllegalStateException(message),
                                                              UPLOAD_OPERATION_TAG);
                                                  }
                                              }

                                              @Override
                                              public void onResponseWithValue(
                                                      String fileId,
                                                      String statusMessage) {
                                                  // The item is looked up only to choose the failure
                                                  // text: "not available" when the SyncRequest says
                                                  // so, "disconnected" otherwise, including when the
                                                  // key is unknown.
                                                  String key = buildUploadKey(fileId);
                                                  SyncRequest tx = pendingFiles.get(key);

                                                  String failureDetails;
                                                  if (tx != null && tx.isRemoteDeviceUnavailable()) {
                                                      failureDetails =
                                                              SyncOperation.SyncMessage.REMOTE_DEVICE_NOT_AVAILABLE.getMessage();
                                                  } else {
                                                      failureDetails =
                                                              SyncOperation.SyncMessage.REMOTE_DEVICE_DISCONNECTED.getMessage();
                                                  }
                                                  failRemoteDevice("Unable to archive file in remote" +
                                                                           " device",
                                                                   failureDetails,
                                                                   null);
                                              }
                                          });
        } catch (DeviceSyncException e) {
            // A refused archive request ends the run as an internal failure, and the file stays
            // queued.
            failWithInternalException(e, UPLOAD_OPERATION_TAG);
        }
    }

    /**
     * Finishes one file: drops its key from both the list and the map, tells observers, then
     * either ends the run successfully or starts the next file. This is the only place where the
     * chain moves on, so an empty fileId leaves it where it is.
     */
    private void processFileArchived(String fileId,
                                     UploadResult postStatus,
                                     String filePrefix) {
        log.info("file successfully archived on device: fileIndex="
                         + fileId);
        if (!TextUtils.isEmpty(fileId)) {
            // done handling the current file so remove the corresponding entry from the Work List
            String key = buildUploadKey(fileId);
            // Read before removal so the finished event still has the item's type details.
            SyncRequest currentFile = pendingFiles.get(key);
            pendingKeys.remove(key);
            pendingFiles.remove(key);

            executionLog.recordStateOnly(SyncEventLog.SyncState.ARCHIVED);

            notifyFileProcessingFinished(currentFile, postStatus, filePrefix);

            // The run counts as successful only once every queued key has been archived and
            // removed.
            if (pendingKeys.isEmpty()) {
                finishSuccessfully();
            } else {
                // continue operation by transferring another file till Work List is cleared
                executeNextFile();
            }
        }
    }

    /**
     * Sets SUCCESSFUL before the executed broadcast so setArguments reports status 0.
     */
    private void finishSuccessfully() {
        setResult(SyncOperation.SyncResult.SUCCESSFUL);
        notifyUploadExecuted(null);
    }

    /**
     * Sends the failure to observers through the broadcast of the current phase: the prepared
     * Intent while preparing, otherwise the executed Intent. An empty message is replaced by the
     * NO_FAILURE_INFO_AVAILABLE text, while isFailure still sees the original one.
     */
    @Override
    public void notifyCompleted(String failureMessage) {
        String failureReason;
        if (!TextUtils.isEmpty(failureMessage)) {
            failureReason = failureMessage;
        } else {
            failureReason = SyncOperation.SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage();
        }
        LogUtil.logOutcome(log, "handlePostException: Failure reason=" + failureReason,
                            hasText(failureMessage));
        if (getState() == SyncOperation.SyncState.PREPARING) {
            notifyUploadPrepared(failureReason);
            return;
        }
        notifyUploadExecuted(failureReason);
    }

    @Override
    public void onCancelled() {
        // The log tag names the handler, but the work is sending the cancelled broadcast.
        log.debug("handlePostCancellation");
        notifyUploadCancelled();
    }

    /**
     * Builds the execution result, clears the state to null and sends ACTION_UPLOAD_CANCELLED with
     * only the device fields.
     */
    private void notifyUploadCancelled() {
        // build result in case this task stopped prematurely
        buildExecutionResult();

        Intent intent = new Intent(UploadConstants.ACTION_UPLOAD_CANCELLED);
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getProfileUnitId());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());

        // reset state
        setState(null);

        log.debug("notifyUploadCancelled");

        setChanged();
        notifyObservers(intent);
    }

    /**
     * Always shows the auto-upload flag, plus a types line when either set is known. Supported
     * types [1, 2] with endpoint set [a] give "#Auto Upload=true" and then "#Types=[1, 2] | [a]";
     * with only endpoints known the line reads "#Types= | [a]".
     */
    @Override
    public String getExtraResultText() {
        StringBuilder extraResultText = new StringBuilder("\n#Auto Upload=")
                .append(isAutoUploadEnabled());
        boolean hasTypes = getSupportedFileTypes() != null && getSupportedFileTypes().length > 0;
        boolean hasUploadableTypes = uploadableTypes != null;
        if (hasTypes || hasUploadableTypes) {
            extraResultText.append("\n");
            extraResultText.append("#Types=");
            if (hasTypes) {
                extraResultText.append(Arrays.toString(getSupportedFileTypes()));
            }
            extraResultText.append(" | ");
            if (hasUploadableTypes) {
                extraResultText.append(uploadableTypes);
            }
        }
        return extraResultText.toString();
    }

    /**
     * Every pendingFiles and pendingKeys access builds keys here, so the format must stay the same
     * everywhere. Unit 123 and file id "7" give "UL_123_7", which keeps equal file ids from
     * different devices apart.
     */
    private String buildUploadKey(String fileId) {
        return "UL_" + getProfileUnitId() + "_" + fileId;
    }

}
