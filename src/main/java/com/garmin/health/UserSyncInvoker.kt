/*
 * Deferred action that passes a whole sync result to a user-sync callback.
 */
package com.garmin.health

class UserSyncInvoker (private val callback: (BatchTransferEventDetails) -> Unit, private val result: BatchTransferEventDetails): () -> Unit  {
    override fun invoke() {
        callback.invoke(result)
    }
}
