/*
 * Pairs a worker command type and payload with a version.
 */
package com.garmin.health

internal data class Command(
    val commandType: WorkerCommand,
    val version: Short = 430,
    val payload: ByteArray,
)
