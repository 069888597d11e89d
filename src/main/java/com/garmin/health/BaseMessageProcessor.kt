/*
 * Base for message processors that tally each message type, track the earliest and latest message
 * timestamps, and hold caller-supplied factories and sinks for typed and raw output. Subclasses
 * call countMesg for each message, fill objects from the retrievers and hand them to the
 * processing callbacks. At the end they call logSummary, which logs the tallies and resets all
 * counting state for the next run.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.Streamable
import org.slf4j.Logger
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Provides common structure and utilities for processing in house callbacks.
 *
 * Counts the received messages per type, tracks the range of their timestamps and holds the
 * retrievers and the processing callbacks ([processRawData] and [processData]) set by callers.
 *
 * @param <T> The type of the decoded data objects
 */
abstract class BaseMessageProcessor<T : Streamable> {
    /**
     * Keyed by messageType(); the counter for a type is created the first time a message of that
     * type is counted.
     */
    private val counts = HashMap<String, AtomicInteger>()
    /**
     * Null until a timestamped message is counted, and null again after logSummary resets it.
     */
    val maxTimestamp = AtomicReference<Long?>()
    val minTimestamp = AtomicReference<Long?>()

    /**
     * This and the other lateinit fields must be set through their setters before a subclass reads
     * them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var retrieveObject: Function0<T>
    lateinit var retrieveContentValues: Function0<ContentValues>

    // logged data
    lateinit var processData: Function1<T, Unit>
    lateinit var processRawData: Function1<ContentValues, Unit>

    abstract fun createData(): T

    abstract val deviceId: String
    abstract val logger: Logger

    fun countMesg(mesg: Mesg, timestamp: Long? = null) {
        counts.computeIfAbsent(mesg.name) { AtomicInteger() }.incrementAndGet()
        timestamp?.apply {
            // A null bound is seeded with the opposite extreme, so a first timestamp of 500 sets
            // both maxTimestamp and minTimestamp to 500.
            maxTimestamp.set(maxOf(this, maxTimestamp.get() ?: Long.MIN_VALUE))
            minTimestamp.set(minOf(this, minTimestamp.get() ?: Long.MAX_VALUE))
        }
    }

    open fun logSummary() {
        logger.info("Processing complete, listing mesg callbacks received by listener...")
        logger.info(
            "[$deviceId] File Processing Complete! minTs=${minTimestamp.get()} maxTs=${maxTimestamp.get()}"
        )
        for ((key, value) in counts) {
            val message = "[$deviceId] Received ${value.get()} $key mesgs"
            logger.info(message)
            LogRegistry.getLogSink()?.invoke(message)
        }
        counts.clear()
        minTimestamp.set(null)
        maxTimestamp.set(null)
    }

    /**
     * Sets a retriever that returns an instance of a [ContentValues] object in which to write
     * the values, which is then passed to the raw processing callback.
     */
    fun setRetriever(retriever: () -> ContentValues) {
        retrieveContentValues = retriever
    }

    fun setProcessor(processor: (T) -> Unit) {
        processData = processor
    }

    fun setRawProcessor(processor: (ContentValues) -> Unit) {
        processRawData = processor
    }

    fun setObjectRetriever(retriever: () -> T) {
        retrieveObject = retriever
    }
}
