/*
 * Holds device-service REST paths, including a template with {device_id} and {connection_type}
 * placeholders, and three numbered state codes. toDeviceKey prefixes a name, so "abc" becomes
 * "DM#abc".
 */
package com.garmin.health

internal object DeviceServiceEndpoints {
    const val DEVICE_KEY_PREFIX = "DM#"

    const val REGISTERED_DEVICES_PATH = "/device-service/deviceregistration/devices"
    const val BLUETOOTH_CONNECTIONS_PATH = "/device-service/bluetooth-connections"
    const val BLUETOOTH_CONNECTION_PATH_TEMPLATE =
        "/device-service/bluetooth-connections/{device_id}/{connection_type}"

    const val STATE_NONE = 0
    const val STATE_ONE = 1
    const val STATE_TWO = 2

    fun toDeviceKey(name: String) = DEVICE_KEY_PREFIX + name
}
