/*
 * Runs a suspending block once in its own coroutine scope and, while the block is unfinished,
 * calls a listener every polling interval. This continues until the block ends or the summed
 * intervals reach the maximum duration. The block and the poller share only the
 * CompletableDeferred result: the block completes it with its value or error, and on timeout the
 * poller cancels the block and fails the result with a TimeoutException.
 */
package com.garmin.health

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.*

/**
 * A class that monitors a block of code block and invokes a listener after a specified time has elapsed.
 *
 * @param T the type of result to return.
 * @constructor Creates a [StillAliveMonitor]
 * @param stillAliveListener a function to call after the pollingMillis time have elapsed
 * @param pollingMillis the time in milliseconds to wait before calling stillAliveListener. Default is 10_000L.
 * @param maxDurationMillis the maximum time in milliseconds to wait for the block to complete. Default is 600_000L.
 */
class StillAliveMonitor<T>(
    private val stillAliveListener: () -> Unit,
    private val pollingMillis: Long = DEFAULT_POLLING_MS,
    private val maxDurationMillis: Long = DEFAULT_MAX_DURATION_MS
) {
    /** The scope of the monitor. This scope is lazy-initialized */
    private val scope: CoroutineScope by lazy { CoroutineScope(CoroutineName("PolledProgressMonitor")) }

    /** A deferred result that completes when the monitored block has finished */
    private val result = CompletableDeferred<T>()

    /** The elapsed time in milliseconds */
    private val elapsedMillis = AtomicLong(0L)

    /** The job that is running the monitored block */
    private val runningJob = AtomicReference<Job?>(null)

    init {
        require(pollingMillis > 0L && maxDurationMillis > 0L) { "Polling milliseconds must be greater than 0" }
    }

    // True until the result is completed, whether by a value, an error or the timeout; once false,
    // run() skips launching and just returns the stored outcome.
    val isActive: Boolean
        get() = result.isActive

    /**
     * Run the current monitor
     *
     * @param block the code that is being monitored
     * @return The result of [block]
     * @throws IllegalStateException if called more than once
     * @throws TimeoutException if [maxDurationMillis] is exceeded
     */
    suspend fun run(block: suspend () -> T): T {
        if (isActive) {
            // The job is created lazily so that a losing second caller throws before anything
            // runs; that unstarted job is simply dropped.
            val job = scope.launch(start = CoroutineStart.LAZY) {
                try {
                    result.complete(block())
                } catch (e: Throwable) {
                    result.completeExceptionally(e)
                }
            }
            // Only the first caller installs its job; a concurrent or repeated call while the
            // result is still open fails here with IllegalStateException.
            check(runningJob.compareAndSet(null, job)) { "run() already started" }
            job.start()
            if (pollingMillis > 0) {
                scope.launch {
                    delay(pollingMillis)
                    while (true) {
                        if (result.isActive) {
                            // Listener failures must not stop the polling
                            try {
                                stillAliveListener()
                            } catch (e: Throwable) {
                            }
                        }

                        // Elapsed time counts completed intervals, not wall-clock time: with
                        // 10_000 and 600_000 the listener runs at 10 s, 20 s and so on, and the
                        // 60th addition reaches 600_000 and ends the loop.
                        if (elapsedMillis.addAndGet(pollingMillis) >= maxDurationMillis || !result.isActive) {
                            break
                        }

                        delay(pollingMillis)
                    }

                    // Reached on timeout or after the block finished; completing an already
                    // finished result has no effect, so a late timeout cannot overwrite a value.
                    if (elapsedMillis.get() >= maxDurationMillis) {
                        runningJob.get()?.cancel(CancellationException("Max polling duration exceeded"))
                        result.completeExceptionally(TimeoutException("Max polling duration exceeded"))
                    }
                }
            }
        }

        // The scope is separate from the caller's, so cancelling the caller stops only this await,
        // not the block or the poller.
        return result.await()
    }

    /**
     * Default values for the monitor
     */
    companion object {
        /** The default polling time in milliseconds */
        internal const val DEFAULT_POLLING_MS: Long = 10_000

        /** The default maximum duration in milliseconds */
        internal const val DEFAULT_MAX_DURATION_MS: Long = 10 * 60 * 1_000
    }
}
