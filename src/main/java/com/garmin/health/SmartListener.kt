/*
 * Declares callbacks for the Smart messages a connection's protobuf handler sends and receives
 * (requests, responses and notifications, keyed by their sequence number), plus notice of a new
 * extension registry; implementers override only those they need.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite

/**
 * Receives smart messages; every callback does nothing by default.
 */
interface SmartListener : TransportListener {

    fun onSendRequest(id : Int, smart : Smart) {}

    fun onReceiveResponse(id : Int, smart : Smart) {}

    fun onSendNotification(id : Int, smart : Smart) {}

    fun onProtobufRequest(id : Int, smart : Smart) {}

    fun onProtobufRespond(id : Int, smart : Smart) {}

    fun onRegistryChanged(extensionRegistry: ExtensionRegistryLite) {}

}
