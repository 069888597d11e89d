/*
 * Bridges a BLE connection to a GfdiStream. initialize registers the gatt with a SingleDeviceManager
 * and launches openDeviceAsync on the subscriber's own coroutine scope. That path opens streams on
 * the read and write characteristics, turns notifications on with retries, fetches the host
 * configuration, builds the GfdiStream and attaches it to connectedDevice, reporting each failure
 * to DeviceProfileRegistry. A BondedAuthException sends control through restartConnection, which
 * turns notifications off and runs the open path again. disconnect cancels the scope and shuts the
 * device down, and the companion's reset flag is shared by every instance.
 */
package com.garmin.health

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

open class GfdiServiceSubscriber(
    context: Context,
    private val gatt: BleDevice,
    private val service: UUID,
    private val readChar: UUID,
    private val writeChar: UUID
) : BleDeviceDelegate {

    /**
     * Keeping the application context rather than the caller's avoids holding a shorter-lived
     * context for the life of the subscriber.
     */
    val context: Context = context.applicationContext

    val logger: Logging.Logger =
        Logging.LoggerFactory.getLogger(ObjectDescriptions.describe("GDI#", "GfdiSubscriber", this, gatt.macAddress))

    private val scope: CoroutineScope = CoroutineScope(CoroutineName("GfdiServiceSubscriber"))

    /** The connected device gets created when [initialize] is called */
    var connectedDevice: SingleDeviceManager? = null
    /**
     * Passed to GfdiStream.openStreams, so it must be set before openDeviceAsync reaches device
     * creation to have any effect.
     */
    var notifyMode: GfdiStream.GuidMismatchPolicy = GfdiStream.GuidMismatchPolicy.NOTIFY_MISMATCH

    /**
     * Don't attempt to automatically reconnect.
     */
    override fun isAutoReconnect() = false

    /**
     * Returns true at once, before opening finishes; the outcome is only reported later through
     * DeviceProfileRegistry.
     */
    override fun matchesServices(serviceUUID: UUID, services: Array<out UUID>): Boolean {
        // Open the device asynchronously.
        val address: String = gatt.macAddress
        // An existing manager is reused, so calling initialize again registers the gatt on the
        // same instance rather than fetching a new one.
        connectedDevice = (connectedDevice ?: SingleDeviceManager.getInstance(context, address, 1))
            .apply { register(BleDevice::class.java, this@GfdiServiceSubscriber.gatt) }

        // Launching on the subscriber's own scope lets disconnect stop an open that is still in
        // progress.
        scope.launch {
            coroutineScope {
                openDeviceAsync(address)
            }
        }
        return true
    }

    /**
     * Subscribe or un-subscribe from notifications on the read characteristic of the provided [gatt].
     */
    @Throws(GattException::class)
    suspend fun toggleNotifications(retries: Int, isEnable: Boolean) {
        val enableString = if (isEnable) "enabled" else "disabled"
        val operationString = if (isEnable) "on" else "off"

        // If retries is zero or less, the loop never runs and the method returns without touching
        // notifications.
        var remaining = retries

        while (remaining > 0) {
            remaining--

            logger.trace("Turning $operationString notifications. Remaining retries: $remaining")
            val future = gatt.setCharacteristicNotification(service, readChar, isEnable)
            try {
                future.await()
                logger.info("Notification successfully $enableString")
                return
            } catch (e: GattException) {
                logger.warn("Caught exception turning $operationString notifications", e)
                // With retries = 3, the first two failures are retried and the third, where
                // remaining has reached 0, is rethrown. An errorCode of Int.MIN_VALUE is rethrown
                // at once, whatever retries are left.
                if (remaining == 0 || e.code() == Int.MIN_VALUE) {
                    throw e
                }
            }
        }
    }

    /**
     * Disables notifications and then opens the device again.
     */
    suspend fun restartConnection(deviceAddress: String) {
        // Make sure notifications are disabled before starting over
        try {
            // Notifications are turned off first so that the reopen starts from the same state as
            // a fresh open.
            toggleNotifications(MAX_RETRIES, false)
        } catch (inner: Exception) {
            val errorString = "Failed to disable notifications on retry"
            logger.error(errorString, inner)
            // When disabling fails, the failure is reported and the device is not reopened.
            DeviceProfileRegistry.reportFailure(deviceAddress, errorString)
            return
        }

        openDeviceAsync(deviceAddress)
    }

    /**
     * Attempts to close the connection to the subscriber.
     */
    override fun disconnect() {
        // Cancelling the scope stops any openDeviceAsync running on it before the device is torn
        // down.
        scope.cancel("GfdiServiceSubscriber closed")

        // Swap out the device reference with null before shutting it down.
        val device = connectedDevice
        // Clearing the field before shutdown means an open still running finds connectedDevice
        // null and skips attaching its GfdiStream.
        connectedDevice = null

        device?.let {
            device.shutdown()
            (GdiClient.getInstance(context).sessionManager as ConnectedDeviceRegistry).unregister(gatt.macAddress)
        }
    }

    /**
     * Handles the asynchronous steps involved enabling notifications and creating a GFDI device.
     */
    open suspend fun openDeviceAsync(deviceAddress: String) {
        // Get some streams from the GATT instance.
        val readStream: InputStream
        val writeStream: OutputStream
        // Both streams must open before notifications are touched. If either fails, the method
        // returns with notifications unchanged.
        try {
            readStream = gatt.createInputStream(service, readChar)
            writeStream = gatt.createOutputStream(service, writeChar)
        } catch (e: IOException) {
            val errorString = "Failed to open characteristics"
            logger.error(errorString, e)
            DeviceProfileRegistry.reportFailure(deviceAddress, e.message)
            return  // no streams
        }

        try {
            toggleNotifications(MAX_RETRIES, true)
        } catch (e: Exception) {
            // Only a GattException with a normal status counts as a failure to report.
            // Int.MIN_VALUE, or any other exception type, ends the open quietly.
            val deviceException = e as? GattException
            if (deviceException != null && deviceException.code() != Int.MIN_VALUE) {
                DeviceProfileRegistry.reportFailure(deviceAddress, e.message)
                return
            }
            val errorString = "Device disconnected before notifications were enabled."
            logger.trace(errorString)
            return
        }

        // Reported only once notifications are confirmed on, before the host configuration is
        // checked.
        DeviceProfileRegistry.reportNotificationsEnabled(deviceAddress)
        val hostConfig: GdiHostConfig? = GdiClient.getInstance(context).getHostConfig()
        // Without a host configuration no GfdiStream can be built, so the open stops here with
        // notifications still enabled.
        if (null == hostConfig) {
            val errorString = "No HostConfiguration has been set"
            logger.error(errorString)
            DeviceProfileRegistry.reportFailure(deviceAddress, errorString)
            return
        }

        val device: GfdiStream

        try {
            // A gatt that is Toggleable and enabled gets RetryPolicy.disabled; any other gatt gets
            // RetryPolicy.default.
            val policy = if ((gatt as? Toggleable)?.isEnabled == true) RetryPolicy.disabled else RetryPolicy.default
            device = GfdiStream.openStreams(readStream, writeStream, deviceAddress, hostConfig, notifyMode, policy)
        }
        catch (e: BondedAuthException) {
            val errorString = "Device started Garmin Auth while bonded. Attempting to reset connection"
            logger.warn(errorString)
            restartConnection(deviceAddress)
            return
        }
        catch (t: Throwable) {
            val errorString = "Failed to create GfdiDevice"
            logger.error(errorString, t)
            DeviceProfileRegistry.reportFailure(deviceAddress, errorString)
            return
        }

        try {
            // The reset callback is registered before attachProxy, and only while the shared
            // companion flag is on.
            if (resetEnabled) {
                device.registerOnReset(::onResetNeeded)
            }
            // If disconnect has already nulled connectedDevice, the new GfdiStream is created but
            // never attached or reported.
            connectedDevice?.let {
                it.attachProxy(device)
                it.profile?.let { pro -> DeviceProfileRegistry.reportProfile(pro) }
            }
        }
        catch (e: BondedAuthException) {
            val errorString = "Device started Garmin Auth while bonded. Attempting to reset connection"
            logger.warn(errorString)
            restartConnection(deviceAddress)
            return
        }
        catch (t: Throwable) {
            val errorString = "Failed to create GfdiDevice"
            logger.error(errorString, t)
            DeviceProfileRegistry.reportFailure(deviceAddress, errorString)
        }
    }

    /**
     * Called by the GfdiStream when it needs a reset. It asks the client's services to disconnect
     * this gatt's address.
     */
    private fun onResetNeeded() {
        this.logger.warn("GfdiWatchdog Reset Attempt on ${gatt.macAddress}")
        GdiClient.requireInstance().getServices().resetDeviceConnection(gatt.macAddress)
    }

    /**
     * Factory for producing instances of [GfdiServiceSubscriber].
     */
    class SubscriberFactory(
        private val service: UUID,
        private val readChar: UUID,
        private val writeChar: UUID
    ) : BleDeviceDelegate.Factory {

        override fun create(
            context: Context,
            configuration: ClientConfiguration,
            gatt: BleDevice
        ): BleDeviceDelegate {
            // Each call builds a fresh subscriber bound to the factory's service and
            // characteristic UUIDs.
            return GfdiServiceSubscriber(context,  gatt, this.service, this.readChar, this.writeChar)
        }
    }

    companion object {
        /**
         * Gives at most three notification attempts per toggle, used for both enabling and
         * disabling.
         */
        private const val MAX_RETRIES = 3
        /**
         * Lives in the companion, so changing it affects every subscriber's next device attach.
         */
        private var resetEnabled = true

        fun isResetEnabled(): Boolean = resetEnabled

        fun setResetEnabled(enabled: Boolean) {
            resetEnabled = enabled
        }
    }
}
