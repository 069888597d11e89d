/*
 * Asks a session to start a sync and suspends until the sync is seen starting, the request ends
 * without starting one, a failure arrives, or 30 seconds pass. The object is registered as a
 * SyncListener for the device address, so its callbacks record whether a sync is running in
 * syncStarted and complete the shared pendingRequest deferred. execute either returns at once when
 * a sync is already running, or creates that deferred, launches requestSync on an IO scope and
 * polls once a second. Its finally block always resets pendingRequest and requestActive.
 */
package com.garmin.health

import com.garmin.health.sync.SyncException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class SyncRequestOperation(
  deviceAddress: String,
  private val transferManager: () -> Session?,
  wellnessSyncCallbackHandler: WellnessSyncCallbackHandler,
  override val priority: Int
) : SyncOperation("REQUEST", priority), WellnessSyncListener {

  private val scope: CoroutineScope = CoroutineScope(CoroutineName("SyncRequestOperation") + Dispatchers.IO)
  /**
   * Non-null only while execute is waiting. Callbacks use safe calls, so a callback with no waiter
   * only updates syncStarted.
   */
  private var pendingRequest: CompletableDeferred<Unit>? = null
  private val syncStarted: AtomicBoolean = AtomicBoolean(false)
  private val requestActive: AtomicBoolean = AtomicBoolean(false)

  init {
    synchronized(this) {
      // A true result from addListener is treated as a sync already in progress, so syncStarted is
      // set before execute can run.
      if (wellnessSyncCallbackHandler.addListener(deviceAddress, this)) {
        this.onStart()
      }
    }
  }

  override fun onFailure(error: SyncException) {
    logger.debug("SRO: syncFailed")
    syncStarted.set(false)
    pendingRequest?.completeExceptionally(error)
  }

  override fun onCancel() {
    logger.debug("SRO: syncSuccess")
    syncStarted.set(false)
    pendingRequest?.complete(Unit)
  }

  override fun onStart() {
    logger.debug("SRO: syncStarted")
    syncStarted.set(true)
    pendingRequest?.let {
      logger.debug("SyncTesting: Sync start registered by sync request operation while waiting...")
      it.complete(Unit)
    }
  }

  override fun onProgress(progress: Float) {
    pendingRequest?.complete(Unit)
  }

  override fun isActive(): Boolean = requestActive.get()

  /**
   * Any waiting execute call gets this SyncException rethrown from await.
   */
  override fun onSuccess() {
    logger.debug("SRO: deviceDisconnected")
    onFailure(SyncException("Device disconnected during sync request..."))
  }

  override suspend fun execute(onProgress: (Int) -> Unit): SyncOperationResult {
    logger.debug("Attempting sync request operation...")

    try {
      // This holds the same monitor as the init block, so the syncStarted check and the deferred's
      // creation happen together under that lock.
      val transferManager = synchronized(this) {
        requestActive.set(true)

        if (syncStarted.get()) {
          logger.debug("Sync was already running, short-circuiting..")
          clearPendingRequest()
          // The finally block still runs after this early return.
          return SyncOperationResult()
        }

        val transferManager = transferManager()

        pendingRequest = CompletableDeferred()

        transferManager
      }

      operationDidProgress()
      scope.launch {
        logger.debug("SyncTesting: Attempting to request sync with Transfer Manager...")
        if (transferManager != null) {

          val res = transferManager.requestForcedSync()
          when (res.status) {
            OperationStatus.NO_ITEMS,
            OperationStatus.REJECTED -> {
              // NO_ITEMS and REJECTED end the wait normally. STARTED leaves it open until onStart,
              // onProgress or the poll completes it.
              pendingRequest?.complete(Unit)
              logger.debug("SyncTesting: Sync request failed error=${res.error}, status=${res.status}")
            }
            OperationStatus.STARTED -> logger.debug("SyncTesting: Sync request succeeded!")
            else -> logger.error("SyncTesting: Unknown state from sync request: ${res.status}")
          }
        } else if (pendingRequest != null) {
          // The error is handed to the waiting execute call through the deferred, whose await
          // rethrows it.
          pendingRequest?.completeExceptionally(IllegalStateException("Transfer manager was null at runtime, device was disconnected"))
        }
      }

      // Waits at most 30 seconds for the sync to start, reporting progress every second.
      withTimeout(30.seconds) {
        logger.debug("SyncTesting: Starting periodic progress to wait for sync to start...")
        // Polling catches a start that was recorded before pendingRequest existed. On timeout,
        // withTimeout cancels this child and throws.
        val loopJob = launch {
          while (isActive) {
            delay(1.seconds)
            logger.debug("SyncTesting: Sync request periodic progress...")
            if (syncStarted.get()) {
              pendingRequest?.complete(Unit)
            }
            operationDidProgress()
          }
        }

        logger.debug("SyncTesting: Awaiting Sync request Completion...")
        // This rethrows the error passed to onFailure. When pendingRequest is null, nothing is
        // awaited.
        pendingRequest?.await()

        logger.debug("SyncTesting: Cancelling sync request periodic progress...")
        loopJob.cancel()

        logger.debug("SyncTesting: Sync request completion FINISHED!")
      }
    } finally {
      clearPendingRequest()
    }

    return SyncOperationResult()
  }

  private fun clearPendingRequest() {
    this.requestActive.set(false)
    pendingRequest = null
  }

  companion object {
    private val LOG = ClassLogger.forClass(SyncRequestOperation::class.java)

    internal val logger: ClassLogger
      get() = LOG
  }
}
