/*
 * Passes each incoming Smart message to the handler's listener, if one is set, then sends it
 * through the handler with 5044 on the same connection.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto

internal class SmartMessageForwarder(private val handler: ProtobufHandler, private val connectionId: Int) : SmartMessageHandler {
    
    override suspend fun handleSmartMessage(smartMsg: GDISmartProto.Smart) {
        handler.smartListener?.onProtobufRespond(connectionId, smartMsg)
        handler.send(5044, connectionId, smartMsg)
    }
}
