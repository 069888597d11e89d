/*
 * Sends an app-wide broadcast intent when a device is paired or removed, carrying the unit id, the
 * product number and the sending app's package name. The String overloads only convert the product
 * number and delegate to the Int overloads. Those pick the action and pass everything to one
 * private helper that builds and sends the intent.
 */
package com.garmin.health

import android.content.Context
import android.content.Intent

/**
 * This class provides the ability to send broadcast intent when a device
 * is paired or removed.
 */
object DeviceSharingBroadcaster {

    const val ACTION_NEW_DEVICE_PAIRED =
        "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED"

    const val ACTION_DEVICE_REMOVED =
        "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED"

    const val EXTRA_UNIT_ID = "com.garmin.device.sharing.management.EXTRA_UNIT_ID"

    const val EXTRA_PRODUCT_NUMBER = "com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER"

    const val EXTRA_SOURCE_PACKAGE = "com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE"

    @JvmStatic
    fun sendDevicePaired(
        context: Context,
        unitId: Long,
        productNumber: String?
    ) {
        // A missing or non-numeric product number becomes null, so "1234" is sent as 1234 and
        // "abc" as null. The broadcast is still sent in both cases.
        sendDevicePaired(context, unitId, productNumber?.toIntOrNull())
    }

    @JvmStatic
    fun sendDeviceRemoved(
        context: Context,
        unitId: Long,
        productNumber: String?
    ) {
        sendDeviceRemoved(context, unitId, productNumber?.toIntOrNull())
    }

    @JvmStatic
    fun sendDevicePaired(
        context: Context,
        unitId: Long,
        productNumber: Int?
    ) {
        broadcast(context, ACTION_NEW_DEVICE_PAIRED, unitId, productNumber)
    }

    @JvmStatic
    fun sendDeviceRemoved(
        context: Context,
        unitId: Long,
        productNumber: Int?
    ) {
        broadcast(context, ACTION_DEVICE_REMOVED, unitId, productNumber)
    }

    private fun broadcast(
        context: Context,
        action: String,
        unitId: Long,
        productNumber: Int?
    ) {
        val intent = Intent(action).apply {
            putExtra(EXTRA_UNIT_ID, unitId)
            putExtra(EXTRA_PRODUCT_NUMBER, productNumber)
            putExtra(EXTRA_SOURCE_PACKAGE, context.packageName)
        }
        // Passing null as the receiver permission means any receiver registered for the action
        // gets the intent.
        context.sendBroadcast(intent, null)
    }
}
