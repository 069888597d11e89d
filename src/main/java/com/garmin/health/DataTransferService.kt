/*
 * Moves byte payloads between host and device, using tasks keyed by integer id. Outgoing payloads
 * registered by send wait for device download requests. Incoming payloads registered by receive
 * wait for device upload requests. onProtobufRequest routes each request to its task by id, or
 * answers INVALID_ID. initialize must run before anything else, and onConnectionClosed cancels
 * every task and the coroutine scope.
 */
package com.garmin.health

import com.garmin.proto.datatransfer.GDIDataTransferUtil
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.google.protobuf.ExtensionRegistryLite
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.function.BiConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Manager responsible for sending and receiving data.
 */
internal class DataTransferService(
    private val clock: TimeSource = TimeSource.HOLDER.source,
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MS,
) : DeviceProtobufRequestListener, ProtobufServiceHandler, Transport {


    private lateinit var coroutineScope: CoroutineScope
    private lateinit var logger: Logger
    private lateinit var messenger: DeviceMessenger

    /**
     * Keyed by the id that send returns. Every access synchronizes on the map itself. An entry is
     * removed when its task finishes or on onConnectionClosed.
     */
    private val pendingSends = mutableMapOf<Int, DataDownloadTask>()
    /**
     * Keyed by the caller's transferId. A second receive with the same id replaces the earlier
     * entry.
     */
    private val pendingReceives = mutableMapOf<Int, DataUploadTask>()
    /**
     * Hands out 0, 1, 2 and so on, one per send call.
     */
    private val nextId = AtomicInteger()

    /**
     * Always an empty set, whatever the pending maps hold.
     */
    override val messageIds: Set<Int>
        get() = Collections.emptySet()


    /**
     * Returns the id at once, so the first call returns 0. runCatching turns any exception from
     * run into a failed Result for onResult.
     */
    override fun send(
        data: ByteArray,
        onResult: ((Result<Unit>) -> Unit)?,
        progressListener: ((Int, Int) -> Unit)?
    ): Int {
        val id = nextId.getAndIncrement()
        val task = DataDownloadTask(id, data, timeoutMillis, clock, progressListener)
        // The task is registered before launching, so a download request for this id can find it.
        synchronized(pendingSends) {
            pendingSends[id] = task
        }

        coroutineScope.launch {
            kotlinx.coroutines.coroutineScope {
                val result: Result<Unit> = runCatching { task.run() }
                // The entry is removed before onResult runs, so the callback never sees its own id
                // still pending.
                synchronized(pendingSends) {
                    pendingSends.remove(id)
                }
                onResult?.invoke(result)
            }
        }
        return id
    }

    /**
     * Suspends until the device has delivered the payload. The finally block removes the entry on
     * success, failure or cancellation.
     */
    override suspend fun receive(
        transferId: Int,
        expectedSize: Int,
        progressListener: ((Int, Int) -> Unit)?,
    ): ByteArray {
        val task = DataUploadTask(transferId, messenger, expectedSize, timeoutMillis, clock, progressListener)
        synchronized(pendingReceives) {
            pendingReceives[transferId] = task
        }
        try {
            return task.run()
        } finally {
            synchronized(pendingReceives) {
                pendingReceives.remove(transferId)
            }
        }
    }


    /**
     * Adapts a BiConsumer to a Continuation. On success it gets (value, null), and on failure it
     * gets (null, exception). The dispatcher is the whole context.
     */
    override fun <R> getContinuation(
        onFinished: BiConsumer<R?, Throwable?>,
        dispatcher: CoroutineDispatcher
    ): Continuation<R> {
        return object : Continuation<R> {
            override val context: CoroutineContext = dispatcher

            override fun resumeWith(result: Result<R>) {
                onFinished.accept(result.getOrNull(), result.exceptionOrNull())
            }

        }
    }

    /**
     * Must run before send, receive or onProtobufRequest. Until then the lateinit fields throw on
     * access.
     */
    override fun initialize(
        deviceInfo: DeviceInfo,
        messenger: DeviceMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        val tag = "DT#DataTransferService [${deviceInfo.modelName}]"
        this.coroutineScope = CoroutineScope(CoroutineName(tag))
        this.logger = LoggerFactory.getLogger(tag)
        this.messenger = messenger
        messenger.addListener(this)
        GDIDataTransferUtil.registerExtensions(extensionRegistry)
    }

    /**
     * Snapshots and clears each map under its lock, then cancels outside the lock. Afterwards the
     * scope is cancelled, so launched coroutines stop.
     */
    override fun onConnectionClosed(connectionId: String) {
        synchronized(pendingSends) {
            val tasks = pendingSends.values.toList()
            pendingSends.clear()
            tasks
        }.forEach { it.cancel() }

        synchronized(pendingReceives) {
            val tasks = pendingReceives.values.toList()
            pendingReceives.clear()
            tasks
        }.forEach { it.cancel() }
        coroutineScope.cancel("DataTransferService closed")

    }

    /**
     * Returns true as soon as a download or upload request is recognised. The work itself is
     * launched asynchronously. It returns false for anything else, including messages without a
     * data transfer service.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: SmartMessageHandler): Boolean {
        val service = GDIDataTransferUtil.getService(smart)
        if (service != null) {
            if (service.hasDataDownloadRequest()) {
                val request = service.dataDownloadRequest
                handleDataDownload(request, responder)
                return true
            } else if (service.hasDataUploadRequest()) {
                val request = service.dataUploadRequest
                handleDataUpload(request, responder)

                return true
            }

        }


        return false
    }

    /**
     * The task is looked up under the lock but handled outside it. For an unknown id, the device
     * gets INVALID_ID with offset 0. A WrappedException from sending that reply is logged, not
     * rethrown.
     */
    private fun handleDataDownload(request: GDIDataTransferProto.DataDownloadRequest, responder: SmartMessageHandler) {
        coroutineScope.launch {
            kotlinx.coroutines.coroutineScope {
                val task = synchronized(pendingSends) {
                    pendingSends[request.id]
                }
                if (task != null) {
                    task.handle(request, responder)


                } else {
                    logger.warn("Received data download request with unexpected ID ${request.id}")
                    val builder = GDIDataTransferProto.DataDownloadResponse.newBuilder()
                        .setId(request.id)
                        .setOffset(0)
                        .setStatus(GDIDataTransferProto.DataDownloadResponse.Status.INVALID_ID)

                    val smart = GDIDataTransferUtil.createSmart(
                        GDIDataTransferProto.DataTransferService.newBuilder().setDataDownloadResponse(builder)
                    )
                    try {
                        responder.handleSmartMessage(smart)
                    } catch (exception: WrappedException) {
                        logger.error("Failed to send protobuf response", exception)
                    }
                }
            }
        }
    }

    /**
     * Works the same way as the download path, but the INVALID_ID reply carries no offset.
     */
    private fun handleDataUpload(request: GDIDataTransferProto.DataUploadRequest, responder: SmartMessageHandler) {
        coroutineScope.launch {
            kotlinx.coroutines.coroutineScope {
                val task = synchronized(pendingReceives) {
                    pendingReceives[request.id]
                }
                if (task != null) {
                    task.handle(request, responder)

                } else {
                    logger.warn("Received data upload request with unexpected ID ${request.id}")
                    val builder = GDIDataTransferProto.DataUploadResponse.newBuilder()
                        .setId(request.id)
                        .setStatus(GDIDataTransferProto.DataUploadResponse.Status.INVALID_ID)

                    val smart = GDIDataTransferUtil.createSmart(
                        GDIDataTransferProto.DataTransferService.newBuilder().setDataUploadResponse(builder)
                    )
                    try {
                        responder.handleSmartMessage(smart)
                    } catch (exception: WrappedException) {
                        logger.error("Failed to send protobuf response", exception)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * 30000 ms is 30 seconds, given to every task created here.
         */
        private const val DEFAULT_TIMEOUT_MS: Long = 30000
    }
}
