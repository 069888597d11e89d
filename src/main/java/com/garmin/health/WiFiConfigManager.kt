/*
 * Manages the Wi-Fi access points stored on a connected device and the device's HSA Wi-Fi sync
 * settings. Access point operations find a DeviceWifiSetupHandler for the connection in
 * connections and read its stored list. They then pass a whole rebuilt list to storeNetworks, so adding and
 * removing are both read-then-write. HSA operations build an HSAGenericRequest with a numeric id
 * and send it through protobufManager with a SettableFuture. They then block on a Guava transform
 * that runs one of the response mappers, and each mapper checks that same id. Handlers enter
 * connections only through getOrCreateDeviceManager, reached from fillFeatureCapabilitiesRequest
 * and initialize, so those callbacks must run before the per-connection calls can succeed.
 */
package com.garmin.health

import android.content.Context
import android.net.MacAddress
import android.os.Build
import com.garmin.health.proto.HSAProto.HSAWifiSyncConfig
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesRequest
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesResponse
import com.garmin.proto.generated.GDIHSAData.HSAGenericRequest
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.garmin.proto.generated.WifiSetup.SecurityType
import com.garmin.proto.generated.WifiSetup.StatusType
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import java.util.Locale

/***
 * Handle all wifi config logic...
 * Connection ID is what specifically identifies a connection
 * Device ID is only used in HSA interaction
 *
 * */
