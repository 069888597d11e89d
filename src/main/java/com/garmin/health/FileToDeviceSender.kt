/*
 * Uploads a file from a SeekableReader to a device over GfdiMessageChannel. sendFile first calls
 * sendCreateFileRequest, which returns an offset, then passes that offset to
 * sendUploadFileRequest. The upload response supplies the device's resume offset, size limit and
 * CRC, which decide whether to resume or restart before sendData streams chunks through a
 * SegmentSender. windowBits is the shared state that selects compression; it can drop to 0 after
 * the upload response or after a compression error, and a transfer failure also sends a cancel
 * message in the background.
 */
package com.garmin.health

import com.garmin.health.FileOperationException.FailureReason
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory

/**
 * ## Send a file to a device
 *
 * This class is used to send a file from the host to the watch.
 *
 * @property messenger                   The [GfdiMessageChannel] to use to send the file to the device
 * @property fileData                    Stream of the file data to send to the device
 * @property fileIndex                   Destination file index of the file
 * @property identifier                  A 3-byte identifier of the file
 * @property fileName                    Optional file name for the upload
 * @property fileTimestamp               File timestamp sent with the create file request
 * @property compressed                  Whether to request a compressed transfer
 * @property progressCallback            Callback used for updating progress. Will be called with the
 *   number of bytes transferred and the total number of bytes to be
 *   transferred.
 */
