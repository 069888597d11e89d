/*
 * Routes messages between a reader and a writer: the reader calls back into onRequestRead,
 * onResponseRead and onMessageReadFailed, and each incoming request goes to the listener
 * registered for its type. Responses go first to the current outgoing strategy and then to a
 * ResponseHandler listener if the strategy does not take them. Outgoing requests from writeBytes
 * are wrapped in a SendMessageTask and run by that strategy. One atomic state moves from
 * NOT_STARTED to RUNNING in startReading and to ENDED in close, and never moves back. The payload size
 * reported by size is recomputed from the MTU in onProgress and again when session keys turn on
 * encryption.
 */
package com.garmin.health

import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Dispatches the GFDI messages read by the [reader] to the request listeners registered for their
 * message type, and sends requests and responses through the [writer].
 */
internal class GfdiDispatcher(
    private val reader: MessageReader,
    private val writer: MessageWriter,
    val connectionId: String,
    private val config: RetryPolicy,
    private val eventHandler: TransportListener? = null,
    private val sessionHandler: GfdiWatchdog? = null,
    coroutineContext: CoroutineContext = Dispatchers.Default
) : TransferCallback,
                                                                       FrameListener {
    private val logger = Logging.LoggerFactory.getLogger(
        LogFormatter.format(
            "Dispatcher", this, connectionId
        )
    )

    /**
     * Read by onProgress to choose the larger per-message overhead; setSessionKeys sets it to true
     * and nothing in this class clears it.
     */
    private var encrypted = false
    /**
     * Last MTU given to onProgress, kept so setSessionKeys can recompute the payload size for the
     * same MTU with the encrypted overhead.
     */
    private var mtuSize:Int = 0
    /**
     * Result of the latest onProgress, exposed through size.
     */
    private var payloadSize:Int = 0

    init {
        // Sizes the payload for a 16384-byte MTU before any real MTU is reported; encrypted is
        // still false here, so size starts at 16311 (see onProgress).
        onProgress(16384)
        // The config is logged only when its retry count differs from the default.
        if (config.maxRetries != RetryPolicy.default.maxRetries) {
            logger.info("GfdiConfig(retries: ${config.maxRetries}, timeout: ${config.timeoutMillis})")
        }
    }

    private enum class ConnectionState2 { NOT_STARTED, RUNNING, ENDED }

    var messageCallback: ((Int)-> Unit)? = null

    /**
     * Atomic so that startReading and close can race without both starting the reader or both running
     * cleanup.
     */
    private val state = AtomicReference(ConnectionState2.NOT_STARTED)
    private val coroutineScope = NamedScopeFactory.createNamedScope(
        "Dispatcher",
        coroutineContext
    )

    override fun getSize(): Int = payloadSize

    /**
     * Perform cleanup on connection
     */
    override fun shutdown() {
        close()
        // The listener is notified even when close returned null because the dispatcher was never
        // started or was already closed.
        eventHandler?.onClose()
    }

    /**
     * Holds one listener per message type, guarded by locking on the map itself.
     */
    private val requestListeners = linkedMapOf<Int, GfdiRequestListener>()
    /**
     * Starts as a QueuingOutgoingStrategy, is replaced by onComplete, and is set to null during
     * close; writeBytes and onResponseRead throw IllegalStateException if they find it null.
     */
    private val strategy = AtomicReference<DataChannel?>(QueuingOutgoingStrategy())

    /**
     * Set the session keys
     *
     * If keys are set, the session is encrypted, otherwise it is not.
     */
    fun setSessionKeys(sessionKey: ByteArray, deviceInitializationVector: ByteArray, hostInitializationVector: ByteArray) {
        encrypted = true
        reader.setDecryptor(AuthMessageDecryptor(sessionKey, deviceInitializationVector))
        writer.setEncryptor(SessionEncoder(sessionKey, hostInitializationVector))
        // Must come after encrypted is set so that the stored MTU is re-sized with the 18-byte
        // encrypted overhead; later onProgress calls keep using that overhead.
        this.onProgress(mtuSize)
    }

    override fun onComplete() {
        strategy.set(TransactionIdOutgoingStrategy())
    }

    override suspend fun writeBytes(type: Int, bytes: ByteArray): ByteArray {
        // Checked before the strategy lookup, so a caller after close gets IOException even before
        // the cleanup job has cleared the strategy.
        if (state.get() == ConnectionState2.ENDED) {
            throw IOException("Connection closed")
        }
        val request = strategy.get()
                ?: throw IllegalStateException("Outgoing strategy not set")

        // Each call builds a new task that carries the writer, the strategy's status, the config
        // and the watchdog; the returned bytes come from the strategy's sendRequest.
        return request.sendRequest(
            SendMessageTask(
                writer,
                request.status,
                type,
                bytes,
                config,
                sessionHandler
            )
        )
    }

    /**
     * Close the dispatcher
     *
     * The [reader] and [writer] are closed without waiting for any outstanding requests.
     */
    fun close(): Job? {
        // Cleanup runs only when the previous state was RUNNING; from NOT_STARTED or ENDED the
        // state still becomes ENDED but nothing is closed and null is returned. Callers can join
        // the returned Job to wait for cleanup.
        if (state.getAndSet(ConnectionState2.ENDED) == ConnectionState2.RUNNING) {
            return coroutineScope.launch(Dispatchers.IO) {
                reader.close()
                writer.close()
                // Taking the strategy with getAndSet(null) closes it exactly once and makes later
                // lookups see null.
                strategy.getAndSet(null)?.close()
                // Cancelling the scope last also cancels this job and any handler or error-reply
                // coroutines still running in the scope.
                coroutineScope.cancel(
                    "Dispatcher closed"
                )
            }
        }
        return null
    }

    fun isClosed(): Boolean {
        return state.get() == ConnectionState2.ENDED
    }

    /**
     * Start reading incoming messages
     *
     * Only the first call opens the reader; later calls are ignored.
     */
    fun startReading() {
        // Only a transition from NOT_STARTED starts the reader, so startReading after close never reopens
        // it.
        when (state.compareAndSet(ConnectionState2.NOT_STARTED, ConnectionState2.RUNNING)) {
            true -> reader.open(this)
            else -> logger.warn("Ignoring duplicate call to open()")
        }
    }

    override fun sendMessage(type: Int, listener: GfdiRequestListener) {
        synchronized(requestListeners) {
            // put returns the previous listener, so a second registration for the same type
            // replaces the first, and the later one wins.
            if (requestListeners.put(type, listener) != null) {
                logger.trace("Overwriting request listener for type ${PayloadFormatter.format(type)}")
            }
        }
    }

    override fun onProgress(m: Int) {

        val mtuSize = m

        // COBS encoding overhead
        val cobsSize = if (mtuSize % 254 > 0) {
            mtuSize / 254 + 1
        } else {
            mtuSize / 254
        }
        // fixed message overhead; encrypted messages have more and a payload aligned to 4 bytes
        var maxPayload = mtuSize - cobsSize - 8
        if (encrypted) {
            maxPayload = mtuSize - cobsSize - 18
            val remainder = maxPayload % 4
            if (remainder > 0) {
                // Subtracts 4 minus the remainder. For an MTU of 23, 23 - 1 - 18 = 4, the
                // remainder is 0, and the payload stays 4.
                maxPayload -= 4 - remainder
            }
        }

        this.payloadSize = maxPayload
        this.mtuSize = mtuSize
    }

    override fun onRequestRead(transaction: OptionalHexValue, type: Int, payload: ByteArray) {

        // notify callback
        messageCallback?.invoke(type)
        // notify transport listener
        eventHandler?.onMessageReceived(transaction.value, type, payload)

        // Only the lookup holds the lock; the handler runs later in a coroutine, without the lock.
        val messageHandler = synchronized(requestListeners) {
            requestListeners.get(type)
        }
        if (messageHandler == null) {
            logger.error("No handler for ${PayloadFormatter.format(type)}")
            // An unknown type is still answered, echoing the request's transaction and type with
            // an empty payload.
            coroutineScope.launchSupervised {
                try {
                    writer.sendResponse(
                        transaction,
                        type,
                        AckStatus.UNKNOWN_OR_NOT_SUPPORTED,
                        ByteArray(0)
                    )
                } catch (ex:Exception) {
                    logger.warn("Failed to send unknown or not supported response", ex)
                }
            }
            return
        }
        coroutineScope.launchSupervised {
            // Binds every reply written by the handler to this request's transaction and type.
            val streamWriter = object : GfdiRequestResponder {
                override suspend fun write(status: AckStatus, bytes: ByteArray) {
                    writer.sendResponse(
                        transaction,
                        type,
                        status,
                        bytes
                    )
                }
            }
            try {
                messageHandler.onMessageReceived(
                    type,
                    payload,
                    streamWriter
                )
            } catch (ex: Exception) {
                // A throwing handler is only logged; no reply is sent for it here.
                logger.error("RequestListener threw exception processing message", ex)
            }
        }
    }

    override fun onResponseRead(
        transaction: OptionalHexValue, type: Int, status: AckStatus,
        payload: ByteArray
    ) {
        // Responses that arrive after close are dropped without reaching the strategy or the
        // listeners.
        if (state.get() == ConnectionState2.ENDED) {
            return
        }
        val dataChannel = strategy.get()?: throw IllegalStateException ("Outgoing strategy not set")
        eventHandler?.onResponseReceived(transaction.value, type, status, payload)
        // If the strategy does not accept the response, it goes to the listener for that type, but
        // only if that listener is also a ResponseHandler.
        if (!dataChannel.send(transaction, type, status, payload)) {
            logger.warn("No one is listening for response of type $type:$transaction")
            synchronized(requestListeners) {
                (requestListeners.get(type) as? ResponseStatusListener)
            }?.also {
                it.onStatusReceived(type, status, payload)
            }
        }
    }

    override fun onMessageReadFailed(error: ReadErrorCode) {
        // Each read failure becomes an AckStatus that is reported to the event handler and sent to
        // the peer.
        val status = when (error) {
            ReadErrorCode.COBS_DECODE_ERROR -> AckStatus.COBS_DECODER_ERROR
            ReadErrorCode.INVALID_LENGTH -> AckStatus.LENGTH_ERROR
            ReadErrorCode.CRC_ERROR -> AckStatus.CRC_ERROR
            ReadErrorCode.DECRYPTION_ERROR -> AckStatus.LENGTH_ERROR
        }
        eventHandler?.onError(status.name)
        coroutineScope.launchSupervised {
            try {
                // Sent with a null transaction and type 0xFFFF because the failed message could
                // not be decoded into a transaction.
                writer.sendResponse(
                    OptionalHexValue(null),
                    0xFFFF,
                    status,
                    ByteArray(0)
                )
            } catch (ex:Exception) {
                logger.warn("Failed to send error response", ex)
            }
        }
    }
}
