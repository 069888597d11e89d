/*
 * Adapts a transfer coordinator and a legacy sync configuration into environment and sync-service
 * callbacks. LegacySyncConfig members that are not overridden go to legacyCallback by delegation.
 * SyncServiceCallback calls go to legacyCallback when it also implements that interface, and
 * otherwise to the interface defaults. Several properties look up the coordinator of the current
 * core transfer connection on every read and fall back when it is not a FileTransferSync.
 * setBlockState fills a per-user package map, and getPermittedNames reads it.
 */
package com.garmin.health

import android.content.Context
import android.content.Intent
import com.garmin.device.datatypes.DeviceProfile
import java.util.concurrent.ConcurrentHashMap

@PublicApi
open class DelegatingDeviceCallback(val config: TransferCoordinator, val legacyCallback: LegacySyncConfig) : LegacySyncConfig by legacyCallback,
    EnvironmentProvider, SyncServiceCallback {
    /**
     * Active means the coordinator reports the app as not visible.
     */
    override val isActive: Boolean
        get() = !config.isAppVisibleSafe

    override val context: Context
        get() = this.config.getContext()

    /**
     * Reports enabled (true) when there is no FileTransferSync coordinator.
     */
    override val isEnabled: Boolean
        get() = findFileTransferSync()?.isReady() ?: true

    /**
     * True only when the server delegate is a RetrofitDelegate whose service factory returns a
     * non-null getContext(); any missing link gives false.
     */
    override val isDebug: Boolean
        get() = (findFileTransferSync()?.getServerDelegate() as? RetrofitDelegate)
            ?.networkServiceFactory?.getContext() != null

    /**
     * Falls back to PROD when there is no FileTransferSync or its session is null.
     */
    override val environment: ServerEnvironment
        get() = findFileTransferSync()?.getServerDelegate()?.getSession() ?: ServerEnvironment.PROD

    override val userProfilePk: Long
        get() = legacyCallback.userProfilePk

    /**
     * The when covers all three DeviceFileCheck values, so it never yields null even though the
     * type allows it.
     */
    override val host: String?
        get() =
            when (config.priorityLevel) {
                SyncOptions.DeviceFileCheck.BLOCKED -> "Block"
                SyncOptions.DeviceFileCheck.DEFAULT -> "Normal"
                SyncOptions.DeviceFileCheck.FORCED -> "Force"
            }

    /**
     * Gives the service factory's base URL, or null when the delegate is not a RetrofitDelegate.
     */
    override val deviceId: String?
        get() = (findFileTransferSync()?.getServerDelegate() as? RetrofitDelegate)
            ?.networkServiceFactory?.getBaseUrl()

    /**
     * Keyed by user profile pk; both reads and writes take a lock on this map.
     */
    private val perUserPackages = ConcurrentHashMap<Long, List<String>>()

    /**
     * Clears the stored package list for the given user profile.
     */
    fun resetPackageState(userProfilePk: Long) {
        // Passing null removes the entry, so getPermittedNames then returns null for that user.
        setBlockState(userProfilePk, null)
    }

    override fun getPermittedNames(userProfilePk: Long): List<String>? = synchronized(perUserPackages) { perUserPackages.get(userProfilePk) }

    /**
     * BLOCKED stores an empty list. Otherwise the upload types are stored as a list, or the entry
     * is removed when they are null. For example, DEFAULT with upload types [a, b] stores [a, b].
     */
    internal fun setBlockState(userProfilePk: Long, syncOptions: SyncOptions?) {
        synchronized(perUserPackages) {
            if (syncOptions == null) {
                perUserPackages.remove(userProfilePk)
            } else {
                if (syncOptions.checkDeviceFileList == SyncOptions.DeviceFileCheck.BLOCKED) {
                    perUserPackages.put(userProfilePk, emptyList())
                } else {
                    val uploadTypes = syncOptions.uploadDataTypes
                    val unexcluded = uploadTypes?.toList()
                    if (unexcluded != null) {
                        perUserPackages.put(userProfilePk, unexcluded)
                    } else {
                        perUserPackages.remove(userProfilePk)
                    }
                }
            }
        }
    }

    override fun getExcludedNames(userProfilePk: Long): List<String> {
        // Uses the first ConnectUploadAgent among the coordinator's upload agents; no such agent,
        // or a null list, gives an empty list.
        val unexcluded = config.getUploadAgents().filterIsInstance<ConnectUploadAgent>().firstOrNull()?.blockedTypes
        return (unexcluded?.toList() ?: emptyList())
    }

    // SyncServiceCallback methods, forwarded to the legacy callback when it implements them

    override fun isSupported(filter: Int): Boolean = (legacyCallback as? SyncServiceCallback)
        ?.isSupported(filter)
        ?: super<SyncServiceCallback>.isSupported(filter)

    /**
     * There is no default fallback here, so the call does nothing when legacyCallback is not a
     * SyncServiceCallback.
     */
    override fun startServiceWithIntent(context: Context, serviceIntent: Intent) {
        (legacyCallback as? SyncServiceCallback)
            ?.startServiceWithIntent(context, serviceIntent)
    }

    override fun startSyncService(context: Context) {
        (legacyCallback as? SyncServiceCallback)
            ?.startSyncService(context)
            ?: super<SyncServiceCallback>.startSyncService(context)
    }

    /**
     * Resolved on every call, so the properties follow connection changes; a coordinator of any
     * other type gives null.
     */
    private fun findFileTransferSync() = CoreTransferHelper.instance.connection as? FileTransferSync
}
