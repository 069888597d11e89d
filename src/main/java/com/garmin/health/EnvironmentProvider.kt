/*
 * The data callback SyncInitializer.initialize stores: the app's context and server environment,
 * the block mode (host), and the legacy sync settings it extends. DelegatingDeviceCallback is the
 * one the SDK creates; AbstractBlockModeEnvironmentProvider supplies defaults for older apps.
 */
package com.garmin.health

import android.content.Context

interface EnvironmentProvider : LegacySyncConfig {
    val context: Context

    val isActive: Boolean

    val isDebug: Boolean

    val environment: ServerEnvironment

    /**
     * "Block", "Normal" or "Force".
     */
    val host: String?

    val deviceId: String?

    fun getExcludedNames(userProfilePk: Long): List<String>

    fun getPermittedNames(userProfilePk: Long): List<String>?

    /**
     * The bit mask of file groups the app wants downloaded to the device; null or negative for no
     * filtering.
     */
    fun getDownloadFilter(deviceId: Long): Long? = null

    /**
     * Whether finished syncs are recorded in the sync audit; on unless the app turns it off.
     */
    fun isAuditLoggingEnabled(): Boolean = true
}
