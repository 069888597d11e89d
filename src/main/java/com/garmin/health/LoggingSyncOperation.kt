/*
 * Runs a logging sync over a TransferChannel as an expiring sync operation with a fixed name and a
 * priority supplied by the caller. execute forwards each progress value from the channel. cancel
 * records a reason on the channel label before the base class cancels. As a connection listener,
 * the operation hands itself to onDisconnect when the device disconnects.
 */
package com.garmin.health

import com.garmin.health.bluetooth.FailureCode

/**
 * This sync operation runs the logging sync through the device's [TransferChannel].
 *
 * @param operationCode Priority code related to this Sync operation object.
 */
class LoggingSyncOperation(
    private val syncCapability: TransferChannel,
    private val operationCode: Int,
    val onDisconnect: (DeviceConnectionStateListener) -> Boolean
) : SyncOperation("HSA_LOGGING", operationCode), DeviceConnectionStateListener {

    companion object {
        val logger: ClassLogger = ClassLogger.FACTORY.forClass(LoggingSyncOperation::class.java)
    }

    /**
     * Whether the transfer channel is ready.
     */
    override fun isActive(): Boolean = syncCapability.isReady()

    /**
     * Priority code of this logging sync operation.
     */
    override val priority: Int
        get() = operationCode

    override fun cancel(explicit: Boolean, timeOut: Boolean) {
        logger.debug("SyncTesting: Logging sync has been cancelled! explicit=$explicit | timeOut=$timeOut")
        // explicit takes precedence over timeOut; with both false the label is cleared to null.
        val description = if (explicit) "Sync cancelled by partner app" else if (timeOut) "Sync operation timeout without feedback" else null
        syncCapability.setLabel(description)
        // The label is set first, so it is already in place when the base cancel runs.
        super.cancel(explicit, timeOut)
    }

    /**
     * Called to begin this operation.
     *
     * @param onProgress Consumer that takes in an Int in order
     * to update the sync progress percentage.
     * @return operation result
     */
    public override suspend fun execute(onProgress: (Int) -> Unit): SyncOperationResult {
        logger.debug("SyncTesting: Running Logging Sync")
        // Each progress value reaches onProgress before operationDidProgress is called.
        syncCapability.runWithProgress { progress ->
            onProgress(progress)
            operationDidProgress()
        }
        logger.debug("SyncTesting: Logging Sync Complete")
        // A default SyncOperationResult is returned once runWithProgress returns.
        return SyncOperationResult()
    }

    /**
     * Only disconnection triggers anything; connect and connection-failure events are ignored.
     */
    override fun onDeviceConnected(device: Device) {}

    override fun onDeviceConnectionFailed(device: Device, failure: FailureCode) {}

    override fun onDeviceDisconnected(device: Device) {
        // The Boolean returned by onDisconnect is ignored.
        onDisconnect.invoke(this)
    }
}
