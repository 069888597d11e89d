/*
 * Runs the time-setting step for one device as an observable task and reports how it ended. If the
 * device profile lists the capability checked in execute, the run ends at once as
 * SUCCESSFUL_NOTHING_TO_DO. Otherwise execute sets EXECUTING and asks the DeviceStore to apply
 * settings for the device's MAC address, and either listener callback ends the run as a success.
 * Transport errors go to notifyCompleted with their message. Every path ends in
 * broadcastCompletion, which marks the task EXECUTED and sends an Intent to observers;
 * fillResultBundle then turns the result into status values.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.health.MessageFormatter;
import com.garmin.health.DeviceStore;
import com.garmin.health.LogUtil;
import com.garmin.health.SessionControl;
import com.garmin.health.DeviceSyncException;
import com.garmin.health.TransportException;

/**
 * Sets the time on the remote device. Skipped when the device has the CURRENT_TIME_REQUEST_SUPPORT capability.
 */
public class TimeSync extends SyncResultTask {

    /**
     * Defines Time Sync Constants.
     */
    public static final class TimeSyncConstants {

        /**
         * Broadcast Intent Action sent when the time sync has finished executing.
         */
        public static final String ACTION_EXECUTED = INTENT_PREFIX + ".action.ACTION_EXECUTED";

        /**
         * Broadcast Intent Extra for the failure reason. Only set on {@link #ACTION_EXECUTED} when the time sync failed.
         */
        public static final String EXTRA_FAILURE_REASON = INTENT_PREFIX + ".extra.EXTRA_NAME_FAILURE_REASON";
    }

    /**
     * Prefix for the action and extra names; as a compile-time constant it can be used by the
     * nested class above its declaration.
     */
    private static final String INTENT_PREFIX = "com.garmin.android.lib.sync.DeviceSyncTime";

    public TimeSync(Context context, DeviceStore storageDriver) {
        super(context, "DeviceSyncTime", storageDriver);
    }

    @Override
    public String getDescription() {
        // The description is also the broadcast action, used when broadcastCompletion builds its
        // Intent.
        return TimeSyncConstants.ACTION_EXECUTED;
    }

    @Override
    public void execute() {
        // A null profile takes the normal path. The skip path never sets EXECUTING, but
        // broadcastCompletion still moves the state to EXECUTED.
        if ((getDeviceProfile() != null) && getDeviceProfile().getSupportedMessageTypes().contains(71)) {
            log.info("execute: Not executing as device has CURRENT_TIME_REQUEST_SUPPORT capability");

            setResult(SyncResult.SUCCESSFUL_NOTHING_TO_DO);

            broadcastCompletion(null);

        } else {
            log.info("execute: begin");

            setState(SyncState.EXECUTING);
            try {
                // Both callbacks report SUCCESSFUL, onPause included after logging a timeout, so a
                // timed-out time sync is treated as non-fatal.
                getTransport().applySettings(getMacAddress(), new SessionControl.PauseListener() {
                    @Override
                    public void onPause() {
                        TimeSync.this.log.warn("******************** SYNC NON-FATAL FAILURE: Time: "
                                + SyncOperation.SyncMessage.TIMED_OUT_WAITING_FOR_RESPONSE.getMessage());

                        finishSync(TimeSync.this);
                    }

                    @Override
                    public void onResume() {
                        finishSync(TimeSync.this);
                    }
                });
            } catch (final DeviceSyncException e) {
                notifyCompleted(e.getMessage());
            } catch (final TransportException exception) {
                notifyCompleted(exception.getMessage());
            }

            log.info("execute: end");
        }
    }

    /**
     * Static entry that lets the anonymous listener reach the private onSuccess.
     */
    public static void finishSync(TimeSync timeSync) {
        timeSync.onSuccess();
    }

    private void onSuccess() {
        setResult(SyncResult.SUCCESSFUL);
        broadcastCompletion(null);
    }

    @Override
    public void notifyCompleted(String failureReason) {
        broadcastCompletion(failureReason);
    }

    @Override
    public synchronized void cancel() {
        // Nothing to do
    }

    @Override
    public void finish() {
    }

    private void broadcastCompletion(String failureReason) {
        // The state becomes EXECUTED after the intent is filled and before observers are told, so
        // they see the final state.
        createExecutionResult();

        Intent intent = new Intent(getDescription());
        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", getProfileUnitId());

        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", getMacAddress());

        intent.putExtra("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", getDeviceName());

        // The failure extra is added only for a non-empty reason, so its absence means success.
        if (!TextUtils.isEmpty(failureReason)) {
            intent.putExtra(TimeSyncConstants.EXTRA_FAILURE_REASON, failureReason);
        }

        setState(SyncState.EXECUTED);

        String msg = "notifyTimeExecuted";
        msg += TextUtils.isEmpty(failureReason) ? "" : MessageFormatter.StringJoiner.join(":aFailureReason=", failureReason);
        LogUtil.logOutcome(this.log, msg, hasText(failureReason));

        // Needed because Observable.notifyObservers does nothing unless the changed flag is set.
        setChanged();

        notifyObservers(intent);
    }

    @Override
    public void setArguments(Bundle resultBundle) {
        // Status 0 means SUCCESSFUL or SUCCESSFUL_NOTHING_TO_DO, 1 any other result, including
        // cancellation or none, with type, detail and trace added, and 2 the incomplete branch. In
        // that branch successful stays true, so putOverallStatus does not mark the overall status
        // failed; an earlier failure already in the bundle is kept.
        int status;

        DeviceSyncConstants.SyncFailureCode failureCode = null;

        boolean successful = true;
        if (!hasState() && !isCancelled()) {
            // incomplete
            status = 2;

        } else if (isSuccessful() || isSuccessfulNothingToDo()) {
            successful = true;
            status = 0;

        } else {
            successful = false;
            status = 1;

            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TYPE", getFailureType());
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL", getFailureDetail());
            resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_TRACE", getFailureTrace());

            failureCode = getFailureCode();

        }

        resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_STATUS", status);
        putOverallStatus(resultBundle, successful, failureCode);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getExtraResultText() {
        return null;
    }
}
