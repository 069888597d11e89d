/*
 * Collects parsed data objects and raw ContentValues rows and passes them to the insert function
 * in batches of bufferSize. start gets a listener from the subclass and wires its callbacks to the
 * add and next methods. It then fills two reusable pools of bufferSize entries and registers the
 * listener with the broadcaster. The listener takes instances from the pools and pushes filled
 * ones into the buffers, which flush when full. finish must follow start.
 */
package com.garmin.health

import org.slf4j.Logger
import android.content.ContentValues
import com.garmin.health.customlog.Streamable

/**
 * dataInsert receives either an object list or a value list, with the other argument null, and
 * returns a throwable on failure or null on success.
 */
abstract class BatchInserter<T : Streamable, U : BaseMessageProcessor<T>>(
    private val dataInsert: (List<T>?, List<ContentValues>?) -> Throwable?,
    private val bufferSize: Int = 1000,
) {

    /* -- buffers -- */
    private val objectBuffer = mutableListOf<T>()
    private val valueBuffer = mutableListOf<ContentValues>()

    /* -- pools -- */
    private lateinit var objectPool: List<T>
    private lateinit var cvPool: List<ContentValues>

    /* -- iterators -- */
    private var objectIterator: ListIterator<T>? = null
    private var cvIterator: ListIterator<ContentValues>? = null

    /* -- listener -- */
    private lateinit var listener: U

    /**
     * Initializes/Resets structures.
     * @param mesgBroadcaster The mesgBroadcaster to register the listeners with
     */
    fun start(mesgBroadcaster: MesgBroadcaster) {
        getLogger().debug("startProcessingFile() with bufferSize=$bufferSize")

        val listener = createListener().apply {
            setProcessor { datum ->
                addObject(datum)
            }
            setRawProcessor { values ->
                addValues(values)
            }
            setObjectRetriever { nextObject() }
            setRetriever { nextContentValues() }
        }

        // The pools are built once per start, so with bufferSize 1000 there are 1000 objects and
        // 1000 rows, reused instead of being allocated per record.
        objectPool = List(bufferSize) { listener.createData() }
        cvPool = List(bufferSize) { ContentValues() }

        getLogger().debug("Generated objectPool(size=${objectPool.size}) and valuePool(size=${cvPool.size})")

        // finish and the timestamp getters read this lateinit field, so calling them before start
        // throws.
        this.listener = listener

        // A registration failure is only logged, and the pools and listener stay in place.
        try {
            registerListeners(mesgBroadcaster, listener)
        } catch (e: Throwable) {
            getLogger().error("Failed to register listeners", e)
        }
    }

    /**
     * Adds the given data object to the data object insert queue, and initiates the insert operation
     * if necessary.
     * @param datum The data object to be inserted
     */
    @Synchronized
    fun addObject(datum: T) {
        // attempt to add to the object queue to be inserted in batches
        objectBuffer.add(datum)
        // The pool holds as many instances as a batch, so each batch is inserted before the pool
        // wraps and clears them. With 1000, the 1000th add flushes and the 1001st nextObject
        // resets the pool.
        if (objectBuffer.size == bufferSize) {
            getLogger().debug("Object insert buffer has reached max size")
            flushObjects()
        }
    }

    /**
     * Adds the given raw data values to the raw data insert queue, and initiates the insert operation
     * if necessary.
     * @param values The raw data values to be inserted
     */
    @Synchronized
    fun addValues(values: ContentValues) {
        // attempt to add to the raw data queue to be inserted in batches
        valueBuffer.add(values)
        if (valueBuffer.size == bufferSize) {
            getLogger().debug("Raw data insert buffer has reached max size")
            flushValues()
        }
    }

    private fun flushObjects() {
        getLogger().debug("Flushing data object insert buffer")

        // On error the buffer is not cleared, and the throwable reaches the caller of addObject or
        // finish.
        dataInsert(objectBuffer, null)?.let { error ->
            getLogger().error("Error occurred inserting data objects...", error)
            throw error
        }

        objectBuffer.clear()
    }

    private fun flushValues() {
        getLogger().debug("Flushing raw data insert buffer")

        dataInsert(null, valueBuffer)?.let { error ->
            getLogger().error("Error occurred inserting raw data...", error)
            throw error
        }

        valueBuffer.clear()
    }

    private fun resetValuePool() {
        // Clearing each row keeps keys from a previous record out of reused values.
        cvPool.forEach { cv -> cv.clear() }
        cvIterator = cvPool.listIterator()
    }

    private fun resetObjectPool() {
        objectPool.forEach { obj -> obj.clear() }
        objectIterator = objectPool.listIterator()
    }

    abstract fun createListener(): U

    abstract fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: U)

    /**
     * Flushes any remaining buffered data, resets the pools and lets the listener finish.
     */
    fun finish() {
        getLogger().debug("finishProcessingFile()")

        if (objectBuffer.isNotEmpty()) {
            flushObjects()
        }

        // Buffers flush before their pools reset, because buffered items may be pooled instances
        // that clearing would empty.
        resetObjectPool()

        if (valueBuffer.isNotEmpty()) {
            flushValues()
        }

        resetValuePool()

        listener.logSummary()
    }

    abstract fun getLogger(): Logger

    fun getFirstTimestamp() = listener.minTimestamp.get()
    fun getLastTimestamp() = listener.maxTimestamp.get()

    /**
     * Returns the next pooled ContentValues, resetting the pool once it is exhausted.
     */
    @Synchronized
    fun nextContentValues(): ContentValues {
        // A null iterator (before the first reset) or an exhausted one triggers a reset, so the
        // first call after start returns the first pooled row.
        if (cvIterator?.hasNext() != true) {
            resetValuePool()
        }
        return cvIterator?.next() ?: run {
            getLogger().warn("Failed to use existing content value pool, falling back to on-demand construction..")
            ContentValues()
        }
    }

    /**
     * Returns the next pooled data object, resetting the pool once it is exhausted.
     */
    @Synchronized
    fun nextObject(): T {
        if (objectIterator?.hasNext() != true) {
            resetObjectPool()
        }
        return objectIterator?.next() ?: run {
            getLogger().warn("Failed to use existing object pool, falling back to on-demand construction..")
            listener.createData()
        }
    }
}
