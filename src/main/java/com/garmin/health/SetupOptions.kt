/*
 * Immutable setup configuration: setting file types to download, whether to persist the
 * connection, which completion events end setup, whether to remove the device on failure, and
 * whether to use a local settings file. The init block rejects any completion event outside the
 * supported four, and the companion shares preset instances.
 */
package com.garmin.health

data class SetupOptions(
    val settingsDownloadTypes: Collection<String> = DEFAULT_DOWNLOAD_TYPES,
    val persistConnectionOnSuccess: Boolean = true,
    val setupCompleteEvents: List<GfdiSystemEventType> = SUPPORTED_SETUP_EVENTS,
    val removeDeviceOnFailure: Boolean = true,
    val useLocalSettingsFile: Boolean = false
){
    init {
        // An empty list passes. Each entry must be one of the four supported modes, otherwise
        // require throws IllegalArgumentException.
        if (setupCompleteEvents.isNotEmpty()) {
            setupCompleteEvents.forEach {
                require(SUPPORTED_SETUP_EVENTS.contains(it)){
                    "Only SUPPORTED_SETUP_COMPLETE_EVENTS are allowed, app responsible for other SystemEvents post setup"
                }
            }
        }
    }
    companion object Presets{
        private val DEFAULT_DOWNLOAD_TYPES = setOf(FIT_TYPE_2, FIT_TYPE_41)

        const val FIT_TYPE_41 = "FIT_TYPE_41"
        const val FIT_TYPE_2 = "FIT_TYPE_2"

        private val SUPPORTED_SETUP_EVENTS: List<GfdiSystemEventType> = arrayListOf(
            GfdiSystemEventType.PAIR_COMPLETE,
            GfdiSystemEventType.HANDSHAKE_COMPLETE,
            GfdiSystemEventType.SETUP_WIZARD_COMPLETE,
            GfdiSystemEventType.TUTORIAL_COMPLETE)

        val supportedSetupEvents get() = SUPPORTED_SETUP_EVENTS

        val supportedDownloadTypes get() = DEFAULT_DOWNLOAD_TYPES

        val defaults get() = DEFAULT_OPTIONS
        val pairAndHandshake get() = PAIR_AND_HANDSHAKE
        val noPersist get() = NO_PERSIST

        /**
         * These presets must stay below DEFAULT_DOWNLOAD_TYPES and SUPPORTED_SETUP_EVENTS, because
         * the constructor defaults and the init check read those fields during companion
         * initialization.
         */
        private val DEFAULT_OPTIONS = SetupOptions()
        private val PAIR_AND_HANDSHAKE = SetupOptions(
                setupCompleteEvents = arrayListOf(GfdiSystemEventType.PAIR_COMPLETE, GfdiSystemEventType.HANDSHAKE_COMPLETE)
        )
        private val NO_PERSIST = SetupOptions(persistConnectionOnSuccess = false)
    }
}
