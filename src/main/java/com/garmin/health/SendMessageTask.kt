/*
 * Sends one message through a MessageWriter and suspends until a response arrives, retrying on
 * timeouts and soft failures. write runs the send loop in its own coroutine scope, while
 * onResponse, called from elsewhere, completes the CompletableDeferred that write awaits; they
 * share it through pendingResponse. cancel stops the Job stored in activeJob, so it only has an
 * effect once write has started. The optional GfdiWatchdog is told of a success or of final
 * exhaustion.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * A task for writing a single [messagePayload] to a [MessageWriter]. Will retry as appropriate.
 */
internal class SendMessageTask(
    private val writer: MessageWriter,
    val transactionId: OptionalHexValue,
    val messageType: Int,
    private val messagePayload: ByteArray,
    private val config: RetryPolicy,
    private val callback: GfdiWatchdog? = null
) {
    private val logger = LoggerFactory.getLogger(LogFormatter.format("SendMessageTask", this, null))

    /**
     * Counts attempts including the first, so maxRetries = 2 gives 3; getAndDecrement in write
     * sees 3, 2, 1 and leaves 0 during the last attempt, which onResponse reads as the final
     * write.
     */
    private val retryCountdown = AtomicInteger(config.maxRetries + 1)
    /**
     * Job for this task
     */
    private val activeJob = AtomicReference<Job?>(null)
    /**
     * Contains a continuation handle for an active message even while it may be in the
     * process of sending.
     */
    private val pendingResponse = AtomicReference<CompletableDeferred<ByteArray?>?>(null)

    fun cancel() {
        activeJob.get()?.cancel("SendMessageTask canceled")
    }

    suspend fun write(): ByteArray = coroutineScope {
        // Storing the scope's Job lets cancel() reach it and makes it the parent of every
        // continuation, so cancelling also ends a pending await.
        activeJob.set(coroutineContext[Job])

        val messageDescription = buildString {
            append(PayloadFormatter.format(messageType))
            // Append the completion mode named by the first payload byte
            if (messageType == SystemEventMessageHandler.SYSTEM_EVENT) {
                try {
                    // An empty payload or a first byte outside GfdiSystemEventType's range throws; this
                    // is swallowed and the description simply lacks the suffix.
                    val completionMode = GfdiSystemEventType.values()[messagePayload[0].toInt()]
                    append(" $completionMode")
                } catch (ex: Exception) { }
            }
        }

        var continuation: CompletableDeferred<ByteArray?>? = null
        while (retryCountdown.getAndDecrement() > 0) {
            logger.debug("Queuing $messageDescription (retry countdown: $retryCountdown)")

            // Reuse the continuation while it is still active, otherwise create a new one
            // to await a response.
            continuation = continuation?.takeIf { it.isActive } ?: run {
                // After a timeout the continuation is still active and still held in
                // pendingResponse, so a late response to an earlier write can satisfy this retry;
                // one completed with null is finished, so a fresh one is registered.
                CompletableDeferred<ByteArray?>(parent = activeJob.get()).also { pendingResponse.set(it) }
            }

            // A successful call to writer.write means the data was successfully submitted to the system Bluetooth API.
            writer.sendRequest(transactionId, messageType, messagePayload)

            // We wait until either we time out or we are notified that the write completed by the success of
            // `completeExceptionally` or `complete` in the methods below.
            val data = try {
                // A timeout of zero or less waits indefinitely. An exceptional completion makes
                // await throw RequestFailedException, which is not caught here, so a NAK ends
                // write with no further retries.
                if (config.timeoutMillis > 0L) {
                    withTimeout(config.timeoutMillis) { continuation.await() }
                } else {
                    continuation.await()
                }
            } catch (e: TimeoutCancellationException) {
                null
            }

            // Null means a timeout or a retryable status from onResponse; both fall through to the
            // next attempt.
            if (data != null) {
                callback?.resetWindow()
                return@coroutineScope data
            }

            // We timed out or got no payload. Try to write again.
        }

        callback?.recordFailure()
        logger.warn("Exhausted attempts trying to send $messageDescription")
        throw IOException("Exhausted attempts trying to send $messageDescription")
    }

    fun onResponse(status: AckStatus, payload: ByteArray) {
        // Yank the task's continuation so we have sole access
        val continuation = pendingResponse.getAndSet(null)
        if (continuation == null) {
            logger.warn("Received a response while not ready.")
            return
        }

        // retryCountdown value zero means this is our last write, so if we
        // get an ACK or error then we assume this task is complete either
        // way...success or failure
        when (status) {
            AckStatus.ACK -> {
                continuation.complete(payload)
            }
            AckStatus.NAK, AckStatus.UNKNOWN_OR_NOT_SUPPORTED -> {
                continuation.completeExceptionally(RequestFailedException(status, payload))
            }
            else -> {
                if (retryCountdown.get() == 0) {
                    continuation.completeExceptionally(RequestFailedException(status, payload))
                } else {
                    continuation.complete(null)
                }
            }
        }
    }
}
