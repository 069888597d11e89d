/*
 * Ties each sync category to a FitFileType and an optional SyncQueueItem.ItemType. The one-argument
 * constructor leaves the subtype null, which hasSubType reports as false. HOST_FIRMWARE, REMOTE_SW
 * and BBI_RECORDING_CONFIGURATION have a null FitFileType, so getCategory returns null for them.
 */
package com.garmin.health;

public enum SyncCategory {
    HSA(FitFileType.HSA_DATA),
    MONITORING(FitFileType.MONITORING_B),
    ACTIVITY(FitFileType.ACTIVITY),
    SETTINGS(FitFileType.SETTINGS, SyncQueueItem.ItemType.SETTINGS),
    SLEEP(FitFileType.SLEEP_DATA),
    GOALS(FitFileType.GOALS, SyncQueueItem.ItemType.GOALS),
    HOST_FIRMWARE(null, SyncQueueItem.ItemType.SOFTWARE),
    REMOTE_SW(null, SyncQueueItem.ItemType.SOFTWARE),
    BBI_RECORDING_CONFIGURATION(null, SyncQueueItem.ItemType.BBI_RECORDING_CONFIGURATION);

    private final FitFileType category;
    private final SyncQueueItem.ItemType subType;

    private SyncCategory(FitFileType category, SyncQueueItem.ItemType subType) {
        this.category = category;
        this.subType = subType;
    }

    private SyncCategory(FitFileType category) {
        this(category, (SyncQueueItem.ItemType)null);
    }

    public FitFileType getCategory() {
        return this.category;
    }

    public SyncQueueItem.ItemType getSubType() {
        return this.subType;
    }

    public boolean hasSubType() {
        return this.subType != null;
    }
}
