/*
 * The sync settings a legacy (non file-transfer) device sync reads: the user, the sync window,
 * which data types to fetch, whether uploads run and at which priority. SyncDataQueryCallback is
 * the fixed implementation; DelegatingDeviceCallback forwards to one.
 */
package com.garmin.health

import com.garmin.device.datatypes.DeviceProfile

interface LegacySyncConfig {
    val userProfilePk: Long

    fun getLastSyncTimestamp(): Long?

    fun getSyncTimestampFrom(messageTimestamp: Long): Long?

    fun isFullSync(): Boolean

    fun shouldSync(checksumId: Long, checksum: String): Boolean

    fun shouldBlock(): Boolean

    fun isAutoUploadEnabled(deviceProfile: DeviceProfile): Boolean

    fun getDataTypes(deviceProfile: DeviceProfile): List<WorkoutSyncType>

    fun getUploadPriority(syncRequest: SyncRequest): UploadManager.UploadPriority

    /**
     * Whether uploads run at all; UploadSyncTask skips the upload when false.
     */
    val isEnabled: Boolean
        get() = true

    /**
     * A user is signed in when there is a user profile; the implementations without a user give
     * a negative pk.
     */
    fun isUserSignedIn(): Boolean = userProfilePk >= 0
}
