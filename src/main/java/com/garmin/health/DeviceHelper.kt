package com.garmin.health

interface DeviceHelper {
    fun addListener(listener: TransferListener2)
    fun removeListener(listener: TransferListener2)
    fun createSession(eventSource: String): Session?
    fun onStart() {}

    val connection: Configuration2

    fun onConnectionIdChanged(connectionId: String) {}

    fun clear()

    fun disconnect(connectionId: String)
}
