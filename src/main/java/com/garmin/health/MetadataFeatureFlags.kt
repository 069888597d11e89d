/*
 * Data source that always allows auto upload and reports no sync timestamps. It also has a helper
 * that reads boolean feature flags from the app's manifest meta-data.
 */
package com.garmin.health

import android.content.Context
import android.content.pm.PackageManager
import com.garmin.device.datatypes.DeviceProfile

class MetadataFeatureFlags : SyncDataQueryCallback() {

    override fun isAutoUploadEnabled(profile: DeviceProfile) = true

    override fun getSyncTimestampFrom(l: Long): Long? = null
    override fun getLastSyncTimestamp(): Long? = null

    companion object {

        // Reads a boolean flag from the application's manifest metadata, falling back to def
        @Suppress("SwallowedException")
        private fun readMetadataFlag(
            context: Context,
            featureName: String,
            def: Boolean
        ): Boolean {
            // The key is "com.garmin.health." followed by featureName. Any failure returns def,
            // including an unknown package or an app with no meta-data bundle, where the null
            // bundle throws.
            return try {
                context.packageManager.run {
                    val info = getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    info.metaData.getBoolean("com.garmin.health.$featureName", def)
                }
            } catch (e: Exception) {
                def
            }
        }
    }
}
