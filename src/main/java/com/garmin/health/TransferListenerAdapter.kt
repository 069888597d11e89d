/*
 * Routes listener events to the CoreTransferManager for the event's connection id, looked up on every
 * call. When the lookup returns null, the event is dropped. New items are queued, removals cancel
 * the transfer and property changes are forwarded.
 */
package com.garmin.health

import java.util.UUID

internal class TransferListenerAdapter(
  private val agent: FileTransferService,
  private val transferManager: (String) -> CoreTransferManager?
) : PropertyListener {
  override fun onValueChanged(connectionId: String, item: TransferItem) {
    transferManager(connectionId)?.onNewItem(item)
  }

  override fun itemRemoved(connectionId: String, fileId: UUID, ex: TransferFailureException) {
    transferManager(connectionId)?.cancelTransfer(fileId, ex)
  }

  override fun itemChanged(connectionId: String, fileId: UUID, properties: Map<String, String>) {
    transferManager(connectionId)?.updateProperties(fileId, properties)
  }

  override fun itemAdded(
    connectionId: String,
    metadata: FileMetadata,
    dataSource: TransferDataSource
  ) {
    // The priority comes from selectBestPriority, given the agent, the metadata
    // and the manager's device.
    transferManager(connectionId)?.let { manager ->
      manager.enqueueTransfer(
        metadata = metadata,
        transferType = selectBestPriority(listOf(agent), metadata, manager.device),
        dataSource = dataSource
      )
    }
  }
}
