/*
 * Runs one write transfer to a device: load the item's data source, write it over the model's
 * device connection, then acknowledge the file to every registered service. Load or write failures
 * are turned into a failure result that is also acknowledged to the services. The data source is
 * closed after every run, whatever the outcome.
 */
package com.garmin.health

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ActiveTransferWriteTask(
    helper: PlatformConfig,
    coroutineScope: CoroutineScope,
    device: DeviceInfo,
    item: TransferItem,
    queueDelegate: AbstractActiveTransfer.TransferQueueDelegate,
    notificationDelegate: FileEventNotifier.FileEventSink
) : AbstractActiveTransfer(helper, coroutineScope, device, item, queueDelegate, notificationDelegate) {
    /**
     * The inner try maps any failure from loading or writing to a result through failData, and the
     * outer finally closes the source on every path.
     */
    override suspend fun executeTransfer(progressCallback: (Long, Long) -> Unit): AgentResult {
        try {
            return try {
                val delay = helper.connectTimeoutMs().toLong()
                // This listener reports the item's progress through the notifier, and loadData
                // passes it to the data source.
                val resetSource = { notifier.reportProgress(item) }

                loadData(resetSource, delay)
                writeData(progressCallback)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failData(e)
            }
        } finally {
            closeSource()
        }
    }

    private suspend fun loadData(resetSource: () -> Unit, baseDelay: Long) {
        try {
            // The listener interval is a tenth of the platform delay, so a delay of 500 gives 50.
            item.dataSource?.loadWithListener(resetSource, baseDelay / 10)

            val source = item.dataSource

            // A null source skips this check; a size of 0 gets exactly one reload, and writeData
            // rejects it if it is still empty.
            if (source != null && source.size == 0L) {
                logger.warn("Retry load() after unexpected data source size 0 after successful load.")
                delay(50L)

                item.dataSource?.loadWithListener(resetSource, baseDelay / 10)

                delay(50L)
            }
        } catch (e: Exception) {
            // Cancellation passes through; other exceptions are wrapped as SOURCE_FAILED, so
            // callers otherwise see a TransferFailureException either way.
            if (e is TransferFailureException || e is CancellationException) {
                throw e
            } else {
                throw TransferFailureException(TransferErrorCode.SOURCE_FAILED, "Unable to load data source", e)
            }
        }
    }

    private suspend fun writeData(progressCallback: ((Long, Long) -> Unit)): AgentResult {
        val source = item.dataSource

        if (source != null && source.size == 0L) {
            throw TransferFailureException(TransferErrorCode.SOURCE_FAILED, "Data source size is 0")
        }

        // If the item's transfer size was never set, set it to its total size.
        if (item.knownSize <= 0L) {
            item.knownSize = item.totalSize
        }

        val deviceConnection = helper.fileService(device.modelName)
        writeWithRetry(deviceConnection, item, progressCallback)

        // Every service is acknowledged with success, and pickResult gets success to fall back on.
        val acks = helper.transferCoordinator().getDownloadSources().map { s ->
            s.ackFile(device, item, AgentResult.success(), logger)
        }

        return pickResult(acks, AgentResult.success())
    }

    private suspend fun failData(error: Exception): AgentResult {
        val f = createFailureResult(error)
        val failedAcks = ArrayList<AgentResult>()

        // Services whose attempt did not end in a terminal state are acknowledged once more.
        for (s in helper.transferCoordinator().getDownloadSources()) {
            // A service with no attempt result is skipped and left out of the collected results.
            val attempt = applyAgentResult(s, device, item, f, logger) ?: continue
            if (attempt.status.isRecoverable) {
                s.ackFile(device, item, f, logger)
            }
            // The first attempt is what gets collected, even when a second acknowledgement was
            // sent.
            failedAcks.add(attempt)
        }

        return pickResult(failedAcks, f)
    }

    private fun closeSource() {
        try {
            // Close errors are swallowed so they cannot replace the transfer's result.
            item.dataSource?.closeAndReset()
        } catch (ignore: Exception) {
        }
    }
}
