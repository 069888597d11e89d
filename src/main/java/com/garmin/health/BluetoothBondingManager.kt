/*
 * What SharedDeviceReconciler needs from the system Bluetooth bonds: the bonded addresses, a device
 * to bond with, addresses the user rejected, and one listener for bond state changes.
 * BluetoothBonder is the implementation.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice

interface BluetoothBondingManager {
    fun rejectAddress(macAddress: String?)

    fun getBondedAddresses(): Collection<String>

    fun registerBondingListener(bondingListener: BluetoothConnectionListener)

    fun createBond(macAddress: String): BluetoothDevice?

    fun unregisterBondingListener()
}
