/*
 * Schedules a disconnect of this connection a few seconds after the operation runs, without making
 * the caller wait. shouldRun always returns true, so the step is never skipped.
 */
package com.garmin.health

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedDisconnectOperation(connectionId: String) : AbstractOperation(connectionId){
    override fun shouldRun(state: OperationContext, helper: OperationHelper) = true

    override val helperKey: String get() = STEP_NAME

    private val scope = CoroutineScope(CoroutineName("DelayedDisconnectOperation") + Dispatchers.IO)

    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        progress: (Long, Long) -> Unit
    ) {
        // The coroutine runs on the operation's own IO scope, so run returns at once. Three
        // seconds later it sends DEVICE_DISCONNECT, then waits one more second and calls
        // disconnect, always in that order.
        scope.launch {
            delay(TimeUnit.SECONDS.toMillis(3))
            helper.deviceDelegate.sendMessage(connectionId, GfdiSystemEventType.DEVICE_DISCONNECT)
            delay(TimeUnit.SECONDS.toMillis(1))
            helper.deviceDelegate.disconnect(connectionId)
        }
    }

    companion object {
        const val STEP_NAME = "DELAYED_DISCONNECT_STEP"
        private val LOG = ClassLogger.forClass(DelayedDisconnectOperation::class.java)
    }
}
