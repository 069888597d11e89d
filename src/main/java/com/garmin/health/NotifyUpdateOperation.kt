/*
 * The sync step that follows SyncRequestOperation on devices with HSA sync: it waits, as a
 * WellnessSyncListener registered with the wellness sync callback handler for the device address, until
 * the sync that the request started ends, passing the sync's progress on, and then hands
 * onUpdate whether the sync succeeded. A failure, a disconnect, a cancel or the inactivity
 * timeout all end the wait with false.
 */
package com.garmin.health

import com.garmin.health.sync.SyncException
import kotlinx.coroutines.CompletableDeferred

internal class NotifyUpdateOperation(
  deviceAddress: String,
  private val onUpdate: (Boolean) -> Unit,
  wellnessSyncCallbackHandler: WellnessSyncCallbackHandler,
  override val priority: Int
) : SyncOperation("NOTIFY_UPDATE", priority), WellnessSyncListener {

  /**
   * Completed with the outcome of the current sync; onStart puts a fresh one in place once the
   * previous sync has ended.
   */
  @Volatile
  private var syncEnd: CompletableDeferred<Boolean> = CompletableDeferred()

  @Volatile
  private var progressCallback: ((Int) -> Unit)? = null

  init {
    wellnessSyncCallbackHandler.addListener(deviceAddress, this)
  }

  override fun onStart() {
    synchronized(this) {
      if (syncEnd.isCompleted) {
        syncEnd = CompletableDeferred()
      }
    }
  }

  override fun onProgress(progress: Float) {
    operationDidProgress()
    progressCallback?.invoke(progress.toInt())
  }

  override fun onFailure(exception: SyncException) {
    syncEnd.complete(false)
  }

  /**
   * The callback handler reports a finished sync through onCancel and a disconnect through
   * onSuccess.
   */
  override fun onCancel() {
    syncEnd.complete(true)
  }

  override fun onSuccess() {
    syncEnd.complete(false)
  }

  override fun cancel(explicit: Boolean, timedOut: Boolean) {
    syncEnd.complete(false)
    super.cancel(explicit, timedOut)
  }

  override fun isActive(): Boolean = progressCallback != null

  override suspend fun execute(progress: (Int) -> Unit): SyncOperationResult {
    progressCallback = progress
    try {
      onUpdate(syncEnd.await())
    } finally {
      progressCallback = null
    }
    return SyncOperationResult()
  }
}
