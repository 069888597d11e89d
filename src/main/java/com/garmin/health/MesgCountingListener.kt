/*
 * Tallies FIT messages by name and tracks the earliest and latest timestamps seen, for subclasses
 * that gather wellness items. reportAndReset logs the tallies and then clears all state for the
 * next run.
 */
package com.garmin.health

import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

abstract class MesgCountingListener<T> {
    private val callCounts = HashMap<String, AtomicInteger>()
    val maxTimestamp: AtomicReference<Long?> = AtomicReference(null)
    val minTimestamp: AtomicReference<Long?> = AtomicReference(null)
    val logger = ClassLogger.FACTORY.forClass(javaClass)

    abstract fun getItems(): List<T>

    fun countMesg(
        mesg: Mesg,
        timestamp: Long? = null,
    ) {
        // Messages with no name are neither counted nor used for timestamps.
        mesg.name?.let { name ->
            callCounts.computeIfAbsent(name) { AtomicInteger() }.incrementAndGet()
            if (timestamp != null) {
                // A null bound acts as MIN_VALUE or MAX_VALUE, so with stamps 50 then 20 the max
                // stays 50 and the min moves from 50 to 20.
                maxTimestamp.set(maxOf(timestamp, maxTimestamp.get() ?: Long.MIN_VALUE))
                minTimestamp.set(minOf(timestamp, minTimestamp.get() ?: Long.MAX_VALUE))
            }
        }
    }

    open fun reportAndReset() {
        logger.debug("Processing complete, listing wellness mesg callbacks received by listener...")
        for ((name, receivedCalls) in callCounts) {
            logger.debug("Received ${receivedCalls.get()} $name mesgs", true)
        }
        // The counters and both bounds are cleared only after logging, so the next run starts
        // empty.
        callCounts.clear()
        maxTimestamp.set(null)
        minTimestamp.set(null)
    }
}
