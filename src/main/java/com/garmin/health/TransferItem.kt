/*
 * The queue's own DeviceItem. While it waits in CoreTransferQueue and runs as an active transfer,
 * its priority, result, back-off start, retry count, metadata and transferred byte count change;
 * the DeviceItem factories are the only place that builds it.
 */
package com.garmin.health

import java.io.Closeable
import java.util.UUID

class TransferItem internal constructor(
    connectionInfo: FileMetadata,
    override val dataSource: TransferDataSource?,
    override val dataSink: TransferDataSink?,
    override var transferType: TransferPriority,
    override val source: TransferSource,
    timestamp: Long,
    override var result: AgentResult?,
    override val progress: HealthEventListener?,
) : DeviceItem {

    override var connectionInfo: FileMetadata = connectionInfo
        private set

    /** Time the item was made, from the clock given to its factory. */
    val createTimeMillis: Long = timestamp

    /** When the last failure started its back-off; null while no back-off runs. */
    var failureTime: Long? = null

    /** Attempts used of the retry budget that the queue compares against its config. */
    var priorityValue: Int = 0

    /** Size reported by the transfer once known; 0 until then. */
    var knownSize: Long = 0

    var bytesDone: Long = 0

    private var paused = false

    override val id: UUID get() = connectionInfo.id
    override val dataType: String get() = connectionInfo.dataType
    override val direction: Direction get() = connectionInfo.direction
    override val isConnected: Boolean get() = dataSource != null || dataSink != null
    override val size: Long get() = if (knownSize > 0) knownSize else dataSource?.size ?: dataSink?.size ?: connectionInfo.totalSize
    override val totalSize: Long get() = connectionInfo.totalSize

    fun setMetadata(metadata: FileMetadata) {
        connectionInfo = metadata
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun isPaused() = paused

    fun updateResult(result: AgentResult) {
        this.result = result
    }

    /** Ends the back-off and forgets the failure, so the item can be picked again. */
    fun clearFailure() {
        failureTime = null
        result = null
    }

    /**
     * Merges a newly queued duplicate of this file: the newer metadata is kept, and the priority
     * is raised when the duplicate asks for a higher one.
     */
    fun reconcile(other: DeviceItem) {
        require(other.id == id) { "Item ${other.id} is not $id" }
        connectionInfo = other.connectionInfo
        if (other.transferType.rank > transferType.rank) {
            transferType = other.transferType
        }
    }

    fun closeStreams() {
        dataSource?.close()
        (dataSink as? Closeable)?.close()
    }

    override fun toString() = "TransferItem($id, $dataType, $direction, $transferType, result=$result)"
}
