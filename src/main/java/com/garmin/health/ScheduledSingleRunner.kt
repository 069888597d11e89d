/*
 * Coalesces delayed calls into one shared execution. joinOrSchedule either joins the pending run
 * or replaces it with an earlier one, and every caller awaits the same CompletableDeferred. A
 * mutex serializes the check and replacement of the single current run, while the launched task
 * clears that run itself once it finishes. runIfUnscheduled uses the pending due time to run other
 * work only when no run is due soon.
 */
package com.garmin.health

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Utility class that runs a given operation after a delay.
 * Operation can be rescheduled with an earlier due time - this will cancel the older
 * scheduled run and schedule a new one with the shorter delay.
 */
internal class ScheduledSingleRunner<T>(
    private val loggingEnabled: Boolean = false,
    val clock: Clock = Clock.getDefault()
) {
    val logger by lazy { Logging.LoggerFactory.getLogger("ScheduledSingleRunner@${hashCode()}") }
    private val scope by lazy { CoroutineScope(CoroutineName("ScheduledSingleRunner")) }

    /**
     * Holds the due time in clock milliseconds, the job that delays and then runs, and the
     * deferred that every joined caller awaits.
     */
    inner class ScheduledRun(
        val timestamp: Long,
        val scheduledTask: Job,
        val completion: CompletableDeferred<T>
    ) {
        override fun toString(): String = "ScheduledRun(timestamp=$timestamp, scheduledTask=$scheduledTask)"
    }

    private val mutex = Mutex()
    /**
     * Held atomically because the launched task clears it without taking the mutex.
     */
    private val currentRun = AtomicReference<ScheduledRun?>(null)

    private fun log(msg: String) {
        if (loggingEnabled) {
            logger.info(msg)
        }
    }

    /**
     * Sleeps for delayMillis and then calls block to return its result.
     * If a run is already scheduled to start no later than that, the caller joins it.
     * Otherwise the old scheduled job is canceled and its result is shared with the new one,
     * so [block] is called only once.
     */
    suspend fun joinOrSchedule(delayMillis: Long, block: suspend () -> T): T {
        val runResult = mutex.withLock {
            val operationDueTimestamp = clock.now() + delayMillis
            val currentRun = currentRun.get()
            // Joins when the pending run is due no later than this request and its deferred is
            // still active. For example, with a run pending at 6000 and now 2000, a delay of 5000
            // gives a due time of 7000 and joins, while a delay of 1000 gives 3000 and replaces
            // the run.
            if (currentRun != null && currentRun.timestamp <= operationDueTimestamp &&
                currentRun.completion.isActive) {
                log("Task already scheduled before delay $delayMillis")
                currentRun.completion
            } else {
                log("Schedule task for delay $delayMillis")
                currentRun?.scheduledTask?.cancel()
                // Reusing the old deferred hands the new run's result to callers already waiting
                // on the canceled run, so block runs once for all of them.
                val completion = currentRun?.completion?.takeIf { it.isActive } ?: CompletableDeferred()
                val scheduledTask = scope.launch(Dispatchers.IO) {
                    delay(delayMillis)
                    log("Start task for delay $delayMillis")
                    try {
                        // A failure from block is passed to every awaiting caller through the
                        // shared deferred.
                        completion.complete(block())
                    } catch (e: Throwable) {
                        completion.completeExceptionally(e)
                    }
                    log("Finish task for delay $delayMillis")
                    // Clearing this run, if still current, lets the next call schedule afresh
                    // instead of joining a finished run.
                    val finishedRun = this@ScheduledSingleRunner.currentRun.get()
                    if (finishedRun?.scheduledTask === coroutineContext[Job]) {
                        this@ScheduledSingleRunner.currentRun.compareAndSet(finishedRun, null)
                    }
                    log("Finish cleanup for delay $delayMillis")
                }
                val scheduledRun = ScheduledRun(operationDueTimestamp, scheduledTask,
                    completion)
                this@ScheduledSingleRunner.currentRun.set(scheduledRun)
                log("Scheduled task for delay $delayMillis, ${this@ScheduledSingleRunner.currentRun.get()}")
                completion
            }
        }
        // Awaiting outside the lock lets other callers join or move the run earlier while this one
        // waits.
        val result = try {
            runResult.await()
        } catch (e: Throwable) {
            log("Return result for $delayMillis")
            throw e
        }
        log("Return result for $delayMillis")
        return result
    }

    /**
     * Returns null if there is no current scheduled operation otherwise the operation start time.
     */
    internal suspend fun expectedExecutionTime(): Long? {
        mutex.withLock {
            log("expectedExecutionTime: $currentRun")
            val runTmp = currentRun.get()
            // A run whose deferred has already completed counts as no scheduled run.
            if (runTmp == null || !runTmp.completion.isActive) {
                return null
            }
            return runTmp.timestamp
        }
    }

    /**
     * Executes [block] immediately unless a scheduled operation will start before
     * `runAtLatestTimeMillis`; in that case returns the time left until it starts.
     */
    suspend fun runIfUnscheduled(block: suspend () -> Unit, runAtLatestTimeMillis: Long? = null, bufferTimeMillis: Long = 2): Long? {
        val runTime = expectedExecutionTime()
        runTime?.let {
            log("runIfUnscheduled: $it, $runAtLatestTimeMillis")
            // With no bound, any pending run defers the block; otherwise only a run due strictly
            // before runAtLatestTimeMillis does. For example, with a run at 5000, now 3000 and a
            // bound of 6000, this returns 2000 without running block, while a bound of 4000 falls
            // through.
            if (runAtLatestTimeMillis == null || it < runAtLatestTimeMillis) {
                return it - clock.now()
            }
        }

        // Wait briefly and check again in case the scheduled run has changed meanwhile.
        if (bufferTimeMillis > 0) {
            delay(bufferTimeMillis)
        }

        val runTime2 = expectedExecutionTime()
        runTime2?.let {
            log("runIfUnscheduled: $it, $runAtLatestTimeMillis")
            if (runAtLatestTimeMillis == null || it < runAtLatestTimeMillis) {
                return it - clock.now()
            }
        }

        // Runs on the caller's coroutine, and returning null signals that block ran.
        block()
        return null
    }
}
