/*
 * Serves a deflated view of another ByteSource. read pulls a chunk of source bytes and writes it
 * into deflater, which feeds outputBuffer, then copyFromBuffer hands the output to the caller.
 * Output not yet delivered stays in compressedBuffer at compressedOffset. uncompressedPosition
 * advances by a chunk's size only after that chunk's output has been fully served. size reports
 * the source's uncompressed size, so end checks are in source terms while the returned bytes are
 * compressed.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import kotlin.math.min

internal class DeflaterDataSource(
  private val original: ByteSource,
  level: Int,
  bufferSize: Int = 32 * 1024
) : ByteSource {
  private val outputBuffer = ByteArrayOutputStream()
  // syncFlush, so that each flush hands the chunk's compressed bytes to outputBuffer.
  private val compressor = Deflater(level)
  private val deflater = DeflaterOutputStream(
    outputBuffer, compressor, true
  )
  private var compressedBuffer: ByteArray? = null
  private var compressedOffset = 0

  private var uncompressedPosition = 0L

  private var bytesRead = 0

  override val size = original.size

  private var bytesServed = 0L

  private val inputBuffer = ByteArray(bufferSize)

  private val log = org.slf4j.LoggerFactory.getLogger("FT#DeflaterDataSource")

  override fun read(): Byte? {
    return read(1).firstOrNull()
  }

  override fun read(size: Int): ByteArray {
    if (uncompressedPosition >= this.size) return byteArrayOf()
    // The request is capped by the remaining source bytes, but compressed bytes come back, so
    // fewer may arrive and the array is trimmed to the count read.
    val bytesToRead = min(size, (this.size - uncompressedPosition).toInt())
    val output = ByteArray(bytesToRead)
    val readLength = read(output, 0, bytesToRead)
    return if (readLength < bytesToRead) {
      Arrays.copyOf(output, readLength)
    } else {
      output
    }
  }

  override fun read(b: ByteArray, off: Int, len: Int): Int {
    if (uncompressedPosition >= size) return 0

    var bytesCopied = copyFromBuffer(b, off, len)

    // Read and compress more data from the source if the buffered data did not fill the request
    if (bytesCopied < len && uncompressedPosition < size) {
      // Only one input chunk of up to bufferSize bytes is processed per call, so a read can return
      // fewer than len bytes while more remain.
      bytesRead = original.read(inputBuffer, 0, inputBuffer.size)
      log.debug(
        "Compressing bytes $uncompressedPosition-${uncompressedPosition + bytesRead} out of ${original.size}"
      )
      deflater.write(inputBuffer, 0, bytesRead)
      deflater.flush()

      // When this chunk reaches the source's end, the deflater is finished so its trailing output
      // reaches outputBuffer before the copy below.
      if (uncompressedPosition + bytesRead == size) {
        log.debug("End of uncompressed file. Finishing deflater")
        // Keeps deflating until the deflater reports it has finished
        deflater.finish()
      }
      bytesCopied += copyFromBuffer(
        b,
        off + bytesCopied,
        len - bytesCopied
      )
    }

    return bytesCopied
  }

  override fun seek(pos: Long) {
    // Seeking drops all pending output and sets the next chunk to start at pos in the source.
    uncompressedPosition = pos
    bytesRead = 0
    compressedBuffer = null
    compressedOffset = 0
    compressor.reset()
    outputBuffer.reset()
    original.seek(pos)
  }

  private fun copyFromBuffer(b: ByteArray, off: Int, len: Int): Int {
    if (compressedBuffer == null && outputBuffer.size() == 0) {
      return 0
    }

    // A null buffer compares as Int.MIN_VALUE, so a missing or fully served buffer is refilled
    // from whatever the deflater has written so far.
    if ((compressedBuffer?.size ?: Int.MIN_VALUE) <= compressedOffset) {
      compressedBuffer = outputBuffer.toByteArray()
      compressedOffset = 0
    }

    val bytesToCopy = min(compressedBuffer!!.size - compressedOffset, len)
    System.arraycopy(
      compressedBuffer!!, compressedOffset, b, off,
      bytesToCopy
    )
    bytesServed += bytesToCopy
    compressedOffset += bytesToCopy

    // Reset the output buffer
    outputBuffer.reset()

    // Clear the compressed buffer should we finish reading it.
    if (compressedOffset >= compressedBuffer!!.size) {
      compressedBuffer = null
      uncompressedPosition += bytesRead
      bytesRead = 0
    } else {
      compressedBuffer?.let {
        outputBuffer.write(
          it, compressedOffset,
          it.size - compressedOffset
        )
      }
    }

    return bytesToCopy
  }

  override fun hasRemaining(): Boolean {
    if (original.hasRemaining()) {
      return true
    }
    // Once the source is drained, anything left is only the unserved part of compressedBuffer.
    return (compressedBuffer?.size ?: Int.MIN_VALUE) > compressedOffset
  }

  /**
   * Ensures the source is closed along with the deflater streams.
   * Warning: calling this method will prevent further reads from
   * the data source.
   */
  override fun close() {
    original.close()
    finishDeflater()
  }

  /**
   * Closes the deflater stream and its output buffer.
   */
  fun finishDeflater() {
    deflater.close()
    compressor.end()
    outputBuffer.close()
  }

  fun getBytesServed(): Long {
    return bytesServed
  }
}
