/*
 * Wraps a device profile, with a labelled string form.
 */
package com.garmin.health

import com.garmin.device.datatypes.DeviceProfile

data class ConnectionEvent(val deviceProfile: DeviceProfile) {
  override fun toString(): String {
    return "ConnectionEvent[$deviceProfile]"
  }
}
