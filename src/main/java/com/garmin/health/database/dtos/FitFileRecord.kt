/*
 * Holds one FIT file's bytes together with its device, time range, local dates and status flags,
 * plus a retry count and a uid, as a FileEntry. The primary constructor takes every value. The
 * secondary constructors fill it from raw bytes with an optional Throwable, from a FitFile with a
 * Throwable or a message, or from bytes stamped with the current time. The FitFile-based
 * constructors call encrypted() on the file before reading its content.
 */
package com.garmin.health.database.dtos

import com.garmin.health.FileEntry

class FitFileRecord(
    override val content: ByteArray,
    val deviceId: Long,
    override val startTimestamp: Long,
    override val endTimestamp: Long,
    val localDateBegin: Int,
    val localDateEnd: Int,
    val nanoTime: Long,
    val message: String?,
    val isEncrypted: Int,
    var loggingFile: Int,
    var compressed: Int
) : FileEntry {
    private var spareBytes: ByteArray? = null

    var retries = 0

    override var uid = 0L

    /**
     * Flags are stored as ints, and only 0 counts as uncompressed, so any nonzero value reads as
     * compressed.
     */
    val isUncompressed: Boolean
        get() = compressed == 0

    /**
     * Sets loggingFile and compressed to 0 and keeps the throwable's message, or null when there
     * is no throwable. The FitFile constructor that delegates here overwrites both flags
     * afterwards.
     */
    constructor(
        content: ByteArray,
        deviceId: Long,
        startTimestamp: Long,
        endTimestamp: Long,
        localDateBegin: Int,
        localDateEnd: Int,
        throwable: Throwable?,
        wasEncrypted: Int
    ) : this(
        content,
        deviceId,
        startTimestamp,
        endTimestamp,
        localDateBegin,
        localDateEnd,
        nanoTime = System.nanoTime(),
        message = throwable?.message,
        isEncrypted = wasEncrypted,
        loggingFile = 0,
        compressed = 0
    )

    constructor(
        file: FitFile,
        throwable: Throwable?
    ) : this(
        file.also { it.encrypted() }.content!!,
        file.deviceId,
        file.startTimestamp,
        file.endTimestamp,
        file.localDateBegin,
        file.localDateEnd,
        throwable,
        file.isEncrypted
    ) {
        // These assignments run after delegation and replace the zeros that the Throwable
        // constructor set.
        loggingFile = file.isLoggingFile
        compressed = file.isCompressed
    }

    constructor(
        file: FitFile,
        message: String?
    ) : this(
        file.also { it.encrypted() }.content!!,
        file.deviceId,
        file.startTimestamp,
        file.endTimestamp,
        file.localDateBegin,
        file.localDateEnd,
        System.nanoTime(),
        message,
        file.isEncrypted,
        file.isLoggingFile,
        file.isCompressed
    ) {
        // Negating the file's uid gives this record a uid of opposite sign, so a file uid of 42
        // becomes -42 and a uid of 0 stays 0.
        uid = -1 * file.uid
    }

    /**
     * Both timestamps are in seconds, with the end one second after the start, for example 1000
     * and 1001. The clock is read separately for each argument, so the values can fall on either
     * side of a second boundary.
     */
    constructor(
        content: ByteArray,
        deviceId: Long,
        message: String?,
        isLoggingFile: Boolean,
        isCompressed: Boolean
    ) : this(
        content,
        deviceId,
        System.currentTimeMillis() / 1000,
        System.currentTimeMillis() / 1000 + 1,
        FitFile.CREATOR.toDateInt(System.currentTimeMillis() / 1000),
        FitFile.CREATOR.toDateInt(System.currentTimeMillis() / 1000),
        System.nanoTime(),
        message,
        0,
        if (isLoggingFile) 1 else 0,
        if (isCompressed) 1 else 0
    )

    companion object {
        const val STEP_COUNT_ERROR_MESSAGE = "STEP_COUNT_ERROR"
        const val LOGGING_FILE_TS_ERROR_MESSAGE = "LOGGING_FILE_TS_ERROR"
    }

    /**
     * True when retries is positive. Every record starts at 0, so this stays false until retries
     * is raised.
     */
    val hasRetries: Boolean
        get() = retries > 0

    /**
     * Only the value 1 means a logging file, and other nonzero values give false here, unlike
     * isUncompressed, which treats any nonzero value as set.
     */
    override fun checkIsLoggingFile(): Boolean {
        return loggingFile == 1
    }
}
