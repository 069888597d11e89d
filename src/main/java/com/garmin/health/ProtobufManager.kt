/*
 * Routes protobuf requests to connected devices. Each request is wrapped in a Smart envelope and
 * sent through the DeviceMessenger that register stored for the device. The reply is awaited under
 * a timeout and unwrapped to its inner message. Messengers sit in a map shared by every instance,
 * keyed by DeviceInfo and found by comparing the given id with modelName. The async entry points
 * launch a coroutine on this manager's scope and complete a SettableFuture with the reply or the
 * error, while the suspending ones return the reply directly. register must have run for a device
 * before any send to it can succeed.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.MessageLite
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext

/**
 * Manages the messengers for individual devices
 * and sends protobuf requests to them through [send].
 */
class ProtobufManager(
    configuration: Set<Int>,
    proxy: ConnectionProxy
) : ProtobufServiceHandler, CoroutineScope, DeviceHandlerFactory, AsyncMesgSender {
    companion object {
        private const val DEFAULT_TIMEOUT = 10L
        /**
         * Held in the companion, so every ProtobufManager reads and writes the same map;
         * ConcurrentHashMap lets register, unregister and lookups run from different threads.
         */
        private val messengers = ConcurrentHashMap<DeviceInfo, DeviceMessenger>()
        private val DEFAULT_TIME_UNIT: TimeUnit = TimeUnit.SECONDS
        private val messengerLogger = ClassLogger.forClass(ProtobufManager::class.java)
    }

    private val supportedIds: Set<Int> = configuration

    private val job = Job()
    /**
     * The getter rebuilds the context on each read but always with the same job, so every
     * coroutine launched here is a child of that one job on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Default + job

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so supportedIds
        // and job are already set when the proxy receives this instance.
        proxy.addDataSource(this)
    }

    override val messageIds: Set<Int>
        get() = supportedIds

    /**
     * Adds a device connection to the pool of established connections
     * and registers the core extensions with the protobuf manager.
     * @param deviceInfo the info of the device being connected
     * @param messenger the messenger used to send requests to the device
     * @param extensionRegistry the registry the core extensions are registered with
     */
    override fun initialize(
        deviceInfo: DeviceInfo,
        messenger: DeviceMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        messengers[deviceInfo] = messenger
        // Runs for every device registered, on whichever registry the caller passes in.
        SmartMessages.registerExtensions(extensionRegistry)
    }

    /**
     * Always returns an empty list.
     *
     * @param deviceInfo the info of the device being queried
     */
    override fun createDataHandlers(deviceInfo: DeviceInfo): List<GfdiConnectionHandler> {
        return Collections.emptyList()
    }

    /**
     * Unregisters the device messenger associated with the provided connection id.
     *
     * @param connectionId the connection id of the device that disconnected.
     */
    override fun onConnectionClosed(connectionId: String) {
        var toRemove: DeviceInfo? = null
        // Scans every key; if several keys share the modelName, the last one iterated is removed,
        // and an unknown id leaves the map unchanged.
        for (key in messengers.keys) {
            if (key.modelName == connectionId) {
                toRemove = key
            }
        }
        toRemove ?: return
        messengers.remove(toRemove)
    }

    override fun <T : MessageLite> sendAsync(
        macAddress: String,
        timestampMillis: Long?,
        mesg: MessageLite.Builder?,
        responseFuture: SettableFuture<T>
    ) {
        sendAsyncWithTimeout(
            macAddress,
            timestampMillis,
            mesg,
            responseFuture,
            DEFAULT_TIMEOUT,
            DEFAULT_TIME_UNIT
        )
    }

    override suspend fun <T : MessageLite> send(
        id: String,
        timestampMillis: Long?,
        mesg: MessageLite.Builder?
    ): T {
        return sendWithTimeout(
            id,
            timestampMillis,
            mesg,
            DEFAULT_TIMEOUT,
            DEFAULT_TIME_UNIT
        )
    }

    override fun <T : MessageLite> sendAsyncWithTimeout(
        macAddress: String,
        timestampMillis: Long?,
        mesg: MessageLite.Builder?,
        responseFuture: SettableFuture<T>,
        timeout: Long,
        timeoutUnit: TimeUnit
    ) {
        // Runs on Dispatchers.Default as a child of job; catching Throwable sends every failure,
        // cancellation included, into the future rather than out to the scope.
        launch {
            try {
                val out2 = sendWithTimeout<T>(macAddress, timestampMillis, mesg, timeout, timeoutUnit)
                responseFuture.set(out2)
            } catch (e: Throwable) {
                responseFuture.setException(e)
            }
        }
    }

    override suspend fun <T : MessageLite?> sendWithTimeout(
        id: String,
        timestampMillis: Long?,
        mesg: MessageLite.Builder?,
        timeout: Long,
        timeUnit: TimeUnit
    ): T {
        // A null mesg throws NullPointerException here, before any device lookup; a null result
        // from wrapInSmart raises IllegalStateException through error.
        val req = SmartMessages.wrapInSmart(mesg!!) ?: error("Bad protobuf pack.")
        val communicator = findMessenger(id)
            ?: error("Device was disconnected or uninitialized at communication time.")
        val resp: MessageLite = try {
            // The timeout pair is turned into milliseconds, so the default of 10 SECONDS gives a
            // 10000 ms limit.
            val wrappedResp = withTimeout(timeUnit.toMillis(timeout)) {
                communicator.sendRequest(req)
            }
            unpack(wrappedResp) ?: error("Protobuf request failed while unpacking")
        } catch (e: Throwable) {
            // A null message compares as not true, so errors without a message are still logged;
            // only messages mentioning a closed connection skip the debug log.
            if (e.message?.contains("Connection closed") != true) {
                messengerLogger.debug(
                    "Protobuf Exception [" +
                        "SmartClass=${req::class.java.simpleName}, " +
                        "error=${e.message}"
                )
            }
            // A TimeoutException is replaced by one naming the limit, e.g. "Proto request timed
            // out after 10 SECONDS". A device error about an unsupported message becomes an
            // IllegalArgumentException. Anything else is rethrown unchanged.
            throw when (e) {
                is TimeoutException, is TimeoutCancellationException -> TimeoutException(
                    String.format("Proto request timed out after %d %s", timeout, timeUnit.name)
                )
                else ->
                    if (e.message?.contains("Device doesn't support this protobuf message") == true) {
                        buildUnsupportedError(req)
                    } else {
                        e
                    }
            }
        }
        // The cast is unchecked because of type erasure, so a reply of another type fails only
        // where the caller uses it as T.
        @Suppress("UNCHECKED_CAST")
        return resp as T
    }

    override fun createProtobufHandlers(deviceInfo: DeviceInfo): List<ProtobufServiceHandler> {
        messengerLogger.info(
            "ProtobufManager registered as handler for [" +
                "${deviceInfo.modelName}: ${deviceInfo.serialNumber}]"
        )

        // This manager is the only handler returned, whatever the device.
        return Collections.singletonList(this)
    }

    private fun findMessenger(connectionId: String): DeviceMessenger? {
        var toFind: DeviceInfo? = null
        for (key in messengers.keys) {
            // Uses the same last-match rule as unregister; null means no messenger is registered
            // under that modelName.
            if (connectionId == key.modelName) {
                toFind = key
            }
        }
        toFind ?: return null
        return messengers[toFind]
    }

    private fun buildUnsupportedError(req: GDISmartProto.Smart): Throwable {
        // Names the inner request class; if unwrapping yields null, the message reads "Request
        // [null] not supported."
        val reqClass = SmartMessages.unwrapSmart(req)
        return IllegalArgumentException(
            "Request [${reqClass?.javaClass?.simpleName}] not supported."
        )
    }

    private fun unpack(resp: GDISmartProto.Smart): MessageLite? = SmartMessages.unwrapSmart(resp)
}
