/*
 * Declares the hooks a pairing flow calls to check bonding, save device data with optional keys
 * and update timeouts. It also supplies a default bonding decision built on BondBlacklistUtil.
 */
package com.garmin.health

import android.content.Context
import java.util.concurrent.ExecutionException

/**
 * SetupAppDelegates are used during pairing and let an implementation persist device data.
 */
interface SetupAppDelegate: UuidBytesStore {
    val context: Context
    val pairingState: DeviceOperationMilestone?

    fun isDeviceBonded(address: String): Boolean

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun isBondRequired(address: String): Boolean

    suspend fun saveDevice(deviceInfo: DeviceInfo, keys: PairingKeys? = null)

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun updateTimeout(address: String, timeout: Long?)

    /**
     * The model check runs first, so a blocked reason returns false without consulting the
     * blacklist. Otherwise the answer is the inverse of isDeviceBlacklisted.
     */
    suspend fun shouldAppInitiateBond(reason: String? = null): Boolean {
        // Known blocked models are never bonded by the app
        if (BondBlacklistUtil.isKnownBlockedModel(reason)) {
            return false
        }

        // Otherwise bond only if the device has not been blacklisted
        return !BondBlacklistUtil.isDeviceBlacklisted()
    }
}
