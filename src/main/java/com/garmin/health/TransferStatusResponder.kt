/*
 * Deletes a transferred item's file on the device at most once per responder, starting the
 * deletion as a job in the given scope and waiting for it. The started flag lets only the first
 * respond call act, and cancel stops the stored job.
 */
package com.garmin.health

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class TransferStatusResponder(private val coroutineScope: CoroutineScope, private val queueDelegate: AbstractActiveTransfer.TransferQueueDelegate) {

    companion object {
        private const val TIMEOUT_MS = 25000L
    }

    private val started = AtomicBoolean(false)
    private var job: Job? = null

    suspend fun respond(connection: DeviceFileService?, item: TransferItem, usePriority: Boolean) {
        // The flag is set even when connection is null, so a later call that does have a
        // connection still returns early.
        val willRespond = started.compareAndSet(false, true)
        if (!willRespond || connection == null) {
            return
        }
        val launched = coroutineScope.launch(block = {
            if (usePriority) {
                val priority = queueDelegate.getItemPriority(item)
                if (priority != null) {
                    connection.deleteFileById(item.id, priority)
                } else {
                    // For example, an item at level 25 for which shouldCancel(20, id) is true is
                    // deleted with priority 20; otherwise the null priority is passed on.
                    val forceHighPriority = item.transferType.delay >= 20
                            && queueDelegate.shouldCancel(20, item.id)
                    connection.deleteFileById(item.id, if (forceHighPriority) 20 else priority)
                }
            } else {
                connection.deleteFileById(item.id, null)
            }
        })
        job = launched
        // respond suspends until the launched deletion job finishes, with TIMEOUT_MS as the limit
        // around the join.
        withTimeout(TIMEOUT_MS) { launched.join() }
    }

    /**
     * Does nothing before respond has launched a job.
     */
    fun cancel() {
        job?.cancel()
    }
}
