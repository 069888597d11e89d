/*
 * Splits protobuf Smart messages into sequenced, offset-tagged chunks on a messenger channel and
 * reassembles incoming chunks. It matches device replies to requests the app sent and passes
 * device-initiated requests to registered listeners. sendRequest registers a ExtensionDataAssembler under
 * a key built from the reply type and sequence before send writes any chunk. handleResponse routes
 * each incoming chunk to that task, or creates one for a new incoming request, and answers with an
 * 8-byte acknowledgement. pendingRequests and the sequence counter are shared across threads and
 * guarded by lock, and close cancels the background scope and every pending task.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDISmartProto.Smart
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.min
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import com.google.protobuf.Descriptors
import com.google.protobuf.ExtensionRegistryLite

internal class ProtobufHandler(connectionId: String, private val messenger: GfdiMessageChannel, private val extensionRegistry: ExtensionRegistryLite, private val listener: SmartListener? = null, private val timeoutMs: Long = DEFAULT_TIMEOUT_MS, private val clock: Clock = Clock.defaultClock()) : GfdiRequestListener, DeviceMessenger, ResponseStatusListener {
    /**
     * Runs acknowledgements and cancellation messages so they never block the caller; close
     * cancels it.
     */
    private val scope = CoroutineScope(CoroutineName("ProtobufHandler"))
    private val logger = Logging.LoggerFactory.getLogger(LogFormatter.format("ProtobufHandler", this, connectionId))
    /**
     * Next outgoing sequence number, read and advanced only inside nextSequence under lock.
     */
    private var sequence = 0
    /**
     * Copy-on-write, so handleIncomingRequest can iterate while other threads add or remove
     * listeners.
     */
    private val listeners = CopyOnWriteArraySet<DeviceProtobufRequestListener>()

    private val lock = Any()
    /**
     * Tasks still waiting for chunks, keyed by makeRequestKey; every access holds lock.
     */
    private val pendingRequests = mutableMapOf<Long, ExtensionDataAssembler>()

    /**
     * Packs the sequence into the high 32 bits and the type into the low 32 bits, so the same
     * sequence under different types gives different keys. Example: type 5044 and sequence 7 give
     * 7 shl 32 = 30064771072, or 5044 = 30064776116.
     */
    private fun makeRequestKey(type: Int, sequence: Int): Long {
        return (sequence.toLong() and 0xFFFFFFFFL) shl 32 or (type.toLong() and 0xFFFFFFFFL)
    }

    /**
     * Returns the current value and then advances the counter, wrapping to 0 after 65535 so it
     * fits the 2-byte field written by writeShort. 65535 is handed out once, then 0.
     */
    private fun nextSequence(): Int {
        synchronized(lock) {
            val seq = sequence
            sequence += 1
            if (sequence > 65535) {
                sequence = 0
            }
            return seq
        }
    }

    val smartListener get() = listener

    val registry get() = extensionRegistry

    /**
     * Declared after the fields, so lock and pendingRequests exist before any packet for these ids
     * can be routed here.
     */
    init {
        messenger.sendMessage(5043, this)
        messenger.sendMessage(5044, this)
        messenger.sendMessage(5045, this)
    }

    override fun addListener(listener: DeviceProtobufRequestListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DeviceProtobufRequestListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the reassembled reply stored under the key (5044, seq). Send failures, timeouts and
     * caller cancellation all surface as WrappedException, and the finally block always removes
     * the pending entry.
     */
    override suspend fun sendRequest(smart: Smart): Smart = coroutineScope {
        val seq = nextSequence()
        logger.info("Sending ${PayloadFormatter.format(5043)} [$seq]: ${formatServices(smart)}")
        listener?.onSendRequest(seq, smart)

        val key = makeRequestKey(5044, seq)

        lateinit var responseReceiver: ExtensionDataAssembler
        // Stays locked until the response receiver is registered
        val registered = Mutex(locked = true)
        // The async block builds the receiver and stores it in pendingRequests before unlocking
        // registered. Its finally unlocks even if construction throws, so the sender below is
        // never left waiting forever.
        val deferred = async {
            suspendCancellableCoroutine<Smart> { continuation ->
                try {
                    // The callback resumes the continuation with the reassembled result. It
                    // reports whether the continuation was still active, that is, whether a waiter
                    // actually received the result.
                    responseReceiver = ExtensionDataAssembler(registry, clock) { result ->
                        val active = continuation.isActive
                        continuation.resumeWith(result)
                        active
                    }
                    synchronized(lock) {
                        pendingRequests[key] = responseReceiver
                    }
                } finally {
                    registered.unlock()
                }
            }
        }
        try {
            // The lock delays sending until the receiver is in pendingRequests. Without it, a fast
            // reply could reach an empty map and be answered with UNKNOWN_REQUEST_ID. The lock
            // also guarantees responseReceiver is initialized before the loop reads it.
            registered.withLock {
                send(5043, seq, smart)
            }

            var response: Smart?
            do {
                coroutineContext.ensureActive()
                // The timeout counts from the last chunk received, not from the start, so a long
                // multi-chunk reply stays alive while data keeps arriving. Example: with timeoutMs
                // 30000 and the last chunk 12000 ms ago, it waits 18000 ms. If nothing completes,
                // the loop measures again and throws once elapsed exceeds 30000.
                val elapsed = clock.now() - responseReceiver.lastTimestamp.get()
                if (elapsed > timeoutMs) throw WrappedException("Timed out waiting for device response")
                response = withTimeoutOrNull(timeoutMs - elapsed) { deferred.await() }
            } while (response == null)

            logger.info("${PayloadFormatter.format(5044)} [$seq] complete: ${formatServices(response)}")
            listener?.onReceiveResponse(seq, response)
            response
        } catch (e: CancellationException) {
            throw WrappedException("App cancelled protobuf request while waiting for response", e)
        } finally {
            synchronized(lock) {
                pendingRequests.remove(key)
            }
        }
    }

    /**
     * Works like sendRequest but registers no receiver, so nothing waits for a reply. It still
     * uses the request message id and consumes a sequence number.
     */
    override suspend fun sendNotification(smart: Smart) {
        val seq = nextSequence()
        logger.info("Sending Protobuf Notification [$seq]: ${formatServices(smart)}")
        listener?.onSendNotification(seq, smart)
        send(5043, seq, smart)
    }

    /**
     * Writes the serialized message in chunks no larger than the messenger size minus the 14-byte
     * header, and waits for each ACK before sending the next. Example: a size of 200 and a
     * 400-byte message give chunks of 186, 186 and 28 bytes at offsets 0, 186 and 372.
     */
    internal suspend fun send(messageType: Int, seq: Int, smart: Smart) {
        var offset = 0

        @Throws(WrappedException::class)
        fun handleException(exception: Exception? = null, message: String? = null) {
            if (offset != 0) {
                // Part of the message was already sent, so tell the device to drop it
                scope.launch { sendCancellation(seq) }
            }
            val errorMessage = message ?: "Failed to send ${PayloadFormatter.format(messageType)} [$seq]"
            logger.error(errorMessage)
            throw WrappedException(errorMessage, exception)
        }

        try {
            val bytes = smart.toByteArray()
            val maxPacket = messenger.size - HEADER_LENGTH

            while (offset < bytes.size) {
                val dataSize = min(maxPacket, bytes.size - offset)

                val os = ByteArrayOutputStream(dataSize + HEADER_LENGTH)

                // Header layout: a 2-byte sequence, then offset, total length and chunk length as
                // 4-byte values, 14 bytes in all. handleResponse reads the same layout.
                os.writeShort(seq)
                os.writeIntAsLong(offset)
                os.writeIntAsLong(bytes.size)
                os.writeIntAsLong(dataSize)
                logger.info("Sending ${PayloadFormatter.format(messageType)} [$seq]:, bytes $offset-${offset + dataSize - 1} of ${bytes.size}")

                os.write(bytes, offset, dataSize)
                val ack = try {
                    messenger.writeBytes(messageType, os.toByteArray())
                } catch (e: IOException) {
                    handleException(e)
                    return
                } catch (e: RequestFailedException) {
                    handleException(e)
                    return
                }

                // The ACK is read in the 8-byte layout that handleResponse writes: byte 6 is the
                // rejected flag and byte 7 the status id.
                if (ack.size < 8) {
                    handleException(message = "Sending ${PayloadFormatter.format(messageType)} [$seq] failed: invalid ACK length ${ack.size}")
                }
                // A rejection throws directly without sending a cancellation, since the device
                // itself ended the transfer.
                if (ack.readUnsignedByte(6) != 0) {
                    val statusId = ack.readUnsignedByte(7)
                    val statusName = ProtobufTransferStatus.fromCode(statusId)?.name ?: "Unknown status ($statusId)"
                    val message = "Sending ${PayloadFormatter.format(messageType)} [$seq] cancelled by device: status=$statusName"
                    logger.warn(message)
                    throw WrappedException(message)
                }

                offset += dataSize
            }
        } catch (e: CancellationException) {
            handleException(e, "Sending ${PayloadFormatter.format(messageType)} [$seq] cancelled by caller")
        }
    }

    /**
     * Pending tasks are copied and the map cleared under lock. They are cancelled only after the
     * lock is released, so their callbacks run without it held.
     */
    fun close() {
        scope.cancel("ProtobufHandler closed")
        val pending: List<ExtensionDataAssembler>
        synchronized(lock) {
            pending = pendingRequests.values.toList()
            pendingRequests.clear()
        }
        pending.forEach { it.reportError("Connection closed") }
    }

    /**
     * A negative or unsupported status on the request id cancels our own pending request whose
     * sequence is carried in the packet.
     */
    override fun onStatusReceived(requestId: Int, status: AckStatus, packet: ByteArray) {
        if (requestId == 5043 && (status == AckStatus.NAK || status == AckStatus.UNKNOWN_OR_NOT_SUPPORTED)) {
            handleUnsupportedCancellation(packet)
        }
    }

    @Throws(IOException::class)
    override fun onMessageReceived(messageId: Int, payload: ByteArray, sender: GfdiRequestResponder) {
        when (messageId) {
            5043, 5044 ->
                handleResponse(messageId, payload, sender)
            5045 ->
                handleCancellation(payload, sender)
            else -> return
        }
    }

    /**
     * Looks up only the (5044, seq) key and never creates a task, so it can cancel only requests
     * this handler sent. Packets shorter than 2 bytes are logged and dropped.
     */
    private fun handleUnsupportedCancellation(payload: ByteArray) {
        if (payload.size < 2) {
            logger.error("Received protobuf unsupported cancellation with invalid length")
            return
        }
        val reqSeq = payload.readUnsignedShort(0)
        logger.info("Incoming ${PayloadFormatter.format(5044)} [$reqSeq] unsupported by device")

        val task = findOrCreateRequest(5044, reqSeq, forceStart = false)
        task?.reportError("Device doesn't support this protobuf message")
    }

    /**
     * Uses the same lookup as handleUnsupportedCancellation, but always answers the device. It
     * replies LENGTH_ERROR when the sequence is missing, otherwise an ACK echoing the payload,
     * even when no task matched.
     */
    private fun handleCancellation(payload: ByteArray, sender: GfdiRequestResponder) {
        if (payload.size < 2) {
            logger.error("Received protobuf cancellation with invalid length")
            sender.launchAndRespond(scope, AckStatus.LENGTH_ERROR)
            return
        }
        val reqSeq = payload.readUnsignedShort(0)
        logger.info("Incoming ${PayloadFormatter.format(5044)} [$reqSeq] cancelled by device")

        val task = findOrCreateRequest(5044, reqSeq, forceStart = false)
        task?.reportError("Device cancelled protobuf")

        sender.launchAndRespond(scope, AckStatus.ACK, payload)
    }

    @Throws(IOException::class)
    private fun handleResponse(messageId: Int, payload: ByteArray, sender: GfdiRequestResponder) {
        if (payload.size < HEADER_LENGTH) {
            logger.error("Received ${PayloadFormatter.format(messageId)} with invalid length")
            sender.launchAndRespond(scope, AckStatus.LENGTH_ERROR)
            return
        }

        val reqSeq = payload.readUnsignedShort(0)
        val offset = payload.readUnsignedInt(2).toInt()
        val totalLength = payload.readUnsignedInt(6).toInt()
        val dataSize = payload.readUnsignedInt(10).toInt()

        if (payload.size < HEADER_LENGTH + dataSize) {
            logger.error("Received ${PayloadFormatter.format(messageId)} [$reqSeq] with invalid data length")
            sender.launchAndRespond(scope, AckStatus.LENGTH_ERROR)
            return
        }

        val data = payload.copyOfRange(HEADER_LENGTH, HEADER_LENGTH + dataSize)
        // Only the first chunk of an incoming request may start a new task. A later chunk, or a
        // reply with no pending request, finds nothing and is answered with UNKNOWN_REQUEST_ID.
        val startFresh = messageId == 5043 && offset == 0
        val task = findOrCreateRequest(messageId, reqSeq, startFresh)
        val status = task?.receivePacket(offset, totalLength, data) ?: ProtobufTransferStatus.UNKNOWN_REQUEST_ID

        val responseStream = ByteArrayOutputStream(8)
        responseStream.writeShort(reqSeq)
        responseStream.writeIntAsLong(offset)
        if (status.isAcceptable()) {
            logger.info("Received ${PayloadFormatter.format(messageId)} [$reqSeq]: bytes $offset-${dataSize + offset - 1} of $totalLength")
            responseStream.writeUnsignedByte(0)
        } else {
            logger.warn("Received invalid ${PayloadFormatter.format(messageId)} [$reqSeq]: ${status.name}")
            when (status) {
                ProtobufTransferStatus.EXCEEDED_PROTOBUF_LENGTH,
                ProtobufTransferStatus.PARSE_ERROR ->
                    logger.warn("Invalid protobuf bytes received from device")
                ProtobufTransferStatus.UNKNOWN_PROTOBUF_MESSAGE ->
                    logger.warn("No app ProtobufRequestListener found for valid protobuf message from device")
                else -> { }
            }
            responseStream.writeUnsignedByte(1)
        }
        responseStream.writeUnsignedByte(status.code)
        sender.launchAndRespond(scope, AckStatus.ACK, responseStream.toByteArray())
    }

    /**
     * Returns the existing task for the key, or null when forceStart is false. A newly created
     * task removes its own entry when it finishes. It passes a successful result to
     * handleIncomingRequest, and a failure is logged and reported as true.
     */
    private fun findOrCreateRequest(messageId: Int, reqSeq: Int, forceStart: Boolean): ExtensionDataAssembler? {
        val requestKey = makeRequestKey(messageId, reqSeq)
        synchronized(lock) {
            val task = pendingRequests[requestKey]
            if (task != null) return task
            if (!forceStart) return null

            val newTask = ExtensionDataAssembler(extensionRegistry, clock) { result ->
                synchronized(lock) {
                    pendingRequests.remove(requestKey)
                }
                result.fold(
                    onSuccess = { smart ->
                        handleIncomingRequest(reqSeq, smart)
                    },
                    onFailure = { e ->
                        logger.error("Incoming ${PayloadFormatter.format(5043)} [$reqSeq] failed", e)
                        true
                    }
                )
            }
            pendingRequests[requestKey] = newTask
            return newTask
        }
    }

    /**
     * Offers the message to listeners in set order until one returns true. A listener that throws
     * is logged and skipped, and the method returns false when none handled the message. The
     * responder carries this handler and the incoming sequence.
     */
    private fun handleIncomingRequest(seq: Int, smart: Smart): Boolean {
        val responder = SmartMessageForwarder(this, seq)
        logger.info("Incoming ${PayloadFormatter.format(5043)} [$seq] complete: ${formatServices(smart)}")
        listener?.onProtobufRequest(seq, smart)
        for (requestListener in listeners) {
            try {
                if (requestListener.onProtobufRequest(smart, responder)) {
                    return true
                }
            } catch (e: Exception) {
                logger.error("Failed to notify listener", e)
            }
        }
        return false
    }

    /**
     * Sends only the 2-byte sequence. Because it runs detached on scope, send failures are logged
     * and not rethrown.
     */
    private fun sendCancellation(seq: Int) {
        val payload = ByteArray(2)
        payload.writeShort(0, seq)
        scope.launchSupervised {
            try {
                messenger.writeBytes(5045, payload)
            } catch (e: IOException) {
                logger.error("Failed to send protobuf cancellation", e)
            } catch (e: RequestFailedException) {
                logger.error("Failed to send protobuf cancellation", e)
            }
        }
    }

    /**
     * Builds a log label from the message's set fields, preferring getAllFields and falling back
     * to the private presence bits. It returns an empty string when neither reflective handle
     * exists or reflection fails.
     */
    private fun formatServices(smart: Smart): String {
        try {
            getAllFieldsMethod?.also { method ->
                val fields = method.invoke(smart, null) as? Map<Descriptors.FieldDescriptor, Any>
                val builder = StringBuilder()
                for (field in fields?.keys ?: emptyList()) {
                    if (builder.isNotEmpty()) builder.append(", ")
                    builder.append(field.name)
                }
                return "[ $builder ]"
            }

            // Otherwise read the presence bits of the generated message
            if (bitField0Field != null) {
                val bitField0 = bitField0Field.getInt(smart)
                // Bits of bitField0 give indices 0-31 and bits of bitField1 give 32-63; each index
                // n selects the label for n + 1. Example: bitField0 = 5 sets bits 0 and 2, giving
                // the labels for 1 and 3.
                val serviceList = (0..31).filter { (bitField0 shr it) and 0x1 == 1 }.toMutableList()
                bitField1Field?.also { field ->
                    val bitField1 = field.getInt(smart)
                    serviceList.addAll((0..31).filter { (bitField1 shr it) and 0x1 == 1}.map { it + 32 })
                }
                val builder = StringBuilder()
                for (service in serviceList) {
                    val serviceName = when (service + 1) {
                        1 -> "Calendar"
                        2 -> "CIQ Http"
                        3 -> "CIQ Installed Apps"
                        4 -> "CIQ App Settings"
                        5 -> "International Golf"
                        6 -> "Swing Sensor"
                        7 -> "Data Transfer"
                        8 -> "Device Status"
                        9 -> "Incident Detection"
                        10 -> "Audio Prompts"
                        11 -> "Wifi Setup"
                        12 -> "Find My Watch"
                        13 -> "Core"
                        14 -> "Group Live Track"
                        15 -> "Express Pay Command"
                        16 -> "SMS Notification"
                        17 -> "Live Track Messaging"
                        18 -> "Instant Input"
                        19 -> "Sport Profile Setup"
                        20 -> "HSA Data"
                        21 -> "Live Track"
                        22 -> "Explore Sync"
                        23 -> "Waypoint Transfer"
                        24 -> "Device Message"
                        25 -> "LTE"
                        26 -> "Anti-Theft Alarm"
                        27 -> "Credentials"
                        28 -> "InReach Tracking"
                        29 -> "InReach Messaging"
                        30 -> "Event Sharing"
                        31 -> "Generic Item Transfer"
                        32 -> "InReach Contact Sync"
                        33 -> "Hand Calibration"
                        34 -> "InReach Weather"
                        35 -> "Wind"
                        36 -> "Simple Setup"
                        37 -> "Switcher"
                        38 -> "Launch Monitor"
                        39 -> "SaMD"
                        40 -> "Navigation Sync"
                        else -> "Unknown ($service)"
                    }
                    if (builder.isNotEmpty()) builder.append(", ")
                    builder.append(serviceName)
                }
                return "[ $builder ]"
            }
        } catch (e: Exception) {
            logger.error("Failed to print protobuf services: ${e.message}")
        }
        return ""
    }

    companion object {
        private const val HEADER_LENGTH = 14
        private const val DEFAULT_TIMEOUT_MS = 30_000L
        /**
         * Reflective handles are looked up once when the class loads and stay null when the
         * message class lacks them. bitField1_ is looked up only if bitField0_ was found.
         */
        private val getAllFieldsMethod = try {
            GDISmartProto.Smart::class.java.getMethod("getAllFields", null)
        } catch (e: Exception) {
            null
        }
        private val bitField0Field = try {
            GDISmartProto.Smart::class.java.getDeclaredField("bitField0_").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
        private val bitField1Field = if (bitField0Field != null) {
            try {
                GDISmartProto.Smart::class.java.getDeclaredField("bitField1_").apply { isAccessible = true }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }
}
