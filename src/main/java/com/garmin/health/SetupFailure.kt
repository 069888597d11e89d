/*
 * Maps a SetupStepException to a SetupFailure record made of an error domain, an error type and a
 * readable message. The companion's fromSetupException picks the domain and the type. It first
 * checks the exception's class, then whether its cause is a NetworkException, and then the
 * metadataId string. Some branches also attach an extra-info note. The stack-trace field is always
 * left empty.
 */
package com.garmin.health

/**
 * Class modeling the failures that can happen during the device setup
 */
internal class SetupFailure(val errorGroupName: String, val errorType: String, val errorMessage: String, val errorStackTrace: String) {
    companion object {
        // Error domains
        const val CONNECTING_DOMAIN = "com.garmin.deviceConnectingDomain"
        const val REGISTERING_DOMAIN = "com.garmin.deviceRegisteringDomain"
        const val SYNCING_DOMAIN = "com.garmin.deviceSyncingDomain"
        const val PAIRING_OTHER_DOMAIN = "com.garmin.devicePairingOtherDomain"

        // Error types
        const val CONNECTING_FAILURE = "connectingfailure"
        const val DISCONNECTED_DEVICE = "disconnecteddevice"
        const val NETWORK = "network"

        private const val AUTHENTICATING_FAILURE = "authenticatingfailure"
        private const val SAVE_TO_APP = "saveToApp"
        const val DEVICE_REGISTRATION_FAILURE = "deviceregistrationfailure"

        const val SYNC_FAILURE = "syncfailure"
        private const val COMPLETION_SYSTEM_EVENT = "completionSystemEvent"

        const val DEVICE_XML_DOWNLOAD_FAILURE = "devicexmldownloadfailure"
        const val PAIR_ABORTED = "pairaborted"
        const val OTHER_FATAL = "otherfatal"

        /**
         * The domain defaults to CONNECTING_DOMAIN and is overwritten in most branches.
         * Disconnection, CONNECTIVITY_AUTHENTICATION and CONNECTIVITY_GFDI are the cases that keep
         * the default.
         */
        fun fromSetupException(setupException: SetupStepException): SetupFailure {
            // Falls back to the cause's message when the exception has none. For example,
            // metadataId SERVER_REGISTRATION with a cause message of "timeout" gives
            // "SERVER_REGISTRATION-timeout". If both messages are null, the result ends in
            // "-null".
            val failureDescription = "${setupException.metadataId}-${setupException.message ?: setupException.cause?.message}"
            var group = CONNECTING_DOMAIN
            var type: String
            var extraInfo: String? = null
            // The class checks come before any metadataId check, so a disconnect or an abort is
            // classified by its type alone, whatever step it happened in.
            when (setupException) {
                is DisconnectedException -> {
                    type = DISCONNECTED_DEVICE
                    extraInfo = "Device disconnected during setup"
                }
                is SetupAbortedException -> {
                    type = PAIR_ABORTED
                    group = PAIRING_OTHER_DOMAIN
                    extraInfo = "User aborted the setup"
                }
                else -> {
                    type = when {
                        // A NetworkException cause takes priority over the metadataId. For
                        // example, a SERVER_REGISTRATION failure caused by a network error is
                        // reported as NETWORK, not as a registration failure.
                        setupException.cause is NetworkException -> {
                            group = PAIRING_OTHER_DOMAIN
                            extraInfo = "No internet connection"
                            NETWORK
                        }
                        setupException.metadataId == "CONNECTIVITY_AUTHENTICATION" -> AUTHENTICATING_FAILURE
                        setupException.metadataId == "CONNECTIVITY_GFDI" -> CONNECTING_FAILURE
                        setupException.metadataId == "DEVICE_XML_READ" -> {
                            group = PAIRING_OTHER_DOMAIN
                            DEVICE_XML_DOWNLOAD_FAILURE
                        }
                        setupException.metadataId == "SERVER_REGISTRATION" -> {
                            group = REGISTERING_DOMAIN
                            DEVICE_REGISTRATION_FAILURE
                        }
                        setupException.metadataId == "SETTINGS_TRANSFER" -> {
                            group = SYNCING_DOMAIN
                            extraInfo = "Settings sync failed at the end of the setup"
                            SYNC_FAILURE
                        }
                        setupException.metadataId == "SAVE_TO_APP" -> {
                            group = PAIRING_OTHER_DOMAIN
                            SAVE_TO_APP
                        }
                        setupException.metadataId == "COMPLETION_EVENTS" -> {
                            group = PAIRING_OTHER_DOMAIN
                            COMPLETION_SYSTEM_EVENT
                        }
                        else -> {
                            group = PAIRING_OTHER_DOMAIN
                            OTHER_FATAL
                        }
                    }
                }
            }

            // For example, a registration timeout with no extra info yields "Failure =
            // [SERVER_REGISTRATION-timeout] - Extra Info = [none]".
            return SetupFailure(group, type, "Failure = [" + failureDescription + "] - Extra Info = [" + (extraInfo ?: "none") + "]", "")
        }
    }
}
