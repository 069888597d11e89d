/*
 * One open multi-link service as its users see it: what the device granted (info), a callback
 * told of each incoming payload and of the close, writes of a byte source with optional progress,
 * and close, which gives the handle back to the device.
 */
package com.garmin.health

interface ServiceHandle {
    val info: ConnectionInfo

    suspend fun close()

    /** Payloads arrive through writeBytes(serviceId, data), the close through writeByte(serviceId). */
    fun setCallback(callback: DataSink)

    /** progress gets (bytes written, total size). */
    suspend fun writeWithProgress(data: ByteSource, progress: ((Long, Long) -> Unit)?)
}
