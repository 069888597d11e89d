/*
 * Holds process-wide sync configuration that initialize sets once and static accessors read
 * afterwards. initialize stores the callbacks under a lock and starts DeviceSyncClient with the
 * callback's app context. Repeated calls only log a warning. The app version name and code are
 * read from the PackageManager on first request and cached, falling back to "1.0" and 0. Both
 * version methods use dataCallback, so calling them before initialize throws on the lateinit
 * access.
 */
package com.garmin.health

import com.garmin.android.lib.connectdevicesync.DeviceSyncClient

object SyncInitializer {
    @JvmStatic
    lateinit var dataCallback: EnvironmentProvider
        private set

    @JvmStatic
    lateinit var syncServerDelegate: ServerDelegate
        private set

    @JvmStatic
    var syncListener: AnalyticsListener? = null
        private set

    @JvmStatic
    var statusListener: DeviceSyncCallback? = null
        private set

    @JvmStatic
    var reporter: DeviceSyncProvider? = null
        private set

    private var initialized = false
    /**
     * This empty array only serves as the monitor for initialize and isInitialized.
     */
    private val lock = byteArrayOf()

    private val LOGGER = LogFacade.getLogger("SyncInitializer")

    @JvmStatic
    fun initialize(
        callback: EnvironmentProvider,
        serverDelegate: ServerDelegate,
        syncListener: AnalyticsListener? = null,
        statusListener: DeviceSyncCallback? = null,
        reporter: DeviceSyncProvider? = null,
    ) {
        // The check and the writes share the lock with isInitialized, so a second call keeps every
        // value from the first.
        synchronized(lock) {
            if (!initialized) {
                dataCallback = callback
                this.syncListener = syncListener
                this.statusListener = statusListener
                this.reporter = reporter
                // If this throws, initialized stays false and a later call can retry, but the
                // fields above are already overwritten.
                DeviceSyncClient.initialize(dataCallback.context)
                this.syncServerDelegate = serverDelegate
                initialized = true
            } else {
                LOGGER.warn("SyncInitializer was already initialized")
            }
        }
    }

    private var appVersionName: String? = null
    private var appVersionCode: Int? = null

    @JvmStatic
    fun appVersionName(): String {
        val appVersion = appVersionName
        // An empty cached name counts as missing, so a package whose versionName is empty is
        // queried again on every call.
        if (appVersion.isNullOrEmpty()) {
            val context = dataCallback.context
            val pm = context.packageManager
            appVersionName = try {
                val packageInfo = pm.getPackageInfo(context.packageName, 0)
                packageInfo.versionName ?: "1.0"
            } catch (e: Exception) {
                LOGGER.error("Cannot get app version from package manager! Returning default [1.0] from getAppVersion()")
                "1.0"
            }
        }
        return appVersionName!!
    }

    @JvmStatic
    fun appVersionCode(): Int {
        // This local shadows the field, which is why the cache write below uses the qualified
        // name.
        var appVersionCode = appVersionCode
        if (appVersionCode == null) {
            appVersionCode = try {
                val context = dataCallback.context
                val pm = context.packageManager
                val packageInfo = pm.getPackageInfo(context.packageName, 0)
                packageInfo.versionCode
            } catch (e: Exception) {
                // A failure caches 0, so later calls return 0 without querying again.
                0
            }
            SyncInitializer.appVersionCode = appVersionCode
        }
        return appVersionCode
    }

    @JvmStatic
    val isInitialized: Boolean
        get() = synchronized(lock) { initialized }

    /**
     * The callback given to initialize; throws before initialize, like the property.
     */
    @JvmStatic
    fun dataCallback(): EnvironmentProvider = dataCallback

    /**
     * The legacy sync settings, which the data callback carries; null before initialize.
     */
    @JvmStatic
    fun getSettings(): LegacySyncConfig? = if (isInitialized) dataCallback else null
}
