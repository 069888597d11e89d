package com.garmin.health

interface DeviceHelper {
    fun addListener(listener: AnalyticsListener)
    fun removeListener(listener: AnalyticsListener)
    fun createSession(eventSource: String): Session
    fun onStart() {}

    val connection: Configuration2

    fun onConnectionIdChanged(connectionId: String) {}
}
