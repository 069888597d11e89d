package com.garmin.health

/**
 * Custom exception class to handle metadata related exceptions. This class extends
 * the `SetupStepException` class and provides additional context about file metadata
 * and the associated device.
 *
 * @param metadata The metadata of the file involved in the exception.
 * @param msg A description of the exception, typically used for logging and debugging.
 * @param throwable The underlying throwable cause of the exception, can be null.
 * @param device The device associated with the file being transferred, can be null.
 *
 * @see SetupAttemptMetadata
 * @see DeviceInfo
 */
public class SetupAbortedException(
    metadata: SetupAttemptMetadata,
    msg: String,
    throwable: Throwable? = null,
    device: DeviceInfo?,
) : SetupStepException(metadata, msg, throwable, device)
