/*
 * Adds pairing to the delegating device manager and keeps the most recently constructed instance
 * in a companion object for static access. Construction stores the instance, and deviceManager
 * throws until that has happened. Pairing is offered both as a suspend function and as a
 * ListenableFuture for Java callers, and both go through the same delegate call.
 */
package com.garmin.health

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.await

/**
 * Pairs and manages devices.
 *
 * The single instance is created when the SDK is initialized and is retrieved through [deviceManager].
 */
public open class DeviceManager(
    override val deviceDelegate: DeviceManagerDelegate,
    override val dataDelegate: LogService
) : AbstractDeviceManager(deviceDelegate, dataDelegate) {

    /**
     *  Pair a found device with the phone and returns the resulting device
     *
     *  @param device A scanned device corresponding to a found device
     *
     *  @return an instance of the paired device
     */
    public open suspend fun pair(device: ScannedDevice, callback: PairingCallback): Device {
        // await suspends without blocking until the future completes, returning the device or
        // throwing the future's failure; cancelling the coroutine also cancels the future.
        return deviceDelegate.pairAsync(device, callback).await()
    }

    public companion object {
        /**
         * Set by init on every construction, so a second DeviceManager replaces the first.
         */
        private var instance: DeviceManager? = null

        /**
         * Gets the DeviceManager instance
         * @return DeviceManager instance
         **/
        @JvmStatic
        public val deviceManager: DeviceManager
            get() {
                if (instance == null) {
                    throw IllegalStateException("GarminHealth.initialize() must be called before retrieving the DeviceManager")
                }
                return instance as DeviceManager
            }

        /**
         * Pairs a found device to the phone, returns a [ListenableFuture]
         */
        @JvmStatic
        public fun asyncPair(device: ScannedDevice, pairingCallback: PairingCallback): ListenableFuture<Device> {
            // Goes through deviceManager, so it throws IllegalStateException if no instance has
            // been constructed yet.
            return deviceManager.deviceDelegate.pairAsync(device, pairingCallback)
        }
    }

    init {
        // The object becomes reachable through deviceManager before any subclass constructor has
        // finished; the suppression silences the compiler warning about that.
        @Suppress("LeakingThis")
        instance = this
    }
}
