/*
 * One step in a device connection sequence. shouldRun, true by default, decides whether run
 * executes against the shared ConnectionContext and OperationHelper.
 */
package com.garmin.health

internal abstract class ConnectionStep(
    val connectionId: String
) {
    abstract val helperKey: String
    /**
     * Lazy, so the abstract helperKey is read only after the subclass has initialized it.
     */
    val deviceHandle by lazy { Logging.LoggerFactory.getLogger(OperationHelper.loggerName(helperKey, connectionId)) }

    open fun shouldRun(
        state: ConnectionContext,
        helper: OperationHelper
    ): Boolean = true

    @Throws(Exception::class)
    abstract suspend fun run(
        context: ConnectionContext,
        connectionHelper: OperationHelper,
        progressListener: (Long, Long) -> Unit = NoOpProgressListener
    )
}
