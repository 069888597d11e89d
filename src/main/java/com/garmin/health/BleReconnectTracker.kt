/*
 * Runs a reconnect sequence on a background coroutine scope whenever a device connection is
 * reported, and offers open hooks for app-specific work. handleDeviceConnected requires an
 * initialized helper. handleReconnect then checks bond state and an optional re-pair condition,
 * saves the device, runs the handshake hook, sends settings and completes the handshake. Most
 * steps log and swallow their own errors, but a handshake failure ends the sequence, and only full
 * success launches post-handshake work.
 */
package com.garmin.health

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BleReconnectTracker : ConnectionEventCallback {
    private val logger: Logging.Logger by lazy { Logging.LoggerFactory.getLogger(OperationHelper.formatTag(TAG)) }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and later launches.
     */
    private val scope = NamedScopeFactory.createNamedScope(TAG, Dispatchers.IO + SupervisorJob())

    open suspend fun doAppHandshakeWork(device: DeviceInfo) {
        // Override this method to provide custom app handshake work
    }

    open suspend fun doAppPostHandshakeWork(device: DeviceInfo) {
        // Override this method to provide custom app work after the handshake
    }

    fun registerTracker() {
        OperationHelper.getInstance().deviceDelegate.addListener(this)
    }

    /**
     * Failure and disconnection events are ignored; only connection events start work.
     */
    override fun handleDetails(details: ConnectionFailureEvent) {}

    override fun handleEvent(details: ConnectionEvent) {
        // Any error other than cancellation, including the uninitialized-helper exception, is
        // logged and swallowed so it never reaches the scope.
        scope.launch(Dispatchers.IO) {
            try {
                val deviceModel = details.deviceProfile
                handleDeviceConnected(deviceModel)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // errors are logged and not rethrown here
                logger.error("failed handleDeviceConnected", e)
            }
        }
    }

    override fun handleFailure(details: DisconnectionEvent) {}

    /**
     * The default returns false, so the reconnect proceeds unless a subclass overrides this.
     */
    open fun isRePairRequired(device: DeviceInfo) : Boolean {
        logger.warn("Device is requesting a re-pair flow because it was factory reset. Some functionality may not work until after re-pair")
        return false
    }

    suspend fun handleDeviceConnected(deviceModel: DeviceInfo) {
        val helper = OperationHelper.getInstance()
        if (helper.isInitialized) {
            handleReconnect(deviceModel, helper)
        } else {
            throw IllegalStateException("SetupHelper not initialized")
        }
    }

    internal suspend fun handleReconnect(deviceModel: DeviceInfo, helper: OperationHelper) {
        try {
            // If the delegate reports the device as bonded, the sequence stops before any
            // handshake step.
            if (helper.appDelegate.isDeviceBonded(deviceModel.modelName)) {
                logger.warn("${deviceModel.bluetoothName}/${deviceModel.modelName} is currently being paired")
                return
            }
            logger.debug("***** BLE RECONNECT START ***** ${deviceModel.modelName}")

            val isRecognizedBle = helper.appDelegate.isBondRequired(deviceModel.modelName)
            if (!isRecognizedBle) {
                logger.warn("***** BLE RECONNECT ABORT ***** ${deviceModel.modelName} - unrecognized device")
                return
            }

            // Because of short-circuit evaluation, isRePairRequired is consulted only when the
            // supported types include TIMEOUT_MS (0x40).
            if (deviceModel.supportedMessageTypes.contains(TIMEOUT_MS) && isRePairRequired(deviceModel)) {
                logger.warn("***** BLE RECONNECT ABORT ***** ${deviceModel.modelName} - RE-PAIR required")
                return
            }
            // Each step below is isolated: a failure is logged and the next step still runs.
            try {
                helper.appDelegate.saveDevice(deviceModel)
            } catch (t: Throwable) {
                logger.error("failed saveDevice", t)
            }

            try {
                doAppHandshakeWork(deviceModel)
            } catch (t: Throwable) {
                logger.error("failed doAppHandshakeWork", t)
            }

            try {
                helper.deviceDelegate.connectDevice(deviceModel)
            } catch (t: Throwable) {
                logger.error("failed sendGfdiSettings", t)
            }

            try {
                helper.deviceDelegate.sendMessage(deviceModel.modelName, GfdiSystemEventType.HANDSHAKE_COMPLETE)
            } catch (t: Throwable) {
                // retry once while the device is still connected
                if (helper.deviceDelegate.findDevice(deviceModel.modelName) == null) {
                    // If the device is gone, the original error goes to the outer catch; a failure
                    // of the retry goes there too.
                    throw t
                }
                helper.deviceDelegate.sendMessage(deviceModel.modelName, GfdiSystemEventType.HANDSHAKE_COMPLETE)
            }

            logger.debug("***** BLE RECONNECT COMPLETE ***** ${deviceModel.modelName}")
        } catch (t: Throwable) {
            // Any error here ends the sequence with return, so post-handshake work never starts;
            // the log only records whether the device is still connected.
            if (helper.deviceDelegate.findDevice(deviceModel.modelName) != null) {
                logger.error("***** BLE RECONNECT FAILURE ***** ${deviceModel.modelName}", t)
            } else {
                logger.error("***** BLE RECONNECT FAILURE - LOST CONNECTION ***** ${deviceModel.modelName}", t)
            }
            return
        }

        // This is launched separately, so handleReconnect returns without waiting for the
        // post-handshake hook.
        scope.launch(Dispatchers.IO) {
            try {
                doAppPostHandshakeWork(deviceModel)
            } catch (t: Throwable) {
                logger.error("failed doAppPostHandshakeWork", t)
            }
        }
    }

    companion object {
        private const val TAG = "BleReconnectTracker"

        const val TIMEOUT_MS = 0x40

        /**
         * Registers the tracker as a connection listener, as the instance method does. It returns the tracker so a default instance created here can
         * be kept.
         */
        fun registerTracker(tracker: BleReconnectTracker = BleReconnectTracker()): BleReconnectTracker {
            OperationHelper.getInstance().deviceDelegate.addListener(tracker)
            return tracker
        }

        /**
         * Does nothing unless the helper is initialized and the device needs a bond; it
         * disconnects before connecting again.
         */
        @Throws(InterruptedException::class, ExecutionException::class)
        suspend fun forceReconnect(device: DeviceInfo, helper: OperationHelper = OperationHelper.getInstance()) {
            if (helper.isInitialized) {
                val delegate = helper.appDelegate
                if (delegate.isBondRequired(device.modelName)) {
                    helper.deviceDelegate.disconnect(device.modelName)
                    helper.deviceDelegate.addCandidate(device.modelName, null)
                }
            }
        }
    }
}
