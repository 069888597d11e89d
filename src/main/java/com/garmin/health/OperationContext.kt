/*
 * Holds mutable per-connection state, such as a retry count, an attribute map, and optional
 * client, device info, callback and key, and builds attempt metadata from it.
 */
package com.garmin.health

import com.garmin.health.ConnectivityOperation.ConnectivityAttempt
import java.util.UUID

class OperationContext(val connectionId: String, val options: SetupOptions) {
    var retryCount: Int = 0

    val attributes: MutableMap<String, Any?> = HashMap()
    var client: PairingKeys? = null
    var deviceInfo: DeviceInfo? = null
    var callback: ConnectivityAttempt? = null
    var uuidValue: Pair<ByteArray, UUID?>? = null

    fun createRequest(uuid: String?): SetupAttemptMetadata {
        // A null uuid is recorded as "UNKNOWN", and retryCount is captured as it stands at call
        // time.
        return SetupAttemptMetadata(uuid ?: "UNKNOWN", retryCount)
    }

    public companion object {
        fun initialize() {
        }
    }
}
