/*
 * Collects per-platform hooks used by background transfers: clock, coordinator, per-device file
 * service, bond requirement, timeouts and user notification. The nested Defaults class supplies
 * stock values that an implementation can delegate to. Each default takes the config, so it can
 * consult other hooks.
 */
package com.garmin.health;

/**
 * Platform-specific configuration hooks.
 */
public interface PlatformConfig {
    Clock clock();

    TransferCoordinator transferCoordinator();

    /**
     * @param key deviceUid
     * @return DeviceFileService for the device
     */
    DeviceFileService fileService(String key);

    /**
     * Whether the device requires a bond.
     */
    boolean requiresBond();

    /**
     * Background transfer algorithm timeout
     */
    int connectTimeoutMs();

    /**
     * Background transfer bond timeout
     */
    long bondTimeoutMs();

    /**
     * Time a transfer batch may go without activity before it is timed out
     */
    long gateTimeout();

    /**
     * Whether a sync requested while the device is not connected is kept for the next connection
     */
    boolean isOfflineSyncAllowed();

    /**
     *
     * @return notification to be shown to the user when a background transfer is initiated
     */
    BackgroundTransferNotification notification();

    final class Defaults{

        public static Clock clock(PlatformConfig config) {
            return Clock.Companion.getDefault();
        }

        public static boolean requiresBond(PlatformConfig config) {
            // Relies on transferCoordinator(), which must return a coordinator with a context
            // before this default is used.
            return BondPolicy.requiresBond(config.transferCoordinator().getContext());
        }

        /**
         * Background transfer algorithm timeout
         */
        public static int connectTimeoutMs(PlatformConfig config) {
            return 500;
        }
        /**
         * Background transfer bond timeout
         */
        public static long bondTimeoutMs(PlatformConfig config) {
            // 120000 ms plus 30000 ms gives 150000 ms, two and a half minutes.
            return (1000 * 60 * 2) + (1000 * 30);
        }
        /**
         * Batch inactivity timeout: TransferCoordinator's default of 300000 ms, five minutes.
         */
        public static long gateTimeout(PlatformConfig config) {
            return TransferCoordinator.DEFAULT_TIMEOUT_MS;
        }

        /**
         * Syncs requested while disconnected are kept by default.
         */
        public static boolean isOfflineSyncAllowed(PlatformConfig config) {
            return true;
        }
        /**
         *
         * @return no notification by default
         */
        public static BackgroundTransferNotification notification(PlatformConfig config) {
            return null;
        }
    }
}
