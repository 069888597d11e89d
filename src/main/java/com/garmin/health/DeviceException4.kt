/*
 * Declares an exception type that carries only a message.
 */
package com.garmin.health

public class DeviceException4(message: String) : Exception(message)
