/*
 * Thrown when a device task cannot take a change, such as a priority update after the transfer
 * has ended.
 */
package com.garmin.health

class TaskStatusException(message: String) : DeviceException(message)
