/*
 * Runs suspending operations one at a time, in order of highest priority first and then earliest
 * arrival. A caller of queue suspends until its operation becomes current, runs its block, and in
 * finally calls release, which passes the turn to the next pending operation by resuming its
 * continuation. The pending, current and isOpen fields are guarded by the pending queue's monitor.
 * Closing stops new work and cancels the jobs of every waiting operation and of the running one.
 */
package com.garmin.health

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume

internal class ContinuationOperationQueue {

    /**
     * A pending, cancellable operation.
     * @param priority - the operation priority (higher = more priority)
     * @param parent - the job associated with this operation
     * @param callback - the callback to release the operation
     */
    private class PendingOperation(
        private val priority: Int,
        val parent: Job,
        val callback: () -> Unit,
    ) : Comparable<PendingOperation> {

        /**
         * Tie-breaker for equal priorities. The timestamp has millisecond resolution, so two
         * operations created in the same millisecond are ordered by their creation sequence.
         */
        private val enqueuedAt = System.currentTimeMillis()

        private val sequence = nextSequence.getAndIncrement()

        /**
         * Returns a negative value for the higher priority, so PriorityQueue, a min-heap, polls it
         * first. For example, priority 5 against 0 gives -1, so 5 runs first. The method never
         * returns 0.
         */
        override fun compareTo(other: PendingOperation): Int {
            var ret = 0
            val x = priority
            val y = other.priority
            ret = if (x > y) {
                -1
            } else if (x < y) {
                1
            } else if (enqueuedAt < other.enqueuedAt ||
                (enqueuedAt == other.enqueuedAt && sequence < other.sequence)) {
                -1
            } else {
                1
            }
            return ret
        }
    }

    companion object {
        const val DEFAULT_PRIORITY = 0

        private val nextSequence = AtomicLong()
    }

    /**
     * Operation priority queue (ensures only 1 executes at a time)
     */
    private val pending = PriorityQueue<PendingOperation>()

    /**
     * Defines the current operation
     */
    private var current: PendingOperation? = null

    /**
     * Whether the OperationQueue accepts new operations
     */
    private var isOpen = true

    /**
     * Marks the queue closed and drains pending under the lock, then cancels the jobs outside it.
     * Each cancelled caller leaves its suspension and still runs its own finally release.
     */
    fun close() {
        val jobs = synchronized(pending) {
            isOpen = false
            pending.map { it.parent }.also {
                pending.clear()
            }
        }

        // After the drain, release by the cancelled current operation polls an empty queue, so
        // current becomes null.
        current?.let {
            it.parent.cancel("OperationQueue closed")
        }

        jobs.forEach { job ->
            job.cancel("OperationQueue closed")
        }
    }

    /**
     * Injects the operation into the queue and suspends the current coroutine until it may
     * execute. The operation is released via [release] once [block] finishes.
     */
    @JvmOverloads
    suspend fun <T> queue(
        priority: Int = DEFAULT_PRIORITY,
        block: suspend () -> T
    ): T = coroutineScope {
        // Kept outside the suspension so finally can release the operation even if cancellation
        // happens while it is still waiting.
        var op: PendingOperation? = null
        try {
            // Job of this coroutineScope; cancelling it ends this queue call.
            val parent = coroutineContext[Job]!!
            suspendCancellableCoroutine<Unit> { continuation ->
                val newOp = PendingOperation(
                    priority,
                    parent,
                    { continuation.resume(Unit) }
                )
                op = newOp
                // Checking and setting current under one lock guarantees that only one operation
                // can become current at a time.
                synchronized(pending) {
                    // enforce close
                    if (!isOpen) {
                        // Cancelling parent makes the suspension end with a CancellationException.
                        // The operation may still be registered below, and the finally release
                        // removes it.
                        parent.cancel("OperationQueue is closed")
                    }
                    if (current == null) {
                        current = newOp
                        // kick off now
                        newOp.callback.invoke()
                    } else {
                        // Waits here until a release of the current operation polls it.
                        pending.add(newOp)
                    }
                }
            }
            // Reached only after the continuation was resumed, meaning this operation is now
            // current.
            block()
        } finally {
            // Runs on success, on an exception from block, and on cancellation. op is null only if
            // nothing was registered.
            op?.let {
                release(it)
            }
        }
    }

    /**
     * Releases the current operation and dequeues the next executable operation if available.
     */
    private fun release(op: PendingOperation) {
        // Holds the next operation so its continuation is resumed after the lock is released.
        var callback: PendingOperation? = null
        synchronized(pending) {
            // remove pending
            pending.remove(op)
            // Only the current operation hands over the turn, so releasing a waiting operation
            // never starts another one.
            if (current == op) {
                current = pending.poll()
                current?.let {
                    callback = it
                }
            }
        }
        // dispatch callback if available
        callback?.let {
            it.callback.invoke()
        }
    }
}
