/*
 * Reads Streamable records from a database Cursor in batches. createBuffer builds a
 * StreamableBuffer whose items come from the constructor lambda, and each synchronized get fills
 * those items row by row. The stream counts as open only for a non-null, unclosed cursor. It
 * closes itself once the cursor is exhausted or reading throws.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.health.customlog.LoggedDataBuffer
import com.garmin.health.customlog.LoggedDataStream
import com.garmin.health.customlog.Streamable

internal class CursorBackedLoggedDataStream<T : Streamable>(
  private val cursor: Cursor?,
  private val name: String = "GENERIC",
  private val constructor: () -> T,
) : LoggedDataStream<T> {
  private var open: Boolean

  init {
    // A null cursor leaves the stream closed from the start, so get returns -1 at once.
    open = cursor?.isClosed == false
  }

  override fun bufferScaleFactor(): Int {
    return 1
  }

  @Synchronized
  override fun close() {
    open = false
    cursor?.close()
  }

  override fun createBuffer(size: Int): LoggedDataBuffer<T> {
    return StreamableBuffer(size) { constructor() }
  }

  @Synchronized
  override fun get(dataBuffer: LoggedDataBuffer<T>): Int {
    val buffer = (dataBuffer as? StreamableBuffer<T>)
      ?: throw IllegalStateException(
        "Improper data buffer passed to retrieve data.."
      )
    if (!open || cursor == null) {
      return -1
    }
    buffer.items.forEach { it.clear() }
    var recordsRead = 0
    try {
      buffer.items.forEach {
        // moveToNext runs before readFromCursor, so a row is used up even if reading it fails.
        // Items left after the last row stay cleared: 3 rows left with 5 items returns 3.
        if (cursor.moveToNext() && it.readFromCursor(cursor)) {
          if (!buffer.initialized) {
            buffer.initialized = true
          }
          recordsRead++
        }
      }
    } catch (th: Throwable) {
      LOG.debug("CursorClose: Attempting to close $name cursor due to error", th)
      close()
    }
    if (cursor.isClosed || cursor.isAfterLast) {
      LOG.debug(
        "CursorClose: Attempting to close $name cursor [isClosed=${cursor.isClosed}, " +
              "isAfterLast=${cursor.isAfterLast}]"
      )
      close()
    } else {
      LOG.debug(
        "CursorClose: No need to close $name cursor yet.. there should be more data: " +
              "[bufferSize=${buffer.size}, read=${recordsRead}]"
      )
    }
    return recordsRead
  }

  override fun isOpen(): Boolean {
    return open
  }

  override fun isValidBufferSize(itemCount: Int): Boolean {
    return itemCount >= 0
  }

  override fun getCount(): Int {
    return cursor?.count ?: 0
  }

  override fun getRemaining(): Int {
    // A 10-row cursor at position 4 gives 6.
    return getCount() - (cursor?.position ?: 0)
  }

  companion object {
    private val LOG: org.slf4j.Logger = LogRegistry.getLogger("hl1")
  }
}
