package com.garmin.health

interface DeviceHelper {
    fun addListener(listener: TransferListener2)
    fun removeListener(listener: TransferListener2)
    fun createSession(eventSource: String): Session?
    fun onStart() {}

    val connection: TransferCoordinator

    fun onConnectionIdChanged(connectionId: String) {}

    fun clear()

    fun disconnect(connectionId: String)
}
