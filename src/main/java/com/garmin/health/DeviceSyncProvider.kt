/*
 * Optional hooks for device sync, where every lookup defaults to null and initialize and release
 * do nothing, so implementers override only what they support.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.lib.connectdevicesync.SyncOperation
import com.garmin.device.datatypes.DeviceProfile
import java.io.File

interface DeviceSyncProvider {

    fun getItemFile(fileDir:String, fileName:String, profile: DeviceProfile?, item: SyncRequest): File? = null

    fun getItemStatus(item: SyncRequest): FileUploader? = null

    /**
     * Returning null here is distinct from returning an empty list.
     */
    fun getConnectedDevices(context: Context, gdiProxy: DeviceStore): List<SyncOperation>? = null

    fun getKnownDevices(context: Context, gdiProxy: DeviceStore): List<SyncOperation>? = null

    fun initialize(context: Context) {
    }

    fun release() {
    }
}
