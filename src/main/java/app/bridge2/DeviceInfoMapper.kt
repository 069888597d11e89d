/*
 * Turns a Garmin device into a two-entry string map keyed by "address" and "friendlyName".
 */
package app.bridge2

import com.garmin.health.Device

class DeviceInfoMapper : (Device) -> Map<String, String> {
    override fun invoke(device: Device): Map<String, String> = mapOf(
        "address" to device.address(),
        "friendlyName" to device.friendlyName()
    )
}
