/*
 * Why a file transfer, or a batch of them, failed. Each code belongs to an EventCategory and says
 * whether a later attempt may succeed. The interrupt categories mark a transfer that was cut off
 * by the app or by losing the device rather than one that failed on its own.
 */
package com.garmin.health;

public enum TransferErrorCode {

    UNKNOWN(EventCategory.INTERNAL, true),
    INTERNAL_ERROR(EventCategory.INTERNAL, true),
    AGENT_INTERNAL_ERROR(EventCategory.INTERNAL, true),
    LEGACY_IMPLEMENTATION_FAILURE(EventCategory.INTERNAL, false),
    TIMEOUT(EventCategory.INTERNAL, true),
    SKIPPED(EventCategory.SKIP, false),
    DEVICE_DISABLED_ITEM(EventCategory.SKIP, false),
    ARCHIVED_BY_DEVICE(EventCategory.SKIP, false),
    FILE_NOT_SUPPORTED(EventCategory.SKIP, false),
    UNKNOWN_ITEM(EventCategory.SKIP, false),
    APP_INTERRUPTED(EventCategory.APP_INTERRUPT, false),
    CANCELLED_BY_APP(EventCategory.APP_INTERRUPT, false),
    CANCELLED_BY_DEVICE(EventCategory.DEVICE, false),
    REJECTED_BY_DEVICE(EventCategory.DEVICE, false),
    FILE_TYPE_BLOCKED(EventCategory.DEVICE, false),
    DEVICE_IS_BUSY(EventCategory.DEVICE, true),
    DEVICE_FAILED_TRANSFER(EventCategory.DEVICE, true),
    DEVICE_LIST_FILES_FAILED(EventCategory.DEVICE, true),
    NO_SPACE(EventCategory.DEVICE, true),
    DEVICE_NOT_CONNECTED(EventCategory.DEVICE_INTERRUPT, false),
    DEVICE_CONNECTION_LOST(EventCategory.DEVICE_INTERRUPT, false),
    DEVICE_REMOVED(EventCategory.DEVICE_INTERRUPT, false),
    DEVICE_UNAVAILABLE(EventCategory.DEVICE_INTERRUPT, false),
    DEVICE_INTERRUPTED(EventCategory.DEVICE_INTERRUPT, false),
    CONNECTION_FAILURE(EventCategory.DEVICE_INTERRUPT, false),
    NETWORK_UNAVAILABLE(EventCategory.NETWORK, true),
    RESOURCE_UNAVAILABLE(EventCategory.NETWORK, true),
    CONSENT_NOT_GRANTED(EventCategory.DESTINATION, false),
    DESTINATION_FAILED(EventCategory.DESTINATION, true),
    DESTINATION_TIMEOUT(EventCategory.DESTINATION, true),
    DESTINATION_LOAD_FAILED(EventCategory.DESTINATION, true),
    SOURCE_FAILED(EventCategory.SOURCE, true),
    SOURCE_LIST_FILES_FAILED(EventCategory.SOURCE, true);

    /**
     * Groups the codes for reports; code is the group name an analytics error carries.
     */
    public enum EventCategory {
        INTERNAL("Internal"),
        SKIP("Skip"),
        APP_INTERRUPT("AppInterrupt"),
        DEVICE_INTERRUPT("DeviceInterrupt"),
        DEVICE("Device"),
        NETWORK("Network"),
        DESTINATION("Destination"),
        SOURCE("Source");

        private final String code;

        EventCategory(String code) {
            this.code = code;
        }

        public final String getCode() {
            return code;
        }
    }

    private final EventCategory category;
    private final boolean retryable;

    TransferErrorCode(EventCategory category, boolean retryable) {
        this.category = category;
        this.retryable = retryable;
    }

    public final EventCategory getCategory() {
        return category;
    }

    /** Whether a later attempt of the same transfer may succeed. */
    public final boolean isRetryable() {
        return retryable;
    }

    /** The transfer was cut off by the app or by losing the device, not failed by itself. */
    public final boolean isInterruption() {
        return category == EventCategory.APP_INTERRUPT || category == EventCategory.DEVICE_INTERRUPT;
    }

    /** An interruption ends the batch; the item itself is retried without a back-off. */
    public final boolean isTerminal() {
        return isInterruption();
    }

    /** The running job ends by cancellation rather than by finishing. */
    public final boolean isCancellable() {
        return isInterruption() || this == CANCELLED_BY_DEVICE;
    }

    /** The device refuses further transfers for now, whatever their priority. */
    public final boolean isBlocking() {
        return this == DEVICE_IS_BUSY || this == NO_SPACE;
    }

    /** False for items that never started, whose time in the queue says nothing. */
    public final boolean getIncludesQueueDuration() {
        return category != EventCategory.SKIP;
    }
}