internal class WiFiConfigManager(
    private val context: Context,
    private val protobufManager: ProtobufManager,
    private val genericQuerySupport: (String) -> Boolean,
    private val hsaSyncConfigCapability: ServiceContracts.BooleanFlagStore
) :
    DeviceHandlerFactory,
    FeatureCapabilityHandler {

    /**
     * Reported through messageIds, and the set never changes after construction.
     */
    private val supportedFeatureIds = setOf(50)
    /**
     * Filled only by getOrCreateDeviceManager and looked up by connectionId in the public methods.
     * A missing entry makes scan, list and connect throw, and makes disconnect return false.
     */
    private val connections = mutableMapOf<String, DeviceWifiSetupHandler>()
    /**
     * Handed out by getScope and runs on the IO dispatcher. Nothing in this class launches work
     * into it.
     */
    private val scope: CoroutineScope =
        CoroutineScope(CoroutineName("q02") + Dispatchers.IO)

    companion object {
        val LOG = ClassLogger.FACTORY.forClass(WiFiConfigManager::class.java)

        /**
         * The delegate each connection's DeviceWifiSetupHandler gets: the server environment of the
         * transfer configuration's session (PROD without one), read at call time, as
         * DelegatingDeviceCallback.environment gives it, and no application key or signed-in
         * credential, so only networks that need no server credential can be stored.
         */
        private val DEFAULT = object : DeviceWifiSetupHandler.Delegate {
            override val connectEnvironment: ServerEnvironment
                get() = (CoreTransferHelper.instance.connection as? FileTransferSync)?.getServerDelegate()?.getSession() ?: ServerEnvironment.PROD
            override val applicationKey: String? = null
            override val oAuth1Credential: OAuth1Credential? = null
        }
    }

    suspend fun scanAccessPoints(connectionId: String): List<AccessPointInfo> {
        LOG.debug("scanAccessPoints")
        // The message says whether a handler existed. A missing handler gives "is null", and a
        // handler whose scan yielded null gives "is not null".
        val result = connections[connectionId]?.scan()
            ?: throw IllegalStateException("Failed to scan device... wifiData handler is${if (connections[connectionId] == null) "" else " not"} null")

        // MAC bytes are rendered by formatMac and the security enum by its name, the same name
        // that connectToNetwork later feeds to SecurityType.valueOf.
        return result.map {
            val address = it.macAddress.formatMac()
            AccessPointInfo(it.ssid, address, it.securityType.name, it.signalStrength)
        }
    }

    fun getScope(): CoroutineScope {
        return scope
    }

    /**
     * Inverse of formatMac, and both switch on the same SDK check. On API 28+ the text is
     * lowercased and parsed into raw bytes, which throws on malformed text. Below that, the text
     * itself is stored as UTF-8.
     */
    private fun macToBytes(address: String): ByteString {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ByteString.copyFrom(MacAddress.fromString(address.lowercase(Locale.ROOT)).toByteArray())
        } else {
            ByteString.copyFromUtf8(address)
        }
    }

    override val messageIds: Set<Int>
        get() = supportedFeatureIds

    /**
     * On API 28+ the bytes become colon-separated upper-case hex, such as AA:BB:CC:DD:EE:FF, while
     * older versions decode them as UTF-8. A null receiver yields the string "null" through
     * toString.
     */
    private fun ByteString?.formatMac(): String {
        val address = if (this == null) {
            null
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                MacAddress.fromBytes(toByteArray()).toString().uppercase(Locale.ROOT)
            } else {
                toStringUtf8()
            }
        }

        return address.toString()
    }

    suspend fun retrieveConnectedNetworks(connectionId: String): List<ConnectedNetwork> {
        LOG.debug("retrieveConnectedNetworks")
        // A missing handler and a null stored list both throw here instead of giving an empty
        // list.
        val aps = retrieveConnectedAps(connectionId) ?: throw IllegalStateException("Could not retrieve currently connected networks...")

        return aps.map {
            ConnectedNetwork(connectionId, it.macAddress.formatMac(), it)
        }
    }

    /**
     * Null when no handler is registered for the id or when retrieveNetworks yields null.
     */
    private suspend fun retrieveConnectedAps(connectionId: String): List<StoredAccessPoint>? {
        return connections[connectionId]?.retrieveNetworks()?.storedNetworks
    }


    suspend fun connectToNetwork(
        connectionId: String, network: AccessPointInfo, password: NetworkConnectionInfo
    ): ConnectedNetwork {
        LOG.debug("connectToNetwork")
        val currentNetworks = retrieveConnectedAps(connectionId) ?: throw IllegalStateException("Could not retrieve currently connected networks...")

        // Matching uses the formatted MAC and ignores case, so "aa:bb:cc:dd:ee:ff" matches
        // "AA:BB:CC:DD:EE:FF". A match aborts before anything is written.
        if (currentNetworks.isNotEmpty()) {
            for (current in currentNetworks) {
                if (current.macAddress.formatMac().equals(network.macAddress, ignoreCase = true)) {
                    throw IllegalStateException("Network already connected...")
                }
            }

        }

        val storedAccessPointBuilder = buildStoredAccessPoint(network, password)
        val storedAccessPoint = storedAccessPointBuilder.second
        val updatedNetworks: MutableList<StoredAccessPoint> = mutableListOf()
        // Existing entries are copied first and the new one is appended last, and storeNetworks
        // receives this whole list. If the handler is gone by now, the write is skipped while the
        // built result is still returned.
        updatedNetworks.addAll(currentNetworks)
        updatedNetworks.add(storedAccessPoint)
        connections[connectionId]?.storeNetworks(updatedNetworks)
        return ConnectedNetwork(connectionId, storedAccessPointBuilder.first.accessPointAddress, storedAccessPoint)
    }

    private fun buildStoredAccessPoint(
        network: AccessPointInfo, password: NetworkConnectionInfo
    ): Pair<ConnectedNetwork, StoredAccessPoint> {
        val bytesMac = macToBytes(network.macAddress)
        // Stored as favorite, with the hex flag off, status Unknown and timestamp 0.
        // SecurityType.valueOf throws IllegalArgumentException unless securityType is an exact
        // enum name.
        val storedAccessPoint = StoredAccessPoint.newBuilder().setSsid(network.ssid)
            .setMacAddress(bytesMac)
            .setFavorite(true)
            .setPassword(ByteString.copyFromUtf8(password.password))
            .setPasswordLen(password.password.length)
            .setSecurityType(SecurityType.valueOf(network.securityType))
            .setPasswordIsHex(false)
            .setStatusType(StatusType.Unknown).setTimestamp(0).build()

        // The second field is the MAC read back from the built proto, so it takes formatMac's
        // form. For example, "aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF" on API 28+.
        val storedAccessPointInfo = ConnectedNetwork(
            network.macAddress, storedAccessPoint.macAddress.formatMac(), storedAccessPoint
        )
        return Pair(storedAccessPointInfo, storedAccessPoint)
    }

    suspend fun disconnectFromNetwork(connectionId: String, network: ConnectedNetwork): Boolean {
        LOG.debug("disconnectFromNetwork")
        // Unlike connect, every failure here returns false instead of throwing. This covers no
        // handler, an empty list, or no entry whose MAC equals network.accessPointAddress.
        val curNetworks = retrieveConnectedAps(connectionId) ?: return false

        if (curNetworks.isEmpty()) {
            return false
        }

        if(!curNetworks.any{ it.macAddress.formatMac().equals(network.accessPointAddress, ignoreCase = true) }) {
            return false
        }

        // Drops every entry with that MAC, so duplicates all go in one call.
        val filteredNetworks = curNetworks.filter {
            !it.macAddress.formatMac().equals(network.accessPointAddress, ignoreCase = true)
        }
        val handler = connections[connectionId]
        handler?.storeNetworks(filteredNetworks)
        return true
    }

    suspend fun queryHsaWifiConfigs(connectionId: String, deviceId: Long): WifiConfig? {
        LOG.debug("queryHsaWifiConfigs")
        // Id 7 is the id SyncConfigFetchMapper accepts, and no payload is attached.
        val request = HSAGenericRequest.newBuilder()
            .setId(7)

        val deferred = SettableFuture.create<HSAGenericResponse>()
        protobufManager.sendAsync(connectionId, deviceId, request, deferred)
        // Blocks the calling thread until the reply arrives. The mapper runs on
        // ConcurrencyUtils.getCachedExecutor(), and its exceptions come back out of getChecked.
        return Futures.getChecked(
            Futures.transform(deferred, { SyncConfigFetchMapper(it) }, ConcurrencyUtils.getCachedExecutor()),
            Exception::class.java
        )
    }

    suspend fun triggerHsaWifiSync(connectionId: String, deviceId: Long): Boolean {
        LOG.debug("triggerHsaWifiSync")
        // Id 9 pairs with SyncResultMapper, which returns true only for an empty reply payload.
        val request = HSAGenericRequest.newBuilder()
            .setId(9)

        val deferred = SettableFuture.create<HSAGenericResponse>()
        protobufManager.sendAsync(connectionId, deviceId, request, deferred)
        return Futures.getChecked(
            Futures.transform(deferred, { SyncResultMapper(it) }, ConcurrencyUtils.getCachedExecutor()),
            Exception::class.java
        )
    }

    /***
     * Takes full config object and writes it to the device
     *
     */

    suspend fun updateHsaWifiConfigs(connectionId: String, deviceId: Long, config: WifiConfig?): WifiConfig {
        LOG.debug("updateHsaWifiConfigs")
        // A null config skips validation and sends only enable=false, so every other field stays
        // at its proto default.
        if (config != null){
            validateSyncConfig(config)
        }

        val wifiConfigObj =  if (config == null){
            HSAWifiSyncConfig.newBuilder().setEnable(false).build()
        } else {
            HSAWifiSyncConfig.newBuilder()
                .setEnable(config.enabled)
                .setUrl(config.url)
                .setUsername(config.username)
                .setPassword(config.password)
                .setSyncPeriodMinutes(config.syncFrequency)
                // Always enable info logging
                .setEnableInfoLogging(true)
                .build()
        }

        // Id 8 carries the serialized config, and SyncConfigUpdateMapper requires the reply to
        // carry data back.
        val request = HSAGenericRequest.newBuilder()
            .setId(8)
            .setData(wifiConfigObj.toByteString())

        val deferred = SettableFuture.create<HSAGenericResponse>()
        protobufManager.sendAsync(connectionId, deviceId, request, deferred)
        return Futures.getChecked(
            Futures.transform(deferred, { SyncConfigUpdateMapper(it) }, ConcurrencyUtils.getCachedExecutor()),
            Exception::class.java
        )
    }

    /**
     * Lengths are counted in String characters. A 32-character username or a 64-character password
     * throws before any request is sent, and the URL and period are not checked.
     */
    private fun validateSyncConfig(config: WifiConfig) {
        if (config.username.length > 31) {
            throw IllegalArgumentException("Max characters for server config username is 31")
        }

        if (config.password.length > 63) {
            throw IllegalArgumentException("Max characters for server config password is 63")
        }
    }

    /**
     * Not a suspend function, and it sends no request itself. A non-null enabled goes to
     * checkEnabledWithDefault, while null asks checkEnabled.
     */
    fun configureHsaOverBleSync(address: String, deviceId: Long, enabled: Boolean?): Boolean {
        LOG.debug("configureHsaOverBleSync")
        return if (enabled != null) {
            hsaSyncConfigCapability.checkEnabledWithDefault(deviceId, address,enabled)
        } else {
            hsaSyncConfigCapability.checkEnabled(deviceId, address)
        }
    }

    suspend fun checkWifiTransferSupport(connectionId: String, deviceId: Long): Boolean {
        LOG.debug("checkWifiTransferSupport")
        // Gates the request, so an unsupported device returns false without any message being
        // sent.
        if (!genericQuerySupport(connectionId)) {
            LOG.debug("Device does not support generic query... not wifi support")
            return false
        }

        // Id 1 pairs with TransferSupportMapper, which reads the returned metadata.
        val request = HSAGenericRequest.newBuilder()
            .setId(1)

        val deferred = SettableFuture.create<HSAGenericResponse>()
        protobufManager.sendAsync(connectionId, deviceId, request, deferred)
        return Futures.getChecked(
            Futures.transform(deferred, { TransferSupportMapper(it) }, ConcurrencyUtils.getCachedExecutor()),
            Exception::class.java
        )
    }

    override fun createDataHandlers(deviceInfo: DeviceInfo): List<GfdiConnectionHandler> =
        emptyList()

    /**
     * This manager serves as the single message handler for every device.
     */
    override fun createProtobufHandlers(deviceInfo: DeviceInfo): List<ProtobufServiceHandler> =
        listOf(this)


    override fun fillFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: FeatureCapabilitiesRequest.Builder
    ) {
        // Uses deviceInfo.modelName as the key, creating a DeviceWifiSetupHandler on first use and
        // delegating to it.
        getOrCreateDeviceManager(deviceInfo.modelName).fillFeatureCapabilitiesRequest(
            deviceInfo, extensionRegistry, capabilitiesRequestBuilder
        );
    }

    /**
     * Every registered handler receives the response, whichever connection it came from.
     */
    override fun onFeatureCapabilitiesResponse(featureCapabilities: FeatureCapabilitiesResponse) {
        for (messengerEntry in connections) {
            val messenger = messengerEntry.value
            messenger.onFeatureCapabilitiesResponse(featureCapabilities)
        }
    }

    override fun initialize(
        deviceInfo: DeviceInfo, messenger: DeviceMessenger, extensionRegistry: ExtensionRegistryLite
    ) {
        // The messenger is wrapped together with the device's unitId before the handler receives
        // it.
        getOrCreateDeviceManager(deviceInfo.modelName).initialize(
            deviceInfo, MessengerDelegate(messenger, deviceInfo.unitId), extensionRegistry
        );
    }

    override fun onConnectionClosed(connectionId: String) {
        // The connection's handler leaves the map and is closed with it.
        connections.remove(connectionId)?.let {
            it.onConnectionClosed(connectionId)
        }
    }

    private fun getOrCreateDeviceManager(connectionId: String): FeatureCapabilityHandler {
        // getOrPut keeps one handler per key, so repeated calls return the same instance.
        return connections.getOrPut(connectionId) { DeviceWifiSetupHandler(context, DEFAULT) }

    }
}
