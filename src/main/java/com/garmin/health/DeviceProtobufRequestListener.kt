/*
 * Receives the protobuf requests a device sends. A DeviceMessenger offers each incoming Smart
 * message to its listeners in turn, together with the responder that answers it, until one returns
 * true to say that it handled the message.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto.Smart

interface DeviceProtobufRequestListener {
    fun onProtobufRequest(smart: Smart, responder: SmartMessageHandler): Boolean
}
