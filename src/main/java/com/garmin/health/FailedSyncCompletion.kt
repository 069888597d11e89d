/*
 * Represents a sync that has already failed. Every stage reports that it was neither requested,
 * started nor completed, with -1 timestamps. The future counts as done but not cancelled, and
 * waiting on it rethrows the stored error wrapped in an ExecutionException.
 */
package com.garmin.health

import com.garmin.health.sync.SyncCompletion
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

internal class FailedSyncCompletion(private val mCompletionError: Throwable) : SyncCompletion {
    override fun wasStandardSyncRequested(): Boolean {
        return false
    }

    override fun hasStandardSyncStarted(): Boolean {
        return false
    }

    override fun standardSyncRequestTimestamp(): Long? {
        return -1L
    }

    override fun standardSyncStartTimestamp(): Long? {
        return -1L
    }

    override fun hasLoggingSyncStarted(): Boolean {
        return false
    }

    override fun loggingSyncStartTimestamp(): Long? {
        return -1L
    }

    override fun hasLoggingSyncCompleted(): Boolean {
        return false
    }

    override fun loggingSyncCompleteTimestamp(): Long? {
        return -1L
    }

    override fun hasStandardSyncCompleted(): Boolean {
        return false
    }

    override fun standardSyncCompleteTimestamp(): Long? {
        return -1L
    }

    override fun isDone(): Boolean {
        return true
    }

    override fun isCancelled(): Boolean {
        return false
    }

    override fun get(): Void {
        throw ExecutionException(mCompletionError)
    }

    /**
     * The timeout is ignored, because the outcome is already fixed and get throws at once.
     */
    override fun get(timeout: Long, timeUnit: TimeUnit): Void {
        return get()
    }

    /**
     * Cancellation always fails, since the future already reports done.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return false
    }

    /**
     * As the result is already settled, the listener is handed to the executor immediately instead
     * of being stored.
     */
    override fun addListener(listener: Runnable, executor: Executor) {
        executor.execute(listener)
    }
}
