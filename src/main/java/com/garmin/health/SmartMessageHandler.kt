/*
 * Answers one protobuf request from the device: handleSmartMessage sends the given Smart message
 * as the response, and suspends until it has been sent.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto

interface SmartMessageHandler {
    suspend fun handleSmartMessage(message: GDISmartProto.Smart)
}
