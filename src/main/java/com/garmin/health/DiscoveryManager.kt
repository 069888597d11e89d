/*
 * Runs at most one BLE discovery session at a time and answers device queries from it.
 * startDiscovery stops the current session and replaces it with a new ActiveDiscoveryCheck built
 * from the scanner factory. Every read and write of that session goes through discLock.
 * startDiscoveryChecked puts a prerequisite check in front of startDiscovery.
 */
package com.garmin.health

import android.content.Context
import java.util.Comparator
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiscoveryManager(
    private val scannerFactory: (DiscoveryCriteria) -> BleScanner,
    private val rfProvider: (() -> DeviceDiscoveryListener)? = null
) : DeviceDiscoveryService {

    private val discLock = Object()
    private var activeDiscovery: ActiveDiscoveryCheck? = null

    fun startDiscoveryChecked(
        checker: PrereqResolver,
        context: ActivityContext,
        criteria: DiscoveryCriteria,
        callback: DeviceScanResultCallback,
        i: Int = 0
    ) {
        // A non-null result names an unmet prerequisite; it goes to the callback and no discovery
        // starts.
        val unmetPrereq = checker.resolveStatus(context)
        if(unmetPrereq != null) {
            logger.warn("cannot start discovery, pre req $unmetPrereq not met")
            callback.onFailure(unmetPrereq)
        } else {
            startDiscovery(criteria, callback, i, context.getAndroidContext())
        }
    }

    fun startDiscovery(
        criteria: DiscoveryCriteria,
        callback: DeviceScanResultCallback,
        i: Int = 0,
        context: Context? = null
    ) = synchronized(discLock) {
        // discLock is already held here, and Kotlin's synchronized is reentrant, so stopDiscovery
        // takes it again without blocking.
        stopDiscovery()
        logger.debug("startDiscovery")
        // A listener is requested from rfProvider once per session, or null is passed when no
        // provider was given.
        activeDiscovery = ActiveDiscoveryCheck(
            scannerFactory(criteria),
            callback,
            context,
            criteria,
            i,
            rfProvider?.invoke()
        )
    }

    override fun stopDiscovery() {
        synchronized(discLock) {
            // activeDiscovery is not cleared here, so queries after a stop still go to the last
            // session.
            activeDiscovery?.stopDiscovery()
        }
    }

    override fun getDiscoveredDevices(
        includeConnected: Boolean,
        comparator: Comparator<BluetoothDeviceInfo>
    ): List<BluetoothDeviceInfo> {
        return synchronized(discLock) {
            activeDiscovery?.getDiscoveredDevices(includeConnected, comparator)
        } ?: emptyList()
    }

    override fun findDiscoveredDevice(
        includeConnected: Boolean,
        condition: (BluetoothDeviceInfo) -> Boolean
    ): BluetoothDeviceInfo? = synchronized(discLock) {
        activeDiscovery?.getNextDiscoveredDevice(includeConnected, condition)
    }

    /**
     * Returns false when no session was ever started.
     */
    override fun isDiscovering(): Boolean = synchronized(discLock) { activeDiscovery?.isActive() == true }

    companion object {
        const val TAG_PREFIX = "DISC#"
        val logger: Logger = LoggerFactory.getLogger("${TAG_PREFIX}DiscoveryManager")
    }
}
