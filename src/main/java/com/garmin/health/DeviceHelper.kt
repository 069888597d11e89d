/*
 * Declares the device-side contract: batch-transfer listener registration, per-event-source
 * sessions, clearing, disconnecting, and optional no-op start and connection-id hooks.
 */
package com.garmin.health

interface DeviceHelper {
    fun addListener(listener: BatchTransferListener)
    fun removeListener(listener: BatchTransferListener)
    fun createSession(eventSource: String): Session?
    fun onStart() {}

    val connection: TransferCoordinator

    fun onConnectionIdChanged(connectionId: String) {}

    fun clear()

    fun disconnect(connectionId: String)
}
