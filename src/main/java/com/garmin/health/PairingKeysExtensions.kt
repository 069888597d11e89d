/*
 * Builds ConnectionKeys from stored pairing keys plus the given MAC address.
 */
package com.garmin.health

/**
 * Convert [PairingKeys] into  [ConnectionKeys] using the BT MAC address.
 */
internal fun PairingKeys.toDeviceInfo(macAddress: String): ConnectionKeys {
    return ConnectionKeys(macAddress, null, ltkValue, edivValue, randValue)
}
