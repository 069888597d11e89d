/*
 * Serializes suspend blocks so each one starts only after the previous one has finished, and
 * passes back its result; a block that throws still releases the lock.
 */
package com.garmin.health

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Execute [run] but don't allow two executions to overlap.  This synchronizes
 * the calls to [run] using a [Mutex]
 */
internal class SingleRunner {
    private val mutex = Mutex()

    suspend fun <T> afterPrevious(run: suspend () -> T): T {
        return mutex.withLock {
            run()
        }
    }
}
