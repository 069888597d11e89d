/*
 * Implements ConnectionService by forwarding calls to the GdiClient instance. Pairing, forgetting
 * and listeners go to its connection manager, and device lookup and per-connection services come
 * from its registry. Both are getters that call requireInstance, so the client must exist before
 * any method runs. Connecting looks up a page cache, asks the overridable createConnectionParams
 * for options and writes them through connectWithParams.
 */
package com.garmin.health

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate

open class DeviceConnector : ConnectionService {

    final override val stateProvider: DeviceHelper
        get() = CoreTransferHelper.getInstance()

    override suspend fun sendMessage(
        connectionId: String,
        op: GfdiSystemEventType,
    ) {
        // With no session registered for this id, the next line does nothing and the event is
        // dropped.
        val session = registry.getService(connectionId, SystemEventMessageHandler::class.java)
        session?.sendEvent(op)
    }

    /**
     * Built on the first read of helper, then reused for every later call.
     */
    private val lazyHelper = lazy { AuthListenerRegistry() }

    final override fun findDevice(connectionId: String): DeviceInfo? {
        return registry.getProfile(connectionId)
    }

    override fun removeListener(callback: ConnectionEventCallback) {
        connectionManager.removePairingListener(callback)
    }

    override fun getListenerRegistry(): ListenerRegistry {
        return helper
    }

    internal open suspend fun connectWithParams(
        pageCache: DeviceSettingsPushHandler,
        options: SettingsOptions,
    ) {
        // Only three flags come from options; the last two settings are always passed as false.
        pageCache.sendSettings(
            options.autoUpload,
            options.weatherConditions,
            options.weatherAlerts,
            false,
            false,
        )
    }

    open val connectionManager: DevicePairing
        get() = GdiClient.requireInstance().services

    // Settings applied when a device connects; all values are the defaults.
    open fun createConnectionParams(
        device: DeviceInfo,
    ): SettingsOptions? {
        return SettingsOptions()
    }

    override fun connectCandidate(
        connectionId: String,
        flag: Boolean,
        keys: PairingKeys?,
    ) {
        // Null keys give null for all three key values, and flag passes straight to blePair.
        connectionManager.blePair(
            BluetoothDeviceCandidate(
                connectionId,
                keys?.ltkValue,
                keys?.edivValue,
                keys?.randValue,
                true,
            ),
            flag,
            null,
        )
    }

    override fun addCandidate(
        connectionId: String,
        keys: PairingKeys?,
    ) {
        // Builds the same candidate as connectCandidate, but sends it through pair, which takes no
        // flag.
        connectionManager.pair(
            BluetoothDeviceCandidate(
                connectionId,
                keys?.ltkValue,
                keys?.edivValue,
                keys?.randValue,
                true
            )
        )
    }

    override fun disconnect(connectionId: String) {
        connectionManager.forget(connectionId)
    }

    override fun addListener(callback: ConnectionEventCallback) {
        connectionManager.setPairingListener(callback)
    }

    open val registry: DeviceService
        get() {
            return GdiClient.requireInstance().sessionManager
        }


    override suspend fun connectDevice(
        device: DeviceInfo,
    ) {
        // The model name is the device's connection id, the key sendMessage uses as well.
        val pageCache = registry.getService(device.modelName, DeviceSettingsPushHandler::class.java)
        val options = createConnectionParams(device)
        // When either value is null, settings stay unchanged and no error is raised.
        if (pageCache != null && options != null) {
            connectWithParams(pageCache, options)
        }
    }

    val helper: AuthListenerRegistry
        get() = lazyHelper.value
}
