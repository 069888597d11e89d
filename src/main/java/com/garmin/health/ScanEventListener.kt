/*
 * The side of a running discovery that the criteria filter reports to: each device accepted by
 * the rules is handed to notifyAppOfNewDevice. isActive tells whether the discovery still runs,
 * and stopDiscovery ends it.
 */
package com.garmin.health

interface ScanEventListener {
    fun notifyAppOfNewDevice(device: BluetoothDeviceInfo)

    fun isActive(): Boolean

    fun stopDiscovery()
}
