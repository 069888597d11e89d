/*
 * The Garmin Connect sync capability a connected device adapts to: it tells the device the
 * priority of the phone's sync by asking it to cut its wellness files at that priority, through
 * the device's Smart messenger.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIGarminConnect

class GarminConnectSync(private val messenger: DeviceMessenger) {

    suspend fun setSyncPriority(priority: GDIGarminConnect.Priority) {
        val request = GDIGarminConnect.CutWellnessFilesRequest.newBuilder().setPriority(priority)
        SmartMessages.wrapInSmart(request)?.let { messenger.sendRequest(it) }
    }
}
