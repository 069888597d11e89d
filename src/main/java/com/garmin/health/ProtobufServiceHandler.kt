/*
 * A protobuf service handler that a device's data sources create for each connection. Once the
 * connection is open it is initialized with the device, the protobuf messenger of the connection
 * and the extension registry its messages are parsed with; it is told when the connection closes.
 * messageIds are the feature capability ids it supports, which the host reports to the device;
 * a handler that names none reports none.
 */
package com.garmin.health

import com.google.protobuf.ExtensionRegistryLite

interface ProtobufServiceHandler : SdkService {
    val messageIds: Set<Int> get() = emptySet()

    fun initialize(deviceInfo: DeviceInfo, messenger: DeviceMessenger, extensionRegistry: ExtensionRegistryLite)

    fun onConnectionClosed(connectionId: String) {}
}
