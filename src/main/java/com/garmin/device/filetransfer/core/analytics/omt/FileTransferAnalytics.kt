/*
 * Gathers FileTransfer records per device model name and flushes them as size-limited list events
 * when a batch status arrives, then sends the batch event itself. sendDetails appends to the list
 * for a model, sendBatches swaps that list for an empty one and splits it, and sendStatus runs the
 * flush before deciding on the batch event. Details are kept only once a list exists for the
 * model, which the first sendBatches call for that model creates.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import com.garmin.health.AnalyticsSenderBase
import com.garmin.health.BatchTransfer
import com.garmin.health.DeviceInfo
import com.garmin.health.FileTransfer
import com.garmin.health.OmtAnalytics
import com.garmin.health.OmtAnalyticEvent
import com.garmin.health.OperationStatus
import com.garmin.health.ResultCode
import com.garmin.health.TransferErrorCode
import java.util.concurrent.ConcurrentHashMap

internal open class FileTransferAnalytics(
    enabled: Boolean = false,
) : AnalyticsSenderBase(enabled) {
    companion object {
        /**
         * This is the limit on a batch's estimated size. A batch closes as soon as its running
         * estimate reaches this value.
         */
        private const val MAX_BATCH_SIZE = 30000
    }

    private val pendingByKey = ConcurrentHashMap<String, ArrayList<Pair<FileTransfer, FileTransferInfo>>>()

    open fun submit(builder: FileTransferAnalyticsEvent) {
        builder.buildFromCurrentDelegate()?.run {
            OmtAnalytics.submitWithUpload(OmtAnalyticEvent(this), true)
        }
    }

    // sends the pending transfers of the device in batches of limited estimated size,
    // returns the number of transfers sent
    @Synchronized
    private fun sendBatches(deviceInfo: DeviceInfo): Int {
        var index = 0
        // put returns the previous list and leaves an empty one for new details. With no previous
        // list, nothing is sent and 0 is returned.
        pendingByKey.put(deviceInfo.modelName, arrayListOf<Pair<FileTransfer, FileTransferInfo>>())?.map { it.second }?.let { transferInfo ->
            val transfers = ArrayList<FileTransferInfo>()
            while (index < transferInfo.size) {
                // Each batch starts at 500 and adds 300 plus estimateSize for every transfer. The
                // first transfer is always added, so an oversized record still forms its own
                // batch.
                var size = 500
                transfers.add(transferInfo[index]).also { size += 300 + transferInfo[index].estimateSize() }
                while (index + 1 < transferInfo.size && size < MAX_BATCH_SIZE) {
                    val currentInfo = transferInfo[++index]
                    transfers.add(currentInfo).also { size += 300 + currentInfo.estimateSize() }
                }
                submit(FileTransferAnalyticsEvent.FileTransferListEvent().withFileTransfers(deviceInfo, transfers))
                transfers.clear()
                // This steps past the last transfer of the batch. For example, three small
                // transfers fit in one batch, leaving index at 2 and then 3, which is the count
                // returned.
                ++index
            }
        }
        return index
    }

    override fun sendDetails(details: FileTransfer) {
        // skip blocked file types that were skipped
        if (details.result?.status == ResultCode.FILE_TYPE_BLOCKING_FAILURE && details.error?.failure == TransferErrorCode.SKIPPED) return

        synchronized(this) {
            // pending transfers for the same modelName
            pendingByKey[details.device.modelName]?.let { list ->
                // remove a pending app-interrupted transfer so the new info replaces it
                list.firstOrNull { pair ->
                    val transfer = pair.first
                    // match transfers only with the same metadata id
                    transfer.metadata.id == details.metadata.id &&
                            // only transfers interrupted by the app
                            transfer.error?.failure == TransferErrorCode.APP_INTERRUPTED
                }?.let { list.remove(it) }

                // add new
                list.add(details to FileTransferInfo.create(details))
            }
        }
    }

    override fun sendStatus(status: BatchTransfer) {
        val transfersCnt = sendBatches(status.device)
        // The batch event goes out only for a terminal state, and then only if transfers were
        // flushed or the state is NO_ITEMS.
        if (status.status.isTerminal && (transfersCnt > 0 || status.status == OperationStatus.NO_ITEMS))
            submit(FileTransferAnalyticsEvent.BatchTransferEvent().withBatchTransferDetails(status))
    }
}
