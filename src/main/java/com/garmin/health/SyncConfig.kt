/*
 * Reads sync settings from an optional ConfigSource on every property access, so nothing is
 * cached. Numeric settings are null when the source is absent or the key's string is null or
 * empty, and otherwise come from getLong. Type lists fall back to ConnectUploadAgent defaults when
 * unset.
 */
package com.garmin.health

/**
 * SyncConfig offers sync related convenience getters
 */
internal open class SyncConfig(val source: ConfigSource? = null) {

    companion object {
        private const val MAX_ATTEMPTS_KEY = "sync_transfer_max_number_of_attempts"
        private const val RETRY_INTERVAL_KEY = "sync_transfer_retry_interval"
        private const val WELLNESS_TYPES_KEY = "sync_wellness_data_types"
        private const val TRUE_UP_TYPES_KEY = "sync_true_up_data_types"
        private const val SERVER_QUEUE_INTERVAL_KEY = "sync_server_queue_call_interval"
        private const val DEVICE_LIST_INTERVAL_KEY = "sync_device_list_call_interval"
    }

    val deviceListCallInterval: Long?
        get() {
            // Checking getString first means a missing or empty value yields null before getLong
            // is ever called.
            return if (source?.getString(DEVICE_LIST_INTERVAL_KEY).isNullOrEmpty()) {
                null
            } else {
                source!!.getLong(DEVICE_LIST_INTERVAL_KEY)
            }
        }

    val serverQueueCallInterval: Long?
        get() {
            return if (source?.getString(SERVER_QUEUE_INTERVAL_KEY).isNullOrEmpty()) {
                null
            } else {
                source!!.getLong(SERVER_QUEUE_INTERVAL_KEY)
            }
        }

    /**
     * Interval to wait after a transfer failure before attempting again.
     */
    val transferRetryInterval: Long?
        get() {
            return if (source?.getString(RETRY_INTERVAL_KEY).isNullOrEmpty()) {
                null
            } else {
                source!!.getLong(RETRY_INTERVAL_KEY)
            }
        }


    /**
     * 'True-up' data types, expected as a comma separated list.
     */
    open val trueUpDataTypes: Set<String?>
        get() {
            val typesString = source?.getString(TRUE_UP_TYPES_KEY)
            return if (typesString.isNullOrEmpty()) {
                ConnectUploadAgent.defaultTrueUpTypes()
            } else {
                // Entries are trimmed and deduplicated, so " a, b ,a" becomes {"a","b"}, while
                // "a,,b" keeps an empty string.
                typesString.split(",")
                    .map(String::trim).toSet()
            }
        }

    open val wellnessDataTypes: Set<String>
        get() {
            val typesString = source?.getString(WELLNESS_TYPES_KEY)
            return if (typesString.isNullOrEmpty()) {
                ConnectUploadAgent.defaultWellnessTypes()
            } else {
                typesString.split(",")
                    .map(String::trim).toSet()
            }
        }

    val maxTransferAttempts: Int?
        get() = if (source?.getString(MAX_ATTEMPTS_KEY).isNullOrEmpty()) {
            null
        } else {
            // The value is read as a Long and then narrowed to Int.
            source!!.getLong(MAX_ATTEMPTS_KEY).toInt()
        }

    /**
     * Supplies raw values by key; SyncConfig reads through getString and getLong only.
     */
    interface ConfigSource {
        fun getString(key: String): String?
        fun getLong(key: String): Long
        fun hasKey(key: String): Boolean
    }
}
