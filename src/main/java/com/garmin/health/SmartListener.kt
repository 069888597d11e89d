/*
 * Declares callbacks for each kind of incoming Smart message, keyed by an int id, plus notice of a
 * new extension registry; implementers override only those they need.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite

/**
 * Receives smart messages; every callback does nothing by default.
 */
interface SmartListener : TransportListener {

    fun onSmartMessage(id : Int, smart : Smart) {}

    fun onSmartUpdate(id : Int, smart : Smart) {}

    fun onSmartDelete(id : Int, smart : Smart) {}

    fun onSmartRequest(id : Int, smart : Smart) {}

    fun onSmartStatus(id : Int, smart : Smart) {}

    fun onRegistryChanged(extensionRegistry: ExtensionRegistryLite) {}

}
