/*
 * Manages per-device temporary transfer files under a base path split into sink and source
 * folders, with one subfolder per unit ID. getTempFile names files <type>--<id>.tmp, and
 * listEntriesIn and deleteUnexpectedFiles parse that name back to match files against
 * FileMetadata. The Android context is resolved lazily from CoreTransferHelper and puts basePath in
 * its files directory, both where getTempFile writes and where the listing and deletion methods
 * look. basePath is shared mutable state that can only change when JUnit is on the stack.
 */
package com.garmin.health

import android.content.Context
import org.slf4j.LoggerFactory
import java.io.File
import java.util.UUID

/**
 * Store for file transfer related functions.
 */
object  FileTransferStore {
    private const val TEMP_SUFFIX = ".tmp"
    private const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L
    private const val SEPARATOR = "--"
    private const val TRANSFER_DIR = "/transfer"
    private const val SINK_DIR = "/sink"
    private const val SOURCE_DIR = "/source"

    private val logger = LoggerFactory.getLogger("CFT#CoreTransferUtil")

    /**
     * Resolved once on first access; if providing the context throws, null is cached and every
     * later call sees no context.
     */
    private val contextProvider =
        lazy {
            try {
                CoreTransferHelper.getInstance().connection.nullableContext
            } catch (e: Exception) {
                null
            }
        }

    private val context: Context? get() = contextProvider.value

    /** basePath in the files directory, as getTempFile writes under it. */
    private val root: String get() = context?.filesDir?.absolutePath.orEmpty() + basePath

    /**
     * Shared by every path builder below, so changing it moves both where new files go and where
     * listings and deletions look.
     */
    private var basePath = TRANSFER_DIR

    /**
     * Throws unless a JUnit frame is on the calling thread's stack, so callers outside tests
     * cannot redirect storage.
     */
    @Throws(IllegalAccessException::class)
    fun setBasePath(path: String = TRANSFER_DIR) {
        if (!isRunningUnderJUnit()) {
            throw IllegalAccessException("Path should not be modified")
        }
        basePath = path
    }

    /**
     * Returns a file in the "sink" folder based on the file metadata and device info.
     */
    fun getSinkFile(
        metadata: FileMetadata,
        deviceInfo: DeviceInfo,
    ): File = getTransferFile(basePath + SINK_DIR, metadata, deviceInfo.unitId)

    /**
     * Helper method to check if code is running under JUnit
     */
    fun isRunningUnderJUnit(): Boolean {
        // Walks the whole current stack trace on each call and only detects JUnit on a thread
        // whose stack holds org.junit frames.
        return Thread.currentThread().stackTrace.any { stackTraceElement ->
            stackTraceElement.className.startsWith("org.junit.")
        }
    }

    /**
     * Returns a file in the "source" dir based on the file metadata and device info.
     */
    fun getSourceFile(
        metadata: FileMetadata,
        deviceInfo: DeviceInfo,
    ): File = getTransferFile(basePath + "/" + SOURCE_DIR, metadata, deviceInfo.unitId)

    // Returns the sink temp file for the given file record
    private fun getSinkFileForRecord(
        s: FileInfo,
        unitId: Long,
    ): File = getTempFile(basePath + SINK_DIR + "/" + unitId, s.id, s.dataType)

    // Returns a file in the temp path
    fun getTransferFile(
        rootPath: String,
        metadata: FileMetadata,
        unitId: Long,
    ): File = getTempFile(rootPath + "/" + unitId, metadata.id, metadata.dataType)

    // Returns a file in the temp path
    fun getTempFile(
        rootPath: String,
        id: UUID,
        dataType: String,
    ): File {
        // Example: rootPath /transfer/sink/42 with type fit gives
        // <filesDir>/transfer/sink/42/fit--<uuid>.tmp; with no context the files-directory prefix
        // is dropped.
        val filePath = context?.filesDir?.absolutePath.orEmpty() + rootPath
        File(filePath).let { dir ->
            // Ensure the destination directory exists
            if (!dir.exists() && !dir.mkdirs()) {
                // A failure to create the folder is only logged; the File is still returned, and
                // writing to it fails later.
                logger.info("Unable to create ${dir.path}")
            }
        }
        // The name must stay <type>--<id>.tmp because listEntriesIn and deleteUnexpectedFiles
        // split it on the separator; a type containing -- yields more than two parts, and both
        // then skip the file.
        return File("$filePath/" + dataType + SEPARATOR + id + TEMP_SUFFIX)
    }

    /**
     * List currently available entries from the source folder.
     *
     * Returns the list
     */
    fun listSourceEntries(unitId: Long): List<Pair<FileMetadata, TransferDataSource>> = listEntriesForId(root + "/" + SOURCE_DIR, unitId)

    /**
     * Delete all temp files related to the provided device.
     */
    fun deleteTempFiles(unitId: Long) {
        // Source and sink deletions sit in separate try blocks, so a failure on one still lets the
        // other run.
        try {
            File("$root/$SOURCE_DIR/$unitId").deleteRecursively()
        } catch (e: Exception) {
            logger.warn("Did not delete source temp files for $unitId", e)
        }
        try {
            File("$root$SINK_DIR/$unitId").deleteRecursively()
        } catch (e: Exception) {
            logger.warn("Did not delete sink temp files for $unitId", e)
        }
    }

