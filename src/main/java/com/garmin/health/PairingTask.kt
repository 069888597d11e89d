/*
 * Runs one pairing attempt for a scanned device through a SetupSession created at construction,
 * which calls the auth callback just once. run registers this task as a listener and runs the
 * session. On success or on a SetupStepException (a failed setup step) it tells the delegate
 * pairing finished, then either registers the result as a Device or rethrows a
 * PairingFailedException. runOnce only cancels the session.
 */
package com.garmin.health

import com.garmin.health.bluetooth.PairingFailedException

internal class PairingTask(
    scannedDevice: ScannedBleDevice,
    val callback: PairingCallback,
    garminAuthCallback: () -> AsyncStringSource,
    private val pairingDeviceDelegate: PairingDeviceDelegate,
    enableLegacyFloatingDevicePairing: Boolean,
) : Task<Device?>,
    ValueListener {
    private val options =
        SetupOptions(
            persistConnectionOnSuccess = enableLegacyFloatingDevicePairing,
            useLocalSettingsFile = true,
        )
    private val strategy: ConnectionStrategy =
        SetupSession(
            scannedDevice.address,
            scannedDevice.productNumber,
            garminAuthCallback.invoke(),
            options,
        )

    override suspend fun runOnce() {
        strategy.cancel()
    }

    override suspend fun run(): Device? {
        strategy.addListener(this)
        try {
            val device = strategy.run()
            if (device != null) {
                logger.debug("Connection strategy returned a device: \n$device")

                pairingDeviceDelegate.onPairingFinished()
                return pairingDeviceDelegate.registerDevice<Device>(device)
            }
            // A null result returns null without notifying the delegate.
            return null
        } catch (error: SetupStepException) {
            logger.debug("Connection strategy threw an error: $error")

            pairingDeviceDelegate.onPairingFinished()
            throw PairingFailedException.createFromException(error, 1)
        }
    }

    /**
     * Step progress reported by the session is ignored.
     */
    override fun accept(step: String, done: Boolean, progress: Float) {
    }

    companion object {
        val logger: ClassLogger = ClassLogger.FACTORY.forClass(PairingTask::class.java)
    }
}
