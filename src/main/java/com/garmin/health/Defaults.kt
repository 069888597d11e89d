/*
 * Keeps a lock-guarded map of CoreTransferManager objects behind a lazily created process-wide
 * instance. initialize must run first: it stores the configuration in the core built by the
 * factory, registers with the upload and download engines, sets analytics and schedules auto sync.
 * createTransferManager throws until that has happened. After that, managers are created per
 * device, found by string key, and closed on disconnect or clear. All of them share one
 * EventNotifier for listeners.
 */
package com.garmin.health

import com.garmin.device.filetransfer.core.background.AutoSyncWorker
import com.garmin.device.filetransfer.core.background.BackgroundTransferWorker
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps one transfer manager per connected device and wires the configured
 * upload and download engines to them.
 */
class CoreTransferHelper @JvmOverloads constructor(
    factory: (CoreTransferHelper) -> CoreTransferEngine = DefaultCoreTransferFactory
) : DeviceHelper {
    /**
     * Holds the process-wide instance, the DeviceHelper the app's services use.
     */
    companion object AppServicesHolder {
        const val LOG_TAG = "CFT#"
        private val LOGGER: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("${LOG_TAG}TransferHelper")

        // to allow thread safe Singleton initialization
        @get:JvmName("instance")
        val instance: CoreTransferHelper
            get() = getInstance()

        @JvmStatic
        @Synchronized
        fun getInstance(): CoreTransferHelper {
                // The first access builds the instance with DefaultCoreTransferFactory; getInstance
                // is @Synchronized and also locks instanceLock, so concurrent first calls still
                // create one object.
                synchronized(instanceLock) {
                    if (sharedInstance == null) {
                        sharedInstance = CoreTransferHelper()
                    }
                    return sharedInstance!!
                }
            }

        private var sharedInstance: CoreTransferHelper? = null

        private val instanceLock = Any()
    }

    /**
     * Hooks supplied through setCompatibility: the resolver is the fallback in createSession, and
     * onDeviceRemoved is called after disconnect.
     */
    interface AnalyticsCompat {
        fun getClientResolver(): ((String) -> Session?)?

        fun bindListeners(listeners: EventNotifier)

        /**
         * Callback used when a device is removed
         */
        fun onDeviceRemoved(connectionId: String) {}
    }

    override val connection: TransferCoordinator
        get() = getCore().transferCoordinator()

    override fun createSession(connectionId: String): Session? {
        synchronized(lock) {
            val tm: CoreTransferManager? = getTransferManager(connectionId)
            val handler: Session? = tm?.eventHandler
            // Falls back to compat's resolver when no manager exists for the id or it has no event
            // handler; returns null if compat was never set.
            return if (tm == null || handler == null) {
                compat?.getClientResolver()?.invoke(connectionId)
            } else {
                handler
            }
        }
    }

    fun getTransferManager(connectionId: String): CoreTransferManager? {
        synchronized(lock) {
            // createTransferManager fills the map under deviceInfo.getModelName(), so the argument
            // must equal that string for a manager to be found.
            return transferManagers[connectionId]
        }
    }

    fun initialize(configuration: TransferCoordinator, devices: Collection<DeviceInfo>) {
        synchronized(lock) {
            // only do this the first time
            if (getCore().config == null) {
                // A null config marks the first call; later calls keep the old configuration but
                // still create managers for the given devices.
                getCore().config = configuration

                // attach upload engines
                for (uploadAgent in configuration.getUploadAgents()) {
                    try {
                        uploadAgent.attach(this)
                    } catch (e: Exception) {
                        // a failed attach is reported to the caller
                        LOGGER.error("Failed to attach upload engine", e)
                        throw e
                    }
                }
                // attach download engines
                for (downloadEngine in configuration.getDownloadSources()) {
                    try {
                        downloadEngine.attach(this)
                    } catch (e: Exception) {
                        // a failed attach is reported to the caller
                        LOGGER.error("Failed to attach download engine", e)
                        throw e
                    }
                    // Besides this object, each download engine gets an adapter that resolves ids
                    // to managers through getTransferManager.
                    downloadEngine.addCallback(TransferListenerAdapter(downloadEngine) { getTransferManager(it) })
                }

                // Use any configured Analytics
                configuration.createAnalytics()?.let { this.setAnalyticsListener(it) }

                // Start syncing
                startAutoSync()
            } else {
                LOGGER.warn("Re-initializing CoreTransferHelper. Updated config ignored")
            }

            // Start the pre-known transfer managers
            createTransferManagers(devices)
        }
    }

    override fun clear() {
        // Managers are copied and the map is emptied under the lock, then closed outside it, so
        // close never runs while holding lock.
        val scopes: MutableSet<CoreTransferManager> = HashSet()
        synchronized(lock) {
            scopes.addAll(transferManagers.values)
            transferManagers.clear()
        }

        for (scope in scopes) {
            scope.close("User signed out")
        }

        // clear preferences
        val context = getCore().config?.nullableContext ?: run {
            LOGGER.warn("config or context unavailable")
            return
        }

        UploadConfigurationLoader.clearPreferences(context)
    }

    fun setAnalyticsListener(listener: BatchTransferListener?) {
        // requires a CAS impl to set so that only one analytic listener
        // is added....
        if (listener != null) {
            // Only the first non-null listener is installed: compareAndSet from null stores it and
            // adds it to listeners, and once another listener is held the loop exits to the
            // warning below.
            val local = analyticsListenerRef
            do {
                if (local.compareAndSet(null, listener)) {
                    addListener(listener)
                    return
                }
            } while (local.get() == null)
        }

        if (listener == null) {
            // Passing null clears the reference and unregisters whatever was installed, so a new
            // listener can be set afterwards.
            val existing = analyticsListenerRef.getAndSet(listener)
            existing?.let { removeListener(it) }
            return
        }
        // impl has already been set, so warn
        LOGGER.warn("Analytics have already been configured")
    }

    fun startAutoSync(
        scheduleDelayMs: Long? = BackgroundTransferWorker.maxSyncDurationMs,
        listener: BackgroundTransferNotification? = null,
    ) {
        synchronized(lock) {
            // Every call replaces the core callback, so calls with the default null, such as from
            // initialize or syncNow, drop a listener set earlier.
            getCore().callback = listener

            connection.nullableContext?.run {
                // A delay schedules auto sync and null cancels it; with no context, neither
                // happens. For example, syncAtInterval(null) cancels, while syncNow schedules with
                // maxSyncDurationMs.
                if (scheduleDelayMs != null) {
                    AutoSyncWorker.scheduleAutoSync(this, scheduleDelayMs)
                } else {
                    AutoSyncWorker.cancelAutoSync(this)
                }
            }
        }
    }

    fun setCompatibility(compat: AnalyticsCompat) {
        synchronized(lock) {
            this.compat = compat

            // Listeners are bound immediately; a later call replaces compat and binds the new one
            // as well.
            compat.bindListeners(listeners)
        }
    }

    fun createTransferManagers(devices: Collection<DeviceInfo>) {
        // Start the pre-known transfer managers
        for (device in devices) {
            // Unsupported devices are skipped here instead of triggering the exception in
            // createTransferManager; each creation takes lock on its own.
            if (device.supportsFileTransfer()) {
                createTransferManager(device)
            }
        }
    }

    /**
     * Returns the transfer manager for the device, creating and starting one if none exists yet.
     */
    fun createTransferManager(deviceInfo: DeviceInfo): CoreTransferManager {
        synchronized(lock) {
            // An existing manager is returned as is, so repeated calls neither rebuild nor reset
            // it.
            var tm = transferManagers[deviceInfo.getModelName()]
            if (tm == null) {
                // Creation requires a prior initialize and a device that supports file transfer;
                // otherwise it throws IllegalAccessException or IllegalArgumentException.
                if (getCore().config == null) {
                    throw IllegalAccessException("Attempted to create TransferManager without initialize call")
                }
                if (!deviceInfo.supportsFileTransfer()) {
                    throw IllegalArgumentException("Attempted to create TransferManager for non-transfer capable device")
                }

                // Each new manager gets its own scheduler from the configured retry policy.
                val scheduler = connection.resolvedRetryPolicy.getBackgroundConfig()
                tm = CoreTransferManager(deviceInfo, getCore(), listeners, scheduler)
                transferManagers[deviceInfo.getModelName()] = tm

                // resetQueue runs only for a new manager, after it has been put in the map.
                tm.resetQueue()
            }
            return tm
        }
    }

    fun syncDevice(deviceInfo: DeviceInfo, connectionListener: TransferEventListener? = null): DeviceFileService? {
        synchronized(lock) {
            // A supported device gets an existing or new manager plus a handler from the core;
            // otherwise, a leftover manager whose handler still reports a different support flag
            // is closed and removed.
            if (deviceInfo.supportsFileTransfer()) {
                val manager = createTransferManager(deviceInfo)
                return getCore().createHandler(deviceInfo, manager, connectionListener)
            } else {
                getTransferManager(deviceInfo.getModelName())?.run {
                    if (eventHandler.transferContext.supportsFileTransfer() != deviceInfo.supportsFileTransfer()) {
                        // device moved from supporting file transfer to not
                        close("Sync 2 no longer supported")
                        // remove the old tm
                        transferManagers.remove(deviceInfo.getModelName())
                    }
                }
            }
        }

        // Null is returned whenever the device does not support file transfer.
        return null
    }

    fun syncNow() {
        startAutoSync()
    }

    fun syncAtInterval(scheduleDelayMs: Long?) {
        startAutoSync(scheduleDelayMs)
    }

    fun disableAllTransfers() {
        // This uses the default false, so auto sync is turned off on current managers only;
        // managers created later are not affected.
        setEnabledForAll()
    }

    private var compat: AnalyticsCompat? = null

    /**
     * The core is built by the constructor's factory on the first getCore call; Kotlin's default
     * lazy mode is synchronized, so only one core is made.
     */
    private val lazyCore = lazy { factory(this) }

    /**
     * Guards transferManagers and compat. JVM monitors are reentrant, so initialize can call
     * startAutoSync and createTransferManager while holding it.
     */
    private val lock = Any()

    private val transferManagers: MutableMap<String, CoreTransferManager> = HashMap()

    /**
     * One notifier is shared by every manager, by compat, and by addListener and removeListener.
     */
    private val listeners = EventNotifier()

    /**
     * Enables or disables file transfer operations on all managers.
     */
    fun setEnabledForAll(enabled: Boolean = false) {
        for (manager in getTransferManagers()) {
            manager.requestAutoSync(enabled)
        }
    }

    override fun disconnect(connectionId: String) {
        // The manager is removed under the lock but closed outside it; compat is notified even
        // when no manager was found.
        val tm: CoreTransferManager? = synchronized(lock) { transferManagers.remove(connectionId) }
        tm?.close("Device $connectionId removed")

        compat?.onDeviceRemoved(connectionId)
    }

    override fun addListener(listener: BatchTransferListener) {
        listeners.addListener(listener)
    }

    override fun removeListener(listener: BatchTransferListener) {
        listeners.removeListener(listener)
    }

    fun getTransferManagers(): Collection<CoreTransferManager> {
        synchronized(lock) {
            // toList copies the values, so callers such as setEnabledForAll iterate without
            // holding lock.
            return transferManagers.values.toList()
        }
    }

    fun getListeners(): EventNotifier {
        return listeners
    }

    fun getCore(): CoreTransferEngine {
        return lazyCore.value
    }

    /**
     * Holds at most one analytics listener at a time, as managed by setAnalyticsListener.
     */
    private val analyticsListenerRef = AtomicReference<BatchTransferListener?>(null)
}

/** The name several callers use for [CoreTransferHelper]. */
typealias Defaults = CoreTransferHelper
