package com.garmin.health

/**
 * An exception that occurred because of a disconnection.
 */
class DisconnectedException
/**
 * Create a new instance of DisconnectedException
 * @param metadata The metadata from the attempt to communicate with the device
 * @param msg A human-readable description of the exception.
 * @param cause The exception that caused the failure, if applicable.
 */
constructor(metadata: SetupAttemptMetadata, msg: String, cause: Throwable? = null, info: DeviceInfo?=null) : SetupStepException(metadata, msg, cause, info)
