/*
 * Runs a device sync and reports the outcome both to an optional listener and through a deferred
 * result. start registers a transfer listener on the helper and arms a start timeout. It then
 * either starts a sync on an active session or passes the device model name to the handshake
 * callback. Batch status events and timer expiry both lead to a retry or to onSyncFinished, which
 * cancels the timer, removes the listener and completes the result.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import org.slf4j.LoggerFactory
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

internal class SyncHandler @JvmOverloads constructor(
    private val device: DeviceInfo,
    private val listener: SyncListener?,
    private val syncDataTypes: Collection<String>? = setOf(FIT_TYPE_2, FIT_TYPE_41),
    private val maxAttempts: Int = 1,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MS
) {
  private val logTag = OperationHelper.formatTag("SettingsSyncHandler", device.modelName)
  private val logger = LoggerFactory.getLogger(logTag)

  private var helper: DeviceHelper = CoreTransferHelper.instance

  private val lock = Object()
  /**
   * Makes start run its body only on the first call.
   */
  private val started = AtomicBoolean(false)
  private var timer: Timer? = null
  private var retryCount: Int = 0
  /**
   * Set when the start request is rejected, and read on timeout, where it becomes the reported
   * success value.
   */
  private var wasRejected: Boolean = false

  private val transferListener =
      object : BatchTransferListener {
        override fun onStateChanged(progress: BatchProgress) {
          // Events for other devices on the shared helper are ignored.
          if (progress.device.unitId != device.unitId) return
          reportProgress(progress.percent)
        }

        override fun onCompleted(status: BatchTransfer) {
          handleBatchStatus(status)
        }
      }

  /**
   * A CompletableDeferred keeps only its first completion, so startAndAwait returns the first
   * outcome.
   */
  private val result = CompletableDeferred<Pair<Boolean, Exception?>>()

  suspend fun startAndAwait(transferHelper: DeviceHelper,
                            handshakeCompleteFunc: (ddId: String) -> kotlin.Unit)
  : Pair<Boolean, Exception?> {
    start(transferHelper, handshakeCompleteFunc)
    return result.await()
  }

  fun start(transferHelper: DeviceHelper, handshakeCompleteFunc: (ddId: String) -> kotlin.Unit) {
    if (started.compareAndSet(false, true)) {
      helper = transferHelper

      // The timeout is armed before the sync begins, so a start that never reports STARTED still
      // ends the wait.
      scheduleTimeout()
      registerListener()

      val session = findSession()
      if (session != null) {
        sync(session)
      } else {
        handshakeCompleteFunc(device.modelName)
      }
    } else {
      logger.warn(
        "start() has already been called. New instance needed for an app requested retry")
    }
  }

  fun cancel() {
    cancelTimer()
    unregisterListener()
  }

  /**
   * Only REJECTED and NO_ITEMS are handled here; any other start result waits for batch events or
   * the timeout.
   */
  private fun onUserSyncStartResult(v: BatchTransfer) {
    if (v.status == OperationStatus.REJECTED) {
      synchronized(lock) { wasRejected = true }
    } else if (v.status == OperationStatus.NO_ITEMS) {
      onSyncFinished(true, null)
    }
  }

  private fun handleBatchStatus(v: BatchTransfer) {
    if (v.device.unitId != device.unitId) return

    if (v.status.isTerminal) {
      val error = v.error
      // A terminal status without an error counts as success, whatever the status is.
      if (v.status == OperationStatus.SUCCESS ||
          v.status == OperationStatus.NO_ITEMS ||
          error == null) {
        return onSyncFinished(true, null)
      } else if (error.failure.isRetryable()
                 || error.failure == TransferErrorCode.NETWORK_UNAVAILABLE
                 || error.failure == TransferErrorCode.RESOURCE_UNAVAILABLE) {
        // Retryable, network and resource failures finish with success true but still pass the
        // error along.
        onSyncFinished(true, error)
      } else if (!retryIfAllowed()) {
        onSyncFinished(false, error)
      }
    } else if (v.status == OperationStatus.STARTED) {
      onSyncStarted()
    }
  }

  private fun reportProgress(percent: Float) {
    listener?.onProgress(percent)
  }

  private fun onSyncFinished(success: Boolean, error: Exception?) {
    val failure = (error as? TransferFailureException)?.failure?.name ?: error?.message
    logger.info("handleSyncFinished($success, $failure)")

    listener?.onFinished(success, failure)

    cancel()

    result.complete(Pair(success, error))
  }

  private fun findSession(): Session? {
    // An inactive session is treated the same as no session.
    return helper.createSession(device.modelName)?.let { if (it.isActive) it else null }
  }

  private fun sync(session: Session) {
    session.requestUserSyncWithBatchResult(
        SyncOptions.create(null,
                           syncDataTypes,
                           SyncOptions.DeviceFileCheck.BLOCKED,
                           SyncOptions.DeviceFileCheck.DEFAULT),
        ::onUserSyncStartResult)
  }

  private fun onSyncStarted() {
    listener?.onStarted()
    // Once the sync has started, this handler no longer times the transfer.
    cancelTimer()
  }

  private fun onStartTimeout() {
    if (retryIfAllowed()) return

    val rejected = synchronized(lock) { wasRejected }

    logger.debug("Timed out waiting for sync start. wasRejected:$rejected")

    // Success mirrors wasRejected, so a rejected start reports true together with a
    // TimeoutException.
    onSyncFinished(rejected, TimeoutException("Sync start timeout"))
  }

  private fun registerListener() {
    helper.addListener(transferListener)
  }

  private fun unregisterListener() {
    helper.removeListener(transferListener)
  }

  private fun retryIfAllowed(): Boolean {
    // maxAttempts counts retries after the first sync: with 1, the first failure sets retryCount
    // to 1 and retries, and the next failure returns false. The count rises even when no active
    // session is found.
    if (retryCount < maxAttempts) {
      retryCount++
      val session = findSession()
      if (session != null) {
        logger.warn("Sync did not complete. Attempt retry: $retryCount")
        scheduleTimeout()
        sync(session)
        return true
      }
    }

    return false
  }

  private fun scheduleTimeout() {
    // Synchronize all access to the timer.
    synchronized(lock) {
      // Cancels the previous Timer so that its pending timeout does not fire.
      timer?.cancel()
      timer = Timer().also {
        it.schedule(
            object : TimerTask() {
              override fun run() {
                onStartTimeout()
              }
            }, timeoutMillis)
      }
    }
  }

  private fun cancelTimer() {
    // Synchronize all access to the timer.
    synchronized(lock) {
      timer?.cancel()
    }
  }

  companion object {
    const val DEFAULT_TIMEOUT_MS: Long = 30000

    const val FIT_TYPE_2 = "FIT_TYPE_2"
    const val FIT_TYPE_41 = "FIT_TYPE_41"
  }
}
