/*
 * Internal exception for device errors that can wrap an optional cause.
 */
package com.garmin.health

open class DeviceException(message: String, e: Exception? = null) : Exception(message, e)
