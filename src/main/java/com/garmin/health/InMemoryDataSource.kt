/*
 * Keeps a cached copy of an in-memory sink's bytes, so each newly created sink starts with the
 * earlier contents and each payload carries the current bytes. resetSink refreshes the cache
 * before discarding the sink, while reset clears both.
 */
package com.garmin.health

import java.io.IOException

internal class InMemoryDataSource : SinkDataSource({ InMemoryDataSink() }) {
  // Cached copy of the sink's contents, written into every sink created by [createSinkFactory]
  private var buffer: ByteArray = ByteArray(0)

  private fun refreshBuffer() {
    synchronized(this) {
      // The sink is read again only when its size differs from the cached copy.
      if (buffer.size != sinkFactory.get().size.toInt()) {
        buffer = (sinkFactory.get() as InMemoryDataSink).toByteArray()
      }
    }
  }

  override fun createSinkFactory(): () -> ByteSink {
    return {
      val result = super.createSinkFactory().invoke()
      result.write(buffer)
      result
    }
  }

  @Throws(IOException::class)
  override fun resetSink() {
    refreshBuffer()
    super.resetSink()
  }

  override fun createPayload(): ByteSource {
    refreshBuffer()
    return ByteArrayDataSource(buffer)
  }

  @Synchronized
  @Throws(IOException::class)
  override fun reset() {
    buffer = ByteArray(0)
    super.resetSink()
  }
}
