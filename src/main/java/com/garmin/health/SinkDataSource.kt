/*
 * A TransferDataSink whose bytes go to one sink at a time, made on first use by the factory that
 * createSinkFactory returns (the one given at construction unless a subclass supplies another).
 * resetSink closes and drops that sink, so the next connect or write makes a new one; the stored
 * bytes are read back through createPayload, which is also what stream returns.
 */
package com.garmin.health

import java.io.IOException
import java.util.function.Supplier

abstract class SinkDataSource(private val factory: () -> ByteSink) : TransferDataSink {
    private var sink: ByteSink? = null

    /**
     * Hands out the open sink, making one through createSinkFactory when none is open.
     */
    protected val sinkFactory: Supplier<ByteSink> = Supplier {
        synchronized(this) {
            sink ?: createSinkFactory().invoke().also { sink = it }
        }
    }

    open fun createSinkFactory(): () -> ByteSink = factory

    abstract fun createPayload(): ByteSource

    @Throws(IOException::class)
    open fun resetSink() {
        val current = synchronized(this) { sink.also { sink = null } }
        current?.close()
    }

    @Throws(IOException::class)
    override fun connect() {
        sinkFactory.get()
    }

    override val stream: ByteSource
        get() = createPayload()

    override fun write(buffer: ByteArray) {
        sinkFactory.get().write(buffer)
    }

    override fun getSize(): Long = sinkFactory.get().size

    @Throws(IOException::class)
    override fun close() {
        resetSink()
    }
}
