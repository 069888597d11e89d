/*
 * Waits for a value that other code supplies through complete or fail, and fails with
 * TimeoutException once touch has not been called for longer than timeoutMillis. Each pass of run
 * measures the time since the last touch and then awaits only the time that is left. A touch made
 * during a wait pushes the deadline back on the next pass. cancel makes run stop checking the
 * timeout and simply await the result.
 */
package com.garmin.health

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

internal class Monitor<T>(
    private val timeoutMillis: Long,
    private val clock: Clock,
) {

    /**
     * The timer starts at construction, so the first timeout counts from creation until the first
     * touch.
     */
    private val lastTouch = AtomicLong(clock.now())
    private val cancelled = AtomicBoolean(false)
    private val result = CompletableDeferred<T>()

    fun complete(value: T) {
        result.complete(value)
    }

    fun fail(error: Throwable) {
        result.completeExceptionally(error)
    }

    fun cancel() {
        cancelled.set(true)
    }

    suspend fun run(): T {
        while (result.isActive) {
            if (cancelled.get()) return result.await()
            // With timeoutMillis 1000 and a touch 300 ms ago, the wait is 700 ms. A touch 200 ms
            // into that wait means the next pass sees 500 and waits 500 more.
            val duration = clock.now() - lastTouch.get()
            if (duration > timeoutMillis) {
                result.completeExceptionally(TimeoutException())
                return result.await()
            }
            try {
                // A null result means the wait timed out; loop to re-check against the latest touch.
                val value = withTimeoutOrNull(timeoutMillis - duration) { result.await() }
                if (value != null) return value
            } catch (error: CancellationException) {
                if (cancelled.get()) return result.await()
                result.completeExceptionally(error)
            }
        }
        // Reached when the result was completed with null or failed inside the loop, so await
        // returns null or throws.
        return result.await()
    }

    fun isActive(): Boolean = result.isActive

    fun touch() {
        lastTouch.set(clock.now())
    }
}
