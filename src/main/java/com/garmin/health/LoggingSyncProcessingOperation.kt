/*
 * Runs logging processing for one device address as a sync operation with a 15-second timeout,
 * handing the work to a processing capability. execute starts the asynchronous job, stores
 * its Deferred and suspends until the job ends; cancel and isActive both act on that stored
 * Deferred.
 */
package com.garmin.health

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel

class LoggingSyncProcessingOperation(
  val address: String,
  val unitId: Long,
  private val loggingProcessingCapability: WellnessProcessingCapability<FileProcessingResult>,
  priority: Int,
) : SyncOperation(
  "HSA_LOGGING_PROCESSING",
  priority,
  15.toDuration(DurationUnit.SECONDS),
) {
  override val priority: Int = priority
  /**
   * Stays null until execute runs, so before then isActive returns false and cancel only
   * reaches super.
   */
  private var pendingOperation: Deferred<FileProcessingResult>? = null

  override fun cancel(explicit: Boolean, timedOut: Boolean) {
    LOG.debug("SyncTesting: Logging sync processing has been cancelled!")
    pendingOperation?.cancel("Logging sync processing operation was cancelled explicit=$explicit, timedOut=$timedOut")
    super.cancel(explicit, timedOut)
  }

  override fun isActive(): Boolean {
    return pendingOperation?.isActive ?: false
  }

  override suspend fun execute(callback: (Int) -> Unit): SyncOperationResult {
    LOG.debug("SyncTesting: Running Logging Processing")
    // Both lambdas call operationDidProgress, and the second also forwards its Int to callback before doing
    // so.
    this.pendingOperation = loggingProcessingCapability.processAsync(
      address,
      unitId,
      { operationDidProgress() },
      {
        callback(it)
        operationDidProgress()
      },
    )
    // If the job was cancelled, await throws CancellationException rather than returning normally.
    pendingOperation?.await()
    LOG.debug("SyncTesting: Logging Processing Complete")
    return SyncOperationResult()
  }

  companion object {
    val LOG: ClassLogger = ClassLogger.FACTORY.forClass(LoggingSyncProcessingOperation::class.java)
  }
}
