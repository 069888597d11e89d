/*
 * Holds a single result that callers fill through complete or completeExceptionally, and fails it
 * with a TimeoutException once more than timeoutMillis pass on the injected clock since
 * construction or the last reset. run waits only for the time still remaining, then measures
 * again, so a reset made during a wait pushes the deadline out instead of letting the wait end
 * early.
 */
package com.garmin.health

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutMonitor<T> constructor(
    private val timeoutMillis: Long,
    private val clock: TimeSource
) {
    private val lastResetTime = AtomicLong(clock.getTime())
    private val result = CompletableDeferred<T>()

    val isActive: Boolean
        get() = result.isActive

    fun complete(value: T) {
        result.complete(value)
    }

    fun completeExceptionally(error: Throwable) {
        result.completeExceptionally(error)
    }

    // Waits for the result; fails with a TimeoutException once no reset happened within the timeout.
    suspend fun run(): T {
        while (result.isActive) {
            val timeElapsed = clock.getTime() - lastResetTime.get()
            if (timeElapsed > timeoutMillis) {
                result.completeExceptionally(TimeoutException())
                break
            }

            val timeRemaining = timeoutMillis - timeElapsed

            try {
                val completedInTime = withTimeoutOrNull(timeRemaining) {
                    result.await()
                }
                if (completedInTime != null) {
                    break
                }
            } catch (e: CancellationException) {
                // Cancelling the coroutine that called run also fails the result, so the loop ends
                // and the await below rethrows the cancellation.
                result.completeExceptionally(e)
            }
        }
        return result.await()
    }

    fun reset() {
        lastResetTime.set(clock.getTime())
    }
}
