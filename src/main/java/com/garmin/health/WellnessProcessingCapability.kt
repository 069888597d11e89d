/*
 * Runs wellness processing jobs on a background IO coroutine scope, and lets each run's progress
 * callback be registered under that run's timestamp. Subclasses provide the work in process and
 * decide in acceptPayload whether they take a payload.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.ConcurrentHashMap

abstract class WellnessProcessingCapability<T> {
    private val sessions = mutableMapOf<Long, CompletableDeferred<T>>()
    val progressListeners: MutableMap<Long, MutableSet<(Int) -> Unit>> = ConcurrentHashMap()
    private val scope = CoroutineScope(CoroutineName("ProcessingCapability") + Dispatchers.IO)

    abstract suspend fun process(address: String, timeStamp: Long, syncComplete: (() -> Unit)? = null): T

    fun processAsync(address: String, timeStamp: Long, syncComplete: (() -> Unit)?, progress: (Int) -> Unit = {}): Deferred<T> = scope.async {
        // A fresh set replaces any listeners already stored for this timestamp, so runs sharing a
        // timestamp overwrite each other, and the entry is dropped once process returns.
        progressListeners[timeStamp] = mutableSetOf(progress)
        val result = try {
            process(address, timeStamp, syncComplete)
        } finally {
            progressListeners.remove(timeStamp)
        }
        return@async result
    }

    abstract fun acceptPayload(payload: ByteArray): Boolean
}
