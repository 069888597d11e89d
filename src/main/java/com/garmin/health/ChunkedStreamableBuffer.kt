/*
 * Fixed-size list view over preallocated chunks. Each chunk pairs its items with an AtomicInteger
 * count of filled items. get skips whole chunks by those counts.
 */
package com.garmin.health

import com.garmin.health.customlog.LoggedDataBuffer
import com.garmin.health.customlog.Streamable
import java.util.concurrent.atomic.AtomicInteger

internal class ChunkedStreamableBuffer<T : Streamable>(
  override val size: Int,
  val chunkSize: Int,
) : java.util.AbstractList<T>(), LoggedDataBuffer<T> {
  lateinit var dummy: T
  var chunkCount = 0
  var chunks: List<Pair<List<T>, AtomicInteger>> = emptyList()

  constructor(
    size: Int,
    chunkSize: Int,
    init: (Int) -> T,
  ) : this(size, chunkSize) {
    // Integer division drops any remainder, so size 10 and chunkSize 4 give 2 chunks of 4 items
    // each.
    chunkCount = size / chunkSize
    this.chunks =
      (1..chunkCount).map {
        val items =
          (1..chunkSize).map { i ->
            init(i)
          }
        Pair(items, AtomicInteger(0))
      }

    // Returned by get for indexes beyond the filled items; init receives 0 here and 1..chunkSize
    // within each chunk.
    dummy = init(0)
  }

  override fun contains(element: T) = super.contains(element)

  override fun indexOf(element: T) = super.indexOf(element)

  override fun lastIndexOf(element: T) = super.lastIndexOf(element)

  override fun get(index: Int): T {
    // Reads throw until initialized is set to true.
    if (!initialized) throw IllegalStateException("Do not access buffer before initializing...")

    // With fill counts 3 and 4, index 5 skips the first chunk and returns item 2 of the second.
    var index = index
    for (c in chunks) {
      if (index < c.second.get()) {
        return c.first[index]
      } else {
        index -= c.second.get()
      }
    }

    return dummy
  }

  var initialized = false

  override fun isInitialized(): Boolean = initialized
}
