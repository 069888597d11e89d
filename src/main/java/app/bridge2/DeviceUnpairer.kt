/*
 * Logs a device's friendly name, then asks the injected DeviceManager to forget it by address and
 * returns whatever forget returns.
 */
package app.bridge2

import android.util.Log
import com.garmin.health.Device
import com.garmin.health.DeviceManager

class DeviceUnpairer(private val deviceManager: DeviceManager) : (Device) -> Any? {
    override fun invoke(device: Device): Any? {
        Log.i("MainActivity", "ROBIN - UNPAIRING '${device.friendlyName()}'")
        return deviceManager.forget(device.address())
    }
}
