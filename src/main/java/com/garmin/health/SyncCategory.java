/*
 * Ties each sync category to a FileType2 and an optional SyncQueueItem.ItemType. The one-argument
 * constructor leaves the subtype null, which hasSubType reports as false. HOST_FIRMWARE, REMOTE_SW
 * and BBI_RECORDING_CONFIGURATION have a null FileType2, so getCategory returns null for them.
 */
package com.garmin.health;

public enum SyncCategory {
    HSA(FileType2.HSA_DATA),
    MONITORING(FileType2.MONITORING_B),
    ACTIVITY(FileType2.ACTIVITY),
    SETTINGS(FileType2.SETTINGS, SyncQueueItem.ItemType.SETTINGS),
    SLEEP(FileType2.SLEEP_DATA),
    GOALS(FileType2.GOALS, SyncQueueItem.ItemType.GOALS),
    HOST_FIRMWARE(null, SyncQueueItem.ItemType.SOFTWARE),
    REMOTE_SW(null, SyncQueueItem.ItemType.SOFTWARE),
    BBI_RECORDING_CONFIGURATION(null, SyncQueueItem.ItemType.BBI_RECORDING_CONFIGURATION);

    private final FileType2 category;
    private final SyncQueueItem.ItemType subType;

    private SyncCategory(FileType2 category, SyncQueueItem.ItemType subType) {
        this.category = category;
        this.subType = subType;
    }

    private SyncCategory(FileType2 category) {
        this(category, (SyncQueueItem.ItemType)null);
    }

    public FileType2 getCategory() {
        return this.category;
    }

    public SyncQueueItem.ItemType getSubType() {
        return this.subType;
    }

    public boolean hasSubType() {
        return this.subType != null;
    }
}
