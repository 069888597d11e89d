/*
 * Runs one time sync for one device and stops it if it goes quiet. The start call sets the started
 * flag and the start time, sends the start notice, arms a watchdog on a private handler thread,
 * and then runs the TimeSync operation. The operation reports back through onObservableUpdate,
 * which refreshes the start time and, on the executed action, finishes the sync and records
 * success or failure in session info. finishSync is the only place that clears the flag, cancels
 * the watchdog and sends the finished notice. The lock guards the flag and the time, and stop
 * quits the handler thread, so later posts to it do not run.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.AnalyticsListener;
import com.garmin.health.ConnectionEvent;
import com.garmin.health.ConnectionFailureEvent;
import com.garmin.health.DeviceStore;
import com.garmin.health.DisconnectionEvent;
import com.garmin.health.GdiClient;
import com.garmin.health.ConnectionEventCallback;
import com.garmin.health.DeviceOperationMilestone;
import com.garmin.health.SyncInitializer;

import java.util.Observable;

public class TimeSyncStrategy extends AbstractDeviceSyncStrategy implements ConnectionEventCallback
{
    /**
     * The watchdog aborts a sync only after this many ms pass with no refresh of syncStartTime.
     */
    private static final long INACTIVITY_TIMEOUT_MS = 60 * 1000L;
    private final SyncOperation operation;
    private Handler handler;
    private long syncStartTime;
    /**
     * A zero-length array used only as a monitor for syncStartBroadcasted and syncStartTime, which
     * the caller's thread, the handler thread and observer callbacks all touch.
     */
    private final byte[] lock;

    private final HandlerThread handlerThread;

    /**
     * Set from the start call until finishSync runs. finishSync sends its notice only while this
     * is set, so a second finish does nothing.
     */
    private boolean syncStartBroadcasted;

    @Override
    public void reportFailure(final long downloadBitMask, final DeviceSyncConstants.ProgressVisibility visibility, final String description)
    {
        // Passes the fixed detail "Normal". Both overloads start a time sync.
        reportFailureDetail(downloadBitMask, visibility, description, "Normal");
    }

    @Override
    public void reportFailureDetail(final long downloadBitMask, final DeviceSyncConstants.ProgressVisibility visibility, final String description, final String detail)
    {
        log.info("***** TIME SYNC STARTED!!! *****");
        log.info("ProgressVisibility=" + visibility + ", supplied downloadBitMask=" + downloadBitMask);
        setProgressVisibility(visibility);
        setDescription(description);
        // -1 marks the sync as unfinished until finishSync stamps the real time, and
        // getResultBundle reports the value as it stands.
        setFinishTime(-1);
        // The flag and the time are set together so the watchdog never sees a started sync with a
        // zero start time.
        synchronized (lock)
        {
            syncStartBroadcasted = true;
            syncStartTime = System.currentTimeMillis();
        }

        sendSyncStarted();
        // The first check runs 60 s after start. Example: start at t=0 and a refresh at t=50 s; at
        // t=60 s the check sees 50+60 > 60 and reposts for t=120 s; with no more refreshes it then
        // sees 110 <= 120 and aborts if the sync is still pending.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (lock)
                {
                    // If finishSync has already cleared the flag, the watchdog just ends.
                    if (syncStartBroadcasted)
                    {
                        // Schedule another check in 60 s if not finished
                        if (syncStartTime > 0 && (syncStartTime + INACTIVITY_TIMEOUT_MS) > System.currentTimeMillis())
                        {
                            handler.postDelayed(this, INACTIVITY_TIMEOUT_MS);
                            return;
                        }
                    }
                    else
                    {
                        return;
                    }
                }

                // Called outside the lock because isPending takes the lock itself. It is also true
                // while the operation is still in progress.
                if (isPending())
                {
                    log.error("Sync has been inactive for over " + (INACTIVITY_TIMEOUT_MS) / 1000 + " seconds. Clearing stuck sync.");
                    abortSync();
                }
            }
        }, INACTIVITY_TIMEOUT_MS);
        // The profile is set before execute so the operation targets this strategy's device.
        operation.setDeviceProfile(getDeviceProfile());
        operation.execute();
    }

    /**
     * Cancels the operation, then finishes as usual so listeners still get a finished notice, and
     * records the sync as a failure.
     */
    private void abortSync()
    {
        operation.cancel();
        finishSync();
        getSessionInfo().finishWithStatus(getMacAddress(), DeviceOperationMilestone.FINISHED_WITH_FAILURE);
    }

    private void finishSync()
    {
        Bundle bundle = null;
        synchronized (lock)
        {
            // Removing callbacks first keeps the watchdog from firing against a sync that is
            // already ending.
            handler.removeCallbacksAndMessages(null);
            if (syncStartBroadcasted)
            {
                setFinishTime(System.currentTimeMillis());
                bundle = new Bundle();
                // The bundle is filled and analytics are reported under the lock. The broadcast is
                // sent after the lock is released.
                operation.setArguments(bundle);
                reportAnalytics(bundle);
                syncStartBroadcasted = false;
                syncStartTime = 0L;
            }
        }

        if (bundle != null)
        {
            sendSyncFinished(bundle);
            log.info("***** TIME SYNC FINISHED!!! *****");
        }
    }

    @Override
    public Bundle getResultBundle()
    {
        // Holds only the success flag and the finish time, which is -1 while a sync is running.
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("extra.sync.result.is.successful", operation.isSuccessful());
        bundle.putLong("extra.sync.result.finish.time", getFinishTime());
        return bundle;
    }

    @Override
    public void handleBroadcast(Intent intent)
    {
        // no-op
    }

    @Override
    public void handleEvent(ConnectionEvent event)
    {
        // no-op
    }

    @Override
    public void handleDetails(ConnectionFailureEvent details)
    {
        // no-op
    }

    @Override
    public void reportAnalytics(final Bundle bundle)
    {
        final AnalyticsListener reporter = SyncInitializer.getSyncListener();
        // Reports only when the initializer is ready, a reporter exists and a bundle was passed.
        // Otherwise it does nothing.
        if (SyncInitializer.isInitialized() && reporter != null && bundle != null) {
            DeviceSyncConstants.SyncFailureCode overAllFailureCode = null;
            // A supported manager gives SYNC_NOT_ENABLED and any other case gives
            // SYNC_STATUS_CHECK_FAILED. The code is stored by enum name.
            if (DeviceSyncManager.getInstance().isSupported()) {
                overAllFailureCode = DeviceSyncConstants.SyncFailureCode.SYNC_NOT_ENABLED;
            } else {
                overAllFailureCode = DeviceSyncConstants.SyncFailureCode.SYNC_STATUS_CHECK_FAILED;
            }
            bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", overAllFailureCode.name());
            DeviceSyncConstants.ProgressVisibility pv = getProgressVisibility();
            // Visibility is folded to two values by byte code: either of the two show-progress
            // settings gives 2, and anything else gives 1.
            int pvOrdinal = 1;
            if (pv.toByte() == DeviceSyncConstants.ProgressVisibility.ALWAYS_SHOW_PROGRESS.toByte() || pv.toByte() == DeviceSyncConstants.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.toByte()) {
                pvOrdinal = 2;
            }
            final SyncStatus status = new SyncStatus(pvOrdinal, getDownloadBitmask());
            // Device details are added only when a profile exists.
            if (getDeviceProfile() != null) {
                status.setProgress(
                        getDeviceId(),
                        getDeviceProfile().getDeviceLabel(),
                        getDeviceProfile().getHardwareVersion(),
                        getDeviceProfile().getProductNumber()
                );
            }
            reporter.onAnalyticsStarted(status, bundle);
        }
    }

    @Override
    public DeviceSyncTransferProgress getTransferProgress()
    {
        return null;
    }

    @Override
    public void onObservableUpdate(Observable observable, Object data)
    {
        // Ignores anything that is not an Intent with a non-empty action.
        if (observable == null || !(data instanceof Intent) || TextUtils.isEmpty(((Intent)data).getAction()))
        {
            return;
        }

        Intent intent = (Intent) data;
        String action = intent.getAction();
        if (action == null)
        {
            return;
        }

        // Any update from the operation counts as activity and pushes the watchdog deadline back.
        synchronized (lock) {
            this.syncStartTime = System.currentTimeMillis();
        }
        if (action.equals("com.garmin.android.lib.sync.DeviceSyncTime.action.ACTION_EXECUTED"))
        {
            // Finishes first so the finished notice goes out before the status is recorded. Other
            // actions only refresh the time.
            finishSync();
            if (operation.isSuccessful())
            {
                getSessionInfo().finishWithStatus(getMacAddress(), DeviceOperationMilestone.FINISHED_WITH_SUCCESS);
            }
            else
            {
                getSessionInfo().finishWithStatus(getMacAddress(), DeviceOperationMilestone.FINISHED_WITH_FAILURE);
            }
        }
    }

    @Override
    public DeviceSyncResult getResult()
    {
        return null;
    }

    public TimeSyncStrategy(final SyncStrategyFactory.SyncType syncStrategyType, final DeviceProfile deviceProfile, final Context context, final DeviceStore store)
    {
        super(syncStrategyType, deviceProfile, context, store);
        this.lock = new byte[0];
        this.syncStartTime = 0;
        this.handlerThread = new HandlerThread("TimeSyncStrategy_HandlerThread");
        this.syncStartBroadcasted = false;
        // Observing the operation here routes its updates to onObservableUpdate.
        operation = new TimeSync(context, store);
        operation.addObserver(this);
        GdiClient.getInstance(getContext()).getServices().setPairingListener(this);
        // The thread is started before its looper is read, so the watchdog runs off the caller's
        // thread.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public boolean isPending()
    {
        boolean isPending = false;
        synchronized (lock)
        {
            // Pending means a start was sent and not yet finished, or the operation reports work
            // in progress.
            if (syncStartBroadcasted || operation.isInProgress())
            {
                isPending = true;
            }
        }

        if (isPending)
        {
            log.debug("isSyncInProgress: YES! syncStartBroadcasted=" + syncStartBroadcasted + "; " +
                    "isOperationRunning=" + operation.isInProgress());
        }

        return isPending;
    }

    @Override
    public void handleFailure(DisconnectionEvent event)
    {
        // Disconnects of other devices are ignored, matched by MAC address.
        if (!getMacAddress().equals(event.getDeviceProfile().getMacAddress()))
        {
            return;
        }

        if (isPending())
        {
            log.warn("Device disconnected while sync in progress. Fail sync and then cleanup");
            // The operation handles the disconnect before finishSync builds the result bundle from
            // it.
            operation.processDisconnect();
            finishSync();
        }
        else
        {
            log.debug("Device disconnected while sync isn't running. Cleanup strategy");
        }

        // The strategy is stopped on any disconnect of its device, whether or not a sync was
        // pending.
        stop();
    }

    @Override
    public void stop()
    {
        // The watchdog is removed before the thread quits. The message handler is unregistered and
        // the operation released last.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        super.stop();
        GdiClient.getInstance(getContext()).getServices().removePairingListener(this);
        operation.terminateTask();
    }
}
