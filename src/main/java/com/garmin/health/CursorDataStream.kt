/*
 * Reads a Cursor into ChunkedStreamableBuffer chunks. Each source row is expanded by the buffer's dummy
 * streamable into scaledCursor, a ListCursor sized by scaleFactor, and each scaled row fills one
 * streamable of the chunk. get and close share the instance monitor, and the stream closes itself
 * on any exception or once the source cursor is exhausted.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.health.customlog.LoggedDataBuffer
import com.garmin.health.customlog.LoggedDataStream
import com.garmin.health.customlog.Streamable

/**
 * A Cursor based data stream. Factory is used to instantiate a new T when someone creates a buffer
 * A logged data buffer is created to properly store the data retrieved by this data stream
 *
 */
class CursorDataStream<T : Streamable>(
    private val cursor: Cursor?,
    val scaleFactor: Int,
    private val constructor: () -> T
) : LoggedDataStream<T> {

    /**
     * A null or already closed cursor starts the stream closed, so get returns -1 at once.
     */
    private var open = cursor?.isClosed == false

    val scaledCursor = ListCursor(scaleFactor)

    override fun bufferScaleFactor(): Int = scaleFactor

    override fun close(): kotlin.Unit = synchronized(this) {
        open = false
        cursor?.close()
    }

    override fun createBuffer(size: Int): LoggedDataBuffer<T> {
        // With scaleFactor 4, sizes 4 and 8 are accepted, while 0 and 6 throw
        // IllegalArgumentException.
        require(isValidBufferSize(size)) { "Scaled data buffer will only accept positive sizes in multiples of $scaleFactor" }
        return ChunkedStreamableBuffer(size, scaleFactor, { constructor.invoke() })
    }

    @Synchronized
    override fun get(dataBuffer: LoggedDataBuffer<T>): Int {
        // Only buffers made by createBuffer are accepted. Any other buffer throws
        // IllegalStateException.
        val s = dataBuffer as? ChunkedStreamableBuffer<T>
            ?: error("Improper data buffer passed to retrieve data..")

        if (!s.isInitialized()) {
            s.initialized = true
        }

        var count = 0
        if (!isOpen() || cursor == null) {
            return -1;
        }

        // Every streamable is cleared and every chunk count is zeroed first, so chunks left
        // without a source row report zero.
        s.chunks.forEach { c ->
            c.first.forEach { it.clear() }
            c.second?.set(0)
        }

        try {
            // Each chunk consumes one source row. Once the cursor runs out, the remaining chunks
            // stay empty.
            s.chunks.forEach { dataChunk ->
                if (cursor.moveToNext()) {
                    s.dummy.descaleCursor(cursor, scaledCursor)
                    // Rewinding to before the first row makes the next moveToNext land on scaled
                    // row 0.
                    scaledCursor.moveToPosition(-1)
                    var dataCount = 0
                    dataChunk.first.forEach { streamable ->
                        if (scaledCursor.moveToNext()) {
                            // Only rows that readFromCursor accepts are counted. The return value
                            // totals them across chunks, so two chunks with 2 and 1 accepted rows
                            // return 3.
                            if (streamable.readFromCursor(scaledCursor)) {
                                count++;
                                dataCount++;
                            }
                        }
                    }
                    dataChunk.second?.set(dataCount)
                }
            }
        } catch (e: Throwable) {
            // After a failure the stream is closed, but the rows counted so far are still
            // returned.
            close();
        }

        if (cursor.isClosed || cursor.isAfterLast()) {
            close();
        }
        return count;
    }

    override fun getCount(): Int = cursor?.count ?: 0

    override fun getRemaining(): Int = getCount() - (cursor?.position ?: 0)

    override fun isOpen(): Boolean  = open

    override fun isValidBufferSize(size: Int): Boolean = size > 0 && size % scaleFactor == 0
}
