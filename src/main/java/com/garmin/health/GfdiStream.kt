/*
 * Builds a device connection over a pair of byte streams and owns the handlers attached to it.
 * openStreams wires a reader, writer and dispatcher around one shared watchdog and then calls
 * open. open first waits for the device to start sending messages, for authentication and for the
 * handshake. It then exchanges feature capabilities, applying the customer GUID policy, and starts
 * the device-specific GFDI and protobuf handlers. The resulting GfdiStream keeps those handlers so
 * callers can look them up, push new capability requests or close everything. Feature capability
 * handling also covers the device's later connection-ready notification.
 */
package com.garmin.health

import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore.CoreService
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesRequest
import com.garmin.proto.generated.GDICore.FeatureCapabilitiesResponse
import com.garmin.proto.generated.GDISmartProto.Smart
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass
import com.garmin.health.Logging.Logger
import com.garmin.health.Logging.LoggerFactory
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistry
import com.google.protobuf.ExtensionRegistryLite

/**
 * GFDI Device and the top level manager of all handlers on the GFDI connection to the device.
 */
class GfdiStream private constructor(
        val connection: DeviceInfo,
        private val dispatcher: GfdiDispatcher,
        private val protoHandler: ProtobufHandler,
        private val gfdiHandlers: List<GfdiConnectionHandler>,
        private val protobufHandlers: List<ProtobufServiceHandler>,
        internal val featureCapabilities: FeatureCapabilitiesResponse,
        private val resetRegistry: GfdiWatchdog,
        private val logger: Logger) {

    /**
     * The action is stored in the watchdog that openStreams also hands to the reader, writer and
     * dispatcher.
     */
    fun registerOnReset(onReset: () -> Unit) {
        resetRegistry.resetAction = onReset
    }

    /**
     * Each shutdown step runs in its own try block, so a failing dispatcher, proto handler or data
     * handler is logged and the remaining handlers are still removed under the device's model
     * name.
     */
    fun close() {
        try { dispatcher.close() } catch (e: Throwable) { logger.warn("Failure closing Dispatcher: ${e.message}") }
        try { protoHandler.close() } catch (e: Throwable) { logger.warn("Failure closing ProtoHandler: ${e.message}") }
        gfdiHandlers.forEach {
            try { it.remove(connection.modelName) } catch (e: Throwable) { logger.warn("Failure closing GfdiDataHandler: ${e.message}") }
        }
        protobufHandlers.forEach {
            try { it.onConnectionClosed(connection.modelName) } catch (e: Throwable) { logger.warn("Failure closing ProtoDataHandler: ${e.message}") }
        }
    }

    /**
     * Returns null as soon as the dispatcher is closed, even if a matching handler is still held.
     * GFDI handlers are searched before protobuf handlers, so if both lists hold an instance of
     * the class, the GFDI one wins.
     */
    fun <T> findHandler(impl: Class<T>): T? {
        if (dispatcher.isClosed()) {
            return null
        }
        gfdiHandlers.forEach { if (impl.isInstance(it)) return impl.cast(it) }
        protobufHandlers.forEach { if (impl.isInstance(it)) return impl.cast(it) }
        return null
    }

    /**
     * Kotlin-class convenience that delegates to the Java Class overload.
     */
    fun <T : Any> findHandler(impl: KClass<T>): T? =
            findHandler(impl.java)

    /**
     * An empty array means "use every protobuf handler that is a FeatureCapabilityHandler". A
     * non-empty array is used as given, even if those handlers were never attached to this stream.
     */
    suspend fun notifyFeatureCapabilitiesUpdate(featureCapabilityHandlers: Array<FeatureCapabilityHandler>) {
        // Check if any protobuf data handlers implement the feature capabilities handler
        val handlers = if (featureCapabilityHandlers.isEmpty()) protobufHandlers.filterIsInstance<FeatureCapabilityHandler>() else featureCapabilityHandlers.toList()
        // Message type 95 is the feature capabilities support bit checked in configure; without
        // it, or without handlers, no request is sent.
        if (handlers.isEmpty() || !connection.supportedMessageTypes.contains(95)) {
            logger.info("No updates to protobuf feature capabilities")
            return
        }
        // Send refresh feature capabilities request to device
        try {
            val featureCapabilities = FeatureCapabilitiesRequest.newBuilder()
            // Every handler adds its own fields to the one shared request builder, so the device
            // receives a single combined request.
            handlers.forEach { it.fillFeatureCapabilitiesRequest(connection, protoHandler.registry, featureCapabilities) }
            val request = GDICoreUtil.createSmart(CoreService.newBuilder().setFeatureCapabilitiesRequest(featureCapabilities))
            val smart = protoHandler.sendRequest(request)
            // A reply without a core service ends the update silently, without the success log
            // line.
            val service = GDICoreUtil.getService(smart) ?: return
            if (service.hasFeatureCapabilitiesResponse()) {
                val fcr = service.featureCapabilitiesResponse
                // Notify the handlers of the response
                handlers.forEach { it.onFeatureCapabilitiesResponse(fcr) }
            }
            logger.info("Updated protobuf feature capabilities")
        } catch (e: Exception) {
            // Failures are only logged, so a failed refresh leaves the previously stored
            // featureCapabilities unchanged and never reaches the caller.
            logger.warn("Failed to update protobuf feature capabilities: ${e.message}")
        }
    }

    /**
     * How the customer GUID status in [FeatureCapabilitiesResponse.getGuidStatus] is handled.
     */
    enum class GuidMismatchPolicy {
        /** The customer GUID is neither sent to the device nor checked. */
        SKIP_GUID_CHECK,
        /** On a mismatch, the customer GUID on the device is overwritten. */
        AUTO_OVERWRITE_MISMATCH,
        /** On a mismatch, the connector is notified of the GUID status. */
        NOTIFY_MISMATCH
    }

    companion object {
        /** Timeout for the device to start sending messages. */
        private const val START_TIMEOUT_MS: Long = 15000
        /** Timeout for the GFDI handshake to complete. */
        private const val DEVICE_INFO_TIMEOUT_MS: Long = 30000

        /**
         * The returned stream is only produced after handshake, authentication and capability
         * exchange succeed. Otherwise a ChainedException propagates.
         */
        suspend fun openStreams(
                input: InputStream,
                output: OutputStream,
                host: String,
                connectionFetcher: GdiHostConfig,
                policy: GuidMismatchPolicy = GuidMismatchPolicy.NOTIFY_MISMATCH,
                retryPolicy: RetryPolicy = RetryPolicy.disabled
        ): GfdiStream {
            // A null listener is allowed. The writer and dispatcher then run without it, and open
            // receives no SmartListener.
            val listener = connectionFetcher.getConnectionInfo(host)?.let { FlowWrappersKt.toWrapper(it) }
            // One watchdog instance is shared by reader, writer, dispatcher and the final
            // GfdiStream, so a reset action registered later applies to all of them.
            val watchdog = GfdiWatchdog()
            val reader = MessageReader(input, watchdog)
            val writer = MessageWriter(output, listener, watchdog)
            val dispatcher = GfdiDispatcher(reader, writer, host, retryPolicy, listener, watchdog)
            return open(
                host,
                dispatcher,
                policy,
                connectionFetcher,
                watchdog,
                listener as? SmartListener
            )
        }

        /**
         * The order matters: handshake and auth handlers exist before communication starts,
         * capabilities are configured before any device handler runs, and protobuf handlers are
         * processed last.
         */
        private suspend fun open(
            host: String,
            dispatcher: GfdiDispatcher,
            policy: GuidMismatchPolicy,
            connection: GdiHostConfig,
            watchdog: GfdiWatchdog,
            smartListener: SmartListener? = null
        ): GfdiStream {
            val logger = LoggerFactory.getLogger("GFDI#GfdiDevice [$host]")
            val caps = CachedCapabilityProvider(connection)
            val fit = FitHandler(dispatcher)
            // The handshake handler owns the deferred DeviceConnectionInfo that startCommunication
            // waits on.
            val handshake = HandshakeHandler(host, dispatcher, fit, caps)
            val gfdiHandlers = mutableListOf<GfdiConnectionHandler>(fit, handshake)
            val authStore = connection.getConnection(host)
            // When the host's auth store has authentication disabled, a stub handler takes the
            // auth role so startCommunication can treat both cases the same.
            val auth = if (authStore.contains(host)) {
                AuthHandler(host, dispatcher, authStore)
            } else {
                StubAuthHandler(dispatcher)
            }
            gfdiHandlers.add(auth)
            val handshakeState = try {
                startCommunication(dispatcher, auth, handshake.handshakeResult)
            } catch (e: Exception) {
                // On a failed start the dispatcher is closed and, if close returns a job, joined
                // before the already-created handlers are removed and the original exception
                // rethrown.
                dispatcher.close()?.join()
                gfdiHandlers.forEach { it.remove(host) }
                throw e
            }
            val (connectionInfo, authKey) = handshakeState
            // Falls back to the lite registry when the full protobuf registry class cannot be
            // loaded at runtime.
            val registry = try { ExtensionRegistry.newInstance() } catch (e: NoClassDefFoundError) { ExtensionRegistryLite.newInstance() }
            val protoHandler = ProtobufHandler(host, dispatcher, registry, smartListener)
            GDICoreUtil.registerExtensions(registry)
            val deviceHandlers = caps.getSubscriptions(connectionInfo).toMutableList()
            val systemEventSender = SystemEventMessageHandler(connection.getSystemEventTypes(connectionInfo))
            deviceHandlers.add(systemEventSender)
            if (connectionInfo.supportsOutOfBandPasskey()) {
                deviceHandlers.add(OutOfBandPasskeyHandler(connection.getConnection(host)))
            }
            val handlers = caps.listServices(connectionInfo).toMutableList()
            // GFDI handlers that also handle feature capabilities join the protobuf handlers
            deviceHandlers.filterIsInstance<FeatureCapabilityHandler>().forEach {
                if (it !in handlers) {
                    handlers.add(it)
                }
            }
            // configure may suspend here indefinitely under NOTIFY_MISMATCH until the connector
            // resumes the GUID check.
            val featureCaps = try {
                configure(connectionInfo, protoHandler, handlers, connection, registry, policy, logger)
            } catch (e: Exception) {
                dispatcher.close()?.join()
                try { protoHandler.close() } catch (t: Throwable) { logger.warn("Failure closing ProtoHandler: ${t.message}") }
                gfdiHandlers.forEach { it.remove(host) }
                throw e
            }
            deviceHandlers.forEach { onSinkOpened ->
                if (onSinkOpened is ProfileSink) {
                    onSinkOpened.onProfileUpdate(fit)
                }
                // The key from startCommunication is only delivered when authentication produced
                // one, which the stub handler path may not.
                if (authKey != null && onSinkOpened is SessionKeyListener) {
                    onSinkOpened.onBytesReceived(authKey)
                }
                // A sync message manager becomes the system event listener and gets the protobuf
                // messenger before its own process call runs.
                if (onSinkOpened is SyncMessageManager) {
                    systemEventSender.setListener(onSinkOpened)
                    onSinkOpened.setMessenger(protoHandler, registry)
                }
                onSinkOpened.process(connectionInfo, dispatcher)
            }
            gfdiHandlers.addAll(deviceHandlers)
            // Only the first handler whose class occurs more than once is reported, and the
            // duplicates are kept.
            gfdiHandlers.firstOrNull { e -> gfdiHandlers.any { e != it && e.javaClass == it.javaClass } }?.let {
                logger.warn("detected multiple GFDI handler instances of ${it::class}")
            }
            // The listener is registered only when the capability response says connection-ready
            // notifications are supported. It receives every feature capability handler, including
            // GFDI ones merged in above.
            if (FeatureCapabilityHandler.supportsConnectionReady(featureCaps)) {
                protoHandler.addListener(ConnectionReadyListener(protoHandler, handlers.filterIsInstance<FeatureCapabilityHandler>()))
            }
            // Each protobuf handler sees the capability response before process is called.
            // Duplicate classes are logged per instance but still processed.
            handlers.forEach { handler ->
                if (handlers.any { handler != it && handler.javaClass == it.javaClass }) {
                    logger.warn("detected multiple protobuf handler instances of ${handler::class}")
                }
                if (handler is FeatureCapabilityHandler) {
                    handler.onFeatureCapabilitiesResponse(featureCaps)
                }
                handler.initialize(connectionInfo, protoHandler, registry)
            }
            // The listener learns of the registry only after all handlers have processed,
            // presumably once their extensions are registered.
            smartListener?.onRegistryChanged(registry)
            return GfdiStream(connectionInfo, dispatcher, protoHandler, gfdiHandlers, handlers, featureCaps, watchdog, logger)
        }

        /**
         * Returns the handshake result paired with the auth key, which is null when authentication
         * yields none.
         */
        private suspend fun startCommunication(
            dispatcher: GfdiDispatcher,
            auth: GfdiAuthenticator,
            handshake: CompletableDeferred<DeviceConnectionInfo>
        ): Pair<DeviceConnectionInfo, ByteArray?> {
            // Used to await that the stack has started sending messages.
            val job = kotlin.coroutines.coroutineContext[Job]
            // The deferred is a child of the caller's job, so cancelling the opening coroutine
            // also cancels this wait.
            val isAuthorized = CompletableDeferred<Unit>(job)
            // Any incoming message completes the start signal; only type 5024 is additionally
            // forwarded to the authenticator.
            dispatcher.messageCallback = { type ->
                isAuthorized.complete(Unit)
                if (type == 5024) {
                    auth.stop()
                }
            }
            dispatcher.startReading()
            try {
                // With the 15000 ms limit, a device silent for 15 s makes withTimeoutOrNull return
                // null, which becomes the start failure.
                withTimeoutOrNull(START_TIMEOUT_MS) { isAuthorized.await() }
                        ?: throw ChainedException("device failed to start sending messages")

                // The auth result wait has no timeout of its own in this function.
                val result = auth.observeStates().await()
                val authKey = result.authKey
                val authEventId = result.authEventId
                val uuidHeader = result.uuidHeader
                // Authentication is applied to the dispatcher only when key, event id and UUID
                // header are all present. A partial result is dropped.
                if (authKey != null && authEventId != null && uuidHeader != null) {
                    dispatcher.setSessionKeys(authKey, authEventId, uuidHeader)
                }
                val connectionInfo = withTimeoutOrNull(DEVICE_INFO_TIMEOUT_MS) { handshake.await() }
                        ?: throw ChainedException("GFDI handshake timed out")

                return connectionInfo to authKey
            } catch (e: Exception) {
                // Errors are wrapped once, so callers always see a ChainedException and
                // already-wrapped ones keep their message.
                throw if (e is ChainedException) e else ChainedException("GFDI initialization failed", e)
            } finally {
                // Clearing the callback on every exit stops later messages from reaching the start
                // signal or the authenticator through this path.
                dispatcher.messageCallback = null
            }
        }

        private suspend fun configure(
            device: DeviceInfo,
            messenger: DeviceMessenger,
            handlers: List<ProtobufServiceHandler>,
            connectionFetcher: GdiHostConfig,
            registry: ExtensionRegistryLite,
            guidPolicy: GuidMismatchPolicy,
            logger: Logger
        ): FeatureCapabilitiesResponse {
            // The GUID bytes from the connector are decoded as a string only to test for
            // blankness. The original bytes are what get sent.
            val guid = connectionFetcher.getAuthKey()
            var isNullEmptyOrBlank = false
            val featureCapabilities = FeatureCapabilitiesRequest.newBuilder()
            when {
                guidPolicy != GuidMismatchPolicy.SKIP_GUID_CHECK -> {
                    when {
                        guid == null -> {
                            isNullEmptyOrBlank = true
                            logger.warn("null customer GUID, from host config, will not be sent to device (app request $guidPolicy)")
                        }
                        String(guid).isBlank() -> {
                            isNullEmptyOrBlank = true
                            logger.warn("empty or blank customer GUID, from host config, will not be sent to device (app request $guidPolicy)")
                        }
                        else -> {
                            featureCapabilities.setGarminGuid(ByteString.copyFrom(guid))
                            logger.info("customer GUID set on FeatureCapabilitiesRequest (app request $guidPolicy)")
                        }
                    }
                }
                else -> {
                    logger.warn("skip customer GUID based on app request $guidPolicy")
                }
            }

            // Handlers fill the request even when the device lacks type 95, in which case the
            // filled request is then discarded.
            handlers.filterIsInstance<FeatureCapabilityHandler>().forEach {
                it.fillFeatureCapabilitiesRequest(device, registry, featureCapabilities)
            }
            val bitsSet = device.supportedMessageTypes.contains(95)
            if (!bitsSet) {
                logger.warn("${device.bluetoothName}(${device.unitId}) does not support bit 95 FEATURE_CAPABILITIES")
                // Devices without bit 95 get an empty default response instead of an exchange, and
                // no GUID check happens.
                return FeatureCapabilitiesResponse.getDefaultInstance()
            }

            val featureCapabilitiesResponse = CoreService.newBuilder().setFeatureCapabilitiesRequest(featureCapabilities)
            val smart = GDICoreUtil.createSmart(featureCapabilitiesResponse)
            return try {
                val response = GDICoreUtil.getService(messenger.sendRequest(smart))
                        ?.takeIf { it.hasFeatureCapabilitiesResponse() }
                        ?.featureCapabilitiesResponse
                        ?: throw ChainedException("device failed to return 'FeatureCapabilitiesResponse'")

                // Example: with NOTIFY_MISMATCH and a blank GUID, isNullEmptyOrBlank is true, so
                // the status is never inspected and the response is returned as is.
                when {
                    (isNullEmptyOrBlank || guidPolicy == GuidMismatchPolicy.SKIP_GUID_CHECK) -> {
                        // No additional effort required
                    }
                    // A requested check requires the device to report a status. Its absence fails
                    // the whole configuration.
                    !response.hasGuidStatus() -> {
                        throw ChainedException("device failed to return customer GUID status")
                    }
                    response.guidStatus == FeatureCapabilitiesResponse.GuidStatus.MATCH -> {
                        logger.info("customer GUID status match")
                    }
                    else -> {
                        // guid_status did not match
                        logger.warn("customer GUID status does not match (app request $guidPolicy)")
                        when (guidPolicy) {
                            GuidMismatchPolicy.AUTO_OVERWRITE_MISMATCH -> {
                                logger.info("overwriting customer GUID (app request $guidPolicy)")
                                // Reaching this branch implies the GUID was non-null and
                                // non-blank, since the earlier case handles those.
                                GuidMismatchHandler(messenger, null).overWriteGuid(guid!!)
                            }
                            GuidMismatchPolicy.NOTIFY_MISMATCH -> {
                                // The coroutine stays suspended until the continuation handed to
                                // GuidMismatchHandler is resumed, so the connector controls when
                                // opening continues.
                                suspendCoroutine { onResume ->
                                    val guidStatus = response.guidStatus
                                    connectionFetcher.onGuidStatus(
                                        device,
                                        guidStatus,
                                        GuidMismatchHandler(messenger, onResume)
                                    )
                                }
                            }
                            else -> {
                                // Unhandled guidPolicy type
                            }
                        }
                    }
                }
                response
            } catch (ex: Exception) {
                // Any non-chained failure, including a send error, is wrapped with the "device
                // feature capabilities" message.
                throw if (ex is ChainedException) ex else ChainedException("device feature capabilities", ex)
            }
        }

        /**
         * A one-shot listener for the device's connection-ready notification. It fans the
         * notification out to feature capability handlers without blocking the caller.
         */
        internal class ConnectionReadyListener(val protoHandler: ProtobufHandler, val protobufDataHandlers: List<FeatureCapabilityHandler>): DeviceProtobufRequestListener {

            /**
             * Handler callbacks run in this listener-owned scope rather than the protobuf
             * handler's calling thread.
             */
            private val scope = CoroutineScope(CoroutineName("ConnectionReadyListener"))

            override fun onProtobufRequest(smart: Smart, responder: SmartMessageHandler): Boolean {
                // Filter for the connection ready notification
                val service = GDICoreUtil.getService(smart) ?: return false
                // Only a core service carrying a connection-ready notification is consumed.
                // Anything else returns false.
                if (service.hasConnectionReadyNotification()) {
                    // Removing itself first makes the fan-out happen at most once per listener
                    // instance.
                    protoHandler.removeListener(this)
                    protobufDataHandlers.forEach { handler ->
                        scope.launchSupervised {
                            try {
                                handler.onConnectionReady(service.connectionReadyNotification)
                            } catch (e: Throwable) {/* ignore */}
                        }
                    }
                    return true
                }
                return false
            }
        }
    }
}
