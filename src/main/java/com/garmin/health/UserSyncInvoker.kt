/*
 * Deferred action that passes a whole sync result to a user-sync callback.
 */
package com.garmin.health

class UserSyncInvoker (private val callback: (BatchTransfer) -> Unit, private val result: BatchTransfer): () -> Unit  {
    override fun invoke() {
        callback.invoke(result)
    }
}
