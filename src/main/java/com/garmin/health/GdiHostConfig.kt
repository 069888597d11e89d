/*
 * Contract a host implements to describe itself to a device: version, name, and per-device
 * services, subscriptions and capability IDs, plus per-connection stores.
 */
package com.garmin.health

import com.garmin.proto.generated.GDICore

interface GdiHostConfig {
    val appVersion: Int
    val friendlyName: String

    fun listServices(deviceInfo: DeviceInfo): List<ProtobufServiceHandler>

    fun getSubscriptions(deviceInfo: DeviceInfo): List<GfdiConnectionHandler>

    fun getSupportedCapabilities(deviceInfo: DeviceInfo): Set<Int>

    /**
     * The system events the connection's SystemEventMessageHandler may send; all of them unless an
     * implementation narrows the set.
     */
    fun getSystemEventTypes(deviceInfo: DeviceInfo): Set<GfdiSystemEventType> = GfdiSystemEventType.entries.toSet()

    fun getConnection(connectionId: String): KeyValueStore

    /**
     * Implementations that don't override this return null.
     */
    fun getAuthKey(): ByteArray? {
        return null
    }

    fun getConnectionInfo(connectionId: String): TransportListener? {
        return null
    }

    /**
     * The default ignores the GUID status and never calls the handler.
     */
    fun onGuidStatus(
        deviceInfo: DeviceInfo,
        guidStatus: GDICore.FeatureCapabilitiesResponse.GuidStatus,
        handler: GuidMismatchHandler,
    ) { /* Intentionally empty */
    }
}
