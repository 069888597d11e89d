/*
 * Reads one item from the device, unless a complete local copy already exists, checks its size,
 * and then uploads it to every registered item-transfer agent at the same time. doExecute drives
 * the flow. A read failure goes to processBluetoothTransferError, which applies one failure status
 * to every agent. Otherwise uploadFile runs once per agent through awaitAllAsync, which also
 * stores the running jobs in transferJobs so that onFailure can cancel them. Destinations whose
 * results are not recoverable are archived on the device, and pickResult merges the per-agent
 * results into one.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Reads a file from the device and uploads it to one or more configured agents.
 */
internal class ReadActiveTransfer(
    helper: PlatformConfig,
    coroutineScope: CoroutineScope,
    device: DeviceInfo,
    item: TransferItem,
    queueDelegate: AbstractActiveTransfer.TransferQueueDelegate,
    notificationDelegate: FileEventNotifier.FileEventSink
) : AbstractActiveTransfer(helper, coroutineScope, device, item, queueDelegate, notificationDelegate) {

    /**
     * One Timer per transfer; once cancelled, a java.util.Timer accepts no further tasks.
     */
    private val timer = Timer()
    /**
     * Set by awaitAllAsync's onList before any upload is awaited; until then it is empty, so
     * onFailure cancels nothing.
     */
    private var transferJobs: List<Deferred<Unit>> = emptyList()

    override fun onFailure(failure: TransferErrorCode) {
        for (job in transferJobs) {
            // The cancellation message carries the failure reason that ended the transfer.
            job.cancel(CancellationException("terminate($failure)"))
        }
    }

    /**
     * Helper to upload a single [local] file to the destination [agent].
     */
    private suspend fun uploadFile(agent: ItemTransfer, local: TransferDataSink): AgentResult? {
        // The stream is opened before the isSupported check, so the finally block also closes it when
        // the agent declines and null is returned.
        val stream = local.stream
        val agentResult = try {
            // A null return means the agent skipped this item, and doExecute leaves it out of the
            // results.
            if (!agent.isSupported(device, item.connectionInfo)) return null

            val uploaded = agent.openDeviceFile(device, item, stream)
            // The resolver can replace the agent's status; when it returns null, the agent's own
            // result is kept unchanged.
            val status = TransferFailureClassifier.resolveStatus(helper, device, item, uploaded.status, uploaded.failureType)
            if (status != null) AgentResult(status, uploaded.exception) else uploaded
        } catch (e: Exception) {
            // Throwing and catching here hands createFailureResult a TransferFailureException in both
            // cases: any other exception is wrapped as DESTINATION_FAILED.
            try {
                if (e !is TransferFailureException) {
                    throw TransferFailureException(TransferErrorCode.DESTINATION_FAILED, e)
                } else {
                    throw e
                }
            } catch (e2: Exception) {
                createFailureResult(e2)
            }
        } finally {
            try {
                stream.close()
            } catch (e: Exception) {
                // Errors while closing are ignored
            }
        }
        // Successful and failed results both pass through applyAgentResult, and its return value
        // is what doExecute collects.
        return applyAgentResult(agent, device, item, agentResult, logger)
    }

    private suspend fun archive(destinationIds: Collection<UUID>) {
        try {
            // With no connection for the model the archive is only logged. Errors are logged and
            // swallowed, so archiving never changes the transfer result.
            helper.fileService(device.modelName)?.run {
                archiveFiles(item.connectionInfo.id, destinationIds)
            } ?: run {
                logger.info("Unable to archive ${item.connectionInfo} device not connected")
            }
        } catch (e: Exception) {
            logger.error("Failed to archive file ${item.id} with flags $destinationIds", e)
        }
    }

    private suspend fun processBluetoothTransferError(errorCause: Exception): AgentResult {
        val results = ArrayList<AgentResult>()
        val archive = HashSet<UUID>()

        // No upload took place, yet every registered agent receives this same failure status.
        val status = createFailureResult(errorCause)

        helper.transferCoordinator().getUploadAgents().forEach { agent ->
            applyAgentResult(agent, device, item, status, logger)
                ?.let {
                    if (!it.status.isRecoverable) {
                        // Collect the destinations to archive for results that are not recoverable
                        archive.addAll(agent.getConfig().excludedFlags)
                    }
                    results.add(it)
                }
        }
        // An item the device reports as unknown is not archived, even if some results are
        // unrecoverable.
        if ((errorCause as? ItemAccessException)?.itemAccessResult == GDIFileAccess.ItemAccessResult.UNKNOWN_ITEM) {
            logger.info("Skip archive for device unknown item ${item.id}")
        } else {
            if (archive.isNotEmpty()) {
                logger.info("Item ${item.id} BT error but archiving for ${archive.size}")
                archive(archive)
            }
        }
        // The failure status is the fallback when no agent produced a result.
        return pickResult(results, status)
    }

    @Throws(IOException::class)
    override suspend fun executeTransfer(progress: OnProgress): AgentResult {
        val local = try {
            // Equal sizes mean an earlier run already read the whole item, so the stored local
            // source is reused. For example, 4096 against 4096 skips the read.
            if (item.size != item.connectionInfo.totalSize) {
                readItem(helper.fileService(device.modelName), item, progress)
            } else {
                logger.debug("Skipping transfer from device, ${item.connectionInfo} was previously transferred")
            }
            val source = item.dataSink ?: throw TransferFailureException(
                TransferErrorCode.INTERNAL_ERROR, "No data available for upload: ${item.dataSink}"
            )
            // A source of 3000 bytes against an expected 4096 fails as DEVICE_FAILED_TRANSFER; a
            // larger source passes.
            if (source.size < item.connectionInfo.totalSize) {
                throw TransferFailureException(
                    TransferErrorCode.DEVICE_FAILED_TRANSFER, "Transferred data was smaller than expected"
                )
            }
            source
        } catch (e: Exception) {
            // Any read or size failure ends here; the finally block still runs before this return.
            timer.cancel()
            return processBluetoothTransferError(e)
        } finally {
            /*
             * After reading the item the underlying source is no longer needed, release it.
             */
            try {
                item.dataSink?.close()
            } catch (e: Exception) {
                // Errors while releasing are ignored
            }
        }

        val archive = HashSet<UUID>()
        val results = ArrayList<AgentResult>()

        // Fires once after uploadTimeoutMillis if the uploads are still running. It cancels the
        // timer and sends a response on coroutineScope, so the reply does not block the timer
        // thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                coroutineScope.launch {
                    try {
                        logger.debug("Upload hasn't completed within 25 seconds. Respond to device anyway to explicitly keep transfer app reservation")
                        taskRunner.respond(helper.fileService(device.modelName), item, true)
                    } catch (e: Exception) {
                        logger.info("Failed sendTransferStatusResponse ${e.message}")
                    }
                }
            }
        }, uploadTimeoutMillis)
        // The agents upload concurrently, and each non-null result is collected here.
        awaitAllAsync(helper.transferCoordinator().getUploadAgents(), block = { agent ->
            val result = uploadFile(agent, local)
            if (result != null) {
                if (!result.status.isRecoverable) {
                    // Collect the destinations to archive for results that are not recoverable
                    archive.addAll(agent.getConfig().excludedFlags)
                }
                results.add(result)
            }
        }, onList = { transferJobs = it })

        if (results.isNotEmpty()) {
            // If any agent flags the content, the local copy is reset so the next run reads the
            // item from the device again.
            if (results.any { it.isResetFile }) {
                logger.info("Uploaded invalid content: Reset file content to reread file next time")
                local.reset()
            }
        }

        if (archive.isNotEmpty()) {
            // The archive set counts destination ids, not agents. For example, 3 results with 2
            // ids logs this warning, while a single result never does.
            if (results.size > 1 && results.size != archive.size) {
                logger.warn("Item ${item.id} has results for ${results.size} agents but only archiving for ${archive.size}")
            }

            archive(archive)
        }
        // Stops a keep-alive response that has not fired yet.
        timer.cancel()
        // The empty result is the fallback when every agent declined the item.
        return pickResult(results, AgentResult.success())
    }

    companion object {
        /**
         * Mutable, so other code can change the delay. The default of 25000 ms matches the log
         * text.
         */
        var uploadTimeoutMillis: Long = 25000L

        suspend fun <T, R> awaitAllAsync(
            c: Collection<T>,
            block: suspend (T) -> R,
            onList: (List<Deferred<R>>) -> Unit = {}
        ): List<Deferred<R>> = coroutineScope {
            c.map { async { block(it) } }.apply {
                // The caller gets the deferred list before the wait starts, which lets it cancel
                // running jobs.
                onList(this)
                try {
                    awaitAll()
                } catch (e: Throwable) {
                    // Failures stay in the returned deferred results
                }
            }
        }
    }
}
