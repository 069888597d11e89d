/*
 * Contract for a source that pulls data from a device on request. It reports whether syncing is
 * enabled, ready or paused, along with its retry limit and settings. Defaults holds fallback
 * values that implementers can return.
 */
package com.garmin.health;

/**
 * Used to synchronize data from a specific service on a device.
 */
public interface DeviceSyncSource {
    /**
     * Synchronizes data from a connected device.
     *
     * @param deviceInfo Device from which to fetch data.
     */
    Object syncData(DeviceInfo deviceInfo, boolean force, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Checks whether sync is enabled.
     *
     * @return True if sync is enabled.
     */
    boolean isEnabled();

    /**
     * Checks whether sync is ready.
     *
     * @return True if sync is ready.
     */
    boolean isReady();

    /**
     * Checks whether sync is paused.
     *
     * @return True if sync is paused.
     */
    boolean isPaused();

    /** Get maximum sync retry limit */
    int getRetryLimit();

    /**
     * Gets the settings of a device.
     *
     * @return Device settings.
     */
    Clock getSettings();

    public static final class Defaults {
        public static Clock getDefaultSettings(DeviceSyncSource $this) {
            // Default settings are whatever Clock.create() produces.
            return Clock.create();
        }
        public static int getDefaultRetryLimit(DeviceSyncSource $this) {
            // The default retry limit is 2.
            return 2;
        }
    }
}
