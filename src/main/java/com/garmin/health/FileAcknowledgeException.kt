/*
 * Thrown when a download source fails to acknowledge a file it handed to the device.
 */
package com.garmin.health

class FileAcknowledgeException(message: String, cause: Throwable? = null) : Exception(message, cause)
