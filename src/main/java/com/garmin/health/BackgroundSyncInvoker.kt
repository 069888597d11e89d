/*
 * Deferred action that passes a sync result's status and error to a background-sync callback.
 */
package com.garmin.health

class BackgroundSyncInvoker (private val callback: (TransferStatus, HealthException2?) -> Unit, private val result: BatchTransferEventDetails): () -> Unit  {
    override fun invoke() {
        callback.invoke(result.status, result.error)
    }
}
