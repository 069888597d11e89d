/*
 * Counts communication failures and launches resetAction on a background scope. This happens only
 * when the count exceeds MAX_FAILURES and the last window reset is more than IDLE_TIMEOUT_MS old.
 * Callers use resetWindow to zero the count and restart the window.
 */
package com.garmin.health

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Watchdog to monitor GFDI communication failures and reset connection if too many failures.
 */
class GfdiWatchdog(private val clock: Clock = Clock.getDefault()) {
    private val scope =
        NamedScopeFactory.createNamedScope("GfdiWatchdog", Dispatchers.IO + SupervisorJob())

    val failureCount = AtomicInteger(0)
    private val lastResetTime = AtomicLong(clock.now())
    /**
     * While null, reaching the threshold does nothing.
     */
    var resetAction: (() -> Unit)? = null

    private fun resetConnection() {
        resetAction?.let { action ->
            scope.launch {
                // Failures of the reset action are ignored.
                try {
                    action()
                } catch (e: Throwable) {
                }
            }
        }
    }

    fun recordFailure() {
        val count = failureCount.incrementAndGet()
        // For example, the 16th failure more than 240000 ms after the last reset triggers it. The
        // count is not cleared here, so every later failure triggers again until resetWindow is
        // called.
        if (count > MAX_FAILURES && lastResetTime.get() + IDLE_TIMEOUT_MS < clock.now()) {
            resetConnection()
        }
    }

    fun resetWindow() {
        failureCount.set(0)
        lastResetTime.set(clock.now())
    }

    companion object {
        const val MAX_FAILURES = 15
        const val IDLE_TIMEOUT_MS = 4 * 60 * 1000L // 240 seconds
    }
}
