/*
 * Wraps another GdiHostConfig and memoizes three device queries after their first call,
 * forwarding everything else unchanged. getSubscriptions appends a CurrentTimeManager and a
 * DeviceSettingsPushHandler to the delegate's list. getSupportedCapabilities unions the delegate's ids with the
 * ids of every subscription and the capabilityIds of every service. Computing it therefore also
 * fills the other two caches. Once filled, cached values are returned whatever deviceInfo is
 * passed later.
 */
package com.garmin.health

import com.garmin.proto.generated.GDICore

internal class CachedCapabilityProvider(
    private val delegate: GdiHostConfig
) : GdiHostConfig {

    private var cachedFeatures: List<GfdiConnectionHandler>? = null
    private var cachedDeviceSettings: List<ProtobufServiceHandler>? = null
    private var cachedSupportedIds: Set<Int>? = null

    override fun getSupportedCapabilities(deviceInfo: DeviceInfo): Set<Int> {
        // The first result is reused for every later call, even with a different deviceInfo.
        cachedSupportedIds?.let { return it }

        val mutableSet = mutableSetOf<Int>()
        mutableSet.addAll(delegate.getSupportedCapabilities(deviceInfo))
        getSubscriptions(deviceInfo).forEach { feature -> mutableSet.addAll(feature.ids) }
        listServices(deviceInfo).forEach { setting -> mutableSet.addAll(setting.messageIds) }

        // The cached object is the same mutable set that is returned to the caller.
        return mutableSet.also { cachedSupportedIds = mutableSet }
    }

    /**
     * The single CurrentTimeManager and DeviceSettingsPushHandler created here are kept in the cache, so later
     * calls return the same instances.
     */
    override fun getSubscriptions(deviceInfo: DeviceInfo): List<GfdiConnectionHandler> = cachedFeatures
        ?: (delegate.getSubscriptions(deviceInfo) + CurrentTimeManager() + DeviceSettingsPushHandler())
            .also { cachedFeatures = it }

    override fun listServices(deviceInfo: DeviceInfo): List<ProtobufServiceHandler> = cachedDeviceSettings
        ?: delegate.listServices(deviceInfo).also { cachedDeviceSettings = it }

    override fun getSystemEventTypes(deviceInfo: DeviceInfo): Set<GfdiSystemEventType> =
        delegate.getSystemEventTypes(deviceInfo)

    override fun getConnection(connectionId: String): KeyValueStore =
        delegate.getConnection(connectionId)

    override fun getAuthKey(): ByteArray? = delegate.getAuthKey()

    override fun onGuidStatus(
        deviceInfo: DeviceInfo,
        guidStatus: GDICore.FeatureCapabilitiesResponse.GuidStatus,
        handler: GuidMismatchHandler
    ) {
        delegate.onGuidStatus(deviceInfo, guidStatus, handler)
    }

    override val appVersion: Int
        get() = delegate.appVersion

    override val friendlyName: String
        get() = delegate.friendlyName
}
