/*
 * Adapts a suspend-based FileManager to older listener-style calls: each public operation launches
 * a coroutine in GlobalScope, calls the manager, and reports progress, results or errors through
 * the given listener. Read options set by read() are shared by later readFile and readDeviceXml
 * calls. The supported file types are fetched once into a lock-guarded cache, which is prefetched
 * at construction. That cache backs the blocking lookups getSupportedFileSubTypes and
 * resolveGarminDeviceFileType.
 */
package com.garmin.health

import com.garmin.android.gfdi.filetransfer.RemoteFile
import com.garmin.health.ConfigurableFileReader.FileReadOptions
import com.garmin.health.FileTransferApi.TransferCallback as SaveListener
import java.io.File
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Backwards compatible class of file manager.
 */
class FileManagerCompat internal constructor(
    private val fileManager: FileManager,
    private val deviceInfo: DeviceInfo,
) : ConfigurableFileReader {
    // Name of file currently being saved if any.
    private var pendingSaveName: String? = null
    // Number of saves still running; read or written only while holding saveLock.
    private var pendingSaveCount = 0
    private val saveLock = Any()

    /**
     * Stays null until a fetch succeeds, and is only read or written while holding cacheLock.
     */
    private var supportedFileTypes: List<DeviceFileType>? = null
    /**
     * Empty array used only as the monitor object for the cache.
     */
    private val cacheLock = ByteArray(0)

    /**
     * Coroutines read this when they run, so a read() call made just after a launch can still
     * change that transfer's compress setting.
     */
    private var options = defaultOptions

    init {
        // Prefetch the supported file types into the cache.
        GlobalScope.launch { getSupportedFileTypes() }
    }

    /**
     * Only stores the options for later transfers; no read starts here.
     */
    override fun read(options: FileReadOptions) {
        this.options = options
    }

    /**
     * Blocks the calling thread until the cache or a fetch answers; a subtype above 127 wraps to a
     * negative byte, e.g. 253 becomes -3.
     */
    fun getSupportedFileSubTypes(): List<Byte> = runBlocking {
        getSupportedFileTypes().map { it.subType.toByte() }
    }

    fun readFile(
        type: Int,
        destFileDir: String,
        fileName: String?,
        listener: RemoteFileTransferClient.FileListener
    ) {
        GlobalScope.launch {
            try {
                // Without a given name, files are named by unit id, type and a random UUID, so
                // repeated reads do not overwrite each other.
                val name = fileName ?: "${deviceInfo.unitId}_${type}_${UUID.randomUUID()}"
                val destFile = File(destFileDir, name)
                // Only the transferred count reaches the listener; the total is dropped.
                fileManager.readFile(type, destFile, options.useCompression) { transferred, total ->
                    listener.onFileInfo(type.toString(), transferred.toLong())
                }

                listener.onFileSaved(type.toString(), destFile)
            } catch (e: FileOperationException) {
                // Only FileOperationException is caught here, and the listener then gets
                // onFileNamed with the message instead of onFileSaved.
                listener.onFileNamed(type.toString(), e.message ?: "Operation failed")
            }
        }
    }

    fun resolveGarminDeviceFileType(type: Int): String? {
        val supportedTypes = runBlocking { getSupportedFileTypes() }

        val filename = supportedTypes.firstOrNull { it.subType == type }?.garminDeviceXmlType

        // Subtypes may be negative; retry with the unsigned byte value.
        if (filename == null && type < 0) {
            // Maps a negative byte to its unsigned value, e.g. -3 and 0xFF gives 253.
            val posValue = type.toInt().and(0XFF)
            return supportedTypes.firstOrNull { it.subType == posValue }?.garminDeviceXmlType
        }

        return filename
    }

    fun readDeviceXml(listener: RemoteFileTransferClient.TransferListener) {
        GlobalScope.launch {
            try {
                // Unlike readFile, the data is returned in memory rather than written to a file.
                val data = fileManager.readFile(DEVICE_XML_FILE_TYPE, options.useCompression) { current, total ->
                    listener.onProgress(current.toLong(), total.toLong())
                }

                listener.onData(data)
            } catch (e: Exception) {
                // Catches any Exception, so every failure reaches onError.
                listener.onFailure(e.message ?: "Operation failed")
            }
        }
    }

    fun archiveFile(type: Int, listener: RemoteFileTransferClient.ResponseListener) {
        GlobalScope.launch {
            try {
                fileManager.archive(type)
                listener.onResponse(type.toString())
            } catch (e: FileOperationException) {
                // An archive the device does not support is reported the same way as a successful
                // one.
                if (e.reason == FileOperationException.FailureReason.NOT_SUPPORTED) {
                    listener.onResponse(type.toString())
                } else {
                    listener.onResponseWithValue(type.toString(), e.message ?: "Operation failed")
                }
            }
        }
    }

    fun listFiles(
        filterType: Byte,
        identifierTypes: ByteArray?,
        listener: RemoteFileTransferClient.ListingListener
    ) {
        // An unknown filter byte reports an error on the caller's thread and returns before any
        // coroutine is launched.
        val filter: UploadFilter =
            when (filterType) {
                FILTER_NONE -> UploadFilter.NO_FILTER
                FILTER_DEFAULT -> UploadFilter.DEFAULT
                FILTER_PENDING_UPLOADS -> UploadFilter.PENDING_UPLOADS_ONLY
                else -> return listener.onListingError("Invalid filter: $filterType")
            }

        GlobalScope.launch {
            val remoteFiles: List<DeviceFile> = try {
                fileManager.listFiles(filter)
            } catch (e: FileOperationException) {
                listener.onListingError(e.message ?: "Operation failed")
                return@launch
            }

            // Keeps readable files that are not already archived; the major version becomes the
            // file type and the minor version the identifier type.
            val filesList = remoteFiles.filter {
                it.flags.contains(AccessFlags.READ) && !it.flags.contains(AccessFlags.ARCHIVE)
            }.map {
                val type = with(it) { majorVersion.toByte() }
                val d = RemoteFile(it.minorVersion.toByte(), it.identifier, type.toInt(), it.length, it.name)
                return@map d
            }

            // Filter identifiers if needed
            val returnList = if (identifierTypes != null && identifierTypes.isNotEmpty()) {
                val identifierSet = identifierTypes.toSet()
                filesList.filter { it.identifierType in identifierSet }
            } else {
                filesList
            }

            listener.onListing(returnList)
        }
    }

    fun saveFile(
        size: String?,
        file: File?,
        dataType: Byte,
        subType: Byte,
        serialNum: String?,
        compressed: Boolean,
        listener: SaveListener?
    ) {
        // Missing arguments end the call silently with no listener callback.
        if (listener == null || file == null || size == null) return

        GlobalScope.launch {
            try {
                // Set for the duration of the write and cleared in finally once no other save runs.
                synchronized(saveLock) {
                    pendingSaveName = serialNum
                    pendingSaveCount++
                }
                // The size string is parsed into the extension value and is also the key passed back
                // in every listener callback.
                fileManager.writeFile(
                    file = file,
                    dataType = dataType.toInt(),
                    fileIdentifier = byteArrayOf(subType, 0, 0),
                    fileName = serialNum,
                    extension = size.toLong(),
                    compress = compressed
                ) { progress, total ->
                    listener.onProgress(size, progress.toLong())
                }

                listener.onResponse(size)
            } catch (e: FileOperationException) {
                listener.onError(size, e)
            } finally {
                synchronized(saveLock) {
                    if (--pendingSaveCount == 0) pendingSaveName = null
                }
            }
        }
    }

    fun isSaveInProgress(subType: Int): Boolean {
        // Any subtype other than 2 always reports false.
        if (subType != 2) return false
        return synchronized(saveLock) { pendingSaveCount > 0 }
    }

    /**
     * The fetch runs outside the lock, so concurrent first callers may each fetch and the last one
     * stores its result. A failure returns an empty list without caching it, so the next call
     * tries again.
     */
    private suspend fun getSupportedFileTypes(): List<DeviceFileType> =
        synchronized(cacheLock) { supportedFileTypes }
            ?: try {
                val supportedTypes = fileManager.getSupportedFileTypes()
                synchronized(cacheLock) {
                    supportedFileTypes = supportedTypes
                }
                supportedTypes
            } catch (e: Exception) {
                emptyList()
            }

    companion object {
        /**
         * Listing filter that applies no filtering.
         */
        @SuppressWarnings("UnusedPrivateMember")
        const val FILTER_NONE: Byte = 0
        @SuppressWarnings("UnusedPrivateMember")
        private const val FILTER_DEFAULT: Byte = 1

        @SuppressWarnings("UnusedPrivateMember")
        const val FILTER_PENDING_UPLOADS: Byte = 3

        /**
         * Default options for reading file data.
         */
        @get:SuppressWarnings("MemberVisibilityCanBePrivate")
        val defaultOptions: FileReadOptions = FileReadOptions(useCompression = true)

        /**
         * File type passed to readFile when reading the device XML.
         */
        internal const val DEVICE_XML_FILE_TYPE = 0xFFFD
    }
}
