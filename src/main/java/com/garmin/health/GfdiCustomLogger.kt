/*
 * Hands every TransportListener callback to the wrapped customLogger on a coroutine in one shared
 * scope instead of calling it directly. Each override launches separately and forwards its
 * arguments unchanged, and no other state is kept. With the default dispatcher, callers do not
 * wait for the logger, and the logger may see calls in a different order from the one in which
 * they were made.
 */
package com.garmin.health

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class GfdiCustomLogger(
    open val customLogger: TransportListener,
    coroutineContext: CoroutineContext = Dispatchers.Default
) : TransportListener {
    private val scope = NamedScopeFactory.createNamedScope("GfdiCustomLogger", coroutineContext)

    override fun onResponseSent(messageId: Int?, messageType: Int, status: AckStatus, payload: ByteArray) {
        // The try sits inside the coroutine, so an Exception thrown by the logger is discarded
        // there instead of failing the scope or reaching the caller. Every override below follows
        // the same pattern.
        scope.launch {
            try {
                customLogger.onResponseSent(messageId, messageType, status, payload)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onResponseReceived(
        messageId: Int?,
        messageType: Int,
        status: AckStatus,
        payload: ByteArray,
    ) {
        scope.launch {
            try {
                customLogger.onResponseReceived(messageId, messageType, status, payload)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onError(error: String) {
        scope.launch {
            try {
                customLogger.onError(error)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onMessageSent(messageId: Int?, messageType: Int, payload: ByteArray) {
        scope.launch {
            try {
                customLogger.onMessageSent(messageId, messageType, payload)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onMessageReceived(messageId: Int?, messageType: Int, payload: ByteArray) {
        scope.launch {
            try {
                customLogger.onMessageReceived(messageId, messageType, payload)
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onClose() {
        scope.launch {
            try {
                customLogger.onClose()
            } catch (ignore: Exception) {
            }
        }
    }
}
