/*
 * Describes one file transfer, either a download read from a TransferDataSource or an upload into a
 * TransferDataSink, with its type, direction, result and progress listener. The companion factories
 * build TransferItem instances and stamp each with the supplied clock's current time.
 */
package com.garmin.health

import java.util.UUID

interface DeviceItem : ConnectionHandle {
  /**
   * Time the item has spent queued.
   */
  fun queuedDuration(now: Clock? = null): Int? = null

  companion object {
    /**
     * Download items carry the data source and no sink. The source defaults to the download agent,
     * and the timestamp is taken from clock.now() when this is called.
     */
    fun downloadItem(
      metadata: FileMetadata,
      data: TransferDataSource,
      transferType: TransferPriority,
      source: TransferSource = TransferSource.DOWNLOAD_AGENT,
      clock: Clock = Clock.system(),
      result: AgentResult? = null,
      progress: HealthEventListener? = null
    ): TransferItem = TransferItem(
      connectionInfo = metadata,
      dataSource = data,
      dataSink = null,
      transferType = transferType,
      source = source,
      timestamp = clock.now(),
      result = result,
      progress = progress
    )

    /**
     * Works like downloadItem, except that only the sink is set and the source defaults to the
     * upload agent.
     */
    fun uploadItem(
      metadata: FileMetadata,
      data: TransferDataSink,
      transferType: TransferPriority,
      source: TransferSource = TransferSource.UPLOAD_AGENT,
      clock: Clock = Clock.system(),
      result: AgentResult? = null,
      progress: HealthEventListener? = null
    ): TransferItem = TransferItem(
      connectionInfo = metadata,
      dataSink = data,
      dataSource = null,
      transferType = transferType,
      source = source,
      timestamp = clock.now(),
      result = result,
      progress = progress
    )
  }

  val id: UUID
  val dataSource: TransferDataSource?
  val dataSink: TransferDataSink?
  val transferType: TransferPriority
  val dataType: String
  val direction: Direction
  val result: AgentResult?
  val source: TransferSource
  override val isConnected: Boolean
  val size: Long
  val totalSize: Long
  val progress: HealthEventListener?
  override val connectionInfo: FileMetadata
}
