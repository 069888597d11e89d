/*
 * Hands device listing, item files, status and lifecycle to DeviceSyncProviderDefaults, except for
 * golf swing files. For those, getItemFile returns a FlagFile that is enabled or disabled
 * according to the device's feature ids. getItemStatus returns the GolfSwingUploadStrategy created
 * in initialize. release clears that strategy's temp directory and then drops it.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.lib.connectdevicesync.SyncOperation
import com.garmin.device.datatypes.DeviceProfile
import java.io.File

/**
 * Base implementation for [DeviceSyncProvider] implementations that allows overriding the [FileProvider]
 * using [createFileProvider].
 */
abstract class BaseFileProvider : DeviceSyncProvider {
    /**
     * This is null until initialize runs and again after release, so getItemStatus returns null
     * for golf swing items outside that window.
     */
    private var fileProvider: GolfSwingUploadStrategy? = null

    override fun getConnectedDevices(context: Context, deviceStore: DeviceStore): List<SyncOperation> =
        DeviceSyncProviderDefaults.getConnectedDevices(this, context, deviceStore)

    override fun getKnownDevices(context: Context, deviceStore: DeviceStore): List<SyncOperation> =
        DeviceSyncProviderDefaults.getKnownDevices(this, context, deviceStore)

    private fun hasFeature31(profile: DeviceProfile?) = profile?.featureIds?.contains(31) == true

    /**
     * Returns the [FileProvider] implementation to use.
     */
    abstract fun createFileProvider(): FileProvider

    override fun initialize(context: Context) {
        DeviceSyncProviderDefaults.initialize(this, context)
        fileProvider = GolfSwingUploadStrategy(context)
    }

    private fun isGolfSwingType(type: Byte) = type == FileType.GOLF_SWING.code.toByte()

    override fun getItemFile(
        fileDir: String,
        fileName: String,
        device: DeviceProfile?,
        item: SyncRequest
    ): File =
        if (isGolfSwingType(item.fileType)) {
            // Feature 30 is tested first, so a device listing both 30 and 31 gets an enabled
            // FlagFile. With neither feature, or with no profile, the defaults decide.
            when {
                hasFeature30(device) -> {
                    FlagFile(fileDir, fileName).apply { enable() }
                }
                hasFeature31(device) -> {
                    FlagFile(fileDir, fileName).apply { disable() }
                }
                else -> {
                    DeviceSyncProviderDefaults.getItemFile(this, fileDir, fileName, device, item)
                }
            }
        } else {
            DeviceSyncProviderDefaults.getItemFile(this, fileDir, fileName, device, item)
        }

    override fun getItemStatus(item: SyncRequest) =
        if (isGolfSwingType(item.fileType)) {
            fileProvider
        } else {
            DeviceSyncProviderDefaults.getItemStatus(this, item)
        }

    override fun release() {
        DeviceSyncProviderDefaults.release(this)
        // The temp directory is cleared before the reference is dropped, so a second release finds
        // null and does nothing here.
        fileProvider?.clearTempDirectory()
        fileProvider = null
    }

    private fun hasFeature30(profile: DeviceProfile?) = profile?.featureIds?.contains(30) == true

    private val Byte.matchesGolfSwingType: Boolean get() = FileType.GOLF_SWING.code == toShort()

}
