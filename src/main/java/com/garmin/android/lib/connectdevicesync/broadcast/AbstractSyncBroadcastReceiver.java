/*
 * Turns sync broadcasts into typed callbacks for subclasses. The constructor builds the set of
 * action strings from BroadcastAction groups plus any extra strings, and it can also set a device
 * filter. register subscribes to that set once and unregister undoes it. onReceive reads the
 * device id from the extras, drops broadcasts for other devices and dispatches by action string to
 * one of the empty hook methods, which subclasses override as needed.
 */
package com.garmin.android.lib.connectdevicesync.broadcast;

import org.slf4j.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants;
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager;
import com.garmin.health.BroadcastAction;
import com.garmin.health.BroadcastUtils;
import com.garmin.health.LogFacade;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractSyncBroadcastReceiver extends BroadcastReceiver {
    private org.slf4j.Logger logger = LogFacade.getLogger(TAG);
    private static final String TAG = "SYNC#AbstractSyncBroadcastReceiver";
    /**
     * Each entry adds the action strings its getActions returns.
     */
    public static final BroadcastAction[] DEFAULT_EVENTS = {BroadcastAction.SYNC_ACTIVE, BroadcastAction.OVERALL_PROGRESS};
    /**
     * The union of all subscribed action strings, fixed at construction.
     */
    private final Collection<String> actions;
    /**
     * Null means no device filter. Only positive ids are kept.
     */
    private final Long deviceId;
    /**
     * Prevents a second registration and any attempt to unregister a receiver that was never
     * registered.
     */
    private boolean registered;

    public AbstractSyncBroadcastReceiver(BroadcastAction[] broadcastActions) {
        this(broadcastActions, (Long) null);
    }

    public AbstractSyncBroadcastReceiver(BroadcastAction[] broadcastActions, Long deviceId) {
        this(broadcastActions, (Set) null, deviceId);
    }

    public AbstractSyncBroadcastReceiver(BroadcastAction[] broadcastActions, Set<String> additionalActions, Long deviceId) {
        Set<String> actions = new HashSet<>();
        // A null array counts as empty, so extra actions alone can be enough. Duplicates collapse
        // in the set.
        for (BroadcastAction action : broadcastActions != null ? broadcastActions : new BroadcastAction[0]) {
            actions.addAll(Arrays.asList(action.getActions()));
        }
        if (additionalActions != null) {
            actions.addAll(additionalActions);
        }
        // At least one action is needed. Null or empty inputs for both throw.
        if (actions.isEmpty()) {
            throw new IllegalArgumentException("Cannot create sync receiver with no selected events/broadcasts");
        }
        this.actions = actions;
        // A zero or negative id means no filter. Example: an id of 0 becomes null and the receiver
        // accepts every device.
        if ((deviceId != null) && (deviceId > 0)) {
            this.deviceId = deviceId;
        } else {
            this.deviceId = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionName = intent.getAction();
        // Broadcasts with no extras or no action are ignored.
        if (intent.getExtras() != null && actionName != null) {
            // getLong returns 0 for a missing key, so the unit-id key is the fallback. Example: no
            // remote id but a unit id of 42 gives 42.
            long deviceId = intent.getExtras().getLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID");
            if (deviceId <= 0) {
                deviceId = intent.getExtras().getLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID");
            }
            // Negative ids are always dropped. With a filter set, an id of 0 is also dropped,
            // because matchesDevice needs a positive id.
            if (deviceId < 0 || (this.deviceId != null && !matchesDevice(deviceId))) {
                return;
            }

            // Break and return act the same here, since nothing follows the switch.
            switch (actionName) {
                case "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS":
                    onTransferProgress(
                            context, deviceId,
                            intent.getExtras().getFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE"), intent.getExtras()
                    );
                    break;

                case "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED":
                    onDeviceSyncStarted(context, deviceId, intent.getExtras());
                    return;

                case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED":
                    onMessageProcessingStarted(context, deviceId, intent.getExtras());
                    return;

                case "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED":
                    onMessageProcessingFinished(context, deviceId, intent.getExtras());
                    return;

                case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED":
                    onFileProcessingStarted(context, deviceId, intent.getExtras());
                    return;

                case "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED":
                    onFileProcessingFinished(context, deviceId, intent.getExtras());
                    break;

                case "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED":
                    // The overall status defaults to 1 when the extra is missing.
                    onDeviceSyncFinished(context, deviceId, intent.getIntExtra("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 1), intent.getExtras());
                    return;

                case "com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED":
                    // An empty reason skips the callback without a word. An unknown name is logged
                    // and also skips it.
                    String reasonValue = intent.getExtras().getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS");
                    if (!TextUtils.isEmpty(reasonValue)) {
                        DeviceSyncConstants.SyncRequestDenialReason denialReason;
                        try {
                            denialReason = DeviceSyncConstants.SyncRequestDenialReason.valueOf(reasonValue);
                        } catch (IllegalArgumentException e) {
                            logger.error("unknown sync request denial reason", e);
                            break;
                        }
                        onSyncRequestDenied(context, deviceId, denialReason, intent.getExtras());
                    }
                    break;

                case "com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED":
                    onAppInstallationFailed(context, deviceId, intent.getExtras());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Subscribes once, with the permission from BroadcastUtils and RECEIVER_EXPORTED, and passes
     * no scheduler Handler, so callbacks run on the main thread.
     */
    public void register(Context context) {
        if (!registered) {
            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            String receiveBroadcastPermission = BroadcastUtils.getReceiveBroadcastPermission(context);
            context.registerReceiver(this, intentFilter, receiveBroadcastPermission, null, Context.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    /**
     * The flag is cleared in finally, so a failed unregister still allows a later register.
     */
    public void unregister(Context context) {
        if (registered) {
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                logger.error("somewhere registration is lost", e);
            } finally {
                registered = false;
            }
        }
    }

    private boolean matchesDevice(long who) {
        // Only a positive id can match. The boxed filter is unboxed for the comparison, and the
        // caller checks it for null first.
        return (who > 0) && (who == deviceId);
    }

    /**
     * Each hook does nothing by default. Subclasses override only the events they need.
     */
    public void onTransferProgress(Context context, long deviceId, float progress, Bundle bundle) {}

    public void onMessageProcessingStarted(Context context, long deviceId, Bundle bundle) {}

    public void onMessageProcessingFinished(Context context, long deviceId, Bundle bundle) {}

    public void onFileProcessingStarted(Context context, long deviceId, Bundle bundle) {}

    public void onFileProcessingFinished(Context context, long deviceId, Bundle bundle) {}

    public void onDeviceSyncStarted(Context context, long deviceId, Bundle bundle) {}

    public void onDeviceSyncFinished(Context context, long deviceId, int syncOutcomeCode, Bundle bundle) {}

    public void onSyncRequestDenied(Context context, long deviceId, DeviceSyncConstants.SyncRequestDenialReason syncRequestDenialReason, Bundle bundle) {}

    public void onAppInstallationFailed(Context context, long deviceId, Bundle bundle) {}
}
