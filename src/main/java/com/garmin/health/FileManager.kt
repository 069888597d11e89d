/*
 * Manages file transfers with a connected device over a messenger: writing byte arrays or local
 * files to it, reading files back, deleting, archiving and listing them. Every write funnels into
 * the private write, which allows one outgoing transfer at a time through activeWrite. Every read
 * funnels into the private stream readFile, which allows one incoming transfer through activeRead.
 * Incoming transfer-data and cancel messages reach the active read task through handleMessage;
 * when no read is active, they are acknowledged directly. The lock guards both active-transfer
 * fields, and remove tears everything down when the connection closes.
 */
package com.garmin.health

import com.garmin.health.FileOperationException.FailureReason
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

internal class FileManager : GfdiConnectionHandler, GfdiRequestListener {
    companion object {
        /**
         * Read timeout in milliseconds, handed to each ReadFileFromDeviceTask.
         */
        private const val TIMEOUT_MS = 60000L
        const val MODE_UNCOMPRESSED: Byte = 2
        const val MODE_COMPRESSED: Byte = 1
        /**
         * Byte offset at which delete writes the file number into its request.
         */
        private const val DEFAULT_INDEX = 0
        const val REPLACEMENT_CHAR = 0xFFFD
        /**
         * Minimum device revision for compressed writes; write compares it with deviceVersion.
         */
        private const val COMPRESSION_MIN_VERSION = 150
    }

    private lateinit var logger: org.slf4j.Logger
    private lateinit var messenger: GfdiMessageChannel
    /**
     * Stays 0 unless process receives a DeviceConnectionInfo, and in that case write never
     * compresses.
     */
    private var deviceVersion: Int = 0
    private val scope = CoroutineScope(CoroutineName("FileManager"))
    /**
     * Current outgoing transfer, or null; read and written only under lock.
     */
    private var activeWrite: FileToDeviceSender? = null
    /**
     * Current incoming transfer, or null; read and written only under lock, and consulted by the
     * message handlers to route device traffic.
     */
    private var activeRead: ReadFileFromDeviceTask? = null
    private val lock = Object()
    /**
     * Every stream read runs inside mutex.queue, and remove closes it.
     */
    private val mutex = OperationQueue()
    /**
     * Cache filled by getSupportedFileTypes; the copy-on-write list lets callers iterate the
     * returned list while another call appends to it.
     */
    private val supportedFileTypes = CopyOnWriteArrayList<DeviceFileType>()

    /**
     * Empty; the ids this handler cares about are passed to the messenger in process instead.
     */
    override fun getIds(): Set<Int> = emptySet()

