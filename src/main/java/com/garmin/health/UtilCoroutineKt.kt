/*
 * Runs work under a supervisor scope and sends an acknowledgement with an optional payload through
 * a GfdiRequestResponder in a background coroutine.
 */
package com.garmin.health

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Launches [block] inside a supervisor scope, so a failing child of [block] does not cancel this scope.
 */
fun CoroutineScope.launchSupervised(block: suspend CoroutineScope.() -> Unit) {
    launch {
        supervisorScope {
            block()
        }
    }
}

/**
 * The caller returns before the write happens, and the payload defaults to an empty array.
 */
fun GfdiRequestResponder.launchAndRespond(coroutineScope: CoroutineScope, status: AckStatus, payload: ByteArray = byteArrayOf()) {
    coroutineScope.launchSupervised {
        try {
            write(status, payload)
        } catch (e: IOException) {
            // An IOException from the write is only logged as a warning.
            Logging.getLogger(LogFormatter.format("Responder", this, null)).warn("Failed to send response")
        }
    }
}
