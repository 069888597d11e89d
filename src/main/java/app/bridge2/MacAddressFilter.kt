package app.bridge2

import com.garmin.health.ScannedDevice

class MacAddressFilter(private val macAddress: String) : (ScannedDevice) -> Boolean {
    override fun invoke(device: ScannedDevice): Boolean = macAddress != device.address
}
