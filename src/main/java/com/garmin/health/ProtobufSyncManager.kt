/*
 * Links a device download to a persister. The download manager reads log files from the device and
 * hands each chunk back through consume, which stores the chunk under the device's unit ID.
 * runWithProgress checks two conditions reported by the persister and then suspends while the download
 * runs. isReady and setLabel forward to the same download manager, so the running state they
 * report is the one runWithProgress checks.
 */
package com.garmin.health

import com.garmin.health.internal.InitArgs
import kotlinx.coroutines.guava.await

/**
 * The protobuffer Sync Manager.
 *
 * @param device the [CoreDevice] to sync from
 * @param args the [InitArgs] handed to the persister of the synced data
 * @param loggingSync used by the [LogFileDownloadManager] to perform the actual sync
 */
internal class ProtobufSyncManager(
    private val device: CoreDevice,
    args: InitArgs,
    insertCapability: SyncService.FileUpdater,
    queryCapability: ServiceContracts.FitFileDao,
    loggingPersistCapability: ServiceContracts.FallbackResult,
    deviceProvider: RegisteredDeviceLookup,
    loggingSync: HsaFileTransferHandler,
    dataTransferService: Transport,
) : LogFileDownloadManager.TransferSink, TransferChannel {

    /**
     * Receives this object as its sink in runWithProgress, so the chunks it reads come back through
     * consume.
     */
    private val syncManager: LogFileDownloadManager = LogFileDownloadManager(
        device,
        dataTransferService,
        loggingSync,
    )

    /** Persists the data read from the [device]. */
    private val dataPersister: BinaryFileTransferService =
        HsaFileUploadHandler(args, insertCapability, queryCapability, loggingPersistCapability, deviceProvider)

    /**
     * Consume the data read from the [device] by persisting it; empty data is skipped.
     * @param data the data to consume
     */
    override suspend fun consume(data: ByteArray) {
        if (data.isNotEmpty()) {
            // await suspends until persisting finishes, so this call returns only after the chunk
            // is stored, and a failed future raises its exception here.
            val future = dataPersister.startUpload(device.unitId(), data)
            future.await()
        }
    }

    /**
     * Run the logging sync, reporting progress to [onProgress].
     *
     * Throws an [IllegalStateException] if the logged data is not supported. Returns without syncing if another
     * sync is already in progress.
     *
     * @param onProgress the callback to consume the progress of the sync
     */
    override suspend fun runWithProgress(onProgress: (Int) -> Unit) {
        // Checked before anything else, so an unsupported device fails with an exception even when
        // a download is already running.
        if (!dataPersister.isComplete(device.unitId())) {
            logger.warn("Protobuf Sync Cancelled, Not Supported")
            throw IllegalStateException("Logging Sync Not Started. Logged data not supported by partner license.")
        }

        val paused = dataPersister.isPaused(device.unitId())
        // Returns quietly when the manager is running or the persister reports that it is not
        // paused, so the download starts only when nothing is running and the persister is paused.
        if (isReady() || !paused) {
            logger.warn("Logging sync cancelled, another sync is already in progress.")
            return
        }

        logger.debug("Attempting Sync On Worker Thread")
        // Suspends until the manager finishes, passing this object as the sink and onProgress
        // through unchanged.
        syncManager.downloadFiles(this, onProgress)
        logger.debug("SyncTesting: Protobuf download future finished, resetting state...")
    }

    /**
     * Whether the sync is currently [LogFileDownloadManager.isRunning].
     */
    override fun isReady() = syncManager.isRunning()

    /** Cancel the current sync */
    override fun setLabel(message: String?) = syncManager.cancel(message.toString())

    /** The transfer type of this sync */
    override val transferType get() = LogFileDownloadManager.TransferType.LOGGING

    companion object {
        private val logger = ClassLogger.FACTORY.forClass(ProtobufSyncManager::class.java)
    }
}
