/*
 * Runs one device sync as an ordered chain of SyncOperation steps: provider-supplied known-device
 * operations, then time sync, upload and download, then provider-supplied connected-device
 * operations. reportFailureDetail starts a run, resets the shared strategyIndex and kicks off the
 * first operation. Each operation then reports back through observer Intents, and
 * handleStrategyEvent moves the index forward when an action equal to the current operation's
 * description arrives. When no operation is left, finishSync merges every operation's result
 * bundle, logs and audits it, and broadcasts completion. A private HandlerThread hosts an
 * inactivity watchdog and deferred work; stateLock guards syncStarted and lastActivityTime,
 * indexLock guards strategyIndex, and stop releases observers, receivers and the thread.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.ProgressVisibility;
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.SyncInitializer;
import com.garmin.health.ConnectionEventCallback;
import com.garmin.health.GdiLogger;
import com.garmin.health.ConnectionEvent;
import com.garmin.health.SyncFailureException;
import com.garmin.health.ConnectionFailureEvent;
import com.garmin.health.DeviceStore;
import com.garmin.health.DeviceSyncProvider;
import com.garmin.health.GdiClient;
import com.garmin.health.BroadcastUtils;
import com.garmin.health.DeviceLogger;
import com.garmin.health.DisconnectionEvent;
import com.garmin.health.SyncReportUploader;
import com.garmin.health.DeviceOperationMilestone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

class FullSyncStrategy extends AbstractDeviceSyncStrategy implements ConnectionEventCallback {

    /**
     * Watchdog period. The check first runs this long after a start, then again every period, and
     * fails the sync only when no observer update has refreshed lastActivityTime within the last
     * period.
     */
    private static final long INACTIVITY_TIMEOUT_MS = 60_000;
    /**
     * Sentinel stored in strategyIndex once the list is exhausted, so currentStrategy keeps
     * returning null until reportFailureDetail resets the index to 0.
     */
    private static final int NO_STRATEGY_INDEX = Integer.MAX_VALUE;

    /**
     * Registered in initialize; onGlobalBroadcastReceived forwards only this action to the upload
     * task.
     */
    private final String[] FILE_READY_ACTIONS = {"com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY"};
    private final String[] NO_ACTIONS = {};

    /**
     * Read-only after construction; list order is execution order, and strategyIndex points into
     * it.
     */
    private final List<SyncOperation> strategies;
    private final SyncReportUploader notifier;
    /**
     * Also present in strategies; kept as a field because progress, results and sync logs read it
     * directly.
     */
    private final UploadSyncTask uploadStrategy;
    private final DeviceSyncDownloader downloadStrategy;
    /**
     * Monitor for strategyIndex only. handleStrategyEvent calls currentStrategy while already
     * holding it, which works because Java monitors are reentrant.
     */
    private final Object indexLock = new byte[0];
    /**
     * Position of the active operation: 0 at start, incremented on each description event,
     * NO_STRATEGY_INDEX once past the end.
     */
    private int strategyIndex;

    /**
     * Guards syncStarted and lastActivityTime, which the watchdog on the handler thread reads
     * while observer callbacks write them.
     */
    private final byte[] stateLock = new byte[0];
    /**
     * 0 means no run is active; the watchdog only reschedules while this is positive and recent.
     */
    private long lastActivityTime = 0L;
    private final HandlerThread handlerThread = new HandlerThread("FullSyncStrategy_HandlerThread");
    /**
     * Runs the watchdog, failure-report uploads and disconnect handling; finishSync and stop clear
     * its queue.
     */
    private Handler workHandler;
    /**
     * True from reportFailureDetail until finishSync; finishSync returns early when it is false,
     * so a second finish call broadcasts nothing.
     */
    private boolean syncStarted = false;

    public FullSyncStrategy(final SyncStrategyFactory.SyncType type, final DeviceProfile deviceProfile, final Context context, final DeviceStore deviceStore) {
        super(type, deviceProfile, context, deviceStore);
        notifier = new SyncReportUploader(context);

        final TimeSync timeSyncStrategy = new TimeSync(context, deviceStore);
        uploadStrategy = new UploadSyncTask(context, deviceStore, deviceStore);
        // Upload and download tasks each receive deviceStore for two constructor parameters.
        downloadStrategy = new DeviceSyncDownloader(context, deviceStore, deviceStore);

        // Define order - time sync, then uploads, then downloads
        final ArrayList<SyncOperation> bootList = new ArrayList<>();
        bootList.add(timeSyncStrategy);
        bootList.add(uploadStrategy);
        bootList.add(downloadStrategy);
        // Known-device operations come before the boot list and connected-device operations after
        // it; with two known and one connected operation, time sync sits at index 2 and the list
        // has six entries.
        this.strategies = buildStrategyList(bootList, context, deviceStore);

        // Must follow buildStrategyList, because initialize registers this object as observer of
        // every entry in strategies.
        initialize();
        // The thread has to be started before getLooper returns a looper for workHandler.
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * A null provider or a null list from it adds nothing, so without a provider the result is
     * just the boot list.
     */
    private List<SyncOperation> buildStrategyList(final List<SyncOperation> bootList, final Context context, final DeviceStore deviceStore) {
        final DeviceSyncProvider provider = SyncInitializer.getReporter();
        final List<SyncOperation> knownDevices;
        final List<SyncOperation> connectedDevices;
        if (provider != null) {
            knownDevices = provider.getKnownDevices(context, deviceStore);
            connectedDevices = provider.getConnectedDevices(context, deviceStore);
        } else {
            knownDevices = null;
            connectedDevices = null;
        }
        final ArrayList<SyncOperation> list = new ArrayList<>();
        if (knownDevices != null) {
            list.addAll(knownDevices);
        }
        list.addAll(bootList);
        if (connectedDevices != null) {
            list.addAll(connectedDevices);
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public void reportFailure(final long downloadBitMask, final ProgressVisibility progressVisibility, final String description) {
        // Passes "Normal", which reportFailureDetail swaps for the configured default sync reason.
        reportFailureDetail(downloadBitMask, progressVisibility, description, "Normal");
    }

    /**
     * Starts a full sync run. Finish time -1 marks the run as unfinished until finishSync stamps
     * it.
     */
    @Override
    public void reportFailureDetail(final long downloadBitMask, final ProgressVisibility progressVisibility, final String description, final String syncReason) {
        log.info("***** SYNC STARTED!!! *****");
        log.info("ProgressVisibility=" + progressVisibility + ", supplied downloadBitMask=" + downloadBitMask);
        setProgressVisibility(progressVisibility);
        setDescription(description);
        setFinishTime(-1L);
        // syncStarted is set before the watchdog is posted, so its first check does not return
        // early.
        synchronized (stateLock) {
            syncStarted = true;
            lastActivityTime = System.currentTimeMillis();
        }
        sendSyncStarted();

        // Inactivity watchdog; it keeps rescheduling itself until finishSync clears syncStarted or
        // removes the pending callbacks.
        workHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (stateLock) {
                    if (!syncStarted) {
                        return;
                    }
                    // Example: start at t=0 s, last update at t=45 s; the check at t=60 s sees 60
                    // < 105 and reschedules, and the check at t=120 s with no further update falls
                    // through to the failure path.
                    if (lastActivityTime > 0 && System.currentTimeMillis() < lastActivityTime + INACTIVITY_TIMEOUT_MS) {
                        // Still active, reschedule check
                        workHandler.postDelayed(this, INACTIVITY_TIMEOUT_MS);
                        return;
                    }
                }

                // Fails only while syncStarted is set or an operation is still in progress;
                // failAndCleanup cancels unexecuted operations and finishes the run.
                if (isPending()) {
                    log.error("Sync has been inactive for over 60 seconds. Clearing stuck sync.");
                    failAndCleanup();
                }
            }
        }, INACTIVITY_TIMEOUT_MS);

        notifier.flushLogs();

        // Resetting the index lets every run, including one begun by restartSync, start again from
        // the first operation.
        synchronized (indexLock) {
            strategyIndex = 0;
        }
        // Every operation gets the profile before any of them executes; the downloader also
        // receives the bitmask and reason.
        for (final SyncOperation strategy : strategies) {
            if (strategy instanceof DeviceSyncDownloader) {
                final String defaultReason = SyncInitializer.getDataCallback().getHost();
                // "Normal" maps to the configured default, and any other reason passes through
                // unchanged, e.g. "5009_Restart".
                final String reason = TextUtils.equals(syncReason, "Normal") ? defaultReason : syncReason;
                ((DeviceSyncDownloader) strategy).startWithProfile(getDeviceProfile(), downloadBitMask, reason);
            } else {
                strategy.applyProfile(getDeviceProfile());
            }
        }
        // An operation with a name is started with finish(); when it later emits its name as an
        // action, handleStrategyEvent calls execute(). An unnamed operation is executed at once. A
        // null here means the list is empty.
        final SyncOperation task = currentStrategy();
        if (task != null) {
            if (task.getName() != null) {
                task.finish();
            } else {
                task.execute();
            }
        }
    }

    /**
     * Builds a multi-line summary from the bundle merged by collectStrategyResults, logs it, then
     * decides on report upload and audit. A status code outside 0–2 appends nothing after its
     * label.
     */
    private void logSyncResult(final Bundle resultBundle) {

        final int uploadStatus;
        final int downloadStatus;
        final int timeSyncStatus;

        final StringBuilder builder = new StringBuilder();
        builder.append("******************** SYNC RESULT ********************\n");
        builder.append("Upload Status=");
        uploadStatus = resultBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_STATUS");
        // Status codes: 0 = successful, 1 = failed, 2 = not started
        switch (uploadStatus) {
            case 1:
                builder.append("FAILED");

                // Detail text is capped by truncateMessage at 100 and left out when empty.
                String message = truncateMessage(resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL"), 100);

                if (!TextUtils.isEmpty(message)) {
                    builder.append(" (").append(message).append(")");
                }

                break;
            case 0:
                builder.append("SUCCESSFUL");

                // Success reasons go through SyncMessage.messageOf before truncation, unlike the
                // partial-success reason at the download step, which is used raw.
                message = truncateMessage(SyncOperation.SyncMessage.messageOf(resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_SUCCESS_REASON")), 100);

                if (!TextUtils.isEmpty(message)) {
                    builder.append(" (").append(message).append(")");
                }

                break;
            case 2:
                builder.append("NOT_STARTED");
                break;
        }
        builder.append("\nDownload Status=");
        downloadStatus = resultBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_STATUS");
        switch (downloadStatus) {
            case 1:
                builder.append("FAILED");

                final String failureMessage = truncateMessage(resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL"), 100);

                if (!TextUtils.isEmpty(failureMessage)) {
                    builder.append(" (").append(failureMessage).append(")");
                }

                break;
            case 0:
                // A status of 0 with a nonzero partial-failure count prints PARTIALLY_SUCCESSFUL;
                // a missing count reads as 0.
                if (resultBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_PARTIAL_FAILURE_COUNT", 0) == 0) {
                    builder.append("SUCCESSFUL");

                    final String successMessage = truncateMessage(SyncOperation.SyncMessage.messageOf(resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON")), 100);

                    if (!TextUtils.isEmpty(successMessage)) {
                        builder.append(" (").append(successMessage).append(")");
                    }

                } else {
                    builder.append("PARTIALLY_SUCCESSFUL");

                    final String partialSuccessMessage = truncateMessage(resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_SUCCESS_REASON"), 100);

                    if (!TextUtils.isEmpty(partialSuccessMessage)) {
                        builder.append(" (").append(partialSuccessMessage).append(")");
                    }
                }
                break;
            case 2:
                builder.append("NOT_STARTED");
                break;
        }
        builder.append("\nTime Sync Status=");
        timeSyncStatus = resultBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS");
        switch (timeSyncStatus) {
            case 1:
                builder.append("FAILED");

                final String failureMessage = truncateMessage(resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL"), 100);

                if (!TextUtils.isEmpty(failureMessage)) {
                    builder.append(" (").append(failureMessage).append(")");
                }

                break;
            case 0:
                builder.append("SUCCESSFUL");
                break;
            case 2:
                builder.append("NOT_STARTED");
                break;
        }

        builder.append("\nOverall Sync Status=");
        // Any nonzero overall status prints FAILED.
        builder.append(resultBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS") != 0 ? "FAILED" : "SUCCESSFUL");

        final String executionWarning = resultBundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING");
        if (!TextUtils.isEmpty(executionWarning)) {
            builder.append("\nWarning=").append(executionWarning);
        }

        builder.append("\nOrigin=").append(getDescription());
        builder.append("\n*****************************************************\n");

        log.info(builder.toString());

        // The per-task logs follow the summary between separator lines; an empty log is skipped,
        // but its separator is still written.
        final String uploadSyncLog = uploadStrategy.getExecutionResult();
        final String downloadSyncLog = downloadStrategy.getExecutionResult();
        final StringBuilder syncLogBuilder = new StringBuilder();
        syncLogBuilder.append(builder);
        if (!TextUtils.isEmpty(uploadSyncLog)) {
            syncLogBuilder.append(uploadSyncLog);
        }

        syncLogBuilder.append("\n*****************************************************\n");

        if (!TextUtils.isEmpty(downloadSyncLog)) {
            syncLogBuilder.append(downloadSyncLog);
        }

        syncLogBuilder.append("\n*****************************************************\n");

        final String syncLog = syncLogBuilder.toString();
        // The first list entry supplies both the sync key and the device key; with no provider
        // operations this is the time sync.
        final SyncOperation first = strategies.get(0);

        // A failure report is considered only when some part failed. That check and the upload run
        // as a task on workHandler, and the logger and session cache are reset after the decision
        // in both branches.
        if (uploadStatus == 1 || downloadStatus == 1 || timeSyncStatus == 1) {

            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    final boolean isReportRequired = notifier
                            .getLoggingStatus(first.getStartTime());
                    log.debug("get response :" + isReportRequired);

                    if (isReportRequired) {
                        notifier.uploadLogMessage(first.getStartTime(),
                                syncLog);
                    } else {
                        notifier.flushLogs();
                    }
                    DeviceLogger.getInstance().reset();
                    GdiLogger.getInstance().reset();
                }
            });

        } else {
            notifier.flushLogs();
            DeviceLogger.getInstance().reset();
            GdiLogger.getInstance().reset();
        }

        String deviceName = first.getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = first.getMacAddress();
        }

        // No audit record when progress is shown only for found files and both transfers had nothing to do
        if ((!ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.equals(getProgressVisibility())
                || !uploadStrategy.isSuccessfulNothingToDo()
                || !downloadStrategy.isSuccessfulNothingToDo())
                && SyncInitializer.getDataCallback().isAuditLoggingEnabled()) {
            log.debug("Save the execution result in DeviceSyncAudit");
            // The audit record stores the full log, summary plus both task logs, under the first
            // operation's device key.
            DeviceSyncAuditDao
                    .getInstance()
                    .insertRecord(
                            deviceName,
                            syncLogBuilder.toString(),
                            SyncInitializer.appVersionName());
        }
    }

    @Override
    public void setProgressVisibility(ProgressVisibility progressVisibility) {
        // Keeps the download task's visibility policy equal to this strategy's.
        super.setProgressVisibility(progressVisibility);
        downloadStrategy.setProgressVisibility(progressVisibility);
    }

    @Override
    public void stop() {
        // Throwable is caught so teardown errors are only logged; steps after the failing one are
        // skipped.
        try {
            log.trace("terminate: begin");

            // Pending callbacks are removed before the thread quits, so the watchdog cannot fire
            // after teardown.
            workHandler.removeCallbacksAndMessages(null);
            handlerThread.quit();
            super.stop();
            unregisterGlobalReceiver();
            GdiClient.getInstance(getContext()).getServices().removePairingListener(this);

            // Detaches this observer from each operation before releasing it.
            for (final SyncOperation operation : strategies) {
                operation.deleteObserver(this);
                operation.terminateTask();
            }
            log.trace("terminate: end");
        } catch (Throwable error) {
            log.error("terminate: failure", error);
        }
    }

    // ********** HELPER METHODS ********** \\
    private SyncOperation currentStrategy() {
        // Returns the operation at strategyIndex, or null. The first time the index runs past the
        // end it is pinned to NO_STRATEGY_INDEX; e.g. with three operations, index 3 becomes
        // Integer.MAX_VALUE.
        synchronized (indexLock) {
            if (NO_STRATEGY_INDEX == strategyIndex) {
                return null;
            }
            if (strategyIndex >= strategies.size()) {
                strategyIndex = NO_STRATEGY_INDEX;
                return null;
            }
            return strategies.get(strategyIndex);
        }
    }

    private void initialize() {
        log.trace("initialize: begin");

        // Register strategies as observers
        for (final SyncOperation strategy : strategies) {
            // Operation events arrive in onObservableUpdate through this registration.
            strategy.addObserver(this);
        }

        // Update listeners
        registerGlobalReceiver(FILE_READY_ACTIONS);
        // Lets handleFailure receive disconnection events.
        GdiClient.getInstance(getContext()).getServices().setPairingListener(this);
        log.trace("initialize: end");
    }

    /**
     * Determines whether all {@link SyncOperation}s have terminated successfully.
     *
     * @return boolean - true if all {@link SyncOperation}s terminated successfully
     */
    private boolean allStrategiesSucceeded() {
        boolean successful = true;
        for (final SyncOperation strategy : strategies) {
            // &= does not short-circuit, so every operation is checked; an empty list yields true.
            successful &= isStrategyFinished(strategy);
        }
        return successful;
    }

    /**
     * Determines whether all {@link SyncOperation}s have executed.
     * @return boolean - true if all {@link SyncOperation}s have executed
     */
    private boolean allStrategiesCompleted() {
        boolean result = true;
        for (final SyncOperation strategy : strategies) {
            // Same non-short-circuit fold over isExecuted; true for an empty list.
            result &= strategy.isExecuted();
        }
        return result;
    }

    /**
     * Upload and download each contribute up to 50 percent, scaled by bytes done; a task not yet
     * started contributes 0.
     */
    private float calculateTotalProgress() {
        // Determine Progress from upload and download strategies
        float uploadProgress = 0.0f;
        float downloadProgress = 0.0f;

        if (uploadStrategy.isStarted()) {
            final float MAX_UPLOAD_PROGRESS = 50.0f; // in percentage.
            final long cumulativeSize = uploadStrategy.getCumulativeFileSize();
            final long totalSize = uploadStrategy.getTotalFileSize();

            // Adjust upload progress; note check for divide by zero
            uploadProgress = totalSize == 0L ? MAX_UPLOAD_PROGRESS : cumulativeSize * MAX_UPLOAD_PROGRESS / totalSize;
            if (uploadProgress > MAX_UPLOAD_PROGRESS) {
                uploadProgress = MAX_UPLOAD_PROGRESS;
            }
            log.debug("calculateTotalProgressByFileSize: scaled uploadProgress(%)=" + uploadProgress + ", cumulativeSize=" + cumulativeSize + ", totalSize=" + totalSize);
        }
        if (downloadStrategy.isStarted()) {
            final float MAX_DOWNLOAD_PROGRESS = 50.0f; // in percentage.
            final long cumulativeSize = downloadStrategy.getCumulativeFileSize();
            final long totalSize = downloadStrategy.getTotalFileSize();

            // Adjust download progress; note check for divide by zero
            downloadProgress = totalSize == 0L ? MAX_DOWNLOAD_PROGRESS : cumulativeSize * MAX_DOWNLOAD_PROGRESS / totalSize;
            if (downloadProgress > MAX_DOWNLOAD_PROGRESS) {
                downloadProgress = MAX_DOWNLOAD_PROGRESS;
            }
            log.debug("calculateTotalProgressByFileSize: scaled downloadProgress(%)=" + downloadProgress + ", cumulativeSize=" + cumulativeSize + ", totalSize=" + totalSize);
        }

        // Aggregate final progress
        final float totalProgress = uploadProgress + downloadProgress;
        log.debug("calculateTotalProgressByFileSize: totalProgress(%)=" + totalProgress);
        return totalProgress;
    }

    private Bundle collectStrategyResults() {
        final Bundle resultBundle = new Bundle();
        for (final SyncOperation strategy : strategies) {
            // All operations write into one shared bundle, so a key written twice keeps the later
            // operation's value.
            strategy.setArguments(resultBundle);
        }
        return resultBundle;
    }

    /**
     * Cancels every {@link SyncOperation} that has not executed yet, finishes the sync and reports it as failed.
     */
    private void failAndCleanup() {
        // Only operations that have not executed are cancelled; the session is then recorded as
        // failed after finishSync broadcasts.
        for (final SyncOperation strategy : strategies) {
            if (!strategy.isExecuted()) {
                strategy.cancel();
            }
        }

        finishSync();
        getSessionInfo().finishWithStatus(getMacAddress(),
                DeviceOperationMilestone.FINISHED_WITH_FAILURE);
    }

    private void finishSync() {
        final Bundle bundle;
        synchronized (stateLock) {
            // Callbacks are cleared even when no run is active, which also stops the watchdog.
            workHandler.removeCallbacksAndMessages(null);

            if (!syncStarted) {
                return;
            }

            // Set finish time and log result
            setFinishTime(System.currentTimeMillis());

            // Results are collected, logged and reported while stateLock is held, so the watchdog
            // cannot interleave with them.
            bundle = collectStrategyResults();

            logSyncResult(bundle);
            reportAnalytics(bundle);

            // Added after logging and analytics, so only the broadcast sees the last upload
            // response code.
            bundle.putInt(
                    "com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE",
                    uploadStrategy.getLastResponseCode());

            syncStarted = false;
            lastActivityTime = 0;
        }

        // Send broadcasts outside the lock
        if (bundle != null) {
            sendSyncFinished(bundle);

            log.info("***** SYNC FINISHED!!! *****");
        }
    }

    // ****** OBSERVER METHODS ****** //

    @Override
    public void handleBroadcast(final Intent intent) {
        // Only the file-ready action is forwarded; other global broadcasts are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())
                && "com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY".equals(intent.getAction())) {
            uploadStrategy.handleFileReadyIntent(intent);
        }
    }

    @Override
    public void onObservableUpdate(final Observable observable, final Object data) {
        // Validate
        if (null == observable || null == data || !(data instanceof Intent) || TextUtils.isEmpty(((Intent) data).getAction())) {
            return;
        }
        // Get action
        final String action = ((Intent) data).getAction();

        if (action != null) {
            // Validate
            if (isStopped()) {
                log.warn("Received update after terminate");
                failAndCleanup();
                return;
            }

            // Update activity time
            synchronized (stateLock) {
                // Any valid update counts as activity for the watchdog, including progress updates
                // that are throttled below.
                lastActivityTime = System.currentTimeMillis();
            }

            // Take action
            switch (action) {
                case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED":
                case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED":
                case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED":
                case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED": {
                    // Broadcast directly
                    if (DeviceSyncManager.getInstance().isSyncEnabled()) {
                        BroadcastUtils.sendBroadcastUnchecked(((Intent) data).getAction(), ((Intent) data).getExtras(), getSyncTag(), getContext());
                    } else {
                        BroadcastUtils.sendPermittedBroadcast(((Intent) data).getAction(), ((Intent) data).getExtras(), getSyncTag(), getContext());
                    }
                }
                break;
                case "com.garmin.android.lib.connectdevicesync.action.ACTION_DOWNLOAD_DEVICE_TRANSFER_PROGRESS":
                    // canProceed throttles progress broadcasts; skipped updates are only logged.
                    if (canProceed()) {
                        // Download progress carries the software-update flag; upload progress
                        // never does.
                        broadcastProgress(downloadStrategy.isSoftwareUpdate());
                    } else {
                        log.debug("Skipped transfer progress broadcast (too soon): " + data);
                    }
                    break;
                case "com.garmin.android.lib.connectdevicesync.action.ACTION_UPLOAD_DEVICE_TRANSFER_PROGRESS":
                    if (canProceed()) {
                        broadcastProgress(false);
                    } else {
                        log.debug("Skipped transfer progress broadcast (too soon): " + data);
                    }
                    break;
                default:
                    // Every other action is treated as a lifecycle event for the current
                    // operation.
                    handleStrategyEvent(action);
                    break;
            }
        }
    }

    private void broadcastProgress(boolean isProcessingSoftwareUpdate) {
        final Bundle bundle = new Bundle();
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getDeviceId());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceFullName());
        bundle.putFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE", calculateTotalProgress());
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", getProgressVisibility().name());
        if (isProcessingSoftwareUpdate) {
            // The extra is only written when the flag is true, so receivers see it absent
            // otherwise.
            bundle.putBoolean("com.garmin.android.lib.connectdevicesync.EXTRA_PROCESSING_SOFTWARE_UPDATE", isProcessingSoftwareUpdate);
        }

        if (DeviceSyncManager.getInstance().isSyncEnabled()) {
            BroadcastUtils.sendBroadcastUnchecked("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", bundle, getSyncTag(), getContext());
        } else {
            BroadcastUtils.sendPermittedBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", bundle, getSyncTag(), getContext());
        }
    }

    /**
     * Determine whether this strategy finished successfully or successfully with nothing to do.
     *
     * @param activeStrategy {@link SyncOperation} perform check on
     * @return {@link boolean} - true if the strategy succeeded, false otherwise.
     */
    private boolean isStrategyFinished(final SyncOperation activeStrategy) {
        // True only when the operation has state or was cancelled and ended successful or
        // successful with nothing to do; every other case returns false.
        if (activeStrategy.hasState() || activeStrategy.isCancelled()) {
            if (activeStrategy.isSuccessful() || activeStrategy.isSuccessfulNothingToDo()) {
                return true;
            }

            if (activeStrategy.isFailed()) {
                return false;
            }
        }

        return false;
    }

    @Override
    public void handleEvent(ConnectionEvent event) {

    }

    @Override
    public void handleDetails(ConnectionFailureEvent event) {

    }

    @Override
    public void handleFailure(DisconnectionEvent event) {
        // Validate
        if (!getMacAddress().equals(event.getDeviceProfile().getMacAddress())) {
            return;
        }

        if (isPending()) {
            log.warn("Device disconnected while sync in progress. Fail sync and then cleanup");

            // Disconnect processing and finishing run as one task on the handler thread; stop runs
            // as a later task there, after any work finishSync queued, and quits that thread.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SyncOperation strategy : strategies) {
                        strategy.processDisconnect();
                    }

                    finishSync();

                    // Finally stop and release all resources
                    workHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stop();
                        }
                    });
                }
            });
        } else {
            log.debug("Device disconnected while sync isn't running. Cleanup strategy");
            // With no run active, teardown happens immediately on the calling thread.
            stop();
        }
    }

    // ********** SYNC STRATEGY METHODS ********** \\
    private void handleStrategyEvent(String action) {
        // Validate
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Events only drive the current operation; actions from other operations find no match and
        // are ignored.
        SyncOperation operation = currentStrategy();
        if (operation == null) {
            return;
        }

        // An action equal to the operation's name means it is ready to execute.
        if (action.equals(operation.getName())) {
            if (operation.isFailed() || isStopped()) {
                failAndCleanup();
                return;
            }

            operation.execute();
        } else if (action.equals(operation.getDescription())) {
            // An action equal to the description means the current operation is done; a failure or
            // a stop ends the run instead of advancing.
            if (operation.isFailed() || isStopped()) {
                failAndCleanup();
                return;
            }

            final SyncOperation nextStrategy;
            // Increment and lookup happen under one lock, so no other event sees the index in
            // between.
            synchronized (indexLock) {
                ++strategyIndex;
                nextStrategy = currentStrategy();
            }
            // The next operation starts with the same name-based choice used at the start of the
            // run.
            if (nextStrategy != null) {
                if (nextStrategy.getName() != null) {
                    nextStrategy.finish();
                } else {
                    nextStrategy.execute();
                }
            } else if (allStrategiesCompleted()) {
                // Every operation executed: the run finishes, then the session status records
                // whether all succeeded.
                finishSync();

                if (allStrategiesSucceeded()) {
                    getSessionInfo().finishWithStatus(getMacAddress(),
                            DeviceOperationMilestone.FINISHED_WITH_SUCCESS);
                } else {
                    getSessionInfo().finishWithStatus(getMacAddress(),
                            DeviceOperationMilestone.FINISHED_WITH_FAILURE);
                }
            } else {
                // Not every operation has executed yet: start over
                restartSync();
            }
        }
    }

    /**
     * Finishes the current run, broadcasting its result, pauses 500 ms on the calling thread, then
     * starts a new run through reportFailure with bitmask -1, files-found-only progress and
     * description "5009_Restart". Exceptions from the new start are only logged.
     */
    private void restartSync() {
        finishSync();

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            log.warn(e.getMessage(), e);
        }
        log.info("Restarting Sync...");
        try {
            reportFailure(-1, ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND,
                    "5009_Restart");
        } catch (Exception exception) {
            log.error(
                    exception.getMessage());
        }
    }

    @Override
    public Bundle getResultBundle() {
        // Upload failure details take precedence over download ones, and the same code and text go
        // into both the failure and overall-failure keys.
        final Bundle resultBundle = new Bundle(2);
        resultBundle.putBoolean("extra.sync.result.is.successful", allStrategiesSucceeded());
        resultBundle.putLong("extra.sync.result.finish.time", getFinishTime());
        if ((uploadStrategy.hasState() || uploadStrategy.isCancelled()) && uploadStrategy.getFailureCode() != null) {
            resultBundle.putInt("extra.sync.result.failure.code", uploadStrategy.getFailureCode().getFailureCode());
            resultBundle.putString("extra.sync.result.failure.message",
                    uploadStrategy.getFailureCode().getValue());
            resultBundle.putInt("extra.sync.result.overall.failure.code",
                    uploadStrategy.getFailureCode().getFailureCode());
            resultBundle.putString(
                    "extra.sync.result.overall.failure.message",
                    uploadStrategy.getFailureCode().getValue());
        } else if ((downloadStrategy.hasState() || downloadStrategy.isCancelled())
                && downloadStrategy.getFailureCode() != null) {
            resultBundle.putInt("extra.sync.result.failure.code",
                    downloadStrategy.getFailureCode().getFailureCode());
            resultBundle.putString("extra.sync.result.failure.message",
                    downloadStrategy.getFailureCode().getValue());
            resultBundle.putInt("extra.sync.result.overall.failure.code",
                    downloadStrategy.getFailureCode().getFailureCode());
            resultBundle.putString(
                    "extra.sync.result.overall.failure.message",
                    downloadStrategy.getFailureCode().getValue());
        }

        // The execution warning comes only from the upload task's exception, and only when it
        // carries an error code.
        final SyncFailureException error = uploadStrategy.getExecutionException();
        if (error != null) {
            final SyncFailureCode errorCode = error.errorCode;
            if (errorCode != null) {
                resultBundle.putString("extra.sync.result.executing.warning", errorCode.name());
            }
        }

        // Connect IQ install details are added only when that result is not successful.
        if (!downloadStrategy.getFailureInfo().hasNoStatus()) {
            resultBundle.putInt("extra.sync.result.connect.iq.install.status.code",
                    downloadStrategy.getFailureInfo().getStatus().ordinal());
            resultBundle.putString("extra.sync.result.connect.iq.install.status.message",
                    downloadStrategy.getFailureInfo().getStatus().name());
            resultBundle.putString("extra.sync.result.failed.app.message.url",
                    downloadStrategy.getFailureInfo().getPrimaryDetail());
            resultBundle.putString("extra.sync.result.failed.app.message.name",
                    downloadStrategy.getFailureInfo().getSecondaryDetail());
        }

        return resultBundle;
    }

    @Override
    public DeviceSyncResult getResult() {
        // The first failure code found in list order wins and also fills the reserved field.
        final DeviceSyncResult result = new DeviceSyncResult();
        result.setSynced(allStrategiesSucceeded());
        result.setUnitId(getFinishTime());
        SyncFailureCode failureCode = null;
        for (final SyncOperation strategy : strategies) {
            if (strategy.hasState() || strategy.isCancelled()) {
                if (failureCode == null) {
                    failureCode = strategy.getFailureCode();
                }
            }

            // Execution exception.
            if (strategy instanceof UploadSyncTask) {
                // Each UploadSyncTask in the list whose exception carries an error code overwrites
                // the message.
                final SyncFailureException error = ((UploadSyncTask) strategy).getExecutionException();
                if (error != null) {
                    final SyncFailureCode errorCode = error.errorCode;
                    if (errorCode != null) {
                        result.setMessage(errorCode.name());
                    }
                }
            }
        }
        if (failureCode != null) {
            result.setStatus(failureCode);
            result.setReserved(failureCode.name());
        }

        return result;
    }

    @Override
    public boolean isPending() {
        // Pending while syncStarted is set or any operation reports in progress; the operations
        // are polled outside stateLock.
        boolean result = false;
        boolean operationRunning = false;
        for (final SyncOperation strategy : strategies) {
            operationRunning |= strategy.isInProgress();
        }
        synchronized (stateLock) {
            if (syncStarted || operationRunning) {
                result = true;
            }
        }
        if (result) {
            log.debug("isSyncInProgress: YES! syncStartBroadcasted=" + syncStarted + "; isOperationRunning=" + operationRunning);
        }
        return result;
    }

    @Override
    public DeviceSyncTransferProgress getTransferProgress() {
        final DeviceSyncTransferProgress progress = new DeviceSyncTransferProgress();
        progress.setId(getDeviceId());
        progress.setKey(getDeviceFullName());
        // Byte and file counts come from the upload task; the progress value is the combined
        // figure from calculateTotalProgress.
        progress.setBytesDone(uploadStrategy.getCumulativeFileSize());
        progress.setBytesTotal(uploadStrategy.getTotalFileSize());
        progress.setFilesDone(uploadStrategy.getCumulativeFileCount());
        progress.setFilesTotal(uploadStrategy.getTotalFileCount());
        progress.setElapsedMillis(downloadStrategy.getCumulativeFileSize());
        progress.setEstimatedMillis(downloadStrategy.getTotalFileSize());
        progress.setErrorCode(downloadStrategy.getCumulativeFileCount());
        progress.setRetryCount(downloadStrategy.getTotalFileCount());
        progress.setComplete(downloadStrategy.isSoftwareUpdate());
        progress.setProgress(calculateTotalProgress());
        progress.setVisibilityPolicy(getProgressVisibility());
        return progress;
    }

    @Override
    public long getDownloadBitmask() {
        // Falls back to the base value while downloadStrategy is unassigned.
        if (null == downloadStrategy) {
            return super.getDownloadBitmask();
        }
        return downloadStrategy.getBitMask();
    }
}
