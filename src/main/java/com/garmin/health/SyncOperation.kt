/*
 * Wraps a subclass's execute step in an inactivity timeout that restarts whenever the operation
 * reports progress. invoke runs executeWithTimeout, which records the start time, arms a delayed
 * timeout job, runs execute and then cancels that job. operationDidProgress and cancel change the
 * job from coroutines on a private IO scope. The mutex serializes every change to timeoutJob.
 */
package com.garmin.health

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A class that handles sync operations, sync operation logs and maintaining active status.
 *
 * @property operationName Name of operation.
 * @property priority Priority of operation.
 * @property timeout Regular timeout interval.
 */
abstract class SyncOperation(
    private val operationName: String,
    priority: Int,
    timeout: Duration = 60.seconds
) : TimedOperation(operationName, priority, timeout) {

    /**
     * Pending timer coroutine. It is null before invoke, after execute returns and after cancel,
     * and is read and written only while the mutex is held.
     */
    private var timeoutJob: Job? = null

    private var startTime: Long? = null
    private var lastResetTime: Long? = null

    private val scope = CoroutineScope(CoroutineName("ExpiringSyncOperation") + Dispatchers.IO)
    private val mutex = Mutex()

    override val name: String
        get() = operationName

    /**
     * Milliseconds between the start of invoke and the latest timeout reset, or null if the timer
     * was never armed. For example, a start of 1000 and a reset of 1500 give 500, and a missing
     * start counts as 0.
     */
    override fun getTimeoutOverride(): Long? {
        val reset = lastResetTime ?: return null;
        val start = startTime ?: 0L;
        return reset - start;
    }

    override suspend fun invoke(progress: (Int) -> Unit) = executeWithTimeout(progress)

    abstract suspend fun execute(progress: (Int) -> Unit): SyncOperationResult

    private suspend fun executeWithTimeout(progress: (Int) -> Unit): SyncOperationResult {

        logger.debug("SyncTesting: Invoked operation: $name")

        startTime = System.currentTimeMillis();

        mutex.withLock {
            resetTimeout()
        }

        // Runs outside the mutex, so progress reported from inside execute can take the lock and
        // rearm the timer.
        val result = execute(progress)

        logger.debug("SyncTesting: Finalized timeout for, operation finished $name")
        mutex.withLock {
            timeoutJob?.cancel()
            timeoutJob = null
        }

        return result

    }

    /**
     * Cancels timeout job
     *
     * @param abort Param not used.
     * @param silent Param not used.
     */
    override fun cancel(abort: Boolean, silent: Boolean) {
        scope.launch {
            mutex.withLock {
                timeoutJob?.cancel()
                timeoutJob = null
            }
        }
    }

    /**
     * Resets timeout job to count full timeout interval from current time.
     */
    private fun resetTimeout() {
        // Callers must hold the mutex. This overwrites timeoutJob without cancelling the previous
        // job, which operationDidProgress does beforehand.
        logger.debug("SyncTesting: Operation timeout reset for $name")
        lastResetTime = System.currentTimeMillis()
        timeoutJob = scope.launch {
            delay(timeout)
            logger.debug("SyncTesting: Operation [$name] has timed out!")
            // Calls cancel, which clears timeoutJob from a new coroutine once the lock is free.
            this@SyncOperation.cancel(silent = true)
        }
    }

    /**
     * Resets timeout job if the timeout job exists.
     */
    fun operationDidProgress() {
        scope.launch {
            mutex.withLock {
                // Rearms only while a timer exists, so progress reported before invoke or after
                // execute returns is ignored.
                timeoutJob?.let {
                    logger.debug("SyncTesting: Operation did progress for $name")
                    it.cancel()
                    resetTimeout()
                }
            }
        }
    }

    companion object {
        private val logger = ClassLogger.forClass(SyncOperation::class.java)
    }

}
