/*
 * Groups broadcast intent action strings under named categories. Each category lists every action
 * that belongs to it, such as the started and finished actions under SYNC_ACTIVE.
 */
package com.garmin.health;

public enum BroadcastAction {
    SYNC_ACTIVE(new String[] {"com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", "com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED"}),
    OVERALL_PROGRESS(new String[] {"com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS"}),
    CIQ_INSTALL_ERRORS(new String[] {"com.garmin.android.lib.connectdevicesync.action.ACTION_APP_INSTALLATION_FAILED"}),
    FILE_UPLOAD_COMPLETION(new String[] {"com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_FINISHED", "com.garmin.android.lib.connectdevicesync.ACTION_FILE_PROCESSING_STARTED"}),
    FILE_DOWNLOAD_COMPLETION(new String[] {"com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_FINISHED", "com.garmin.android.lib.connectdevicesync.ACTION_MESSAGE_PROCESSING_STARTED"}),
    SYNC_DENIED(new String[]{"com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED"});

    private final String[] actions;

    BroadcastAction(String[] actions) {
        this.actions = actions;
    }
    /**
     * Returns the stored array itself rather than a copy, so every caller shares it with all other
     * users of the constant and must not modify it.
     */
    public String[] getActions() { return actions; }
}
