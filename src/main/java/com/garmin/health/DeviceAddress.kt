/*
 * Holds a device address string together with its numeric handle.
 */
package com.garmin.health

internal class DeviceAddress(val address: String, val handle: Long)
