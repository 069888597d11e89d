package com.garmin.health

/**
 * Connection listener for the devices it supports.
 */
interface DeviceConnectionListener : GdiHostConfig {
    /**
     * Determine if this listener supports a specific device.
     *
     * @param device to evaluate
     * @return true if this listener can support this device
     */
    fun supportsDevice(device: DeviceInfo): Boolean

    /**
     * Determine if the listener is for the device specified by deviceInfo.
     *
     * @param deviceInfo the device
     * @return true if the listener should be used for this device
     */
    fun isEnabledFor(deviceInfo: DeviceInfo): Boolean
}
