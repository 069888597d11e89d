/*
 * Supplies fixed sync settings: no user profile (-1), no last sync time, no full sync, never block
 * and never sync by checksum. Auto-upload follows DeviceProfileFilter. The data types are only
 * DEVICE_SETTINGS unless the device's unit is blacklisted. User behaviour log files get guaranteed
 * upload priority. store and config are kept for callers, and the no-argument constructor leaves
 * both null.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SyncDataQueryCallback implements LegacySyncConfig {

    protected final static org.slf4j.Logger logger = LogFacade.getLogger("SYNC#SyncDataQueryCallback");

    public final DeviceSyncCallback store;

    public final DeviceSyncProvider config;

    public SyncDataQueryCallback() {
        store = null;
        config = null;
    }

    public SyncDataQueryCallback(DeviceSyncCallback store, DeviceSyncProvider config) {
        this.store = store;
        this.config = config;
    }

    @Override
    public long getUserProfilePk() {
        return -1L;
    }

    @Override
    public Long getLastSyncTimestamp() {
        return null;
    }

    @Override
    public Long getSyncTimestampFrom(long messageTimestamp) {
        // The message timestamp is ignored, and whatever getLastSyncTimestamp returns (null here)
        // is returned instead, so an override of that method changes this result too.
        return getLastSyncTimestamp();
    }

    @Override
    public boolean isFullSync() {
        return false;
    }

    @Override
    public boolean shouldSync(long checksumId, String checksum) {
        return false;
    }

    @Override
    public boolean shouldBlock() {
        return false;
    }

    @Override
    public boolean isAutoUploadEnabled(DeviceProfile deviceProfile) {
        try {
            return DeviceProfileFilter.accepts(deviceProfile);
        } catch (Exception e) {
            // On any failure the check falls back to true, which enables auto-upload.
            logger.warn("Failed autoUpload check for " + deviceProfile, e);

            return true;
        }
    }

    @Override
    public List<WorkoutSyncType> getDataTypes(DeviceProfile deviceProfile) {
        // The blacklist is consulted only when this hook returns true and the registry is
        // initialized. Any exception raised there is swallowed and falls through to the default
        // types.
        if (isBlacklistEnabled()) {
            try {
                if (CallbackRegistry.isInitialized() &&
                        CallbackRegistry.getTimestampFilter().matches(deviceProfile.getUnitId())) {
                    return Collections.emptyList();
                }
            } catch (Exception e) {
                // Ignore
            }
        }

        return getDefaultDataTypes();
    }

    public List<WorkoutSyncType> getDefaultDataTypes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(WorkoutSyncType.DEVICE_SETTINGS);
    }

    public boolean isBlacklistEnabled() {
        return true;
    }

    @Override
    public UploadManager.UploadPriority getUploadPriority(SyncRequest syncRequest) {
        if (FitFileType.USER_BEHAVIOR_LOG.getValue() == syncRequest.fileType) {
            return UploadManager.UploadPriority.GUARANTEED;
        }

        return UploadManager.UploadPriority.DEFAULT;
    }
}
