/*
 * One step in a device connection sequence. shouldRun, true by default, decides whether run
 * executes against the shared OperationContext and OperationHelper.
 */
package com.garmin.health

abstract class AbstractOperation(
    val connectionId: String
) {
    abstract val helperKey: String
    /**
     * Lazy, so the abstract helperKey is read only after the subclass has initialized it.
     */
    val deviceHandle by lazy { Logging.LoggerFactory.getLogger(OperationHelper.formatTag(helperKey, connectionId)) }

    open fun shouldRun(
        state: OperationContext,
        helper: OperationHelper
    ): Boolean = true

    @Throws(Exception::class)
    abstract suspend fun run(
        context: OperationContext,
        connectionHelper: OperationHelper,
        progressListener: (Long, Long) -> Unit = NoOpProgressListener
    )
}
