/*
 * Reports the progress and outcome of one FIT file transfer, keyed by fileId, through fileUpdate,
 * and reads its state back through fileQuery.
 */
package com.garmin.health

import com.garmin.health.database.dtos.FitFileRecord

/**
 * File transfer listener used in FIT file retrieval
 * @suppress
 */
class FitFileTransferListener(
    val fileId: Long,
    val fileUpdate: SyncService.FileUpdater,
    val fileQuery: ServiceContracts.FitFileDao
) : FileProcessingListener {

    /**
     * Takes both collaborators from a single FitFileStore.
     */
    constructor(
        id: Long,
        persistence: FitFileStore
    ): this(
        id,
        persistence.fileUpdate,
        persistence.fileQuery
    )

    /**
     * The error is recorded only when fileQuery finds a file for this id and size; otherwise the
     * failure is dropped.
     */
    override fun onFailure(file: ContentEntry, error: Throwable) {
        fileQuery.getFitFileById(fileId, file.size)?.let {
            fileUpdate.uploadRecord(FitFileRecord(it, error))
        }
    }

    /**
     * A numeric name is read as progress, e.g. name "2048" gives onProgress(fileId, 2048); a name
     * like "log.fit" instead marks the range complete with file.size.
     */
    override fun onResult(file: ContentEntry) {
        file.name.toLongOrNull()?.let {
            fileUpdate.onProgress(fileId, it.toLong())
        } ?: fileUpdate.onRangeComplete(
            fileId,
            file.size
        )
    }

    override fun getCount(): Int = fileQuery.countFitFiles(fileId)

    /**
     * Null when no FIT file is stored for fileId; otherwise the stored file is wrapped by
     * FitFileSourceFactory.
     */
    override fun getResult(): ContentEntry? =
        fileQuery.getFitFile(fileId)?.let { fitFile -> FitFileSourceFactory.create(fitFile) }
}
