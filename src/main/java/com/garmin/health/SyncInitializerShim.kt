/*
 * Connects legacy device sync to the shared transfer defaults. Code gets one process-wide instance
 * from getOrCreateInstance and must call initializeGCSync on it once. That call checks the
 * configuration, builds a DelegatingDeviceCallback, and calls registerLegacyTransferManager. That
 * step starts SyncInitializer, creates a LegacySyncManager for each device that lacks file
 * transfer support, and installs an AnalyticsCompat in Defaults. Its callbacks find or lazily
 * create managers, build the LegacySyncReceiver when an event notifier arrives, and drop managers
 * when a device disconnects. The manager map, shimCallback and isInitialized share one lock.
 */
package com.garmin.health

import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.android.lib.connectdevicesync.broadcast.AbstractSyncBroadcastReceiver
import com.garmin.device.filetransfer.legacy.result.LegacySyncReceiver
import java.util.concurrent.ConcurrentHashMap
import org.slf4j.Logger
import com.garmin.health.Logging.LoggerFactory

@PublicApi
open class SyncInitializerShim {
    /**
     * The single monitor for the manager map and initialization. JVM monitors are reentrant, so
     * code already holding it, such as the manager provider, can call createOrGetManager without
     * deadlock.
     */
    private val lock: Any = Any()
    /**
     * createOrGetManager stores entries under the device model name, while the provider and
     * disconnect handling look entries up by the string id they are given.
     */
    private val connectedDevices: ConcurrentHashMap<String, LegacySyncManager> = ConcurrentHashMap()
    /**
     * Assigned by registerLegacyTransferManager. Any manager created before then receives a null
     * callback.
     */
    var shimCallback: DelegatingDeviceCallback? = null
        private set
    /**
     * Stays null until onEventNotifier first runs, so listener calls made before that do nothing.
     */
    private var legacySyncReceiver: LegacySyncReceiver? = null
    var isInitialized = false
        private set

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("CFT#SyncInitializerShim")
        private var instance: SyncInitializerShim? = null

