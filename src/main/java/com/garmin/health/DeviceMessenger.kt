/*
 * Sends protobuf Smart messages to one device: requests that await the device's reply and
 * notifications that don't, and lets listeners receive the requests the device sends.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto.Smart

interface DeviceMessenger {
    fun addListener(listener: DeviceProtobufRequestListener)

    suspend fun sendRequest(smart: Smart): Smart

    suspend fun sendNotification(smart: Smart)
}
