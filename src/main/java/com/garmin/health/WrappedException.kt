/*
 * A DeviceException that carries a message and an optional cause.
 */
package com.garmin.health

class WrappedException(message: String, e: Exception? = null) : DeviceException(message, e)
