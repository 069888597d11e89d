/*
 * Persists FIT files received from a device. persistFitFile parses the raw bytes, records whether
 * they were compressed, passes the result through a caller-supplied mapper, then blocks until
 * fileUpdate has written it. The lookup, delete and validation hooks are no-op defaults that
 * return null, an empty list or true. HSA info bytes go to fileSystemPersistence under a folder
 * named by device id. Device lookups are passed straight to deviceProvider.
 */
package com.garmin.health

import com.garmin.health.database.dtos.FitFile
import java.util.UUID

/**
 * A file store for FIT files.
 */
class FitFileStore internal constructor(
    private val deviceProvider: RegisteredDeviceLookup,
    val fileUpdate: SyncService.FileUpdater,
    val dataInsert: SyncService.FitSyncObserver,
    val dataPersist: ServiceContracts.FallbackResult,
    val fileQuery: ServiceContracts.FitFileDao,
    internal val fileSystemPersistence: AppFileStore
) {

    fun validateFitFile(wfId: Long, name: String, content: ByteArray): Throwable? {
        // no validation by default
        return null
    }

    /**
     * Looks up a stored fit file. No lookup is done here.
     *
     * @param fileId the file's fit file id
     * @return always null
     */
    fun findFitFile(fileId: Long): FitFile? {
        return null
    }

    /**
     * Does nothing.
     *
     * @param fileId file id to delete.
     */
    fun deleteFitFile(fileId: Long) {}

    /**
     * @param item the stored fit file to check
     * @return always true
     */
    fun isItemValid(item: FitFile): Boolean {
        // no validation by default
        return true
    }

    fun findFilesByMacAddress(macAddress: String): List<SyncQueueItem> {
        // no lookup by default
        return emptyList()
    }

    fun getDevice(deviceId: Long): Device {
        val result: Device = deviceProvider.getDeviceByUnitId(deviceId)
        return result
    }

    /**
     * The file name uses only the UUID's high 64 bits, as hsa-info-<mostSignificantBits>.txt, so
     * ids whose high halves are equal write the same name; any failure is logged and swallowed.
     */
    fun storeHsaInfo(data: ByteSource, deviceId: Long, id: UUID) {
        try {
            fileSystemPersistence.writeFile(
                FileCategory.HSA_INFO,
                deviceId.toString(),
                data,
                "hsa-info-" + id.mostSignificantBits + ".txt"
            )
        } catch (e: Throwable) {
            logger.error("Error occurred attempting to store WiFi log files...", e)
        }
    }

    fun persistFitFile(
        deviceId: Long,
        content: ByteArray,
        isCompressed: (ByteArray) -> Boolean = AlwaysFalseBytePredicate,
        postProcess: (FitFile?) -> FitFile? = IdentityFitFileMapper
    ): Throwable? {
        // The flag is computed once and used both to parse and to stamp the parsed file.
        val compressed: Boolean = isCompressed(content)
        val fitFile: FitFile? = FitFileFactory.parseFitFile(deviceId, content, compressed)

        fitFile?.let {
            logger.debug("[" + deviceId + "] Persisting a fit file.. (startTimestamp/key)=" + it.startTimestamp,
                true)
        }

        if (fitFile == null) {
            logger.debug("[" + deviceId + "] Fit file could not be created, was nulled...", true)
        }
        fitFile?.isCompressed = if (compressed) 1 else 0

        // This runs even when parsing gave null, so postProcess may supply a substitute; with the
        // default mapper, a null parse skips the database write and the method returns null.
        val result: FitFile? = postProcess(fitFile)
        result?.run {
            try {
                // get() blocks until the update finishes; a failure is logged and returned rather
                // than thrown, so null means stored or nothing to store.
                fileUpdate.uploadFitFile(this).get()
            } catch (e: Throwable) {
                logger.error("[" + deviceId + "] Error inserting wellness data into database..", e, true)
                return e
            }
        }

        return null
    }

    fun updateFitFile(fitFile: FitFile) {
        // Unlike persistFitFile, this neither waits on nor inspects the update's outcome.
        fileUpdate.uploadFitFile(fitFile)
    }

    companion object {
        private val logger = ClassLogger.forClass(FitFileStore::class.java)
    }
}
