/*
 * Forwards reads, skips, size and end-of-file checks to a FileOptions source held in an
 * AtomicReference, which initDataSource builds on first access. The three read methods first call
 * run() inside runBlocking, so they block the calling thread before delegating. close2 builds a
 * replacement and closes the previous source, while close only closes the current one.
 */
package com.garmin.health

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking

internal open class DefaultFileDataSource(
    private val initDataSource: () -> FileOptions
) : DataSource2 {

    /**
     * The lazy delegate keeps initDataSource from running until a member first touches holder, and
     * close2 checks holderLazy so it never builds a source just to close it.
     */
    private val holderLazy = lazy { AtomicReference(initDataSource()) }
    private val holder by holderLazy

    @Throws(IOException::class)
    override fun read(): Byte {
        runBlocking { run() }
        return holder.get().read()
    }

    override fun read(n: Int): ByteArray {
        runBlocking { run() }
        return holder.get().read(n)
    }

    override fun readInto(destination: ByteArray, offset: Int, count: Int): Int {
        runBlocking { run() }
        return holder.get().readInto(destination, offset, count)
    }

    @Throws(IOException::class)
    override fun skip(n: Long) {
        holder.get().skip(n)
    }

    override val size: Long
        get() = holder.get().size

    override fun isEndOfFile(): Boolean {
        return holder.get().isEndOfFile()
    }

    // Swaps in a fresh source and closes the old one, but only once a source was created.
    @Synchronized
    @Throws(IOException::class)
    override fun close2() {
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
