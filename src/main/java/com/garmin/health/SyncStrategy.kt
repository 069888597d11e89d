/*
 * Runs a fixed list of timed operations one after another on an IO coroutine. It turns each
 * operation's own progress into an overall percentage weighted by priority and stores each result
 * under the operation name. The completion object T is the shared handle: run launches the job and
 * returns it, and the job marks it started, reports STARTED and FINISHED for each operation, and
 * finishes it in a finally block. A future callback registered at construction turns success or
 * failure into one listener call with the collected results. currentOperation and job are written
 * by the job and read by that callback.
 */
package com.garmin.health

import com.garmin.health.sync.SyncException
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the [TimedOperation]s of a sync in series, reports progress and the outcome to the
 * [SyncEventListener] and records the result of each operation by its name.
 */
class SyncStrategy<T : SyncTask>(
   val operations: List<TimedOperation>,
   completionCreator: () -> T,
   val syncStrategyListener: SyncEventListener,
   val finishedOperation: () -> Unit = {}
) {
   companion object {
      private val log = ClassLogger.FACTORY.forClass(SyncStrategy::class.java)
   }

   /**
    * Since this is all about long running coroutines, it makes most sense to
    * bind everything to a new scope that represents just this strategy.
    */
   private val scope =
      CoroutineScope(CoroutineName("SyncStrategy") + Dispatchers.IO)

   // Declared above the init block, so both this and completionCallback are already assigned when
   // the callback is registered.
   private val completion: T = completionCreator()

   /**
    * Reports the outcome of [completion] to the listener, clears the current operation
    * and calls [finishedOperation].
    */
   private val completionCallback = object : FutureCallback<Void> {

      // Passes the ordered results map, then clears the current operation before calling
      // finishedOperation.
      override fun onSuccess(result: Void?) {
         syncStrategyListener.onSyncSuccess(results)
         currentOperation = null
         finishedOperation()
      }

      override fun onFailure(t: Throwable) {
         // A CancellationException means the future was cancelled from outside, and
         // IllegalStateException is the type that setError accepts.
         val isCancelledByCaller = t is CancellationException
         val isCancelledByStateError = t is IllegalStateException

         if (isCancelledByCaller) {
            log.debug("SyncTesting: [$this@SyncStrategy]  Sync was explicitly cancelled...")
            // Only a caller cancellation also cancels the coroutine job, keeping the original
            // exception as the cause.
            job?.cancel(CancellationException("Partner or SDK cancelled sync job explicitly").apply {
               initCause(t)
            })
         }

         log.debug("SyncTesting: [$this@SyncStrategy]  Sync failed with exception in future...:", t)

         // Cancel the operation that was running when the sync failed.
         currentOperation?.apply {
            log.debug("SyncTesting: [$this@SyncStrategy]  Cancelling current operation [$name]")
            cancel(isCancelledByCaller || isCancelledByStateError)
         } ?: log.debug("SyncTesting: [$this@SyncStrategy]  Didn't need to cancel an operation.. it was already null")

         // A SyncException passes through unchanged, and anything else is wrapped with a message
         // about the running operation. currentOperation is read here after being cancelled but
         // before it is cleared below.
         val throwable = when (t) {
            is SyncException -> t
            else -> {
               if (isCancelledByCaller) {
                  val operationName = currentOperation?.name
                  // Falls back to the text UNKNOWN when there is no current operation or it has no
                  // timeout override.
                  val timeout = currentOperation?.getTimeoutOverride() ?: "UNKNOWN"
                  SyncException("Sync cancelled by partner app. Running operation: $operationName, last runtime $timeout ms")
               } else if (isCancelledByStateError) {
                  SyncException("Sync was cancelled by Health SDK due to illegal state..")
               } else {
                  val lastOperationString = currentOperation?.let {
                     "lastOperation=${it.name}, lastRuntime=${it.getTimeoutOverride()}"
                  }
                  SyncException("Some unexpected error occurred in sync strategy: $lastOperationString")
               }
            }
         }

         // The listener gets the results recorded before the failure, in the order they occurred.
         this@SyncStrategy.syncStrategyListener.onSyncFailure(throwable, results)
         currentOperation = null
         finishedOperation()
      }
   }

   /** Just cached so we aren't always recalculating progress **/
   private val totalWeight = operations.sumOf { it.priority }

   /**
    * The launched sync job, null until [run] starts it.
    */
   private var job: Job? = null

   /**
    * The current operation if it is running
    */
   private var currentOperation: TimedOperation? = null

   /**
    * Maps the results in the order that they occurred
    */
   private val results = linkedMapOf<String, SyncOperationResult>()

   // Listener calls from the callback run on the cached executor, not on the sync coroutine.
   init {
      Futures.addCallback(completion, completionCallback, ConcurrencyUtils.getCachedExecutor())
   }

   // Maps one operation's progress, on a 0–100 window, into the whole sync: the operation's share
   // of totalWeight times windowProgress, plus the weight of earlier operations as a percentage.
   // With priorities 2, 3, 5 (total 10) and the second at 50, this gives 3/10*50 = 15 plus
   // 2/10*100 = 20, so 35. Values above 100 are clamped.
   private fun calculateProgress(
      windowProgress: Int,
      windowWeight: Int,
      totalWeight: Int,
      startProgress: Int
   ) = ((windowWeight.toFloat() / totalWeight * windowProgress) + ((startProgress.toFloat() / totalWeight) * 100)).toInt()
      .let { if (it > 100) 100 else it }

   // Completes the shared completion with the given error from outside the coroutine job.
   fun setError(error: IllegalStateException) {
      log.debug("SyncTesting: [$this]  sync completion exception was set, through the sync strategy...")
      completion.fail(error)
   }

   /**
    * If any operation in the list is active, return the list from the first active one on.
    * Otherwise, just return the whole thing.
    * @return sublist of operations starting from the first operation that was already started.
    */
   private fun operationsFromRunning(from: List<TimedOperation>): List<TimedOperation> {
      // Resumes from the first operation whose isActive is true, so all earlier operations are
      // skipped. The start index comes from indexOf, which finds the first equal element.
      return from.firstOrNull { it.isActive() }?.let { firstIncomplete ->
         log.debug("SyncTesting: [$this]  Found some sync operations that are currently running, first is ${firstIncomplete.name}")
         from.subList(from.indexOf(firstIncomplete), from.size)
      } ?: from
   }

   // True once the completion has finished, either with success or with failure.
   fun isDone() = completion.isDone

   // Synchronized so that two concurrent callers can't both see job as null and launch twice. Once
   // job is set it is never cleared, so every later call returns the same completion without
   // relaunching, even after the sync has ended.
   @Synchronized
   fun run(): T {
      log.debug("SyncTesting: [$this]  Trying to run sync strategy...")
      if (completion.isRunning || job != null) {
         log.debug("SyncTesting: [$this]  Current sync completion is already running, so return it!")
         return completion
      } else {
         return scope.launch {
            log.debug("SyncTesting: [$this@SyncStrategy]  Yay, we started running a sync!!")
            completion.markStarted()
            syncStrategyListener.onSyncStarted()
            try {
               operationsFromRunning(operations).forEach {
                  currentOperation = it

                  completion.execute(it.name, ProgressState.STARTED)
                  // Sums the priorities of all earlier operations in the full list, including any
                  // skipped by operationsFromRunning, so a resumed sync starts its progress after
                  // the skipped work.
                  val startProgress =
                     operations.subList(0, operations.indexOf(it)).sumOf { it.priority }

                  // report progress as if the operation was on a 100% window
                  val progressCallback: (Int) -> Unit = { windowProgress: Int ->
                     launch {
                        syncStrategyListener.onProgress(
                           calculateProgress(
                              windowProgress,
                              it.priority,
                              totalWeight,
                              startProgress
                           )
                        )
                     }
                  }

                  // execute the operation and provide the window progress callback
                  val result = it.invoke(progressCallback)

                  // record the result
                  results[it.name] = result

                  // Reached only when invoke returns normally. A thrown exception jumps to the
                  // catch with currentOperation still set.
                  completion.execute(it.name, ProgressState.FINISHED)
                  currentOperation = null
               }
            } catch (e: Throwable) {
               // Any throwable, including this coroutine's own cancellation, ends the loop and
               // fails the completion with a SyncException.
               log.debug("SyncTesting: [$this@SyncStrategy]  Sync caught error:", e)
               completion.fail(
                  if (e is SyncException) {
                     e
                  } else {
                     SyncException("An error occurred during sync", e)
                  }
               )
            }
            finally {
               log.debug("SyncTesting: [$this@SyncStrategy]  After sync completed, either way, go ahead and finish the operation.")
               // Runs whether the loop ended normally or through the catch.
               completion.finish()
            }
         }.let { newJob ->
            job = newJob
         }.let { completion }
      }
   }
}
