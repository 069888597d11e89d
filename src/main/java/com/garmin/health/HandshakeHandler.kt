/*
 * Runs the connection handshake with a device, driven by three registered message types and one
 * FIT capabilities callback. The first 5024 message is parsed into a DeviceConnectionInfo and
 * moves the state from NOT_STARTED to IN_PROGRESS, and every parsed 5024 gets this host's own
 * description back. A later 5050 configuration or a FIT capabilities message turns a capability
 * bitmask into a supported-message set, and a 5027 message stores raw capability bytes that are
 * copied into every DeviceConnectionInfo built afterwards. The handshake ends in success or
 * failure by completing handshakeResult, and after that the state is always COMPLETE.
 */
package com.garmin.health

import android.os.Build
import java.io.ByteArrayOutputStream
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference
import kotlin.experimental.or
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Routing happens through the registrations in init, not through getIds or process.
 */
internal class HandshakeHandler(
    private val connectionId: String,
    private val messenger: TransferCallback,
    private val fitHandler: FitHandler,
    private val hostConfig: GdiHostConfig
) : GfdiConnectionHandler, GfdiRequestListener, CapabilitiesMesgListener {

    /**
     * Moves forward only: NOT_STARTED to IN_PROGRESS on the first parsed 5024, then to COMPLETE on
     * success or failure.
     */
    enum class HandshakeState {
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETE
    }

    private val logger = Logging.LoggerFactory.getLogger(LogFormatter.format("HandshakeHandler", this, connectionId))
    private val handshakeState = AtomicReference(HandshakeState.NOT_STARTED)
    /**
     * CoroutineScope() adds its own Job when the context has none, so handshakeResult below gets a
     * parent, and cancelling this scope also cancels the pending result.
     */
    private val coroutineScope = CoroutineScope(CoroutineName("HandshakeHandler"))
    internal val handshakeResult: CompletableDeferred<DeviceConnectionInfo> =
        CompletableDeferred(coroutineScope.coroutineContext[Job])

    /**
     * Null until the first 5024 parses. Configuration and FIT capabilities are ignored while it is
     * null. On success it is replaced by the version that carries the supported messages.
     */
    private val deviceInfo: AtomicReference<DeviceConnectionInfo> = AtomicReference<DeviceConnectionInfo>()

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        // do nothing
    }

    override fun getIds(): Set<Int> {
        return setOf()
    }

    override fun remove(connectionId: String) {
        // The connectionId argument is ignored. Cancelling the scope stops pending responses and
        // writes and cancels handshakeResult as its child.
        coroutineScope.cancel("HandshakeHandler closed")
    }

    override fun onMessageReceived(type: Int, data: ByteArray, responder: GfdiRequestResponder) {
        when (type) {
            5024 -> handleDeviceInfo(data, responder)
            5050 -> handleConfiguration(data, responder)
            5027 -> handleCapabilitiesAck(data, responder)
        }
    }

    /**
     * Counts every 5024, including ones that fail to parse or arrive after the handshake started.
     */
    private var deviceInfoMessageCount = 0

    private fun handleDeviceInfo(data: ByteArray, responder: GfdiRequestResponder) {
        deviceInfoMessageCount++
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && deviceInfoMessageCount > 2) {
            // On Android 14 and later, the third 5024 fails the handshake instead of being
            // answered again.
            failHandshake(ChainedException("device repeatedly sends 5024, possible LENGTH_ERROR mismatch"))
            return
        }
        val buffer = ByteBuffer.wrap(data)
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        try {
            // Fixed header in little-endian order: uint16 protocol, uint16 product, uint32 unit
            // ID, uint16 software, uint16 max packet size. Reading past the end throws
            // BufferUnderflowException, which is caught below.
            val protocolVersion = buffer.readUnsignedShort()
            val productNumber = buffer.readUnsignedShort()
            val unitId = buffer.readUnsignedInt()
            val softwareVersion = buffer.readUnsignedShort()
            val maxPacketSize = buffer.readUnsignedShort()

            // Each string is preceded by its length as one unsigned byte.
            val btName = buffer.readString(buffer.readUnsignedByte())
            val deviceName = buffer.readString(buffer.readUnsignedByte())
            val modelName = buffer.readString(buffer.readUnsignedByte())
            val name = "$deviceName $modelName".trim()

            var isDualPairing = false
            var serialNumber: String? = null
            var bleMacAddress: String? = null
            var limitation = 0
            // Dual pairing data and limitation are only read for products that send them
            if (buffer.hasRemaining() && productNumber != LEGACY_PRODUCT_NUMBER &&
                productNumber !in EXCLUDED_PRODUCT_NUMBERS
            ) {
                isDualPairing = buffer.readUnsignedByte() == 1

                if (isDualPairing) {
                    val bytes = ByteArray(6)
                    buffer.get(bytes)
                    // The six bytes are reversed and hex-joined, so 01 02 03 04 05 06 becomes
                    // "06:05:04:03:02:01", uppercased later. ByteBuffer.get throws underflow if
                    // fewer than six bytes remain.
                    serialNumber = bytes.toMutableList()
                        .apply { reverse() }
                        .joinToString(separator = ":", transform = { "%02x".format(it) })

                    val bytes2 = ByteArray(6)
                    buffer.get(bytes2)
                    bleMacAddress = bytes2.toMutableList()
                        .apply { reverse() }
                        .joinToString(separator = ":", transform = { "%02x".format(it) })
                }

                // The limitation byte is optional even within the trailer and stays 0 if absent.
                limitation = if (buffer.hasRemaining()) buffer.readUnsignedByte() else limitation
            }

            logger.debug(
                """
                DeviceInformation received: {
                    protocol version: $protocolVersion
                    product number: $productNumber
                    unit ID: $unitId
                    software version: $softwareVersion
                    max packet size: $maxPacketSize
                    bt friendly name: $btName
                    device name: $deviceName
                    model name: $modelName
                    is dual pairing: $isDualPairing
                    ble mac: $serialNumber
                    btc mac: $bleMacAddress
                    limitation: $limitation
                }
            """.trimIndent()
            )

            val deviceConnectionInfo = DeviceConnectionInfo(
                connectionId,
                unitId,
                productNumber,
                name,
                softwareVersion,
                isDualPairing,
                limitation,
                setOf(),
                serialNumber?.uppercase(),
                bleMacAddress?.uppercase(),
                setOf(),
                isLegacy = false,
                payload = capabilitiesBytes.get(),
                revision = protocolVersion
            )

            // Only the first successful parse starts the handshake and stores deviceInfo. Later
            // 5024s are still answered at the end, but they change nothing.
            if (handshakeState.compareAndSet(HandshakeState.NOT_STARTED, HandshakeState.IN_PROGRESS)) {
                logger.info("DeviceInformation message received: Begin Handshake")
                messenger.onProgress(maxPacketSize)
                // The same protocol check picks the version sent back in sendDeviceInfoResponse,
                // so both must change together.
                if (LogFormatter.isEnabled && protocolVersion >= PROTOCOL_VERSION_NEW) {
                    messenger.onComplete()
                }
                this.deviceInfo.set(deviceConnectionInfo)
            }

            sendDeviceInfoResponse(protocolVersion, responder)
        } catch (e: BufferUnderflowException) {
            logger.error("Failed to parse Device Info: ${data.toHexString()}", e)
            // A malformed message gets a LENGTH_ERROR response and leaves the handshake state
            // untouched.
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
        }
    }

    private fun sendDeviceInfoResponse(remoteProtocolVersion: Int, responder: GfdiRequestResponder) {
        // Mirrors the incoming field order: version, product, unit ID, app version, packet size,
        // three strings, then the dual-pairing flag with no MAC fields after it.
        val os = ByteArrayOutputStream()
        if (LogFormatter.isEnabled && remoteProtocolVersion >= PROTOCOL_VERSION_NEW) {
            // Answers with the new version only when the device reported at least 150. Otherwise
            // it answers 113.
            os.writeShort(PROTOCOL_VERSION_NEW)
        } else {
            os.writeShort(PROTOCOL_VERSION_OLD)
        }
        os.writeShort(MAX_UINT16_FIELD) // product ID
        os.writeInt(MAX_UINT32) // unit ID
        os.writeShort(hostConfig.appVersion)
        os.writeShort(MAX_UINT16_PACKET)
        os.writeString(hostConfig.friendlyName)
        os.writeString(Build.MANUFACTURER ?: "")
        os.writeString(Build.MODEL ?: "")
        os.write(1) // Is dual pairing
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, os.toByteArray())
    }

    /**
     * Declared after its first use but initialised before init registers the handlers, because
     * property initialisers and init blocks run in textual order.
     */
    private val capabilitiesBytes: AtomicReference<ByteArray?> = AtomicReference()

    private fun handleCapabilitiesAck(data: ByteArray, responder: GfdiRequestResponder) {
        // The latest 5027 payload wins. It only reaches DeviceConnectionInfo objects created after
        // it arrives.
        capabilitiesBytes.set(data)
        val responseBytes = byteArrayOf(0x00)
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, responseBytes)
    }

    private fun handleConfiguration(data: ByteArray, responder: GfdiRequestResponder) {
        val deviceConnectionInfo = deviceInfo.get()
        if (deviceConnectionInfo == null) {
            logger.warn("5050 Config received: Not ready for configuration message.")
            // No response is sent, so a 5050 that arrives before any 5024 is dropped.
            return
        }

        // First byte is the length of the capability bitmask that follows
        if (data.isNotEmpty() && data.size >= (0xFF and data[0].toInt()) + 1) {
            val msgResponseChecks = deviceConnectionInfo.setMessageSupport(
                data.copyOfRange(1, (0xFF and data[0].toInt()) + 1),
                false
            )
            // The device's configuration is ACKed before the host sends its own 5050.
            responder.launchAndRespond(coroutineScope, AckStatus.ACK)

            val hostSupportedMessages = hostConfig.getSupportedCapabilities(msgResponseChecks)
            val len = hostSupportedMessages.maxOrNull()
            // One byte per eight capabilities, up to the highest one. Host set {0, 3, 9} gives max
            // 9, size 2 and bytes [0x09, 0x02]. An empty set gives one zero byte.
            val size = ((len ?: 0) / 8) + 1
            val initialCapabilities = ByteArray(size)
            for (capability in hostSupportedMessages) {
                initialCapabilities[capability / 8] = initialCapabilities[capability / 8] or (1 shl (capability % 8)).toByte()
            }

            logger.debug("Sending host configuration: ${hostSupportedMessages.toMutableList()}")
            val dataOut = ByteArrayOutputStream()
            // Outgoing layout: one length byte, then the little-endian-by-bit capability bitmask.
            dataOut.write(size)
            dataOut.write(initialCapabilities)

            coroutineScope.launchSupervised {
                try {
                    messenger.writeBytes(5050, dataOut.toByteArray())
                    completeHandshake(msgResponseChecks)
                } catch (cause: RequestFailedException) {
                    // A rejected write still counts as success for product 2787 up to 330, and for
                    // the excluded products below 400. Anything else fails the handshake.
                    if (deviceConnectionInfo.productNumber == LEGACY_PRODUCT_NUMBER && deviceConnectionInfo.hardwareVersion <= 330) {
                        // Older software on these products rejects the configuration; treat it as success
                        completeHandshake(msgResponseChecks)
                    } else if (deviceConnectionInfo.productNumber in EXCLUDED_PRODUCT_NUMBERS &&
                        deviceConnectionInfo.hardwareVersion < 400
                    ) {
                        completeHandshake(msgResponseChecks)
                    } else {
                        failHandshake(cause)
                    }
                } catch (e: Exception) {
                    failHandshake(e)
                }
            }
        } else {
            logger.error("Failed to parse Configuration: not enough data")
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
        }
    }

    /**
     * Bit i of byte k marks message i + 8k, so bytes 09 01 give {0, 3, 8}. Builds a new
     * DeviceConnectionInfo instead of mutating the receiver.
     */
    private fun DeviceConnectionInfo.setMessageSupport(bytes: ByteArray, isFit: Boolean): DeviceConnectionInfo {
        val supportedMessages = mutableSetOf<Int>()
        bytes.forEachIndexed { index, byteValue ->
            val byte = 0xFF and byteValue.toInt()
            for (i in 0..7) {
                if ((1 shl i) and byte != 0) {
                    supportedMessages.add(i + index * 8)
                }
            }
        }
        logger.debug("Configuration received: $supportedMessages")

        // When 3 is present without 4, only supportedProtocols gets 4 added. supportedMessages
        // keeps the raw set, so {0, 3, 8} becomes {0, 3, 4, 8} there.
        val responseChecks = if (supportedMessages.contains(3) && !supportedMessages.contains(4)) {
            supportedMessages.toMutableSet().apply {
                add(4)
            }
        } else {
            supportedMessages
        }

        return DeviceConnectionInfo(
            modelName = modelName,
            unitId = unitId,
            productNumber = productNumber,
            bluetoothName = bluetoothName,
            hardwareVersion = hardwareVersion,
            isPaired = isPaired,
            status = status,
            supportedMessageTypes = responseChecks,
            firmwareVersion = firmwareVersion,
            serialNumber = serialNumber,
            originalConfiguration = supportedMessages,
            isLegacy = isFit,
            payload = capabilitiesBytes.get(),
            revision = revision
        )
    }

    private fun completeHandshake(msgResponseChecks: DeviceConnectionInfo) {
        // Succeeds only from IN_PROGRESS. A second completion, whether from 5050 and FIT both
        // arriving or after a failure, is ignored.
        if (handshakeState.compareAndSet(HandshakeState.IN_PROGRESS, HandshakeState.COMPLETE)) {
            logger.info("Handshake complete")
            deviceInfo.set(msgResponseChecks)
            handshakeResult.complete(msgResponseChecks)
        }
    }

    private fun failHandshake(cause: Exception) {
        // Fails from any state that is not already COMPLETE, including NOT_STARTED, and blocks any
        // later completeHandshake.
        if (handshakeState.getAndSet(HandshakeState.COMPLETE) != HandshakeState.COMPLETE) {
            logger.error(cause.message, cause)
            handshakeResult.completeExceptionally(cause)
        }
    }

    override fun onMessage(mesg: CapabilitiesMesg?) {
        val deviceConnectionInfo = deviceInfo.get()
        if (deviceConnectionInfo == null) {
            logger.warn("FIT capabilities received: Not ready for configuration message.")
            return
        }
        if (mesg == null) {
            logger.error("Received null CapabilitiesMesg")
            return
        }

        // A fixed 64-bit mask, so every mapped index must stay below 64.
        val bytes = ByteArray(8)
        setFeatureFlags(mesg.connectivitySupported ?: 0, bytes)
        setFlagsGroupB(mesg.audioPromptsSupported ?: 0, bytes)
        // Only the first sports entry is consulted. A missing entry contributes no bits.
        setFlagsGroupC(mesg.getSports(0)?.toLong() ?: 0, bytes)
        setCoreFlags(mesg.segmentsSupported ?: 0, bytes)
        // Bits that are always set
        setBit(6, bytes)
        setBit(8, bytes)
        setBit(52, bytes)

        var supportsGps = false
        var isEnabled = false
        (hostConfig as? DeviceConnectionListener)?.let {
            supportsGps = it.supportsDevice(deviceConnectionInfo)
            isEnabled = it.isEnabledFor(deviceConnectionInfo)
        }

        coroutineScope.launchSupervised {
            try {
                fitHandler.sendDeviceStatus(
                    supportsGps,
                    isEnabled
                )

                // The handshake completes only after the device status send returns without
                // throwing.
                val responseChecks = deviceConnectionInfo.setMessageSupport(bytes, isFit = true)
                completeHandshake(responseChecks)
            } catch (e: Exception) {
                logger.error("Failed to send FIT capabilities to device", e)
                failHandshake(e)
            }
        }
    }

    /**
     * Source bits 0 to 5 map in order onto message indices 36 to 41.
     */
    private fun setFlagsGroupB(flags: Long, output: ByteArray) {
        setFlagIfSet(flags, 1L, 36, output)
        setFlagIfSet(flags, 2L, 37, output)
        setFlagIfSet(flags, 4L, 38, output)
        setFlagIfSet(flags, 8L, 39, output)
        setFlagIfSet(flags, 16L, 40, output)
        setFlagIfSet(flags, 32L, 41, output)
    }

    private fun setFlagIfSet(flags: Long, flag: Long, mappedValue: Int, output: ByteArray) {
        if ((flags and flag) != 0L) {
            setBit(mappedValue, output)
        }
    }

    private fun setBit(index: Int, byteArray: ByteArray) {
        val byteIndex = index / 8
        // Index 35 gives byte 4 and mask 1 shl 3 = 0x08, ORed in so earlier bits are kept.
        byteArray[byteIndex] = byteArray[byteIndex] or ((1 shl (index % 8)) and 0xFF).toByte()
    }

    /**
     * Source bits 0 to 5 map onto indices 42 to 47.
     */
    private fun setFlagsGroupC(flags: Long, output: ByteArray) {
        setFlagIfSet(flags, 1L, 42, output)
        setFlagIfSet(flags, 2L, 43, output)
        setFlagIfSet(flags, 4L, 44, output)
        setFlagIfSet(flags, 8L, 45, output)
        setFlagIfSet(flags, 16L, 46, output)
        setFlagIfSet(flags, 32L, 47, output)
    }

    private fun setCoreFlags(flags: Long, output: ByteArray) {
        // Either of the two low bits sets index 35.
        setFlagIfSet(flags, 1L, 35, output)
        setFlagIfSet(flags, 2L, 35, output)
    }

    private fun setFeatureFlags(flags: Long, output: ByteArray) {
        // Each line maps one source flag bit onto a message index. The pairs are not in bit order.
        setFlagIfSet(flags, 8L, 3, output)
        setFlagIfSet(flags, 32768L, 4, output)
        setFlagIfSet(flags, 268435456L, 5, output)
        setFlagIfSet(flags, 134217728L, 9, output)
        setFlagIfSet(flags, 65536L, 12, output)
        setFlagIfSet(flags, 131072L, 13, output)
        setFlagIfSet(flags, 262144L, 14, output)
        setFlagIfSet(flags, 524288L, 15, output)
        setFlagIfSet(flags, 1048576L, 16, output)
        setFlagIfSet(flags, 16L, 17, output)
        setFlagIfSet(flags, 32L, 18, output)
        setFlagIfSet(flags, 16384L, 19, output)
        setFlagIfSet(flags, 64L, 22, output)
        setFlagIfSet(flags, 536870912L, 23, output)
        setFlagIfSet(flags, 1073741824L, 24, output)
        setFlagIfSet(flags, 128L, 26, output)
        setFlagIfSet(flags, 256L, 27, output)
        setFlagIfSet(flags, 512L, 28, output)
        setFlagIfSet(flags, 1024L, 29, output)
        setFlagIfSet(flags, 2097152L, 30, output)
        setFlagIfSet(flags, 4194304L, 31, output)
        setFlagIfSet(flags, 8388608L, 32, output)
        setFlagIfSet(flags, 67108864L, 33, output)
        setFlagIfSet(flags, -2147483648L, 34, output)

        // Inverted rule: index 48 is set when flag 0x1000 is clear.
        if ((flags and 0x1000L) == 0L) {
            setBit(48, output)
        }
    }

    private companion object {
        const val PROTOCOL_VERSION_OLD = 113
        const val PROTOCOL_VERSION_NEW = 150
        const val MAX_UINT16_FIELD = 65535
        const val MAX_UINT32 = 4294967295L
        const val MAX_UINT16_PACKET = 65535
        /**
         * This product and the excluded set skip the optional 5024 trailer and are tolerated when
         * a 5050 write fails.
         */
        private const val LEGACY_PRODUCT_NUMBER = 2787
        private val EXCLUDED_PRODUCT_NUMBERS = setOf(
            3192,
            3307
        )
    }

    /**
     * Completes with the final DeviceConnectionInfo, fails with the handshake error, or is
     * cancelled by remove.
     */
    fun getHandshakeResult(): CompletableDeferred<DeviceConnectionInfo> {
        return handshakeResult
    }

    init {
        // Registering from the last initialiser means no message can reach a handler before every
        // field exists.
        messenger.sendMessage(5024, this)
        messenger.sendMessage(5050, this)
        messenger.sendMessage(5027, this)
        fitHandler.addFileListener(this)
    }
}
