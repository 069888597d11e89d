/*
 * Hears the per-file events of the legacy device sync library that LegacySyncReceiver passes on:
 * each file uploaded from the device, each message downloaded to it, and a failed app install.
 * The host registers it with LegacySyncReceiver.addListener.
 */
package com.garmin.health

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.TransferFailureReason

interface LegacySyncFileListener {
    fun onUploadEvent(macAddress: String, state: TransferState, dataType: Byte, dataSubType: Byte)

    fun onDownloadEvent(macAddress: String, state: TransferState, messageId: Long, syncType: WorkoutSyncType)

    fun onAppInstallFailed(macAddress: String, reason: TransferFailureReason)
}
