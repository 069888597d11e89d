/*
 * Runs the server registration step for a device through the helper's secondaryDelegate, under a
 * time limit. shouldRun skips the step when no delegate is set. run needs state.deviceInfo to be
 * populated.
 */
package com.garmin.health

import kotlinx.coroutines.withTimeout

class RegisterOperation(connectionId: String) : AbstractOperation(connectionId) {

    companion object {
        const val TIMEOUT_SECONDS = 180L
    }

    override val helperKey: String
        get() = "SERVER_REGISTRATION"

    override fun shouldRun(state: OperationContext, helper: OperationHelper): Boolean {
        return helper.secondaryDelegate != null
    }

    override suspend fun run(
        state: OperationContext,
        helper: OperationHelper,
        progress: (Long, Long) -> Unit
    ) {
        val deviceInfo = state.deviceInfo ?: error("DeviceInfo not populated")
        try {
            val delegate = helper.secondaryDelegate
            if (delegate != null) {
                // A positive delegate timeoutSeconds wins; otherwise the limit is 180 seconds. For
                // example, 30 gives 30000 ms and 0 gives 180000 ms.
                val timeoutMillis = (if (delegate.timeoutSeconds > 0) delegate.timeoutSeconds else TIMEOUT_SECONDS) * 1000
                withTimeout(timeoutMillis) {
                    val payload = state.uuidValue?.first as ByteArray?
                    delegate.transfer(deviceInfo, payload)
                }
            }
        } catch (thrown: Throwable) {
            val cause = thrown.cause
            // A wrapper whose message matches its cause's message is dropped, so the original
            // cause reaches the caller.
            if (cause != null && thrown.message == cause.message) {
                throw cause
            } else {
                throw thrown
            }
        }
    }
}
