/*
 * Holds a device MAC address together with its unit id.
 */
package com.garmin.health

internal class DeviceAddress(val macAddress: String, val unitId: Long)
