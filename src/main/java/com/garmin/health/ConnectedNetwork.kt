/*
 * Holds one stored Wi-Fi access point as plain strings, together with the BLE device and access
 * point addresses it belongs to.
 */
package com.garmin.health

import com.garmin.proto.generated.WifiSetup

data class ConnectedNetwork(
    val bleDeviceAddress: String,
    val accessPointAddress: String,
    val accessPointSsid: String,
    val securityType: String,
    val status: String,
) {
    /**
     * Takes the SSID from the proto, and uses the enum names of its security and status types as
     * strings.
     */
    constructor(
        macAddress: String,
        apMacAddress: String,
        rawAp: WifiSetup.StoredAccessPoint,
    ) : this(macAddress, apMacAddress, rawAp.ssid, rawAp.securityType.name, rawAp.statusType.name)
}