class FileToDeviceSender(
  private val messenger: GfdiMessageChannel,
  private val fileData: SeekableReader,
  val fileIndex: Int,
  private val identifier: ByteArray,
  private val fileName: String?,
  private val fileTimestamp: Long,
  compressed: Boolean = true,
  private val progressCallback: ((Int, Int) -> Unit)? = null,
) {
  private val logger = LoggerFactory.getLogger(LogFormatter.format("FileSenderTask", this, null))
  /**
   * Starts at 15 or 0 and may later be set to 0. It must reach its final value before
   * createTransferStrategy reads it, so the chosen sender matches what was negotiated.
   */
  private var windowBits = if (compressed) 15 else 0

  private val isCompressed
    get() = windowBits != 0

  /**
   * Returns the int at response offset 1 when the status byte is 0 or 1. Statuses 2 to 5 map to
   * specific failure reasons, and any other status is reported as malformed. identifier needs at
   * least 3 bytes or the write throws.
   */
  private suspend fun sendCreateFileRequest(): Int {
    val requestPayload = ByteArrayOutputStream()

    withContext(Dispatchers.IO) {
      // The payload is the 4-byte size, the index byte, three identifier bytes, four fixed bytes,
      // a 2-byte name length with the name bytes, then the timestamp.
      requestPayload.writeInt(fileData.size.toLong())
      requestPayload.write(fileIndex)
      requestPayload.write(identifier, 0, 3)
      requestPayload.write(0)
      requestPayload.write(0)
      requestPayload.write(0xFF)
      requestPayload.write(0xFF)

      // A null name writes a zero length prefix and no name bytes. Kotlin's toByteArray encodes as
      // UTF-8.
      val fileNameBytes = fileName?.toByteArray() ?: ByteArray(0)
      requestPayload.writeShort(fileNameBytes.size)
      requestPayload.write(fileNameBytes)
      requestPayload.writeLong(fileTimestamp)
    }
    // Messenger failures are wrapped so callers only see FileOperationException.
    val createFileResponse =
      try {
        // Create file request
        messenger.writeBytes(5005, requestPayload.toByteArray())
      } catch (e: Exception) {
        throw FileOperationException(e)
      }
    // An empty response counts as malformed instead of throwing NoSuchElementException.
    val status =
      createFileResponse.firstOrNull()
        ?: throw FileOperationException(
          FailureReason.MALFORMED_GFDI_MESSAGE,
          "Create file response is too short: ${createFileResponse.size}",
        )
    return when (status.toInt()) {
      0,
      1,
      -> {
        if (createFileResponse.size < 3) {
          throw FileOperationException(
            FailureReason.MALFORMED_GFDI_MESSAGE,
            "Create file response is too short: ${createFileResponse.size}",
          )
        }
        createFileResponse.readUnsignedShort(1)
      }
      2 -> {
        throw FileOperationException(FailureReason.NOT_ENOUGH_SPACE)
      }
      3 -> {
        throw FileOperationException(FailureReason.NOT_SUPPORTED)
      }
      4 -> {
        throw FileOperationException(FailureReason.NO_SLOTS_FOR_TYPE)
      }
      5 -> {
        throw FileOperationException(FailureReason.NOT_ENOUGH_SPACE_FOR_FILE_TYPE)
      }
      else -> {
        throw FileOperationException(
          FailureReason.MALFORMED_GFDI_MESSAGE,
          "Invalid create file response status: $status",
        )
      }
    }
  }

  /**
   * Writes startingOffset as a short, the file size as an int, and two zero fields. It appends
   * windowBits only while compression is active. A status 0 reply needs at least 11 bytes: the
   * offset as a uint at 1, the maximum size as a uint at 5, the CRC at 9, and optional window bits
   * at 11.
   */
  private suspend fun sendUploadFileRequest(startingOffset: Int): Int {
    val requestPayload = ByteArrayOutputStream()
    requestPayload.writeShort(startingOffset)
    requestPayload.writeInt(fileData.size.toLong())
    requestPayload.writeInt(0L)
    requestPayload.writeShort(0)
    if (isCompressed) {
      requestPayload.writeUnsignedByte(windowBits)
    }
    val uploadRequestResponse =
      try {
        // Upload request
        messenger.writeBytes(5003, requestPayload.toByteArray())
      } catch (e: Exception) {
        throw FileOperationException(e)
      }

    val startByte =
      uploadRequestResponse.firstOrNull()
        ?: throw FileOperationException(
          FailureReason.MALFORMED_GFDI_MESSAGE,
          "Upload request response is too short ${uploadRequestResponse.size}",
        )
    when (startByte.toInt()) {
      0 -> {
        if (uploadRequestResponse.size < 11) {
          throw FileOperationException(
            FailureReason.MALFORMED_GFDI_MESSAGE,
            "Upload request response is too short ${uploadRequestResponse.size}",
          )
        } else {
          val dstStartingOffsetInBytes = uploadRequestResponse.readUnsignedInt(1).toInt()
          val maxSizeInBytes = uploadRequestResponse.readUnsignedInt(5)
          var dstFileCRC = uploadRequestResponse.readUnsignedShort(9)

          // If byte 11 is absent, windowBits becomes 0 and the standard sender is used. A value
          // rejected by isValidWindowBits also falls back to 0.
          if (isCompressed) {
            // Mark as uncompressed if device didn't respond with valid window bits
            windowBits = if (uploadRequestResponse.size >= 12) uploadRequestResponse.readUnsignedByte(11) else 0
            if (isCompressed && !CompressedFileSender.isValidWindowBits(windowBits)) {
              logger.warn("Ignoring invalid windowBits $windowBits")
              windowBits = 0
            }
          }

          // Example: a 5000-byte file with a reported maximum of 4096 fails with NOT_ENOUGH_SPACE
          // before any data is sent.
          if (fileData.size > maxSizeInBytes) {
            throw FileOperationException(FailureReason.NOT_ENOUGH_SPACE)
          } else {
            var startingOffset = startingOffset
            var restart = false
            // Created only after windowBits is settled, so compressed versus standard sending
            // follows the device's reply.
            val sender = createTransferStrategy()

            // if the response dstStartingOffsetInBytes is less than we have data
            // then we continue from there, otherwise we restart from the beginning
            if (dstStartingOffsetInBytes < fileData.size) {
              // compare the CRC of the data already on the watch with our own
              val knownCRC = sender.readChunk(dstStartingOffsetInBytes)

              //takes care of the case where data is partially on the watch
              if (knownCRC == dstFileCRC) {
                // Example: the device reports offset 2048 and its CRC equals the value readChunk
                // returns for 2048. Sending then resumes at 2048, seeded with that CRC.
                startingOffset = dstStartingOffsetInBytes
              } else {
                // restart sending data from the start
                startingOffset = 0
                // On a CRC mismatch, the reader is rewound and the offset and CRC are zeroed.
                // Sending then starts over with the restart flag set.
                dstFileCRC = 0
                fileData.seek(0)
                restart = true
              }
            } else {
              // An offset at or past the file size, such as 4096 for a 4096-byte file, also
              // restarts from zero. This branch does not seek the reader.
              startingOffset = 0
              dstFileCRC = 0
              restart = true
            }
            sendData(startingOffset, dstFileCRC, restart, sender)
            // The sender's final offset becomes the byte count in FileTransferMetrics.
            return sender.offset
          }
        }
      }
      1 -> {
        throw FileOperationException(FailureReason.FILE_INDEX_DOES_NOT_EXIST)
      }
      2 -> {
        throw FileOperationException(FailureReason.FILE_INDEX_NOT_WRITABLE)
      }
      3 -> {
        throw FileOperationException(FailureReason.NOT_ENOUGH_SPACE)
      }
      4 -> {
        throw FileOperationException(FailureReason.INVALID_REQUEST)
      }
      5 -> {
        throw FileOperationException(FailureReason.NOT_READY)
      }
      6 -> {
        throw FileOperationException(FailureReason.CRC_MISMATCH)
      }
      else -> {
        throw FileOperationException(
          FailureReason.MALFORMED_GFDI_MESSAGE,
          "Invalid upload request status $startByte",
        )
      }
    }
  }

  /**
   * Each sendFileChunk call returns (next offset, CRC, restart), and a null offset ends the loop.
   * Cancellation, FileOperationException and RequestFailedException all send the cancel message
   * first and then surface as FileOperationException. Cancellation becomes CANCELLED_BY_APP.
   */
  @OptIn(DelicateCoroutinesApi::class)
  private suspend fun sendData(
    startingOffset: Int,
    previousCRC: Int,
    restart: Boolean,
    sender: SegmentSender,
  ) {
    try {
      var args = sender.sendFileChunk(startingOffset, previousCRC, restart, progressCallback)
      while (true) {
        val nextOffset = args.first
        val nextCRC = args.second
        val nextRestart = args.third
        // The restart flag is only logged here; it is still passed on to the next chunk.
        if (nextRestart) {
          logger.warn("sendFileChunk returned successfully but is still requesting restart flag")
        }
        // Progress is reported in a separate coroutine, so a slow callback does not stall the
        // loop, and exceptions from it are dropped. A null offset reports the full size, for
        // example (4096, 4096).
        GlobalScope.launch {
          try {
            progressCallback?.invoke(nextOffset ?: fileData.size, fileData.size)
          } catch (_: Exception) {
          }
        }
        if (nextOffset == null) {
          return
        }
        args = sender.sendFileChunk(nextOffset, nextCRC, nextRestart, progressCallback)
      }
    } catch (_: CancellationException) {
      launchCancelRequest()
      throw FileOperationException(FailureReason.CANCELLED_BY_APP)
    } catch (e: FileOperationException) {
      launchCancelRequest()
      throw e
    } catch (e: RequestFailedException) {
      launchCancelRequest()
      throw FileOperationException(e)
    }
  }

  /**
   * Launched in GlobalScope, so it still runs when the caller's scope is being cancelled. Errors
   * from it are only logged.
   */
  @OptIn(DelicateCoroutinesApi::class)
  private fun launchCancelRequest() {
    GlobalScope.launch {
      try {
        // Cancel the data transfer
        messenger.writeBytes(5022, ByteArray(0))
      } catch (e: Exception) {
          logger.error("Error cancelling FileSenderTask", e)
      }
    }
  }

  /**
   * Reads windowBits at call time; a nonzero value selects CompressedFileSender.
   */
  private fun createTransferStrategy(): SegmentSender {
    return if (isCompressed) {
      CompressedFileSender(messenger, fileData, windowBits)
    } else {
      StandardFileSender(messenger, fileData)
    }
  }

  /**
   * ## Send a file to the device
   *
   * Sends a file to the device. The returned metrics will include the number of bytes sent and the
   * time in milliseconds.
   *
   * @return [FileTransferMetrics] for the upload
   */
  suspend fun sendFile(): FileTransferMetrics {
    // On COMPRESSION_ERROR, it rewinds the reader, sets windowBits to 0 and calls itself. That
    // repeats both the create and upload requests uncompressed. The returned metrics come from the
    // retry, so uploadTime covers only that attempt.
    try {
      val startingTook = System.currentTimeMillis()
      try {
        val startingOffset = sendCreateFileRequest()
        val numBytes = sendUploadFileRequest(startingOffset)
        logger.info("Success sending file to device. ${fileData.size} bytes sent.")
        val uploadTime = System.currentTimeMillis() - startingTook
        return FileTransferMetrics(numBytes.toLong(), uploadTime)
      } catch (e: CancellationException) {
        // Coroutine cancellation is turned into CANCELLED_BY_APP, so it no longer propagates as a
        // CancellationException.
        throw FileOperationException(FailureReason.CANCELLED_BY_APP, e)
      } catch (e: FileOperationException) {
        if (e.reason == FailureReason.COMPRESSION_ERROR) {
          logger.debug("Device failed to decompress data. Retry sendFile as uncompressed")
          fileData.seek(0)
          windowBits = 0
          return sendFile()
        } else {
          throw e
        }
      } catch (e: Exception) {
        // Any other exception is wrapped, so this method only throws FileOperationException.
        throw FileOperationException(e)
      }
    } finally {
      // The reader is closed on every exit path, including after a retry returns.
      fileData.close()
    }
  }
}
