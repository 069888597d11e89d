/*
 * Holds SDK-wide settings as static properties that Java can reach without an instance. Most
 * setters check AbstractGarminHealth.isInitialized() and throw IllegalStateException once the SDK
 * is running, so these values must be assigned before initialization and stay fixed afterwards.
 * activityContextSupplier has no such guard and can change at any time. The heap-dump threshold is
 * further limited to the memory trim levels listed in trimLevels.
 */
package com.garmin.health

import android.content.ComponentCallbacks2

public object ConfigurationManager {
    /**
     * The only values dumpHeapOnLowMemoryThreshold accepts; order has no effect because only
     * membership is tested.
     */
    private val trimLevels = arrayOf(
        ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
        ComponentCallbacks2.TRIM_MEMORY_MODERATE,
        ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
        ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
    )

    /**
     * Whether devices are reconnected automatically by default.
     *
     * Must be set before the Health SDK is initialized. Defaults to true.
     */
    @JvmStatic
    public var reconnectAutomaticallyByDefault: Boolean = true
        set (value) {
            // Reading stays allowed after initialization; only assignment is blocked, and the old
            // value is kept when it throws.
            if (AbstractGarminHealth.isInitialized()) {
                throw IllegalStateException("Configurations must be set before initializing the Health SDK.")
            }
            field = value
        }

    /**
     * This determines whether the Notification Listener Service should be used.
     *
     * Must be set before the Health SDK is initialized. Defaults to false.
     */
    @JvmStatic
    public var useNotificationService: Boolean = false
        set (value) {
            if (AbstractGarminHealth.isInitialized()) {
                throw IllegalStateException("Configurations must be set before initializing the Health SDK.")
            }
            field = value
        }

    /**
     * This sets the Activity context supplier.
     */
    @JvmStatic
    public var activityContextSupplier: ActivityContextSupplier? = null

    /**
     * This determines whether to generate a log file on SDK initialization.
     *
     * Must be set before the Health SDK is initialized. Defaults to false.
     */
    @JvmStatic
    public var generateInitLogFile: Boolean = false
        set (value) {
            if (AbstractGarminHealth.isInitialized()) {
                throw IllegalStateException("Configurations must be set before initializing the Health SDK.")
            }
            field = value
        }

    /**
     * This determines if the Partner App will handle the permissions that are needed
     * to connect/manage a device or the Health SDK will.
     *
     * Defaults to true for Partner App to handle the Permissions.
     */
    @JvmStatic
    public var partnerAppHandlesPermissions: Boolean = true
        /**
         * CompanionDeviceUtil passes this value to CompanionPairing.pairCompanionDevice each time
         * a companion device is associated.
         */
        set (value) {
            if (AbstractGarminHealth.isInitialized()) {
                throw IllegalStateException("Configurations must be set before initializing the Health SDK.")
            }
            field = value
        }

    /**
     * This sets the notification config for the SDK
     *
     * Default is SELF_ONLY
     */
    @JvmStatic
    public var notificationConfig: NotificationConfig = NotificationConfig.SELF_ONLY
        set (value) {
            if (AbstractGarminHealth.isInitialized()) {
                throw IllegalStateException("Configurations must be set before initializing the Health SDK.")
            }
            field = value
        }

    /**
     * Heap Dump Set
     *
     * This sets the memory trim level at which a heap dump is collected. The value must be one of
     * the supported trim levels (e.g [ComponentCallbacks2.TRIM_MEMORY_COMPLETE]).
     * Defaults to null.
     */
    @JvmStatic
    public var dumpHeapOnLowMemoryThreshold: Int? = null
        set (value) {
            // The initialization check comes first, so after initialization even a valid trim
            // level is rejected with IllegalStateException.
            if (AbstractGarminHealth.isInitialized()) {
                throw IllegalStateException("Configurations must be set before initializing the Health SDK.")
            }
            // null is not in trimLevels, so assigning null throws IllegalArgumentException, as
            // does any Int other than the seven constants.
            if (!trimLevels.contains(value)) {
                throw IllegalArgumentException("Value provided [$value] in not a valid trim levels [${trimLevels}]")
            }
            field = value
        }
}
