/*
 * Reads the device XML over a session for the connection, stores the result in uuidValue, and
 * retries once after a delay. run creates the session and calls readDeviceXml, which launches the
 * transfer on its own IO scope and suspends on a Monitor until the transfer completes, fails or
 * times out. Because this step is also the transfer listener, status events reset the active
 * monitor's timeout and forward byte counts to the progress callback. pendingRead and
 * progressListener are shared between run and these callbacks.
 */
package com.garmin.health

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads the device XML over the session of a connection.
 *
 * State:
 * - Input: connectionId, secondaryDelegate
 * - Output: uuidValue
 */
internal class DeviceXmlReadOperation(
    connectionId: String
) : AbstractOperation(connectionId), HealthEventListener {
    override val helperKey = "DEVICE_XML_READ"

    private val scope = NamedScopeFactory.createNamedScope("DeviceXmlReadOperation", Dispatchers.IO + SupervisorJob())
    /**
     * Holds the monitor of the read in flight, or null when none has started.
     */
    private val pendingRead = AtomicReference<Monitor<Pair<ByteArray, UUID?>>?>(null)
    /**
     * Each new monitor reads this value, so a change applies only to later reads.
     */
    var timeout = TIMEOUT_MS
    private var progressListener: ProgressThrottle? = null

    // Runs only while no UUID is known and the secondary delegate is resumable
    override fun shouldRun(state: OperationContext, helper: OperationHelper): Boolean {
        // A missing secondary delegate counts as not resumable.
        return state.uuidValue == null && (helper.secondaryDelegate?.isResumable() ?: false)
    }

    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        progress: (Long, Long) -> Unit
    ) {
        // Double-check we need to read XML
        if (state.uuidValue != null) {
            return
        }

        // A session for this connection is required
        val result = helper.deviceDelegate.stateProvider.createSession(connectionId)

        if (result == null) {
            deviceHandle.warn("Unable to read XML without TransferManager")
            return
        }

        // The reporter exists only while the read runs. The finally block clears it, so later
        // status events report nothing.
        progressListener = ProgressThrottle(progress)
        try {
            try {
                state.uuidValue = result.readDeviceXml(helper.clock)
            } catch (e: Exception) {
                // Retry if first attempt fails but the connection still exists
                delay(DELAY_MS)
                // The retry happens only if the connection is still registered after the delay.
                // For example, a failure is followed by a wait of 2000 ms and one more read; a
                // second failure propagates.
                if (helper.deviceDelegate.findDevice(connectionId) != null) {
                    state.uuidValue = result.readDeviceXml(helper.clock)
                } else {
                    throw e
                }
            }
        } finally {
            progressListener = null
        }
    }

    override fun onDataEvent(details: TransferResult) {
        deviceHandle.info("read XML $details")
    }

    override fun onStatusEvent(details: FileTransferProgress) {
        // Each status event calls resetTimeout on the active monitor, if any, before reporting
        // progress.
        pendingRead.get()?.touch()
        progressListener?.report(details.bytesTransferred, details.bytesTotal)
    }

    private suspend fun Session.readDeviceXml(clock: Clock): Pair<ByteArray, UUID?> {
        val monitor = Monitor<Pair<ByteArray, UUID?>>(timeout, clock)
        // getAndSet swaps monitors atomically, and any earlier waiter is failed with a
        // CancellationException.
        pendingRead.getAndSet(monitor)?.fail(CancellationException("New readDeviceXml started"))
        val job = scope.launch(Dispatchers.IO) {
            try {
                deviceHandle.info("readDeviceXml()")
                val (xml, fileId) =
                    this@readDeviceXml.requestDeviceXml(useCachedXml = false, listener = this@DeviceXmlReadOperation)
                val result = Pair(checkNotNull(xml) { "No device XML" }, fileId)
                deviceHandle.info("readDeviceXml() complete ${result.second}")
                monitor.complete(result)
            } catch (e: Throwable) {
                deviceHandle.warn("readDeviceXml() failed ${e.message}")
                monitor.fail(e)
            }
        }
        return try {
            // If the wait fails for any reason, the launched job is cancelled so the transfer does
            // not outlive its waiter, and the error is rethrown.
            monitor.run()
        } catch (anyEx: Throwable) {
            job.cancel()
            throw anyEx
        }
    }

    companion object {
        private const val TIMEOUT_MS = 30_000L
        const val DELAY_MS = 2000L
    }
}