    /**
     * Must run before any other method, since logger and messenger are lateinit and used
     * everywhere else.
     */
    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        logger = org.slf4j.LoggerFactory.getLogger(
            LogFormatter.format("FileManager", this, deviceInfo.modelName)
        )
        this.messenger = messenger
        if (deviceInfo is DeviceConnectionInfo) {
            deviceVersion = deviceInfo.revision
        }
        // Passes this handler with each id that handleMessage dispatches on: the two transfer-data
        // ids and the cancel id.
        messenger.sendMessage(5004, this)
        messenger.sendMessage(5054, this)
        messenger.sendMessage(5022, this)
    }

    /**
     * Send data to the device as a file
     *
     * @param data Data to write to the device
     * @param dataType File type
     * @param fileIdentifier Identifier for the file
     * @param fileName Name for the file
     * @param compress true to compress transfer
     * @param listener Progress callback
     */
    suspend fun writeBytes(
        data: ByteArray,
        dataType: Int,
        fileIdentifier: ByteArray,
        fileName: String? = null,
        extension: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ) {
        val reader = ByteArrayReader(data)
        write(
            reader,
            dataType,
            fileIdentifier,
            fileName,
            extension,
            compress,
            listener
        )
    }

    /**
     * Send a file to the device
     *
     * @param file File to write to the device
     * @param dataType File type
     * @param fileIdentifier Identifier for the file
     * @param fileName Name for the file
     * @param compress true to compress the transfer
     * @param listener Progress callback
     */
    suspend fun writeFile(
        file: File,
        dataType: Int,
        fileIdentifier: ByteArray,
        fileName: String? = null,
        extension: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ) {
        val reader = FileByteReader(file)
        write(
            reader,
            dataType,
            fileIdentifier,
            fileName,
            extension,
            compress,
            listener
        )
    }

    /**
     * Send data to the device as a message file
     *
     * @param data Data to write to the device
     * @param messageNumber Message number
     * @param messageIdentifier Message identifier for the file
     * @param fileName Name for the file
     * @param compress true to compress transfer
     * @param listener Progress callback
     *
     * @return metrics
     */
    suspend fun writeMessage(
        data: ByteArray,
        messageNumber: Int,
        messageIdentifier: ByteArray,
        fileName: String? = null,
        extension: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ): FileTransferMetrics {
        val reader = ByteArrayReader(data)
        return write(
            reader,
            messageNumber,
            messageIdentifier,
            fileName,
            extension,
            compress,
            listener
        )
    }


    /**
     * Send data to the device as a message file
     *
     * @param file File to write to the device
     * @param messageNumber Message number
     * @param messageIdentifier Message identifier for the file
     * @param fileName Name for the file
     * @param compress true to compress transfer
     * @param listener Progress callback
     *
     * @return metrics
     */
    suspend fun writeFileData(
        file: File,
        messageNumber: Int,
        messageIdentifier: ByteArray,
        fileName: String? = null,
        extension: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ): FileTransferMetrics {
        val reader = FileByteReader(file)
        return write(
            reader,
            messageNumber,
            messageIdentifier,
            fileName,
            extension,
            compress,
            listener
        )
    }

    /**
     * Send a command to the device
     *
     * @param data Data to write to the device
     * @param type GFDI file type
     * @param subType First byte of the file identifier
     */
    suspend fun writeCommand(
        data: ByteArray,
        type: Int,
        subType: Int,
        filename: String? = null,
        extension: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ) {
        // Only the low 8 bits of subType are kept, so subType 300 becomes byte 44 and the
        // identifier is [44, 0, 0].
        writeBytes(
            data = data,
            dataType = type,
            fileIdentifier = byteArrayOf(subType.toByte(), 0, 0),
            filename,
            extension,
            compress,
            listener
        )
    }

    /**
     * Send a command to the device
     *
     * @param file File to write to the device
     * @param dataType GFDI file type
     * @param subType First byte of the file identifier
     */
    suspend fun writeFileCommand(
        file: File,
        dataType: Int,
        subType: Int,
        fileName: String? = null,
        fileTime: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ) {
        // Same identifier layout as writeCommand: subType's low byte followed by two zero bytes.
        writeFile(
            file = file,
            dataType = dataType,
            fileIdentifier = byteArrayOf(subType.toByte(), 0, 0),
            fileName,
            fileTime,
            compress,
            listener
        )
    }

    /**
     * Read a file from the device
     *
     * @param fileNumber File number
     * @param compress try to compress transfer
     * @param listener Progress callback
     *
     * @return Read copy of the file
     */
    suspend fun readFile(
        fileNumber: Int,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)?
    ): ByteArray {
        // Drops the transfer metrics and keeps only the bytes, including any uncompressed retry
        // done by detailedReadFile.
        val result = detailedReadFile(fileNumber, compress, listener)
        return result.first
    }

    /**
     * Delete a file from the device
     *
     * @param fileNumber Index of the file
     *
     * @return Called when the file is deleted from the device
     */
    suspend fun delete(fileNumber: Int) {
        val data = ByteArray(2)
        // Request is the file number as a 2-byte value at offset 0.
        data.writeShort(DEFAULT_INDEX, fileNumber)
        val response = try {
            messenger.writeBytes(5006, data)
        } catch (ioe: IOException) {
            // Transport and request failures are both rethrown wrapped in FileOperationException,
            // so callers handle a single exception type.
            throw FileOperationException(ioe)
        } catch (rfe: RequestFailedException) {
            throw FileOperationException(rfe)
        }
        // An empty response counts as malformed rather than success.
        val deleteResponse: Int = response.firstOrNull()?.toInt() ?: throw FileOperationException(
            FailureReason.MALFORMED_GFDI_MESSAGE,
            "Delete file response too short"
        )
        // Status 0 returns normally and 1 to 4 throw; any other value falls through and returns as
        // if the delete succeeded.
        when (deleteResponse) {
            /* Success */
            0 -> return
            /* Does not exist */
            1 -> throw FileOperationException(FailureReason.FILE_INDEX_DOES_NOT_EXIST)
            /* Not writable */
            2 -> throw FileOperationException(FailureReason.FILE_INDEX_NOT_WRITABLE)
            /* Not ready */
            3 -> throw FileOperationException(FailureReason.NOT_READY)
            /* Invalid */
            4 -> throw FileOperationException(
                FailureReason.MALFORMED_GFDI_MESSAGE,
                "Invalid delete status: $deleteResponse"
            )
        }
    }

    /**
     * Request a list of files from the device
     *
     * @param fileFilter Specific filter to apply to the listing
     *
     * @return List of file descriptors from the device
     */
    suspend fun listFiles(fileFilter: UploadFilter): List<DeviceFile> {
        // The filter is applied first so that the directory read of file 0 below reflects it; a
        // non-zero filter status is only logged and the listing goes ahead.
        applyDirectoryFilter(fileFilter)
        // Fetched before reading the directory so each entry's dataType and first subtype byte can
        // be matched to a description.
        val deviceFileTypes = getSupportedFileTypes()
        val fileData = readFile(fileNumber = 0, listener = { _, _ -> })
        val buffer = ByteBuffer.wrap(fileData)
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        // skip the header
        buffer.position(16)

        val fileList = mutableListOf<DeviceFile>()
        // Entries are read as 2+1+3+1+1+4+4 = 16 bytes, so a trailing fragment shorter than 16
        // bytes is ignored.
        while (buffer.remaining() >= 16) { // each file entry is at least 16 bytes
            val index = buffer.readUShort()
            val dataType = buffer.readUByte()
            val subType = ByteArray(3)
            buffer.get(subType)

            // skipped byte
            buffer.readUByte()

            val flags = AccessFlags.toFlags(buffer.readUByte())
            // The unsigned 32-bit size is narrowed to Int, so sizes at or above 2^31 come out
            // negative.
            val fileSize = buffer.readUInt().toInt()
            val dateCreated = buffer.readUInt()

            // if multiple types, just take the first
            val deviceFileType = deviceFileTypes.firstOrNull {
                it.dataType == dataType && it.subType == subType[0].toInt()
            }

            // Null when the device reported no matching type.
            val fileDescription = deviceFileType?.garminDeviceXmlType

            fileList.add(
                DeviceFile(
                    index,
                    dataType,
                    subType,
                    flags,
                    fileSize.toLong(),
                    dateCreated,
                    name = fileDescription
                )
            )
        }
        return fileList
    }

    /**
     * Returns a list of compatible file types on the device.  Used to populate [DeviceFile.name].
     */
    suspend fun getSupportedFileTypes(): List<DeviceFileType> {
        // Once filled, the cache is returned as is and the device is not asked again.
        if (supportedFileTypes.isNotEmpty()) {
            return supportedFileTypes
        }
        val data = try {
            messenger.writeBytes(5031, byteArrayOf())
        } catch (rfe: RequestFailedException) {
            // Devices that do not support the request get two fixed FIT types instead; this
            // fallback is not cached, so the next call asks the device again.
            if (rfe.status == AckStatus.UNKNOWN_OR_NOT_SUPPORTED) {
                return listOf(
                    DeviceFileType(128, 4, "FIT_TYPE_4"),
                    DeviceFileType(128, 36, "FIT_TYPE_36")
                )
            } else {
                // Rethrown unwrapped here, whereas every other exception below is wrapped in
                // FileOperationException.
                throw rfe
            }
        } catch (e: Exception) {
            throw FileOperationException(e)
        }
        // The first byte is the entry count; each entry is dataType, subType, a length byte, then
        // a description of that length.
        val fileTypeEntries = data.firstOrNull() ?: throw FileOperationException(
            FailureReason.MALFORMED_GFDI_MESSAGE,
            "Get support file types response is too short"
        )
        val types = mutableListOf<DeviceFileType>()

        // Count 2 with payload [2, a, b, 3, x, y, z, ...] reads the entry (a, b, "xyz") and then a
        // second entry from the following bytes.
        val buffer = ByteBuffer.wrap(data, 1, data.size - 1) // skip the entry count
        repeat(fileTypeEntries.toInt()) {
            val dataType = buffer.readUByte()
            val subType = buffer.readUByte()
            val descriptionLength = buffer.readUByte()
            val description = buffer.readString(descriptionLength).substringBefore('\u0000')
            val fileType = DeviceFileType(dataType, subType, description)
            types.add(fileType)
        }
        // addAllAbsent keeps duplicates out if two calls fetch at the same time; the method
        // returns the freshly parsed list, not the cache.
        supportedFileTypes.addAllAbsent(types)
        return types
    }

    private suspend fun applyDirectoryFilter(
        appliedFilter: UploadFilter
    ) {
        val filterResponse = try {
            messenger.writeBytes(
                5007,
                byteArrayOf(appliedFilter.value)
            )
        } catch (e: Exception) {
            logger.error("Failed to apply directory filter", e)
            throw FileOperationException(e)
        }
        val status: Int = filterResponse.firstOrNull()?.toInt() ?: throw FileOperationException(
            FailureReason.MALFORMED_GFDI_MESSAGE,
            "Apply filter response is too short"
        )
        if (status == 0) {
            logger.info("Device supports ${appliedFilter.name}")
        } else {
            logger.info("Device does not support ${appliedFilter.name}")
        }
    }

    /**
     * Archive a file
     *
     * @param fileNumber File number on device. This is usually acquired using [listFiles]
     */
    suspend fun archive(fileNumber: Int) {
        // Request layout: file number in bytes 0 and 1, then the ARCHIVE access-flag mask in byte
        // 2.
        val data = ByteArray(3).apply {
            writeShort(0, fileNumber)
            this[2] = AccessFlags.ARCHIVE.mask.toByte()
        }
        try {
            messenger.writeBytes(5008, data)
        } catch (e: IOException) {
            throw FileOperationException(e)
        } catch (e: RequestFailedException) {
            // NAK and unknown-or-unsupported both become NOT_SUPPORTED, so callers can tell an
            // archive refusal apart from other failures.
            when (e.status) {
                AckStatus.NAK,
                AckStatus.UNKNOWN_OR_NOT_SUPPORTED -> {
                    throw FileOperationException(
                        FailureReason.NOT_SUPPORTED,
                        e
                    )
                }

                else -> {
                    throw FileOperationException(e)
                }
            }
        }
    }

    private suspend fun write(
        fileReader: SeekableReader,
        dataType: Int,
        fileIdentifier: ByteArray,
        fileName: String? = null, // optional filename
        extension: Long = 0,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)? = null
    ): FileTransferMetrics {
        // Compression needs both the caller's request and a device revision of at least 150; for
        // example, revision 149 with compress = true sends uncompressed and logs that.
        val isCompressed = compress && deviceVersion >= COMPRESSION_MIN_VERSION
        if (compress && !isCompressed) {
            logger.trace("Disabling write compression")
        }
        // The check and the claim of activeWrite happen under one lock, so two concurrent writes
        // cannot both start.
        val sender = synchronized(lock) {
            activeWrite?.let {
                logger.warn("Unable to send file to device - Transfer in progress")
                // On rejection the reader is closed here, because no sender was created to take it
                // over.
                fileReader.close()
                val description = FailureReason.TRANSFER_IN_PROGRESS
                throw FileOperationException(description, "$description - existing write type ${it.fileIndex}")}
            FileToDeviceSender(
                messenger, fileReader, dataType, fileIdentifier, fileName, extension, isCompressed, listener
            ).also { activeWrite = it }
        }
        try {
            // The sender's metrics are returned; writeBytes and writeFile ignore them.
            return sender.sendFile()
        } catch (e: FileOperationException) {
            logger.error("Failed sendFile($isCompressed): ${e.reason}", e)
            throw e
        } finally {
            synchronized(lock) {
                // Clears the slot only if it still holds this sender, so a later write that took
                // the slot after remove is left alone.
                if (activeWrite == sender) {
                    activeWrite = null
                }
            }
        }
    }

    suspend fun detailedReadFile(
        fileNumber: Int,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)?
    ): Pair<ByteArray, FileTransferMetrics> {
        // On CANCELLED_BY_DEVICE a compressed read is retried once with compress = false; the
        // retry cannot retry again, so a second cancel propagates.
        return coroutineScope {
            try {
                // A fresh buffer per attempt, so bytes from a cancelled compressed attempt never
                // mix into the retry's result.
                val outputStream = ByteArrayOutputStream()
                val metrics = readFile(fileNumber, outputStream, compress, listener)
                outputStream.toByteArray() to metrics
            } catch (e: FileOperationException) {
                logger.error("Failed readFile($compress): ${e.reason}", e)
                if (compress && e.reason == FailureReason.CANCELLED_BY_DEVICE) {
                    logger.debug("Retry readFile as uncompressed")
                    detailedReadFile(fileNumber, false, listener)
                } else {
                    throw e
                }
            }
        }
    }

    suspend fun readFile(
        fileNumber: Int,
        file: File,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)?
    ): FileTransferMetrics {
        return coroutineScope {
            try {
                // use closes the stream whether the read succeeds or fails; the uncompressed retry
                // opens the file again, which overwrites the partial output of the first attempt.
                FileOutputStream(file)
                    .use { readFile(fileNumber, it, compress, listener) }
            } catch (fnf: FileNotFoundException) {
                // File-open and permission failures are wrapped so callers see only
                // FileOperationException.
                throw FileOperationException(fnf)
            } catch (s: SecurityException) {
                throw FileOperationException(s)
            } catch (e: FileOperationException) {
                if (compress && e.reason == FailureReason.CANCELLED_BY_DEVICE) {
                    readFile(fileNumber, file, false, listener)
                } else {
                    throw e
                }
            }
        }
    }

    private suspend fun readFile(
        fileNumber: Int,
        stream: OutputStream,
        compress: Boolean = true,
        listener: ((Int, Int) -> Unit)?
    ): FileTransferMetrics = mutex.queue {
        // Like write, this refuses to start while another read is registered, and it registers the
        // new task under the same lock.
        val reader = synchronized(lock) {
            activeRead?.let {
                logger.warn("Unable to receive file from device - Transfer in progress")
                val description = FailureReason.TRANSFER_IN_PROGRESS
                throw FileOperationException(description, "$description - existing read index ${it.fileIndex}")
            }
            ReadFileFromDeviceTask(
                messenger,
                fileNumber,
                TIMEOUT_MS,
                compress,
                listener ?: { _, _ -> }
            ).also {
                activeRead = it
            }
        }

        try {
            // handleFileData and handleCancelTransfer feed this task while readTo is running, so
            // activeRead must be set before this call.
            coroutineScope { reader.readFile(stream) }
        } finally {
            synchronized(lock) {
                // Cleared unconditionally, whatever the outcome of readTo.
                activeRead = null
            }
        }
    }

    private fun handleFileData(messageId: Int, data: ByteArray, writer: GfdiRequestResponder) {
        // The active read is taken under lock, and delivery happens outside it.
        val reader = synchronized(lock) { activeRead }
        if (reader != null) {
            // Only the two transfer-data ids are forwarded to the read task; anything else is
            // dropped.
            if (messageId != 5004 && messageId != 5054) {
                return
            }
            reader.deliverResponse(messageId, data, writer)
        } else {
            logger.warn("Received file transfer request with no receiver task")
            // With no read task, the device still gets an ACK, sent from a coroutine on scope
            // rather than on the calling thread.
            scope.launchSupervised {
                // The first id gets the single byte 2; the other gets the payload's first byte (0
                // when the payload is empty) followed by 1.
                val response = if (messageId == 5004) {
                    byteArrayOf(2)
                } else {
                    val errorCode = data.firstOrNull() ?: 0
                    byteArrayOf(errorCode, 1)
                }
                try {
                    writer.write(AckStatus.ACK, response)
                } catch (e: IOException) {
                    logger.warn("Failed to send file transfer response", e)
                }
            }
        }
    }

    private fun handleCancelTransfer(writer: GfdiRequestResponder) {
        val reader = synchronized(lock) { activeRead }
        if (reader != null) {
            logger.info("Received cancel transfer request")
            // The abort reason is CANCELLED_BY_DEVICE, which is what lets detailedReadFile and the
            // file readFile retry uncompressed.
            reader.abort(FailureReason.CANCELLED_BY_DEVICE)
        } else {
            logger.warn("Received cancel transfer request with no receiver task")
            scope.launchSupervised {
                try {
                    // With no read task to abort, the cancel is just acknowledged with an empty
                    // ACK.
                    writer.writeEmpty(AckStatus.ACK)
                } catch (e: IOException) {
                    logger.warn("Failed to send cancel transfer response", e)
                }
            }
        }
    }

    override fun onMessageReceived(id: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        when (id) {
            // file transfer data
            5004,
            5054 -> handleFileData(id, payload, responder)

            // cancel transfer
            5022 -> handleCancelTransfer(responder)
        }
    }

    override fun remove(connectionId: String) {
        // Cancels pending acknowledgement coroutines before the transfers are cleared.
        scope.cancel("FileManager closed")
        logger.debug("FileManager closed")
        // Both slots are cleared under lock, and the block returns the old reader so abort runs
        // after the lock is released.
        synchronized(lock) {
            // The outgoing sender is only forgotten, not aborted; write's finally then sees a
            // different value and leaves the slot alone.
            activeWrite = null
            val reader = activeRead
            activeRead = null
            reader
        }?.abort(FailureReason.CONNECTION_CLOSED)
        // Closed last, after the active read has been aborted.
        mutex.close()
    }
}
