/*
 * Adds four device lifecycle callbacks to DeviceConnectionPlugin, so implementers override only
 * the ones they need.
 */
package com.garmin.health

/**
 * Device callbacks that do nothing unless overridden.
 */
interface DeviceLifecycleListener : DeviceConnectionPlugin {

  fun onDeviceAttached(device: DeviceInfo) = Unit

  fun onDeviceReady(device: DeviceInfo) = Unit

  fun onDeviceDetached(device: DeviceInfo) = Unit

  fun onDeviceRegistered(device: DeviceInfo) = Unit
}
