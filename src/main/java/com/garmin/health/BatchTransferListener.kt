package com.garmin.health

/**
 * Listener for file transfer operations.
 */
interface BatchTransferListener : HealthEventListener {

    /**
     * Called when the transfer is completed, aborted or failed.
     *
     * @param completed The completed transfer.
     */
    fun onCompleted(completed: BatchTransfer)

    /**
     * Called when the batch transfer is started, or when a single file transfer is added or completed.
     *
     * @param batch The state of the batch transfer.
     */
    fun onStateChanged(batch: BatchProgress)

    /**
     * Called with details about a file transfer. Does nothing by default.
     *
     * @param details Details about the file.
     */
    override fun onDataEvent(details: FileTransfer) { /* do nothing */ }

    /**
     * Called when a progress update for the current file transfer is updated. Does nothing by default.
     *
     * @param progress The update of the progress of the transfer.
     */
    override fun onStatusEvent(progress: FileTransferProgress) { /* do nothing */ }

}
