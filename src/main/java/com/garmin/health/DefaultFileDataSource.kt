/*
 * Forwards reads, skips, size and end-of-file checks to a ByteSource held in an
 * AtomicReference, which initDataSource builds on first access. The three read methods first call
 * run() inside runBlocking, so they block the calling thread before delegating. closeAndReset builds a
 * replacement and closes the previous source, while close only closes the current one.
 */
package com.garmin.health

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking

open class DefaultFileDataSource(
    private val initDataSource: () -> ByteSource
) : TransferDataSource {

    /**
     * The lazy delegate keeps initDataSource from running until a member first touches holder, and
     * closeAndReset checks holderLazy so it never builds a source just to close it.
     */
    private val holderLazy = lazy { AtomicReference(initDataSource()) }
    private val holder by holderLazy

    @Throws(IOException::class)
    override fun read(): Byte? {
        runBlocking { run() }
        return holder.get().read()
    }

    override fun read(n: Int): ByteArray {
        runBlocking { run() }
        return holder.get().read(n)
    }

    override fun read(destination: ByteArray, offset: Int, count: Int): Int {
        runBlocking { run() }
        return holder.get().read(destination, offset, count)
    }

    @Throws(IOException::class)
    override fun seek(n: Long) {
        holder.get().seek(n)
    }

    override val size: Long
        get() = holder.get().size

    override fun hasRemaining(): Boolean {
        return holder.get().hasRemaining()
    }

    // Swaps in a fresh source and closes the old one, but only once a source was created.
    @Synchronized
    @Throws(IOException::class)
    override fun closeAndReset() {
        if (holderLazy.isInitialized()) {
            // getAndSet builds the replacement before closing the old source, so if initDataSource
            // throws, the old source stays in place and open.
            holder.getAndSet(initDataSource()).close()
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        // If nothing has touched holder yet, this call first builds a source through
        // initDataSource and then closes it.
        holder.get().close()
    }
}
