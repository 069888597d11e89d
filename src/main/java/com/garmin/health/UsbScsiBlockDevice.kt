/*
 * Exposes a USB mass-storage interface as a store of fixed-size blocks. Construction sends the
 * SCSI INQUIRY, TEST UNIT READY and READ CAPACITY commands through ScsiCommandLayer to learn the
 * device's identity, readiness, block size and block count. After that, load and store each move
 * one whole block at a given logical block address. Every command sequence goes through retry,
 * which turns repeated failures into one IOException.
 */
package com.garmin.health

import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import java.io.IOException

internal class UsbScsiBlockDevice
@Throws(IOException::class)
constructor(
    connection: UsbDeviceConnection,
    msInterface: UsbInterface,
    bulkInEndpoint: UsbEndpoint,
    bulkOutEndpoint: UsbEndpoint,
) : ChunkStore {
  private val transport =
      ScsiCommandLayer(connection, msInterface, bulkInEndpoint, bulkOutEndpoint)

  // These stay zero until initialization reads the device capacity; capacity() reports blockSize
  // in bytes and size() reports blockCount.
  private var blockSize = 0
  private var blockCount = 0
  private var vendor: String = ""
  private var product: String = ""
  private var revision: String = ""
  private var ready: Boolean = false

  override fun capacity() = blockSize

  fun setBlockSize(value: Int) {
    this.blockSize = value
  }

  override fun size() = blockCount

  fun setBlockCount(value: Int) {
    this.blockCount = value
  }

  // This block must stay below the property declarations, because Kotlin runs property
  // initializers and init blocks in textual order; placed earlier, it would find transport
  // uninitialized.
  init {
    initialize()
  }

  private fun initialize() {
    // The three commands retry as one unit, so a failure in any of them sends the inquiry again as
    // well.
    retry(
        operation =
            object : RetryOperation<Unit> {
              override val name: String = "initializeScsiDevice"

              override fun invoke() {
                val inquiryResponse = transport.execute(InquiryCodec()) as InquiryResponse
                vendor = inquiryResponse.vendorIdentification
                product = inquiryResponse.productIdentification
                revision = inquiryResponse.productRevisionLevel
                val testUnitReadyResponse =
                    transport.execute(TestUnitReadyCodec()) as TestUnitReadyResponse
                ready = testUnitReadyResponse.unitReady
                val readCapacityResponse =
                    transport.execute(ReadCapacityCodec()) as ReadCapacityResponse
                setBlockSize(readCapacityResponse.blockLength)
                // READ CAPACITY reports the last address, not a count, so a last address of 1023
                // gives 1024 blocks.
                setBlockCount(readCapacityResponse.lastLogicalBlockAddress + 1)
              }
            })
  }

  override fun load(index: Int): ByteArray {
    val readCommand = Read10Command(capacity(), 1)
    val parameters = Read10CommandParameters(logicalBlockAddress = index)
    return retry(
        operation =
            object : RetryOperation<ByteArray> {
              override val name: String = "readBlock"

              override fun invoke(): ByteArray =
                  (transport.execute(readCommand, parameters) as Read10Response).data
            })
  }

  override fun store(index: Int, data: ByteArray): Boolean {
    val write10Command = Write10Codec(capacity(), 1)
    val parameters = Write10CommandParameters(logicalBlockAddress = index, data = data)
    return retry(
        operation =
            object : RetryOperation<Boolean> {
              override val name: String = "writeBlock"

              override fun invoke(): Boolean =
                  (transport.execute(write10Command, parameters) as Write10Response).success
            })
  }

  // Retries with a doubling delay; every failure is attached to the final exception as suppressed.
  private fun <T> retry(
      attempts: Int = 3,
      delayMs: Long = 100,
      operation: RetryOperation<T>,
  ): T {
    val exceptions = mutableListOf<Exception>()
    var delayMs = delayMs
    // Because repeat is inline, the return inside it leaves retry itself. A failed attempt sleeps
    // even after the final try, so with the defaults the waits are 100, 200 and 400 ms, 700 ms in
    // all.
    repeat(attempts) {
      try {
        return operation.invoke()
      } catch (exception: Exception) {
        exceptions.add(exception)
        Thread.sleep(delayMs)
        delayMs *= 2
      }
    }

    // This is null only when attempts is zero or less, since every loop pass either returns or
    // records an exception.
    val attemptException = exceptions.lastOrNull()

    throw if (attemptException != null) {
      IOException("Could not complete operation [${operation.name}]", attemptException).also { ex ->
        exceptions.forEach { it.also(ex::addSuppressed) }
      }
    } else {
      IOException("Could not complete operation [${operation.name}]")
    }
  }

  // Pairs the action with a name that appears in the final error message.
  interface RetryOperation<T> : () -> T {
    val name: String

    override fun invoke(): T
  }
}
