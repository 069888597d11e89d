/*
 * Waits, with a timeout, for a batch transfer to start or be skipped on one of a set of pending
 * connections, and resolves to that device, or to null once none remain pending. addConnectionIds
 * seeds the pending set and registers this listener with the transfer helper. requestSync and
 * onStatusChange both feed statuses into handleStatus, which completes the shared
 * CompletableDeferred. Statuses recorded by requestSync are kept per connection, so a connection
 * that already reported NO_ITEMS is not added later. await returns the result and always
 * unregisters the listener; on timeout or another failure it fails the deferred before rethrowing.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class SyncStartListener(private val connectionId: String? = null,
                        private val transferHelper: CoreTransferHelper = CoreTransferHelper.getInstance(),
                        tag: String = "",
                        private val timeoutMs: Long = 120000L)
    : BatchTransferListener {

    private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("CFT#$tag" + "Start" + (if (connectionId != null) "@${connectionId}" else ""))
    private val syncResult = CompletableDeferred<DeviceInfo?>()
    val connectionIds: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()
    private val statuses = ConcurrentHashMap<String, BatchTransfer>()

    val pendingConnectionIds: Collection<String>
        get() = connectionIds

    /**
     * For example, adding a and b where b already reported NO_ITEMS adds only a. If nothing ends
     * up pending, the result completes with null at once. The listener is registered only while
     * the result is still open.
     */
    fun addConnectionIds(connectionIds: Collection<String>) {
        // Remove all connectionIds that already have statuses in the 'NO_ITEMS'
        // condition
        val ids = HashSet(connectionIds)
        connectionIds.forEach { cid ->
            statuses[cid]?.takeIf { status ->
                status.event == OperationStatus.NO_ITEMS
            }?.let { status ->
                ids.remove(cid)
            }
        }
        this.connectionIds.addAll(ids)
        if (this.connectionIds.isEmpty()) {
            complete(null)
        } else if (syncResult.isActive) {
            transferHelper.addListener(this)
        }
    }


    override fun onStateChanged(progress: BatchProgress) = Unit

    suspend fun await(): DeviceInfo? {
        try {
            val result = withTimeout(timeoutMs) {
                syncResult.await()
            }
            return result
        } catch (t: Exception) {
            // The deferred is failed as well, so any completion that arrives later is ignored.
            syncResult.completeExceptionally(t)
            throw t
        } finally {
            transferHelper.removeListener(this)
        }
    }

    /**
     * The first completion wins: later calls leave the result unchanged but still remove the
     * listener.
     */
    private fun complete(device: DeviceInfo?) {
        syncResult.complete(device)
        transferHelper.removeListener(this)
    }

    fun requestSync(device: DeviceInfo, event: OperationStatus, exception: TransferFailureException?) {
        BatchTransfer(device, TransferPriority.AUTOMATIC_STANDARD, event, exception).also { status ->
            statuses[device.modelName] = status
            logger.debug("Sync request: $event, $exception")
            handleStatus(status)
        }
    }

    private fun handleStatus(status: BatchTransfer) {
        // A started or skipped transfer completes the result no matter what is pending. Otherwise
        // NO_ITEMS drops that connection, and once no connections remain the result is null.
        if (status.isStartedOrSkipped(transferHelper)) {
            complete(status.device)
        } else {
            if (status.event == OperationStatus.NO_ITEMS) {
                connectionIds.remove(status.device.modelName)
            }
            if (connectionIds.isEmpty()) {
                complete(null)
            }
        }
    }

    override fun onCompleted(status: BatchTransfer) {
        // Legacy sync statuses are ignored, and when a connectionId was given, only statuses for
        // that connection are handled. The log line appears only for pending connections that
        // already have a recorded status, but handleStatus runs either way.
        status.takeIf { !it.isLegacySync }?.let {
            if (connectionId == null || connectionId == it.device.modelName) {
                if (connectionIds.contains(it.device.modelName) && statuses[it.device.modelName] != null) {
                    val ev = it.event
                    val exception = it.exception
                    logger.debug("onStatusChange: $ev, $exception")
                }
                handleStatus(it)
            }
        }
    }
}
