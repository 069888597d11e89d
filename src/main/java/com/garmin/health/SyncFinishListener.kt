/*
 * Tracks sync transfers reported by a Defaults instance so a caller can wait until syncing goes
 * quiet. onCompleted stores 0 for each started sync and its finish time once done. It also claims
 * or releases a process-wide active-device slot. onStateChanged forwards progress only for the
 * device holding that slot. awaitIdle polls activeSyncs until every sync has been finished for
 * longer than timeoutMs. Construction registers the listener; unregister or the end of awaitIdle
 * removes it.
 */
package com.garmin.health

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class SyncFinishListener(
    /**
     * The address of the device to monitor sync progress for, if any. Otherwise it will monitor any device.
     */
    private val connectionId: String? = null,
    private val transferHelper: Defaults = Defaults.getInstance(),
    private val clock: Clock = Clock.getInstance(),
    tag: String = "",
    private val progressListener: ((TransferProgress) -> Unit)? = null,
    private val timeoutMs: Long = 15 * 1000L
) : BatchTransferListener {
    /**
     * With tag "A" and connectionId "X" the name is CFT#AFinish@X; without an address the @ part
     * is dropped.
     */
    private val logger = org.slf4j.LoggerFactory.getLogger("CFT#${tag}Finish${connectionId?.let { "@$it" } ?: ""}")

    /**
     * Maps the address of each known sync to the time it finished, or to 0 while it is still running
     */
    val activeSyncs: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /**
     * Shared by every instance, so only one device's progress is forwarded at a time across all
     * listeners.
     */
    companion object {
        // If we have multiple devices connect to us at the same time, it helps to be able to keep track of which one we are actively downloading/syncing with
        val activeSyncAddress = AtomicReference<String?>(null)
    }

    init {
        transferHelper.addListener(this)
    }

    override fun onStateChanged(progress: TransferProgress) {
        // We are mostly interested in the active sync, so ignore all others
        val activeAddress = activeSyncAddress.get()
        if (activeAddress != progress.device.modelName) {
            if (activeAddress != null) {
                // Someone else has the lock.  Ignore this sync
                return
            }
            // Try to grab the lock while it is free. If another device takes it first, ignore this sync
            val address = progress.device.modelName
            var acquired: Boolean
            // Retries only while the slot stays free; the loop stops once this address wins or
            // another address takes the slot.
            do {
                acquired = activeSyncAddress.compareAndSet(null, address)
            } while (!acquired && activeSyncAddress.get() == null)
            if (!acquired) {
                return
            }
        }

        // Reached only while this device holds the slot.
        progressListener?.invoke(progress)
    }

    override fun onCompleted(status: BatchTransfer) {
        if (status.isSkipped) {
            return
        }
        // With connectionId set, other devices' events neither update activeSyncs nor touch the
        // slot.
        if (connectionId != null && connectionId != status.device.modelName) {
            return
        }
        logger.debug("Sync event: $status")

        if (status.state.isTerminal) {
            // Transfer has finished
            // Remember when it finished
            activeSyncs.put(status.device.modelName, clock.now())
            // clear the active device if required
            val address = status.device.modelName
            // Releases the slot only if this device holds it; a slot held by another device is
            // left alone.
            while (!activeSyncAddress.compareAndSet(address, null) && activeSyncAddress.get() === address) {
                // retry otherwise
            }
        } else if (status.isStartedOrSkipped(transferHelper)) {
            // A transfer has been started
            activeSyncs.put(status.device.modelName, 0L)

            val address = status.device.modelName
            // Claims the slot only when it is free, so a device starting later does not take it
            // over.
            while (!activeSyncAddress.compareAndSet(null, address) && activeSyncAddress.get() == null) {
                // retry otherwise
            }
        }
    }

    /**
     * Unregisters the listener so we don't get events anymore
     */
    fun unregister() {
        transferHelper.removeListener(this)
    }

    /**
     * Suspends the thread until there are no further active transfers for more than a set period
     */
    suspend fun awaitIdle() {
        // With timeoutMs 15000, a sync finished at 1000 fails the check at 10000, since 16000 is
        // not below 10000, so the loop waits. At 25000 the check passes, activeSyncs is cleared
        // and the method returns. A running sync (0) keeps the loop going; an empty map means one
        // wait, then exit.
        try {
            do {
                val currentTime = clock.now()
                val lastSyncs = activeSyncs.values.toList()

                // Stop once every known sync has finished and none has started again within the timeout
                if (lastSyncs.isNotEmpty() &&
                    lastSyncs.all { it != 0L && it + timeoutMs < currentTime }
                ) {
                    logger.debug("No new syncs started within $timeoutMs ms")
                    activeSyncs.clear()
                    return
                }
                delay(timeoutMs)

                // Check if we have no more active syncs
            } while (activeSyncs.isNotEmpty())
            logger.warn("No active syncs")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // An error ends the wait
        } finally {
            // Runs on every exit, so afterwards this instance receives no further events.
            transferHelper.removeListener(this)
        }
    }
}
