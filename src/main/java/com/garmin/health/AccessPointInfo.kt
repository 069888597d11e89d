package com.garmin.health

/**
 * Information about a Wi-Fi access point.
 *
 * @property ssid The network name.
 * @property macAddress The MAC address of the access point.
 * @property securityType The security type of the network.
 * @property signalStrength The received signal strength.
 */
public data class AccessPointInfo(
    val ssid: String,
    val macAddress: String,
    val securityType: String,
    val signalStrength: Int
)
