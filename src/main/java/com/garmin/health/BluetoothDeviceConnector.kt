/*
 * Bridges device discovery to connection setup: each device found is reported back through
 * DeviceProbeCallback, at once for devices that are not LE and through DevicePairing callbacks for LE
 * ones.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.discovery.DiscoveredDevice

class BluetoothDeviceConnector(private val connectionManager: DevicePairing)  : DeviceDiscoveryListener{

    override fun onDeviceFound(btDevice: BluetoothDevice, callback: DeviceProbeCallback) {
        // Only LE devices go through the connection manager; others are reported by address at once
        if (btDevice.type != BluetoothDevice.DEVICE_TYPE_LE) {
            callback.send(btDevice.address)
        } else {
            // The address goes to putSetting with a listener: completion sends the address, an
            // error sends it with the failure type as text, or null if none, and a profile is
            // turned into a DiscoveredDevice.
            connectionManager.putSetting(btDevice.address, object : DeviceSyncListener {
                override fun onComplete() {
                    callback.send(btDevice.address)
                }

                override fun onError(failureType: FailureType?) {
                    callback.send(btDevice.address, failureType?.toString())
                }


                override fun onDeviceProfile(profile: DeviceProfile?) {
                    // A null profile yields a null discoveredDevice, which is still sent.
                    val discoveredDevice = profile?.run {
                        DiscoveredDevice(
                            bluetoothName,
                            macAddress,
                            productNumber.toString(),
                            btDevice,
                            unitId = unitId
                        )
                    }
                    callback.send(discoveredDevice)
                }

            })
        }
    }

}
