/*
 * Downloads files from a device in batches: each pass of the outer loop asks the sync handler for
 * a file list, receives each file through the transport, and hands the bytes to the sink while
 * reporting percent progress. runningFlag blocks re-entry and ends the loop. pendingItems holds
 * the batch's unfinished items so an error or cancel can tell the handler to drop them.
 * downloadJob holds the in-flight receive so onError can cancel it. An empty batch, or one shorter
 * than BATCH_SIZE, ends the run, and any exception cancels outstanding work and is rethrown.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIHSAData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

/**
 * Processes the downloading of log files.
 */
internal class LogFileDownloadManager(private val mDevice: CoreDevice, val dataTransferService: Transport, private val mLoggingSync: HsaFileTransferHandler): CoroutineScope {
    /**
     * Shared by every batch of a run; fed by applyTransferTotals and by the receive progress
     * callbacks.
     */
    private val progressTracker = ProgressTracker()
    override val coroutineContext: CoroutineContext
        get() = CoroutineName("ProtobufDownloadManager") + Dispatchers.IO

    /**
     * True if downloads are active (batch(s) being downloaded or process is being initializated). False otherwise,
     * or if all downloads complete or a download error occurred.
     */
    private val runningFlag = AtomicBoolean(false)

    /**
     * Items that have been enqueued to execute batch work.
     */
    private val pendingItems = AtomicReference<MutableList<GDIHSAData.HSADataTransferItem>?>(null)

    /**
     * Job for the currently-executing download.
     */
    private var downloadJob: Job? = null

    fun isRunning(): Boolean {
        return runningFlag.get()
    }

    /**
     * Main entrypoint for the download calls.
     * - Process the initial request for data.
     * - Start processing any data in the initial request.
     * - Continue processing of successive batches as requested.
     * - End processing and mark complete when the last batch is returned.
     */
    suspend fun downloadFiles(sink: TransferSink, onProgress: (percent: Int) -> Unit) = coroutineScope {
        // Refuse to run if process is already running.
        if (!runningFlag.compareAndSet(false, true)) {
            log.debug("Attempted to call downloadFiles when already running.")
            return@coroutineScope
        }
        log.debug("Logging sync, file download started on a worker thread.")
        runningFlag.set(true)
        // Clears anything left from an earlier run so a cancel only affects this run's items.
        pendingItems.set(null)

        try {
            continueDownload@ while(runningFlag.get()) {
                // Check if a new batch needs to be requested immediately, and if one does, do so before setting up the ui
                // call so that we can have the finesse of also updating the count and size at the same time.
                val batch = fetchBatch(sink.transferType)

                // A copy, so removing finished items never disturbs the iterator over batch and a
                // cancel sees only unfinished files.
                pendingItems.set(ArrayList(batch))

                if (batch.isEmpty()) {
                    log.debug("Request for data was empty, ending sync with success.")
                    runningFlag.set(false)
                    break@continueDownload
                }

                progressTracker.start()
                val estimatedSize = batch.sumOf { it.size }
                // The flag is true only for a full batch of 15, meaning more batches may follow.
                progressTracker.startPhase(estimatedSize, batch.size == BATCH_SIZE)
                log.debug("New batch successfully loaded. size=%d", batch.size)

                val batchItr = batch.iterator()

                batchProcessing@ while (batchItr.hasNext()) {
                    val item = batchItr.next()
                    val completed = AtomicInteger(0)
                    val fileId = item.id
                    val fileSize = item.size

                    log.debug("Requesting new file download. id=%d size=%d", fileId, fileSize)
                    // Shares the monitor with the @Synchronized onError, so downloadJob is
                    // assigned before onError can read it.
                    val download = synchronized(this@LogFileDownloadManager) {
                        async {
                            dataTransferService.receive(item.id, item.size) { cumulative, _ ->
                                val sinceLast = cumulative - completed.getAndSet(cumulative)
                                progressTracker.addCompleted(sinceLast)
                                // Progress is reported only when the tracker yields a percent, and
                                // it is launched in this coroutineScope, so the callback does not
                                // wait for it.
                                progressTracker.getPercent()?.also { percent -> launch { onProgress(percent) } }
                            }
                        }.also { downloadJob = it }
                    }
                    // Clearing the job and the pending entry keeps a later cancel from touching a
                    // file that already finished.
                    val data = download.await().also { downloadJob = null }
                        .also { pendingItems.get()?.remove(item) }
                    // Any size mismatch throws and goes to the catch below, which cancels the
                    // rest.
                    if (data.size == item.size) {
                        progressTracker.addPending()
                        log.debug("Downloading file complete. id=%d size=%d", fileId, fileSize)
                        sink.consume(data)

                        // Only the outer while checks the flag, so a short batch still downloads
                        // all its files: with 7 items the flag drops on the first file, all 7 are
                        // consumed, then the loop exits.
                        if (batch.size < BATCH_SIZE) {
                            log.debug("Last request was not full, data download is complete")
                            runningFlag.set(false)
                        }
                    } else {
                        throw IllegalStateException("File results were null, or improperly sized, after download.")
                    }
                }
            }
        } catch (t: Exception) {
            log.error("Download failed with error...", t)
            onError(t)
            // The error is rethrown after cleanup, so the caller sees the failure, and finally
            // resets state either way.
            throw t
        } finally {
            pendingItems.set(null)
            runningFlag.set(false)
        }
    }

