/*
 * Always runs, since shouldRun ignores its inputs. It only pushes two completion-mode
 * notifications to the device delegate for its connection, in the order written. It never reports
 * progress and registers under STEP_NAME.
 */
package com.garmin.health

internal class IndexAttentionOperation(connectionId: String) : AbstractOperation(connectionId) {

    companion object {
        const val STEP_NAME = "INDEX_ATTENTION_STEP"

        private val logger: ClassLogger = ClassLogger.FACTORY.forClass(IndexAttentionOperation::class.java)
    }

    override val helperKey: String get() = STEP_NAME

    override fun shouldRun(
        state: OperationContext,
        helper: OperationHelper
    ) = true

    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        progress: (progress: Long, total: Long) -> Unit
    ) {
        // Signal foreground entry, then handshake completion
        helper.deviceDelegate.sendMessage(connectionId, GfdiSystemEventType.HOST_DID_ENTER_FOREGROUND)
        helper.deviceDelegate.sendMessage(connectionId, GfdiSystemEventType.HANDSHAKE_COMPLETE)
    }
}
