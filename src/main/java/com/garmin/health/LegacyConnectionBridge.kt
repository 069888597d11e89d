/*
 * Turns connection callbacks into broadcasts. Each handler copies the event's device details into
 * a Bundle under fixed extra keys and sends it through BroadcastUtils under a fixed action string.
 * Disconnections go out both locally and globally. Handshake completions and connection failures
 * go through the permitted broadcast path instead. One shared instance lives in the companion
 * object and is built on first request.
 */
package com.garmin.health

import android.content.Context
import android.os.Bundle

class LegacyConnectionBridge private constructor(private val context: Context) : ConnectionEventCallback {


  override fun handleFailure(details: DisconnectionEvent) {
    val disconnectionInfo = Bundle()
    disconnectionInfo.putParcelable(
      "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE",
      details.deviceProfile
    )
    disconnectionInfo.putString(
      "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
      details.deviceProfile.macAddress
    )
    disconnectionInfo.putLong(
      "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID",
      details.deviceProfile.unitId
    )
    // Only disconnections carry the GATT status code; the other two broadcasts have no status
    // extra.
    disconnectionInfo.putInt("com.garmin.android.gdi.EXTRA_GATT_STATUS_VALUE", details.statusCode)
    BroadcastUtils.sendLocalAndGlobalBroadcast(
      "com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED",
      disconnectionInfo,
      TAG,
      context
    )
  }


  override fun handleEvent(details: ConnectionEvent) {
    val connectionState = Bundle()
    connectionState.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", details.deviceProfile)
    connectionState.putString(
      "com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS",
      details.deviceProfile.macAddress
    )
    connectionState.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", details.deviceProfile.unitId)
    BroadcastUtils.sendPermittedBroadcast(
      "com.garmin.android.gdi.ACTION_DEVICE_HANDSHAKE_COMPLETED",
      connectionState,
      TAG,
      context
    )
  }


  override fun handleDetails(details: ConnectionFailureEvent) {
    val failureInfo = Bundle()
    failureInfo.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", details.macAddress)
    failureInfo.putString("com.garmin.android.gdi.EXTRA_FAILURE_CODE", details.failureCode.name)
    val message: String
    // The checks run in order, so a failure marked both fatal and recoverable is sent as a
    // timeout, and one that is neither becomes a generic connecting failure.
    message = if (details.isFatal) {
      "com.garmin.android.gdi.ACTION_DEVICE_CONNECTING_TIMEOUT"
    } else if (details.isRecoverable) {
      "com.garmin.android.gdi.ACTION_BAD_BLUETOOTH_LE_STATE"
    } else {
      "com.garmin.android.gdi.ACTION_DEVICE_CONNECTING_FAILURE"
    }
    BroadcastUtils.sendPermittedBroadcast(message, failureInfo, TAG, context)
  }

  companion object {
    private const val TAG = "LegacyConnectionCallback"
    private var current: LegacyConnectionBridge? = null

    @JvmStatic
    fun getInstance(context: Context): LegacyConnectionBridge {
      // Locking on the class stops two concurrent first calls from building two instances; later
      // calls return the first instance and ignore the context they pass.
      synchronized(LegacyConnectionBridge::class.java) {
          if (current == null) {
            current = LegacyConnectionBridge(context)
          }
        return current!!
      }
    }
  }
}
