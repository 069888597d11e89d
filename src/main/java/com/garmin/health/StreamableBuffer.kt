/*
 * Wraps a fixed-size list of Streamable items behind an initialized flag, so reads through get
 * fail until a caller marks the buffer ready.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggedDataBuffer
import com.garmin.health.customlog.Streamable

/**
 * Buffer like collection object that can be populated iteratively or initialized with a [init] callback.
 */
class StreamableBuffer<T : Streamable> : java.util.AbstractList<T>, LoggedDataBuffer<T> {

    var items: List<T> = listOf()
    /**
     * Neither constructor sets this, so get throws IllegalStateException until a caller sets it to
     * true.
     */
    var initialized = false

    override val size: Int

    /**
     * Create empty buffer with set [size] that is to contain [Streamable] type [T].
     */
    constructor(size: Int) : super() {
        this.size = size
    }

    /**
     * Create buffer with set [size] whose items are created by [init] for the indices 1 to [size].
     */
    constructor(size: Int, init: (Int) -> T) : this(size) {
        // init receives 1 to size, so with size 3, get(0) returns the result of init(1).
        items = (1..size).map(init)
    }

    override fun get(index: Int): T {
        if (initialized) {
            return items[index]
        } else {
            throw IllegalStateException("Do not access buffer before initializing...");
        }
    }

    override fun isInitialized(): Boolean {
        return initialized
    }
}
