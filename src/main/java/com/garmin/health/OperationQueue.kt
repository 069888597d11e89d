/*
 * Runs suspend blocks one at a time, with waiting callers ordered by priority and then by arrival.
 * Each call makes a QueuedOperation deferred parented to one shared SupervisorJob, and under the
 * lock on pending it either becomes current and is completed at once or joins the heap. The caller
 * awaits its deferred, runs its block with that job in context, and in finally hands the turn to
 * the next polled entry. current, pending and accepting are shared and only touched while holding
 * the lock on pending.
 */
package com.garmin.health

import kotlinx.coroutines.cancel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.garmin.health.Closeables
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicLong

/**
 * This is a utility "operation queue" that allows for controlled regulation
 * of concurrent operations.
 *
 * It has the ability to constrain access to only one operation
 * at a time while queuing further operations until the current operation
 * is completed.  The order in which additional operations get to run is
 * determined by the provided [priority].
 *
 * Any [queue] request will be executed serially on the [dispatcher]
 * regardless of which coroutine context the caller is calling from.
 */
internal class OperationQueue {

    /**
     * Despite the name this is a SupervisorJob, not a dispatcher: it parents every QueuedOperation
     * deferred and is the Job element each block runs under, so a failing child does not cancel it
     * or the other children.
     */
    private val dispatcher: CompletableJob = SupervisorJob()
    /**
     * Min-heap ordered by QueuedOperation.compareTo, so poll returns the highest priority and,
     * among equal priorities, the earliest enqueued operation.
     */
    private val pending: PriorityQueue<QueuedOperation> = PriorityQueue()
    /**
     * The operation that holds the turn, or null when the queue is idle; a non-null value makes
     * new callers wait in pending.
     */
    private var current: QueuedOperation? = null
    private var accepting = true

    /**
     * Closes the backing [dispatcher] for this executor. [queue] operations
     * made after closure will be automatically cancelled.
     */
    fun close() {
        // Clearing and flipping the flag under the same lock keeps isAccepting consistent with
        // queue's view of pending.
        synchronized(pending) {
            pending.clear()
            accepting = false
        }

        // Cancellation is done after releasing the lock so no other code runs while the lock is
        // held.
        dispatcher.cancel("OperationQueue closed")
    }

    /**
     * Returns true if the executor is accepting new queue operations.
     */
    fun isAccepting(): Boolean {
        synchronized(pending) {
            return accepting
        }
    }

    /**
     * Queues the given [block] for execution according to
     * the default [priority].
     */
    suspend fun <T> queue(block: suspend () -> T): T {
        return queue(DEFAULT_PRIORITY, block)
    }

    /**
     * Queues the given [block] for execution according to
     * the provided [priority].
     *
     * If another operation is already executing then this function
     * will suspend until it is complete, allowing this [block] to
     * execute.
     */
    suspend fun <T> queue(priority: Int, block: suspend () -> T): T {
        // Built before taking the lock so only the queue bookkeeping happens inside it.
        val operation = QueuedOperation(priority, dispatcher)

        // Hook into the queue to wait for any preceding operations
        // This step inevitably requires a synchronized block to allow mutation
        synchronized(pending) {
            // On an idle queue the first caller takes the turn and its await returns at once; a
            // second caller arriving while it runs goes into pending instead.
            if (current == null) {
                // There is no current operation so just get on with business
                current = operation
                operation.complete(Unit)
            } else {
                // Otherwise queue this operation for later using its priority value
                pending.add(operation)
            }
        }

        // finally runs on success, on an exception from the block, and on cancellation during
        // await, so the turn is handed on in every case.
        return try {
            coroutineScope dispatch@{
                // Wait for things before to complete (happy path proceeds immediately)
                operation.await()

                // Everything before is completed so dispatch this operation
                return@dispatch withContext(dispatcher) { block() }
            }
        } finally {
            // At this point the current operation has finished
            // So we need to move on to whatever comes next

            var nextOperation: QueuedOperation? = null
            synchronized(pending) {
                // Identity check: an operation that never became current must not clear or advance
                // current, which belongs to another caller.
                if (current != operation) {
                    // This operation never became current (for example it was
                    // cancelled while still waiting), so drop its pending entry
                    pending.remove(operation)
                } else {
                    // Get whatever is next in the pending queue
                    // Note: This could be null if the queue is empty
                    nextOperation = pending.poll()
                    // current is set to the next operation before it is completed outside the
                    // lock, so a caller arriving in between sees a non-null current and queues
                    // instead of running alongside it.
                    current = nextOperation
                }
            }

            // Finally, if another operation was dequeued then complete it here
            // Otherwise just idle waiting until the next operation comes along
            nextOperation?.complete(Unit)
        }
    }

    companion object {
        /**
         * Default queue [priority] assigned to operation if using the less specific
         * `queue { }` DSL function.
         */
        const val DEFAULT_PRIORITY = 0
    }

    /**
     * Internal queue operation node.
     */
    private class QueuedOperation(
        private val priority: Int,
        parent: Job
    ) : CompletableDeferred<Unit> by CompletableDeferred(parent), Comparable<QueuedOperation> {
        // Enqueue order, used as a tie-breaker between operations of equal priority
        private val enqueuedAt = enqueueCounter.getAndIncrement()

        private companion object {
            private val enqueueCounter = AtomicLong()
        }

        /**
         * Example: priority 5 against priority 0 returns -1, so 5 is polled first; with equal
         * priorities the earlier enqueuedAt returns -1. It only ever returns -1 or 1.
         */
        override fun compareTo(other: QueuedOperation): Int {
            // This is essentially a "(priority, enqueuedAt)" pairwise comparison.
            // Higher priority operations come first, and for the same priority
            // the first operation received outranks later ones.
            val isLessOrEqual = when {
                priority == other.priority -> enqueuedAt < other.enqueuedAt
                else -> priority > other.priority
            }
            return when (isLessOrEqual) {
                true -> -1
                false -> 1
            }
        }
    }
}
