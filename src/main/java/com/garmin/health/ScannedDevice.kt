/*
 * Describes a device found during scanning as a Parcelable, so it can travel in Android Intents
 * and Bundles. The id, RSSI and service data use boxed types and so can carry null.
 */
package com.garmin.health

import android.os.Parcelable

interface ScannedDevice : Parcelable {
    val address: String

    val bondState: Int

    val deviceId: Long?

    val deviceModel: DeviceModel?

    val friendlyName: String?

    val pin: String?

    val productNumber: String

    val rssi: Int?

    val serviceData: Int?

    val isInPairMode: Boolean
}
