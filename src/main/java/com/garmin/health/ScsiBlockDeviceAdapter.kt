/*
 * Adapts a ChunkStore of fixed-size blocks to byte-addressed access. Both methods split a byte
 * range into a partial first block, whole middle blocks and a partial last block, using the
 * store's current capacity() as the block size. getBuffer copies that range out of the blocks into
 * a new buffer. readInto writes the buffer's remaining bytes into the range, block by block.
 */
package com.garmin.health

import java.io.IOException
import java.nio.ByteBuffer
import kotlin.math.min

internal class ScsiBlockDeviceAdapter(private val scsiBlockDevice: ChunkStore) : BufferAccessor {
  /**
   * Captured once at construction, while the methods below read capacity() afresh.
   */
  private val blockSize = scsiBlockDevice.capacity()
  private val blockCount = scsiBlockDevice.size()

  override fun getBuffer(offset: Long, length: Int): ByteBuffer {
    val buffer: ByteBuffer = ByteBuffer.allocate(length)

    val deviceBlockSize = scsiBlockDevice.capacity()

    val startBlock = (offset / deviceBlockSize).toInt()
    val beginOffset = (offset % deviceBlockSize).toInt()
    val firstLength = min(length, deviceBlockSize - beginOffset)

    // With 512-byte blocks, offset 1000 and length 1200, this gives startBlock 1, beginOffset 488,
    // firstLength 24, endBlock 4 and lastLength 1176 % 512 = 152; blocks 2 and 3 supply 1024, for
    // 1200 in total. A zero remainder means the last block is fully covered, so lastLength becomes
    // the block size.
    val endBlock = ((offset + length - 1) / deviceBlockSize).toInt()
    var lastLength = (length - firstLength) % deviceBlockSize
    if (lastLength == 0) lastLength = deviceBlockSize

    for (lba in startBlock..endBlock) {
      // When the range fits in one block, startBlock equals endBlock and only the first branch
      // runs.
      when (lba) {
        startBlock -> buffer.put(scsiBlockDevice.load(lba), beginOffset, firstLength)
        endBlock -> buffer.put(scsiBlockDevice.load(lba), 0, lastLength)
        else -> buffer.put(scsiBlockDevice.load(lba), 0, deviceBlockSize)
      }
    }

    // Flipping lets the caller read from position zero up to the bytes filled.
    buffer.flip()
    return buffer
  }

  fun getBlockSize() = blockSize

  fun getBlockCount() = blockCount

  override fun readInto(offset: Long, length: Int, buffer: ByteBuffer): Int {
    if (buffer.limit() - buffer.position() != length) {
      throw IOException("Buffer provided did not match the length expected..")
    }
    val deviceBlockSize = scsiBlockDevice.capacity()
    val blockBytes = ByteArray(deviceBlockSize)

    val startBlock = (offset / deviceBlockSize).toInt()
    val beginOffset = (offset % deviceBlockSize).toInt()
    val firstLength = min(length, deviceBlockSize - beginOffset)

    val endBlock = ((offset + length - 1) / deviceBlockSize).toInt()
    var lastLength = (length - firstLength) % deviceBlockSize
    if (lastLength == 0) lastLength = deviceBlockSize

    // Partially covered blocks are read first so their untouched bytes are written back unchanged.
    for (lba in startBlock..endBlock) {
      val success =
          when (lba) {
            startBlock -> {
              // The load is skipped when the range covers the whole first block, since every byte
              // gets replaced.
              if (firstLength != deviceBlockSize) {
                scsiBlockDevice.load(lba).copyInto(blockBytes)
              }
              buffer.get(blockBytes, beginOffset, firstLength)
              scsiBlockDevice.store(lba, blockBytes)
            }
            endBlock -> {
              if (lastLength != deviceBlockSize) {
                scsiBlockDevice.load(lba).copyInto(blockBytes)
              }
              buffer.get(blockBytes, 0, lastLength)
              scsiBlockDevice.store(lba, blockBytes)
            }
            else -> {
              buffer.get(blockBytes, 0, deviceBlockSize)
              scsiBlockDevice.store(lba, blockBytes)
            }
          }

      // A false from store aborts with an IOException, and blocks stored before it stay written.
      if (!success) {
        throw IOException("Writing to block device failed..")
      }
    }
    return length
  }
}
