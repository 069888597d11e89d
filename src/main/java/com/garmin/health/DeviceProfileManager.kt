/*
 * Registers devices in two places: a BleDevice goes into the SingleDeviceManager instance obtained for
 * its MAC address, and a device's identity goes into DeviceProfileRegistry as a DeviceProfile,
 * with defaults for any optional values left out.
 */
package com.garmin.health

import android.content.Context
import com.garmin.device.datatypes.DeviceProfile

object DeviceProfileManager {

    fun registerGatt(
        gatt: BleDevice,
        context: Context,
    ) {
        SingleDeviceManager.getInstance(context, gatt.macAddress, 1).register(BleDevice::class.java, gatt)
    }

    fun registerDevice(
        macAddress: String,
        deviceName: String,
        unitId: Long? = null,
        productNumber: Int? = null,
        softwareVersion: Int? = null,
        config: Collection<Int> = emptyList(),
    ) {
        DeviceProfileRegistry.reportProfile(
            DeviceProfile(
                unitId ?: -1L,
                productNumber ?: 0,
                deviceName,
                softwareVersion ?: 0,
                macAddress,
                1,
                config.toSet(),
                null,
                true,
                0,
            ),
        )
    }
}
