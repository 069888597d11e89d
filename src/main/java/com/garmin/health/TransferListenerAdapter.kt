/*
 * Routes listener events to the TransferManager for the event's connection id, looked up on every
 * call. When the lookup returns null, the event is dropped. New items are queued, removals cancel
 * the transfer and property changes are forwarded.
 */
package com.garmin.health

import java.util.UUID

internal class TransferListenerAdapter(
  private val agent: FileTransferService,
  private val transferManager: (String) -> TransferManager?
) : PropertyListener {
  override fun onValueChanged(connectionId: String, item: TransferItem) {
    transferManager(connectionId)?.onNewItem(item)
  }

  override fun itemRemoved(connectionId: String, fileId: UUID, ex: TransferException) {
    transferManager(connectionId)?.cancelTransfer(fileId, ex)
  }

  override fun itemChanged(connectionId: String, fileId: UUID, properties: Map<String, String>) {
    transferManager(connectionId)?.updateProperties(fileId, properties)
  }

  override fun itemAdded(
    connectionId: String,
    metadata: FileMetadata,
    dataSource: DataSource
  ) {
    // The priority comes from MetadataComparator.selectBestPriority, given the agent, the metadata
    // and the manager's device.
    transferManager(connectionId)?.let { manager ->
      manager.enqueueTransfer(
        metadata = metadata,
        priority = MetadataComparator.selectBestPriority(agent, metadata, manager.device),
        dataSource = dataSource
      )
    }
  }
}
