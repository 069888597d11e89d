/*
 * Records a device disconnection with a status code and an optional duration in milliseconds; a
 * null duration prints as 0, and 2500 prints as 2.
 */
package com.garmin.health

import com.garmin.device.datatypes.DeviceProfile

data class DisconnectionEvent(val deviceProfile: DeviceProfile, val statusCode: Int, val duration: Long? = null) {
    // The duration is printed in whole seconds.
    override fun toString(): String =
        "DisconnectionEvent[macAddress:" + deviceProfile.macAddress + ", gattStatus:" + statusCode +
            ", duration:" + (duration ?: 0L) / 1000 + " seconds]"
}
