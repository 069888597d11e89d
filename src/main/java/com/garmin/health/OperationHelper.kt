/*
 * Process-wide holder for the delegates that helper code calls, plus a Clock. getInstance lazily
 * creates one shared instance, and initialize stores the three delegates under that instance's
 * monitor. Getters throw until initialize has run, and calling initialize again replaces all
 * delegates at once. formatTag builds the prefixed log tags, including the one for the companion's
 * own logger.
 */
package com.garmin.health

/**
 * Holds the delegates used by helper classes. It must be set up using
 * [OperationHelper.initialize] before use. It can be initialized again to replace the delegates.
 *
 * @property clock Clock which provides the current timestamp
 */
class OperationHelper(val clock: Clock = Clock.create()) {
    companion object {
        /**
         * formatTag("Helper") yields "DSETUP#Helper", and formatTag("Helper", "x") yields
         * "DSETUP#Helper[x]".
         */
        const val logTagPrefix = "DSETUP#"

        /**
         * The shared instance, created on the first [getInstance] call.
         */
        private var sharedInstance: OperationHelper? = null

        @get:JvmName("instance")
        val instance: OperationHelper
            get() = getInstance()

        private val lock = Any()
        /**
         * Lazy, so the tag is built and the logger obtained only when a re-initialization is first
         * logged.
         */
        private val logger by lazy { Logging.LoggerFactory.getLogger(formatTag("Helper")) }

        @JvmStatic
        @Synchronized
        fun getInstance(): OperationHelper = synchronized(lock) {
            // The first call creates the instance; later calls return the same object whether or
            // not it was ever initialized.
            sharedInstance ?: OperationHelper().also { sharedInstance = it }
        }

        /**
         * Builds a log tag from [logTagPrefix] and [tag].
         *
         * @param annotation An optional string which is appended to the tag in brackets
         */
        @JvmStatic
        @JvmOverloads
        fun formatTag(tag: String, annotation: String? = null): String =
            "${logTagPrefix}${tag}${if (annotation != null) "[$annotation]" else ""}"
    }

    /**
     * Needed because a null secondaryDelegate is a valid initialized state, so the delegate fields
     * alone cannot show whether initialize ran.
     */
    private var initialized: Boolean = false

    // region DeviceDelegates

    /**
     * The required app delegate
     */
    private var currentAppDelegate: SetupAppDelegate? = null

    /**
     * Optional delegate.
     */
    private var currentSecondaryDelegate: ServerRegistrationDelegate? = null

    /**
     * Delegate for device interactions
     */
    private var currentDeviceDelegate: ConnectionService? = null

    /**
     * Retrieves the required [appDelegate]
     *
     * @throws [IllegalStateException] If [initialize] has not yet been called
     */
    val appDelegate: SetupAppDelegate get() = synchronized(this) {
        currentAppDelegate ?: throw IllegalStateException("initialize() has not been called")
    }

    /**
     * Retrieves the optional [secondaryDelegate]
     *
     * @throws [IllegalStateException] If [initialize] has not yet been called (regardless of [secondaryDelegate] value)
     */
    val secondaryDelegate: ServerRegistrationDelegate? get() = synchronized(this) {
        // Checks the flag rather than the field, so a null result means "initialized without a
        // secondary delegate", never "not initialized".
        if (!initialized) {
            throw IllegalStateException("initialize() has not been called")
        }
        currentSecondaryDelegate
    }

    /**
     * Retrieves the required [deviceDelegate]
     *
     * @throws [IllegalStateException] If [initialize] has not yet been called
     */
    val deviceDelegate: ConnectionService get() = synchronized(this) {
        currentDeviceDelegate ?: throw IllegalStateException("initialize() has not been called")
    }
    // endregion

    /**
     * Sets the delegates. Calling it again replaces them.
     *
     * @param appDelegate The required app delegate
     */
    @JvmOverloads
    fun initialize(
        appDelegate: SetupAppDelegate,
        secondaryDelegate: ServerRegistrationDelegate? = null,
        deviceDelegate: ConnectionService = DeviceConnector()
    ) {
        // All three fields are replaced inside one lock, so a getter on another thread never sees
        // a mix of old and new delegates.
        synchronized(this) {
            if (initialized) {
                // Re-initialization is only logged; it still proceeds and overwrites the earlier
                // delegates.
                logger.warn("Re-initializing. Consider checking isInitialized if re-initialize not intended.")
            }
            initialized = true
            currentAppDelegate = appDelegate
            currentSecondaryDelegate = secondaryDelegate
            // When no device delegate is passed, a new DeviceConnector is stored here.
            currentDeviceDelegate = deviceDelegate
        }
    }

    /**
     * @return true if any [initialize] method has already been called on this object
     */
    val isInitialized: Boolean
        @Synchronized get() = initialized
}
