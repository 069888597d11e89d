/*
 * Declares a service hook that fills a device's feature-capabilities request and handles the
 * response. By default, connection-ready notifications are ignored, and the companion takes
 * responses reporting version 1 or later to support connection-ready notifications.
 */
package com.garmin.health

import com.garmin.proto.generated.GDICore
import com.google.protobuf.ExtensionRegistryLite

interface FeatureCapabilityHandler : ProtobufServiceHandler {

    fun fillFeatureCapabilitiesRequest(
        siteflow: DeviceInfo,
        update: ExtensionRegistryLite,
        request: GDICore.FeatureCapabilitiesRequest.Builder
    )

    fun onFeatureCapabilitiesResponse(response: GDICore.FeatureCapabilitiesResponse)

    fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) = Unit

    companion object DefaultCapabilityValidator {
        fun supportsConnectionReady(featureCapabilities: GDICore.FeatureCapabilitiesResponse): Boolean =
            featureCapabilities.version >= 1
    }
}
