/*
 * Declares how a store of shared devices is read and changed: listing, adding, updating registered
 * entries, downgrading paired entries to registered ones, and removing. Only addDevice has a body,
 * and it is empty, so an implementer that does not override it ignores additions.
 */
package com.garmin.health

import com.garmin.device.sharing.management.dtos.SharedDeviceInfo

/**
 * Update and downgrade each come in two overloads, one taking a callback that defaults to null;
 * under Kotlin's overload rules, a two-argument call resolves to the overload without the callback
 * parameter.
 */
interface LocalDeviceDelegate {
    /**
     * Returns all shared devices
     */
    fun getSharedDevices(): Collection<SharedDeviceInfo>

    /**
     * Called when a device should be added to shared devices
     */
    fun addDevice(device: SharedDeviceInfo) {}

    /**
     * Updates a registered device.
     */
    fun updateRegisteredDevice(toUpdate: SharedDeviceInfo, newRegisteredDevice: SharedDeviceInfo)

    /**
     * Updates a registered device, with an optional callback.
     */
    fun updateRegisteredDevice(toUpdate: SharedDeviceInfo, newRegisteredDevice: SharedDeviceInfo?, callback: (() -> Boolean)? = null)

    /**
     * Updates a paired device and downgrades it to a registered device, with an optional callback.
     */
    fun downgradePairedToRegisteredDevice(toDowngrade: SharedDeviceInfo, toUpdate: SharedDeviceInfo, callback: (() -> Boolean)? = null)

    /**
     * Updates a paired device and downgrades it to a registered device.
     */
    fun downgradePairedToRegisteredDevice(toDowngrade: SharedDeviceInfo, toUpdate: SharedDeviceInfo?)

    /**
     * Called when a device should be removed from shared devices
     */
    fun removeDevice(newDevice: SharedDeviceInfo)
}