    @Synchronized
    private fun onError(t: Throwable?) {
        cancelPendingDownloads()
        val activeDownload = downloadJob
        if (activeDownload?.isActive == true) {
            // The cancel message falls back to toString when the throwable has none, and a null
            // throwable cancels without a cause.
            t?.run { activeDownload.cancel(message ?: toString()) } ?: activeDownload.cancel(null)
        }
        runningFlag.set(false)
    }

    private fun cancelPendingDownloads() {
        // getAndSet takes the list at most once, so a second onError, such as the catch path after
        // cancel, finds null and only logs.
        val toCancel = pendingItems.getAndSet(null)

        if (toCancel == null) {
            log.debug("No files to cancel, ignore operation.")
            return
        }

        toCancel.forEach {
            mLoggingSync.handleCancel(mDevice, it.id)
        }
    }

    private fun fetchBatch(type: TransferType): List<GDIHSAData.HSADataTransferItem> {
        log.debug("Requesting a logging download batch.")
        val batchRequest = mLoggingSync.handleRequest(mDevice, RequestTypeMapper.toRequestType(type))
        log.debug("Download batch received, returning file list.")

        applyTransferTotals(batchRequest)
        return batchRequest.fileXferListList
    }

    fun cancel(reason: String) {
        // A cancelled receive makes await throw, so the running loop enters its catch and calls
        // onError a second time.
        val exception = CancellationException(reason)
        exception.initCause(null)
        onError(exception)
    }

    private fun applyTransferTotals(notification: GDIHSAData.HSAFileXferNotification) {
        // The baseline changes only when both totals are present and nonzero.
        if (notification.hasTotalFileCount() && notification.hasTotalFileSize()) {
            if (notification.totalFileCount != 0 && notification.totalFileSize != 0) {
                progressTracker.adjustBaseline(notification.totalFileSize, notification.totalFileCount)
                return
            }
            log.debug("The file transfer notification reported having a file count/file size, but accessing at least one of these fields returned zero.")
        }
    }

    enum class TransferType { UHC, LOGGING, ECG_CLINICAL }

    /**
     * transferType selects the request type for fetchBatch, and consume gets each fully sized file
     * in batch order.
     */
    interface TransferSink {
        val transferType: TransferType
        suspend fun consume(data: ByteArray)
    }

    companion object {
        private val log = ClassLogger.FACTORY.forClass(LogFileDownloadManager::class.java)

        // Number of files in a full batch; a smaller batch is the last one.
        const val BATCH_SIZE = 15
    }
}
