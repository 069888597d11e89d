/*
 * Implements a Session for devices that cannot take individual file transfers, so every send or
 * request method throws a TransferException and syncing is the only transfer path. performSync
 * checks that the device is connected, registers a SyncRequestListener with the transfer helper,
 * and asks the SyncMessageManager service to sync. It then suspends until a completion event for
 * this device's unitId arrives or 25 seconds pass. Busy replies, failed requests, timeouts and
 * disconnects all become REJECTED BatchTransfer, and any rejected result resets the
 * package state for the unit. requestUserSync and requestBackgroundSync run the same flow on an IO
 * scope and hand the result to callbacks through EventNotifier.
 */
package com.garmin.health

import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.proto.generated.GDICore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.io.File
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

/**
 * Session handler for legacy devices
 */
@OpenForTesting
internal class LegacySyncManager (
    val device: DeviceInfo,
    private val syncListener: DelegatingDeviceCallback? = null,
    private val registry: DeviceService = GdiClient.requireInstance().sessionManager,
    private val transferHelper: CoreTransferHelper = CoreTransferHelper.instance
): Session {
    private val logger = org.slf4j.LoggerFactory.getLogger("CFT#LegacySyncManager@${device.modelName}")
    /**
     * The SupervisorJob keeps a failure in one launched sync from cancelling the other syncs that
     * share this scope.
     */
    private val scope = NamedScopeFactory.createNamedScope("LegacySyncManager", Dispatchers.IO + SupervisorJob())

    // ~~~ Send services ~~~
    override suspend fun sendFile(
        destFolder: UUID,
        filename: String,
        file: File,
        listener: HealthEventListener?
    ) = throw createSendNotSupportedError()

    override suspend fun sendBytes(
        destFolder: UUID,
        filename: String,
        data: ByteArray,
        listener: HealthEventListener?
    ) = throw createSendNotSupportedError()

    /**
     * Sending from a data source is refused with the same error, because these devices only
     * exchange data through a full sync.
     */
    override suspend fun sendData(
        source: UUID,
        filename: String,
        options: TransferDataSource,
        listener: HealthEventListener?
    ) = throw createSendNotSupportedError()
    override suspend fun sendFileToDeviceWithResult(
        relativePath: UUID,
        filename: String,
        options: TransferDataSource,
        listener: HealthEventListener?
    ) = throw createSendNotSupportedError()

    /**
     * Returning false tells callers to queue content and request a sync instead of sending files
     * one at a time.
     */
    override fun canSendIndividually() = false

    /**
     * Cancel individual send is not supported for Legacy devices
     */
    override suspend fun cancelTransfer(id: UUID) {
        logger.warn("Cancelling individual transfers not supported")
    }

    /**
     * Stub for interface
     */
    override suspend fun removeFlags(
        filter: UUID,
        filters: Collection<UUID>
    ) {
    }

    /**
     * Always returns null for legacy devices
     */
    override fun getTransferState(fileId: UUID): TransferState? = null

        /**
         * Reports a priority only while DeviceSyncManager has a sync running: UTILITY_SILENT for a
         * silent sync, USER_INITIATED_GENERAL otherwise, and null when idle. performSync reads the
         * null case to decide whether to set the block state.
         */
        override val syncMode: TransferPriority?
        get() = if (DeviceSyncManager.getInstance().isDeviceSyncing(device.modelName)) {
            if(DeviceSyncManager.getInstance().isInvisibleSync(device.modelName)){
                TransferPriority.UTILITY_SILENT
            }else{
                TransferPriority.USER_INITIATED_GENERAL
            }
        } else {
            null
        }

    /**
     * Cancels the sync DeviceSyncManager runs for this device, if any.
     */
    override fun cancelSync() {
        DeviceSyncManager.getInstance().cancelSync(device.modelName)
    }

    override fun onDeviceChanged() {
        super.onDeviceChanged()
    }

    /**
     * Fetches the contents of the device.xml file.
     *
     * @return Contents of device.xml
     */
    override suspend fun requestDeviceXml(
        isDebugOutput: Boolean,
        progressListener: HealthEventListener?
    ): Pair<ByteArray, UUID?> {
        // Fails with DeviceNotConnectedException before suspending when the connection exposes no
        // remote file transfer service.
        val rftSession = GdiClient
            .requireInstance()
            .getService(device.modelName, RemoteFileTransferClient::class.java)
            ?: run {
                logger.warn("Unable to read Device XML, device capability is unavailable")
                throw DeviceNotConnectedException()
            }
        // Suspends until DeviceXmlCallback resumes the continuation with the XML bytes.
        val xml = suspendCoroutine<ByteArray> { continuation ->
            rftSession.addPauseListener(DeviceXmlTransferListener(device, scope, continuation, progressListener))
        }
        // The UUID half of the pair is always null for these devices.
        return Pair(xml, null)
    }

    /**
     * Requests a sync from the device and return results when the device has finished syncing.
     *
     * WARNING: There is a 25 second timeout, if the device does not sync within that time
     * a rejected event will be returned.
     *
     * @return OperationStatus of the sync request.
     */
    override suspend fun requestForcedSync() = performSync()

    /**
     * Requests a sync from the device and return results when the device has finished syncing.
     *
     * WARNING: There is a 25 second timeout, if the device does not sync within that time
     * a rejected event will be returned.
     *
     * @param options Options determining which types of data can be synced for this request.
     * @return OperationStatus of the sync request.
     */
    override suspend fun requestSyncSuspend(options: SyncOptions) = performSync(options)

    /**
     * Common logic for syncing with and without options
     */
    private suspend fun performSync(options: SyncOptions? = null): BatchTransfer {
        // Block state is set only when no sync is already running, so a request that joins a
        // running sync leaves the existing state in place.
        if (syncMode == null) {
            syncListener?.setBlockState(device.unitId, options)
        }

        registry.getProfile(device.modelName)?.let { session ->
            // Listen for the sync result, then ask the device to sync
            val listener = SyncRequestListener(this)
            // Registered before the sync request goes out so that a fast completion event is not
            // missed; await() unregisters it on every path.
            transferHelper.addListener(listener)

            try {
                GdiClient.requireInstance()
                    .getService(device.modelName, SyncMessageManager::class.java)
                    ?.let { smSession ->
                    val result = smSession?.requestSync()
                    // A busy reply completes the listener at once with a DEVICE_IS_BUSY rejection,
                    // so await returns without waiting out the timeout. Any other reply leaves the
                    // listener waiting for onCompleted.
                    if(result == GDICore.SyncResponse.ResponseStatus.BUSY_WITH_ANOTHER_APP){
                        listener.complete(newRejectEvent(TransferFailureException(FailureReason.DEVICE_IS_BUSY, "syncNow responded that device is busy")))
                    }
                }

            } catch (e: Exception) {
                logger.error("Failed to requestSync", e)
                // Errors while sending the request become a DEVICE_FAILED_TRANSFER rejection
                // instead of propagating to the caller.
                listener.complete(newRejectEvent(TransferFailureException(FailureReason.DEVICE_FAILED_TRANSFER, "Failed to send syncNow request", e)))
            }

            // Whichever path produced a REJECTED result (busy, failure, timeout or disconnect),
            // the package state for this unit is cleared.
            return  listener.await().also {
                if (it.status == OperationStatus.REJECTED) {
                    syncListener?.resetPackageState(device.getUnitId())
                }
            }

        } ?: run {
            // A device missing from the registry is rejected immediately, without registering a
            // listener or contacting the device.
            logger.warn("Cannot start sync with disconnected device ${device.modelName}")
            syncListener?.resetPackageState(device.getUnitId())
            return newRejectEvent(DeviceNotConnectedException())
        }
    }

    override fun requestUserSyncWithBatchResult(
        options: SyncOptions,
        callback: ((BatchTransfer) -> Unit)?
    ) {
        // Returns at once and runs the sync on scope; the callback receives the full result
        // through a UserSyncInvoker.
        scope.launch {
            performSync(options).let { result ->
                callback?.let { EventNotifier.dispatchToMain(UserSyncInvoker(it, result)) }
            }

        }
    }

    override fun requestUserSyncCallback(options: SyncOptions,
                                       callback: ((OperationStatus, TransferFailureException?) -> Unit)?) {
        scope.launch {
            // Same flow as the user sync, but the callback receives only the status and the error.
            performSync(options).let { result ->
                callback?.let { EventNotifier.dispatchToMain(BackgroundSyncInvoker(it, result)) }
            }
        }
    }

    /**
     * Every rejection carries USER_INITIATED_GENERAL priority and deviceCallbackSafe = true,
     * whatever kind of request produced it.
     */
    private fun newRejectEvent(error: TransferFailureException? = null) = BatchTransfer(
        device,
        TransferPriority.USER_INITIATED_GENERAL,
        OperationStatus.REJECTED,
        error,
        deviceCallbackSafe = true,
    )

    private fun createSendNotSupportedError() = TransferException("Device cannot send individual file." +
            " Queue with Connect and request sync")

    /**
     * Turns the callbacks from the transfer helper into one CompletableDeferred. The first
     * completion wins, because later complete calls on a finished deferred are ignored.
     */
    private class SyncRequestListener(private val manager: LegacySyncManager): BatchTransferListener {
        private val result = CompletableDeferred<BatchTransfer>()

        override fun onStateChanged(progress: TransferProgress) {
            // no-op
        }

        /**
         * Completion event when the transfer is completed (success, fail, etc)
         */
        override fun onCompleted(status: BatchTransfer) {
            // Only complete request for the sync device
            if (status.device.unitId == manager.device.unitId) {
                // Events for other devices are ignored, so a helper shared across devices cannot
                // resolve this request.
                result.complete(status)
            }
        }

        /**
         * Awaits a result with a timeout
         */
        suspend fun await(): BatchTransfer {
            return try {
                // With TIMEOUT_MILLIS at 25 * 1000 = 25000 ms, no completion within 25 s throws a
                // timeout exception, which is caught below.
                withTimeout(TIMEOUT_MILLIS) { result.await() }
            } catch (e: Exception) {
                // The rejection reason depends on whether the device is still registered when the
                // wait ends: still connected gives DEVICE_FAILED_TRANSFER, otherwise
                // DEVICE_NOT_CONNECTED.
                if (manager.registry.getProfile(manager.device.modelName) != null) {
                    manager.newRejectEvent(TransferFailureException(FailureReason.DEVICE_FAILED_TRANSFER, e))
                } else {
                    manager.newRejectEvent(TransferFailureException(FailureReason.DEVICE_NOT_CONNECTED, e))
                }
            } finally {
                // Runs on success, timeout and error alike, so listeners never build up in the
                // shared helper.
                manager.transferHelper.removeListener(this)
            }
        }

        // Lets performSync inject an early rejection; it has no effect if a result is already set.
        fun complete(status: BatchTransfer) { result.complete(status) }
    }

    companion object {
        /**
         * Default timeout for sync operations
         */
        private const val TIMEOUT_MILLIS = 25 * 1_000L

        val DEVICE_XML = TransferPriority.AUTOMATIC_ALLOWED
        val DEVICE_XML_DATA_TYPE = UUID(0, 0xFFFD)
    }
}
