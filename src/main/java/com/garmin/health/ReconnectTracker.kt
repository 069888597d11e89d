/*
 * Runs post-handshake work when a device reconnects. If the device provider returns a Device for
 * the model name, any pending XML downloads are queued under a fresh tracking id, and then the
 * connection-complete function is applied.
 */
package com.garmin.health

import com.garmin.health.Logging.LoggerFactory
import java.util.UUID
import java.util.function.Function

class ReconnectTracker(
    private val mDeviceProvider: Function<String, Device?>,
    private val mConnectionComplete: Function<String, *>
) : BleReconnectTracker() {

    companion object {
        private val LOG = LoggerFactory.forClass(ReconnectTracker::class.java)
    }

    override suspend fun doAppPostHandshakeWork(device: DeviceInfo) {

        // Unknown devices return here, before the completion function is applied.
        if (mDeviceProvider.apply(device.modelName) == null) {
            return
        }

        // Any failure in the download step is logged and swallowed, so the completion function
        // still runs.
        try {
            CoreTransferHelper.getInstance().createSession(device.modelName)?.let {
                // Only the first element of the download result is queued, paired with a random
                // UUID.
                it.requestDeviceXml(false, null).let { pendingDownloads ->
                    val trackingId = UUID.randomUUID()
                    OperationHelper.getInstance().appDelegate.setBytesAndUuid(device, Pair(pendingDownloads.first, trackingId))
                }
            }
        } catch (ignore: Throwable) {
            LOG.warn("Error occurred processing XML download on reconnection...")
        }

        mConnectionComplete.apply(device.modelName)
    }
}
