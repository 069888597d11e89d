/*
 * Exception carrying setup attempt metadata, optional device details and an optional cause.
 */
package com.garmin.health

open class SetupStepException(
    val metadata: SetupAttemptMetadata,
    msg: String,
    e: Throwable? = null,
    val details: DeviceInfo? = null,
) : Exception(msg, e) {

    val metadataId: String get() = metadata.step
}
