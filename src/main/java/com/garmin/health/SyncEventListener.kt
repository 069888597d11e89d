/*
 * Receives what a SyncStrategy run reports: its start, its weighted progress in percent, and its
 * success or failure together with the result of each operation that finished, by operation name.
 */
package com.garmin.health

import com.garmin.health.sync.SyncException

interface SyncEventListener {
    fun onSyncStarted()

    fun onProgress(progress: Int)

    fun onSyncSuccess(results: Map<String, SyncOperationResult>)

    fun onSyncFailure(e: SyncException, results: Map<String, SyncOperationResult>)
}