    /**
     * Delete all files possibly related to the provided device that are older
     * than the given [numDaysOld].
     */
    fun deleteOlderThanDays(unitId: Long, numDaysOld: Int = 7) {
        // MILLIS_PER_DAY is a Long, so the product is a Long and cannot overflow Int; 7 days
        // subtracts 604800000 ms, and a negative count moves the cutoff into the future so that
        // every file is deleted.
        val cutoffTime = System.currentTimeMillis() - numDaysOld * MILLIS_PER_DAY
        deleteFilesModifiedBefore(unitId, cutoffTime)
    }

    /**
     * Delete all files related to the provided device that were modified before [thresholdTime].
     */
    fun deleteFilesModifiedBefore(deviceId: Long, thresholdTime: Long) {
        // Both direction folders are scanned; only regular files strictly older than the threshold
        // are removed, and a failed delete is only logged.
        listDirectionFiles(
            FileTransferDirection.DEVICE_TO_PHONE,
            deviceId
        ).forEach { file ->
            if (file.isFile && file.lastModified() < thresholdTime && !file.delete()) {
                logger.debug("deleteExpiredFiles: Did not delete file ${file.name}")
            }
        }

        listDirectionFiles(
            FileTransferDirection.PHONE_TO_DEVICE,
            deviceId
        ).forEach { file ->
            if (file.isFile && file.lastModified() < thresholdTime && !file.delete()) {
                logger.debug("deleteExpiredFiles: Did not delete file ${file.name}")
            }
        }
    }

    /**
     * Delete files related to the given [unitId] and [transferDirection] that aren't found
     * in [expectedFiles].
     */
    fun deleteUnexpectedFiles(
        unitId: Long,
        expectedFiles: Collection<FileMetadata>,
        transferDirection: FileTransferDirection,
    ) {
        try {
            // Names that don't split into exactly two parts are excluded from deletion, so
            // malformed files survive; ids are compared as strings against each expected UUID's
            // toString.
            val unexpectedFiles =
                listDirectionFiles(transferDirection, unitId)
                    .filter { file ->
                        // Only accept files in the `<type>--<id>` format.
                        val (type, id) = file.nameWithoutExtension.split(SEPARATOR)
                            .takeIf { it.size == 2 } ?: run {
                            logger.warn("Failed to parse file type/id for ${file.name}")
                            return@filter false
                        }
                        // Return false (i.e., exclude) if any file matches an item from the expected set.
                        expectedFiles.any { it.id.toString() == id && it.dataType == type }.not()
                    }
            unexpectedFiles.forEach {
                if (!it.delete()) {
                    logger.debug("deleteUnexpectedFiles: Did not delete file ${it.name}")
                }
            }
        } catch (e: Exception) {
            // Any exception stops the remaining deletions and is logged, not rethrown.
            logger.error("deleteUnexpectedFiles failure", e)
        }
    }

    /**
     * Returns a list of files in the direction folder for the given device,
     * filtered to include only files (ignoring directories).
     */
    fun listDirectionFiles(direction: FileTransferDirection, unitId: Long): List<File> {
        // For the sink, files are expected to be in the sink base folder.
        val directoryName = if (direction == FileTransferDirection.DEVICE_TO_PHONE) SINK_DIR else SOURCE_DIR
        // Now find the list of files in the folder
        val candidates = File("$root$directoryName/$unitId").listFiles()
        // listFiles returns null when the folder is missing or unreadable, which becomes an empty
        // list here.
        return if (candidates != null) {
            candidates.filter {
                it.isFile
            }
        } else {
            emptyList()
        }
    }

    // Returns a list of (metadata, datasource) for files within the given subfolder
    fun listEntriesForId(
        rootPath: String,
        unitId: Long,
    ): List<Pair<FileMetadata, TransferDataSource>> = listEntriesIn("$rootPath/$unitId")

    // Returns a list of (metadata, datasource) for files within the given subfolder
    fun listEntriesIn(
        rootPath: String,
    ): List<Pair<FileMetadata, TransferDataSource>> {
        val availableEntries = mutableListOf<Pair<FileMetadata, TransferDataSource>>()
        // Now load up the list of files sitting around for this device.
        File(rootPath).listFiles()?.map { file ->
            // Only accept files in the `<type>--<id>` format.
            if (file.isFile) {
                // The name is parsed without its .tmp extension; map is used only for its side
                // effects, and return@map skips the current file.
                val (type, id) = file.nameWithoutExtension.split(SEPARATOR)
                    .takeIf { it.size == 2 } ?: run {
                    logger.warn("Failed to parse file type/id for ${file.name}")
                    return@map
                }
                // A second part that isn't a valid UUID skips the file without logging.
                val fileId =
                    try {
                        UUID.fromString(id)
                    } catch (ex: Exception) {
                        // Bad file id... this file is invalid.  Skip it!
                        return@map
                    }
                // Create the metadata object
                val metadata =
                    FileMetadata.createWithFlags(
                        fileId,
                        type,
                        file.length(),
                    )
                // Size comes from the file's current length, so a file that is still being written
                // reports a partial size.
                availableEntries.add(Pair(metadata, UrlDataSource(file, metadata)))
            }
        }
        return availableEntries
    }

    /**
     * Removes the sink temp files of [unexpectedFiles] for the given [unitId]
     */
    fun deleteFiles(unitId: Long, unexpectedFiles: Collection<FileInfo>) =
        unexpectedFiles.forEach { record ->
            val file = getSinkFileForRecord(record, unitId)
            // Each record is deleted in its own try, so one failure doesn't stop the rest; the
            // path comes from getSinkFileForRecord, which uses the same naming as getTempFile.
            try {
                if (!file.delete()) {
                    logger.debug("Did not delete file ${file.name}")
                }
            } catch (e: Exception) {
                logger.error("deleteFiles failure", e)
            }
        }
}
