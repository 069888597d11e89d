/*
 * Extension properties on BluetoothDeviceInfo. isBonded reports false instead of throwing when
 * reading the bond state raises a NullPointerException.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice
import com.garmin.device.discovery.DiscoveredDevice

val BluetoothDeviceInfo.discoveredDeviceName: String?
  get() = (this as? DiscoveredDevice)?.btcMacAddress

internal val BluetoothDeviceInfo.isBonded: Boolean
  get() {
    try {
      return device.bondState == BluetoothDevice.BOND_BONDED
    } catch (ignored: NullPointerException) {
    }
    return false
  }
