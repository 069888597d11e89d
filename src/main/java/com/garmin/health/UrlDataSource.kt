/*
 * Downloads a URL into a local file that backs a DefaultFileDataSource. startDownload discards a file
 * whose size disagrees with the metadata, treats any other non-empty file as already downloaded,
 * and otherwise starts one shared download coroutine. That coroutine is tracked through an atomic
 * reference, so concurrent callers share a single download. run starts the download and awaits it,
 * passes HealthException through and wraps other errors, while close deletes the file and cancels
 * the coroutines.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.atomic.AtomicReference

/**
 * Downloads a file from of some URL into a DefaultFileDataSource.
 *
 * Note:  If special cleanup logic is required override close.
 *
 */
open class UrlDataSource private constructor(
    private val file: File,
    val metadata: FileMetadata,
    val url: String,
) : DefaultFileDataSource({ FileByteSource(file) }) {
    // The file location is chosen by FileTransferStore from the metadata and device.
    constructor(
        deviceInfo: DeviceInfo,
        metadata: FileMetadata,
        url: String,
    ) : this(FileTransferStore.getSourceFile(metadata, deviceInfo), metadata, url)

    // With an empty url, doDownload writes nothing, so this form relies on the file already having
    // content.
    constructor(file: File, metadata: FileMetadata) : this(file, metadata, "")

    // This is the current size on disk, so it is 0 before a download and grows while one runs.
    override val size: Long
        get() = file.length()

    /**
     * Download the file if not already downloaded and await the download regardless.
     *
     */
    override suspend fun run() {
        try {
            startDownload()
            // Every caller awaits the same deferred, and a failed download rethrows its exception
            // here to be mapped below.
            downloadJob.get()?.await()
        } catch (e: Exception) {
            when (e) {
                is HealthException -> throw e
                else -> {
                    LOG.error("Failed doDownload", e)
                    throw SourceFailureException(
                        e,
                        "Failed doDownload with unexpected exception: " + e.message,
                        url = url,
                    )
                }
            }
        }
    }

    private val scope = CoroutineScope(CoroutineName("UrlDataSource"))
    // Holds the single running or finished download, or null when none has started or an invalid
    // file was discarded.
    private val downloadJob: AtomicReference<CompletableDeferred<Unit>?> =
        AtomicReference<CompletableDeferred<Unit>?>(null)

    /**
     * Download the file if not already downloaded.
     *
     */
    fun startDownload(): Boolean {
        if (hasInvalidSize() && downloadJob.get()?.isActive != true) {
            LOG.warn("Delete invalid file: Metadata(${metadata.totalSize}B), File(${file.length()})B")
            file.delete()
            downloadJob.set(null)
        }
        // For example, with metadata of 100 bytes, an 80-byte file is deleted above and downloaded
        // again, while a 100-byte file returns false here.
        if (file.length() != 0L) {
            return false
        }

        val deferred = CompletableDeferred<Unit>()
        while (true) {
            // Only the caller that installs its deferred launches a download; the others reuse the
            // stored one.
            if (downloadJob.compareAndSet(null, deferred)) {
                scope.launch {
                    try {
                        doDownload(file)
                        deferred.complete(Unit)
                    } catch (e: Exception) {
                        // A partial file is removed here only when the total size is unknown; when
                        // it is known, hasInvalidSize catches the mismatch on the next start.
                        if (metadata.totalSize <= 0 && file.length() > 0) {
                            LOG.warn("Failed download " + e.message + ". Remove partial file(${file.length()}B)")
                            file.delete()
                        }
                        deferred.completeExceptionally(e)
                    }
                }
            } else {
                val current = downloadJob.get()
                if (current == null) {
                    // The reference was cleared between the failed compareAndSet and this check, so
                    // the install is retried.
                    continue
                }
                if (current.isCancelled) {
                    // A failed download is dropped so that a new one can be installed.
                    downloadJob.compareAndSet(current, null)
                    continue
                }
            }
            // Returns true while the shared download is still running and false once it has
            // finished.
            return downloadJob.get()?.isCompleted != true
        }
    }

    @Throws(HealthException::class)
    open suspend fun doDownload(file: File) {
        if (url.isNotEmpty()) {
            try {
                // transferFrom copies the response body into the file starting at position 0.
                val websiteByteStream: ReadableByteChannel = Channels.newChannel(URL(url).openConnection().getInputStream())
                websiteByteStream.use {
                    file.outputStream().use { output ->
                        output.channel.transferFrom(websiteByteStream, 0, Long.MAX_VALUE)
                    }
                }
            } catch (e: Exception) {
                throw toDownloadError(e)
            }
        }
    }

    // NETWORK_UNAVAILABLE is used for NetworkException and for NO_NETWORK_CONNECTIVITY, an
    // existing HealthException is returned unchanged, and anything else becomes a
    // SourceFailureException.
    fun toDownloadError(e: Exception): TransferFailureException =
        when (e) {
            is NetworkException -> {
                TransferFailureException(TransferErrorCode.NETWORK_UNAVAILABLE, e)
            }
            is NetworkFailureException -> {
                when (e.failure) {
                    DownloadError.NO_NETWORK_CONNECTIVITY ->
                        TransferFailureException(TransferErrorCode.NETWORK_UNAVAILABLE, e)

                    else -> {
                        // SyncEnabled decides whether other network failures are reported with
                        // their port and url or as RESOURCE_UNAVAILABLE.
                        if (GcResponseUtil.isSyncEnabled()) {
                            SourceFailureException(e, "Failed doDownload with ${e.failure}", e.port, url)
                        } else {
                            TransferFailureException(
                                TransferErrorCode.RESOURCE_UNAVAILABLE,
                                "SYNC Service is not available",
                                e,
                            )
                        }
                    }
                }
            }
            is TransferFailureException -> e

            else -> {
                LOG.error("Failed doDownload", e)
                SourceFailureException(
                    e,
                    "Failed doDownload with unexpected exception: " + e.message,
                    url = url,
                )
            }
        }

    // With totalSize 100, a file of 80 bytes is invalid, while an empty file or a totalSize of 0
    // never is.
    open fun hasInvalidSize() =
        metadata.totalSize > 0L && file.length() != 0L && file.length() != metadata.totalSize

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        super.close()
        file.delete()
        // Cancelling the scope also cancels any download coroutine that is still running.
        scope.cancel(null)
    }

    companion object {
        private val LOG = Logging.LoggerFactory.getLogger("UrlDataSource")
    }
}
