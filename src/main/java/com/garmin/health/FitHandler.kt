/*
 * Sends outgoing FIT messages to a device and decodes incoming FIT payloads for registered
 * listeners. sendFitMessages derives one definition per local message number. It packs definitions
 * into type 5011 payloads and records into type 5012 payloads, each no larger than messenger.size,
 * and needs a zero status byte back for every payload. Incoming 5011 and 5012 payloads go through
 * fitDecoder, which reads via fitBuffer, and each is answered with a one-byte status launched on
 * coroutineScope, which remove cancels.
 */
package com.garmin.health

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Handler for packaging and sending FIT messages, as well as for receiving and buffering FIT messages
 */
internal class FitHandler(private val messenger: GfdiMessageChannel) : GfdiRequestListener, GfdiConnectionHandler {

    private val LOG = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("FITHandler", this, null))

    /**
     * Initialized and started in init before the handler registrations, so it is already running
     * when the first 5011 or 5012 payload reaches fitDecoder.
     */
    private val fitBuffer = FitStreamDecoder()

    // decodes received FIT data and dispatches it to the registered listeners
    private val fitDecoder = MesgBroadcaster(fitBuffer)

    /**
     * Shared by every acknowledgement launched from onMessageReceived; remove cancels it as a
     * whole.
     */
    private val coroutineScope = CoroutineScope(CoroutineName("FITHandler"))

    companion object {
        private const val STATUS_NONE = 0
        private const val STATUS_OK = 0
        // Sent back as the status byte when decoding throws HealthRuntimeException; a clean decode
        // sends 0.
        private const val STATUS_RUNTIME_ERROR = 3
    }


    /**
     * The buffer is initialized and started before the handler is registered for 5011 and 5012, so
     * no payload can arrive ahead of it.
     */
    init {
        fitBuffer.initialize()
        fitBuffer.start()
        messenger.sendMessage(5011, this)  // definitions
        messenger.sendMessage(5012, this)  // data
    }

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        /* NOP */
    }

    override fun getIds(): Set<Int> = emptySet()

    /**
     * The connectionId is ignored: any call cancels the one scope shared by all pending
     * acknowledgements.
     */
    override fun remove(connectionId: String) {
        coroutineScope.cancel("FITHandler closed")
    }

    fun addFileListener(listener: CapabilitiesMesgListener) {
        fitDecoder.addListener(listener)
    }

    /**
     * Decoding runs synchronously and finishes before the reply is launched; only
     * HealthRuntimeException becomes status 3, and any other exception leaves the method without a
     * reply.
     */
    override fun onMessageReceived(type: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        // these are the message ids we actually care about
        if (type != 5011 && type != 5012) return
        var status: Int
        try {
            fitDecoder.broadcast(ByteArrayInputStream(payload))
            status = STATUS_OK
        } catch (e: HealthRuntimeException) {
            LOG.error("FIT Runtime Exception", e)
            status = STATUS_RUNTIME_ERROR
        }
        // The reply is ACK with one status byte, e.g. 0 after a clean decode or 3 after
        // HealthRuntimeException; a failed write is logged and not retried.
        coroutineScope.launchSupervised {
            try {
                responder.write(AckStatus.ACK, byteArrayOf(status.toByte()))
            } catch (e: IOException) {
                LOG.error("Failed to send FIT response ($type)", e)
            }
        }
    }

    /**
     * Builds a version 0 DeviceStatus in which pairing, Bluetooth, location, do-not-disturb and
     * airplane mode are always TRUE and Wi-Fi is always INVALID. Only the five arguments vary,
     * each mapped to TRUE or FALSE, and hostIsLocked sets the sync-enabled field. The message is
     * sent alone, so it carries its own definition.
     */
    suspend fun sendDeviceStatus(
        hostIsLocked: Boolean = false,
        sensorIsCharging: Boolean = false,
        sensorIsUnlocked: Boolean = false,
        sensorIsCalibrating: Boolean = false,
        hostIsConnected: Boolean = false
    ) {
        val message = DeviceStatus()
        message.setMessageVersion(0)
        message.setPairingAllowed(TriBool.TRUE)
        message.setBluetoothEnabled(TriBool.TRUE)
        message.setWifiEnabled(TriBool.INVALID)
        message.setLocationEnabled(TriBool.TRUE)
        message.setDoNotDisturb(TriBool.TRUE)
        message.setAirplaneMode(TriBool.TRUE)
        message.setSyncEnabled(if (hostIsLocked) TriBool.TRUE else TriBool.FALSE)
        message.setCharging(if (sensorIsCharging) TriBool.TRUE else TriBool.FALSE)
        message.setConnected(if (hostIsConnected) TriBool.TRUE else TriBool.FALSE)
        message.setCalibrating(if (sensorIsCalibrating) TriBool.TRUE else TriBool.FALSE)
        message.setUnrestricted(if (sensorIsUnlocked) TriBool.TRUE else TriBool.FALSE)
        sendMessages(message)
    }

    /**
     * An empty call reaches the empty-collection check in sendFitMessages and sends nothing.
     */
    suspend fun sendMessages(vararg messages: Mesg) {
        sendFitMessages(messages.asList())
    }

    /**
     * Every failure surfaces as NetworkException. An empty reply or a first byte other than 0,
     * e.g. a reply of 3, is rejected. IOException, RequestFailedException and cancellation are
     * wrapped with the cause attached.
     */
    @Throws(NetworkException::class)
    private suspend fun sendMessage(type: Int, message: ByteArray) {
        val name = if (type == 5012) "message" else "definition"
        try {
            val response = messenger.writeBytes(type, message)
            val status = response.firstOrNull()?.toInt()
            if (status == null || status != 0) {
                throw NetworkException("Invalid FIT $name response status: $status")
            }
        } catch (e: IOException) {
            throw NetworkException("Failed to send $name", e)
        } catch (e: RequestFailedException) {
            throw NetworkException("Device failed to receive $name", e)
        } catch (e: CancellationException) {
            throw NetworkException("$name send cancelled", e)
        }
    }

    /**
     * Definitions always go out before the records that use them. Example with messenger.size 100,
     * definitions A and B of 60 bytes each, and records a1 then b1: the first pass sends A alone,
     * since A plus B would be 120 bytes. It then sends a1 and stops at b1. The second pass sends
     * B, then b1. A single item larger than messenger.size throws NetworkException, possibly after
     * earlier payloads were sent.
     */
    suspend fun sendFitMessages(messages: Collection<Mesg>) {
        if (messages.isEmpty()) {
            LOG.warn("No FIT messages provided")
            return
        }
        val definitions = ArrayList<MessageDefinition>()
        val data = ArrayList<Mesg>()
        for (message in messages) {
            data.add(message)
            // Only the first message seen for each local message number produces a definition;
            // later messages with that number reuse it.
            if (definitions.none { it.localMesgNum == message.getLocalNum() }) {
                definitions.add(MessageDefinition(message))
            }
        }
        val maxPayload = messenger.size
        // Local numbers whose definitions have been sent; a record is sent only once its number is
        // in here.
        val sentLocalMessageNums = LinkedHashSet<Int>()
        // buffers for keeping track of individual payload data and length
        var defOut: ByteArrayOutputStream
        var dataOut: ByteArrayOutputStream
        while (!definitions.isEmpty() || !data.isEmpty()) {
            // prepare a buffer of FIT definitions to send
            defOut = ByteArrayOutputStream()
            while (!definitions.isEmpty()) {
                var bytes: ByteArray
                ByteArrayOutputStream().use {
                    definitions.first().write(it)
                    bytes = it.toByteArray()
                }
                // On overflow the filled buffer is sent and the loop breaks. The records covered
                // by definitions sent so far then go out before the next batch of definitions.
                if (defOut.size() + bytes.size > maxPayload) {
                    // a single definition doesn't fit into an empty payload
                    if (defOut.size() == 0) throw NetworkException("FIT definition is too large to send")
                    LOG.debug("FIT definitions reached max payload length. Splitting into multiple 5011 messages.")
                    sendMessage(5011, defOut.toByteArray())
                    defOut.reset()
                    break
                }
                val def = definitions.removeAt(0)
                sentLocalMessageNums.add(Integer.valueOf(def.localMesgNum))
                defOut.write(bytes)
            }
            // After an overflow break the buffer was already sent and reset, so this only sends
            // the final partial batch.
            if (definitions.isEmpty() && defOut.size() > 0) {
                sendMessage(5011, defOut.toByteArray())
            }
            // prepare a buffer of FIT messages to send
            dataOut = ByteArrayOutputStream()
            while (!data.isEmpty()) {
                val localNum = data.first().getLocalNum()
                // Stops at the first record whose definition is still unsent; the next outer pass
                // sends more definitions first, keeping records in their original order.
                if (!sentLocalMessageNums.contains(
                        Integer.valueOf(
                            localNum
                        )
                    )
                ) break
                var bytes: ByteArray
                ByteArrayOutputStream().use {
                    data.first().writeTo(it)
                    bytes = it.toByteArray()
                }
                // Same split rule as for definitions: send what fits and leave the rest to the
                // next pass.
                if (dataOut.size() + bytes.size > maxPayload) {
                    // a single message doesn't fit into an empty payload
                    if (dataOut.size() == 0) throw NetworkException("FIT data is too large to send")
                    LOG.debug("FIT data reached max payload length. Splitting into multiple 5012 messages.")
                    sendMessage(5012, dataOut.toByteArray())
                    dataOut.reset()
                    break
                }
                data.removeAt(0)
                dataOut.write(bytes)
            }
            // After an overflow break the buffer is empty, so this only sends a trailing partial
            // batch.
            if (dataOut.size() > 0) sendMessage(5012, dataOut.toByteArray())
        }
    }

    /**
     * Wraps each of the seven DataListeners methods in its own callback, so one listener receives
     * result, status, real-time, paired, sync, alive and settings events.
     */
    fun addDataListener(listener: DataListeners) {
        fitDecoder.addListener(DecodedRecordListener { listener.onResult(it) })
        fitDecoder.addListener(StatusCallback { listener.onStatus(it) })
        fitDecoder.addListener(FitMesgListener { listener.onRealTime(it) })
        fitDecoder.addListener(FitMesgListener { listener.onPaired(it) })
        fitDecoder.addListener(FitMesgListener { listener.onSync(it) })
        fitDecoder.addListener(FitMesgListener { listener.onAlive(it) })
        fitDecoder.addListener(FitMesgListener { listener.onSettings(it) })
    }
}