        /**
         * Synchronized, so concurrent first calls all get the same instance.
         */
        @Synchronized
        fun getOrCreateInstance(): SyncInitializerShim {
            if (instance == null) {
                instance = SyncInitializerShim()
            }
            return instance!!
        }
    }

    /**
     * The check and the insert run under one lock, so two threads never build two managers for the
     * same key. A second device with the same model name reuses the first manager.
     */
    private fun createOrGetManager(device: DeviceInfo): LegacySyncManager {
        synchronized(lock) {
            val manager = connectedDevices[device.getModelName()]
            if (manager == null) {
                val created = createDeviceManager(device)
                connectedDevices[device.getModelName()] = created
                return created
            }
            return manager
        }
    }

    /**
     * A listener added before the receiver exists is dropped and is not replayed later.
     */
    fun addListener(listener: LegacySyncFileListener) {
        val receiver = this.legacySyncReceiver
        receiver?.addListener(listener)
    }

    fun removeListener(listener: LegacySyncFileListener) {
        val receiver = this.legacySyncReceiver
        receiver?.removeListener(listener)
    }

    /**
     * Called only from createOrGetManager while the lock is held.
     */
    internal open fun createDeviceManager(device: DeviceInfo): LegacySyncManager {
        return LegacySyncManager(device, shimCallback)
    }

    /**
     * Takes the service factory from the configuration's delegate and wraps it in
     * SyncingRetrofitServerDelegate. The cast throws ClassCastException if that delegate is not a
     * SyncRetrofitDelegate.
     */
    fun initializeGCSync(
        configuration: FileTransferSync,
        devices: Collection<DeviceInfo>,
        legacySyncConfig: DefaultLegacySyncConfig,
        legacySyncAnalytics: AnalyticsListener = SyncOmtAnalytics(),
        auditLogger: () -> TransferListener = { LegacySyncAuditSaver(configuration) }
    ) {
        val serverDelegate = configuration.getServerDelegate()
        val serviceFactory = (serverDelegate as RetrofitDelegate).networkServiceFactory
        initializeGCSync(configuration, devices, legacySyncConfig, SyncingRetrofitServerDelegate(serviceFactory), legacySyncAnalytics, auditLogger)
    }

    fun initializeGCSync(
        configuration: FileTransferSync,
        devices: Collection<DeviceInfo>,
        legacySyncConfig: LegacySyncConfig,
        serverDelegate: ServerDelegate,
        legacySyncAnalytics: AnalyticsListener? = null,
        auditLogger: (() -> TransferListener)? = null
    ) {
        // A repeated call only logs a warning and leaves the existing managers and callback as
        // they are.
        synchronized(lock) {
            if (!isInitialized) {
                // Defaults must be initialized first, because the next line reads the
                // configuration back from it.
                Defaults.getInstance().initialize(configuration, devices)
                val connectTransferConfig = Defaults.getInstance().connection as FileTransferSync
                if (connectTransferConfig.getServerDelegate() !is RetrofitDelegate) {
                    throw IllegalArgumentException("ConnectTransferConfiguration must supply SyncingRetrofitServerDelegate")
                }
                // Rejects legacy configs that also implement the non-legacy callback interfaces,
                // since those values come from the transfer configuration.
                if (legacySyncConfig is SyncDataQueryCallback || legacySyncConfig is EnvironmentProvider) {
                    throw IllegalArgumentException("legacySyncConfig should not implement SyncDataQueryCallback. Non-legacy values provided by CoreTransferConfiguration")
                }
                val delegatingDeviceCallback = DelegatingDeviceCallback(connectTransferConfig, legacySyncConfig)
                registerLegacyTransferManager(delegatingDeviceCallback, devices, serverDelegate, legacySyncAnalytics)
                // The factory runs only when audit logging is enabled and a factory was given, so
                // no listener is built otherwise.
                if (delegatingDeviceCallback.isAuditLoggingEnabled() && auditLogger != null) {
                    Defaults.getInstance().addListener(auditLogger())
                }
                return
            }
            logger.warn("SyncInitializerShim was already initialized")
        }
    }

    fun registerLegacyTransferManager(
        shimCallback: DelegatingDeviceCallback,
        devices: Collection<DeviceInfo>,
        serverDelegate: ServerDelegate,
        legacySyncAnalytics: AnalyticsListener? = null
    ) {
        synchronized(lock) {
            // Store and config are taken only from a DefaultLegacySyncConfig. For any other
            // callback, null is passed for both.
            val store = (shimCallback.legacyCallback as? DefaultLegacySyncConfig)?.store
            val config = (shimCallback.legacyCallback as? DefaultLegacySyncConfig)?.config
            SyncInitializer.initialize(shimCallback, serverDelegate, legacySyncAnalytics, store, config)
            this.shimCallback = shimCallback
            // Only devices without file transfer support get a legacy manager
            val legacyDevices = devices.filter { !it.supportsFileTransfer() }
            // The returned manager is discarded; this loop only fills the map.
            for (device in legacyDevices) {
                logger.debug("Create legacy manager for " + device.getBluetoothName() + " " + device.getModelName())
                createOrGetManager(device)
            }
            // Installed after the loop, so the provider's first lookups already see these
            // managers. The initialized flag is set last.
            Defaults.getInstance().setCompatibility(createConnectTransferCallback(shimCallback))
            isInitialized = true
        }
    }

    open fun createConnectTransferCallback(shimCallback: DelegatingDeviceCallback): CoreTransferHelper.AnalyticsCompat {
        return object : CoreTransferHelper.AnalyticsCompat {
            /**
             * On a miss, the provider looks up the device profile in DeviceRegistry and creates a
             * manager for it. If there is no profile, it logs an error and returns null.
             */
            override fun getClientResolver(): ((String) -> Session?)? = { connectionId: String ->
                synchronized(lock) {
                    var manager = connectedDevices[connectionId]
                    if (manager == null) {
                        val profile = GdiClient.requireInstance().getDeviceProfile(connectionId)
                        if (profile == null) {
                            logger.error("No connected device " + connectionId)
                            manager = null
                        } else {
                            manager = createOrGetManager(profile)
                        }
                    }
                    manager
                }
            }

            override fun bindListeners(eventNotifier: EventNotifier) {
                // Only the first notifier builds a receiver; later notifiers are ignored.
                if (legacySyncReceiver == null) {
                    // The resolver returns the device of an existing manager, or else the registry
                    // profile, creating a manager as a side effect. It returns null when neither
                    // is found.
                    legacySyncReceiver = LegacySyncReceiver(eventNotifier, this@SyncInitializerShim.shimCallback) { connectionId: String ->
                        // Known manager first, otherwise fall back to the connected device profile
                        connectedDevices[connectionId]?.device
                            ?: GdiClient.requireInstance().getDeviceProfile(connectionId)?.also { createOrGetManager(it) }
                    }
                    val receiver: AbstractSyncBroadcastReceiver? = legacySyncReceiver
                    receiver?.register(shimCallback.context)
                }
            }

            /**
             * Removes the manager and clears the stored sync status for its unit id. Nothing
             * happens if there is no manager or it has no device.
             */
            override fun onDeviceRemoved(connectionId: String) {
                synchronized(lock) {
                    val manager = connectedDevices.remove(connectionId)
                    if (manager != null) {
                        val device = manager.device
                        if (device != null) {
                            val unitId = device.getUnitId()
                            UploadConfigurationLoader.clearPreferences(shimCallback.context, unitId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the handlers into a new ArrayList, so callers can change the result without touching
     * the list createSyncTasks returned.
     */
    fun getDeviceHandlers(deviceInfo: DeviceInfo): List<GfdiConnectionHandler> {
        val handlers = ArrayList<GfdiConnectionHandler>()
        val created = DeviceSyncManager.createSyncTasks(deviceInfo)
        handlers.addAll(created)
        return handlers
    }
}
