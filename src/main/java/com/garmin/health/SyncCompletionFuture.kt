/*
 * A future that records the wall-clock time at which each sync phase is first seen. Operation
 * events come in through execute, which maps an operation name and state to one of five private
 * mark methods, and each mark sets its timestamp once. The has and was methods report whether a
 * timestamp exists. Call the timestamp getters only after the matching check returns true, because
 * they throw on null. The finished block is attached as a completion listener on a cached
 * executor.
 */
package com.garmin.health

import com.garmin.health.sync.SyncCompletion

@Suppress("unused")
internal class SyncCompletionFuture(mFinishedBlock: () -> Unit = {}) :
    SyncTask(), SyncCompletion {

    // Each timestamp stays null until its phase is seen and is set at most once.
    private var standardRequestTimestamp: Long? = null
    private var standardStartTimestamp: Long? = null
    private var standardCompleteTimestamp: Long? = null
    private var loggingStartTimestamp: Long? = null
    private var loggingCompleteTimestamp: Long? = null

    init {
        // Wraps the finished block so it is called when this future completes.
        val listener = Runnable(mFinishedBlock::invoke)
        addListener(listener, ConcurrencyUtils.getCachedExecutor())
    }

    override fun wasStandardSyncRequested(): Boolean {
        return standardRequestTimestamp != null
    }

    override fun hasStandardSyncStarted(): Boolean {
        return standardStartTimestamp != null
    }

    override fun hasStandardSyncCompleted(): Boolean {
        return standardCompleteTimestamp != null
    }

    override fun standardSyncRequestTimestamp(): Long {
        // Throws NullPointerException when no request was recorded; check wasStandardSyncRequested
        // first.
        return standardRequestTimestamp!!
    }

    override fun standardSyncStartTimestamp(): Long {
        return standardStartTimestamp!!
    }

    override fun standardSyncCompleteTimestamp(): Long {
        return standardCompleteTimestamp!!
    }

    override fun hasLoggingSyncStarted(): Boolean {
        return loggingStartTimestamp != null
    }

    override fun hasLoggingSyncCompleted(): Boolean {
        return loggingCompleteTimestamp != null
    }

    override fun loggingSyncStartTimestamp(): Long {
        return loggingStartTimestamp!!
    }

    override fun loggingSyncCompleteTimestamp(): Long {
        return loggingCompleteTimestamp!!
    }

    override fun execute(
        operationName: String,
        operationState: ProgressState
    ) {
        try {
            // valueOf throws for a name that is not an OperationType, and the catch below swallows
            // it, so unknown operations are ignored.
            val type = OperationType.valueOf(operationName)
            when (type) {
                // STARTED marks the request and start phases, and FINISHED marks only the
                // processing phases; for example, WELLNESS with FINISHED changes nothing.
                OperationType.REQUEST -> if (operationState == ProgressState.STARTED) {
                    markStandardSyncRequested()
                }
                OperationType.WELLNESS -> if (operationState == ProgressState.STARTED) {
                    markStandardSyncStarted()
                }
                OperationType.WELLNESS_PROCESSING -> if (operationState == ProgressState.FINISHED) {
                    markStandardSyncCompleted()
                }
                OperationType.HSA_LOGGING -> if (operationState == ProgressState.STARTED) {
                    markLoggingSyncStarted()
                }
                OperationType.HSA_LOGGING_PROCESSING -> if (operationState == ProgressState.FINISHED) {
                    markLoggingSyncCompleted()
                }
                else -> {
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun markLoggingSyncStarted() {
        // Keeps the first time seen, so a repeated STARTED event for the same phase does not move
        // it.
        if (loggingStartTimestamp == null) {
            loggingStartTimestamp = System.currentTimeMillis()
        }
    }

    private fun markStandardSyncRequested() {
        if (standardRequestTimestamp == null) {
            standardRequestTimestamp = System.currentTimeMillis()
        }
    }

    private fun markStandardSyncCompleted() {
        if (standardCompleteTimestamp == null) {
            standardCompleteTimestamp = System.currentTimeMillis()
        }
    }

    private fun markStandardSyncStarted() {
        if (standardStartTimestamp == null) {
            standardStartTimestamp = System.currentTimeMillis()
        }
    }

    private fun markLoggingSyncCompleted() {
        if (loggingCompleteTimestamp == null) {
            loggingCompleteTimestamp = System.currentTimeMillis()
        }
    }

    companion object {

        private val log = ClassLogger.FACTORY.forClass(SyncCompletion::class.java)

        @JvmStatic
        fun ofError(error: Throwable?): SyncCompletion {
            val syncCompletionFuture = SyncCompletionFuture()
            if (error != null) {
                syncCompletionFuture.setException(error)
            }
            return syncCompletionFuture
        }
    }
}
