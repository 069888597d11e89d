/*
 * The device delegate that OperationHelper hands to helper code: system events to a connection,
 * device lookup, connection listeners, pairing a candidate and forgetting a device, and the
 * settings sent when a device connects. DeviceConnector implements it over the GdiClient.
 */
package com.garmin.health

interface ConnectionService {
    val stateProvider: DeviceHelper

    suspend fun sendMessage(connectionId: String, op: GfdiSystemEventType)

    fun findDevice(connectionId: String): DeviceInfo?

    fun addListener(callback: ConnectionEventCallback)

    fun removeListener(callback: ConnectionEventCallback)

    fun getListenerRegistry(): ListenerRegistry

    fun connectCandidate(connectionId: String, flag: Boolean, keys: PairingKeys?)

    fun addCandidate(connectionId: String, keys: PairingKeys?)

    fun disconnect(connectionId: String)

    suspend fun connectDevice(device: DeviceInfo)
}
