/*
 * Deferred action that passes a sync result's status and error to a background-sync callback.
 */
package com.garmin.health

class BackgroundSyncInvoker (private val callback: (OperationStatus, TransferFailureException?) -> Unit, private val result: BatchTransfer): () -> Unit  {
    override fun invoke() {
        callback.invoke(result.status, result.error)
    }
}
