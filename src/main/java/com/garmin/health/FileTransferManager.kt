/*
 * Runs file reads and writes with a connected device over the file-access protocol, and forwards
 * the device's unrequested file notifications to an optional listener. After initialize has
 * registered the protobuf extensions, built the request helper and subscribed to the messenger,
 * each read or write works the same way: it builds a task, marks it active, asks the device for a
 * transfer handle, picks the registered file transport that matches the transport the device chose,
 * and streams data through that transport. Caller threads and coroutines on an IO scope share the
 * active tasks, transports and pending status responders. The first two are guarded by synchronized
 * blocks and the third is a concurrent map. Closing the connection fails every task that is still
 * active.
 */
package com.garmin.health

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.fileaccess.GDIFileAccessUtil
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.google.protobuf.ExtensionRegistryLite
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Every task created here gets the same timeout, 30 seconds by default. The listener is optional,
 * and all listener calls are skipped when it is null.
 */
internal class FileTransferManager(
    private val callback: TransferEventListener? = null,
    private val timeoutMs: Long = 30000L,
) : FeatureCapabilityHandler,
    DeviceFileService,
    DeviceProtobufRequestListener {
    private lateinit var logger: Logger
    /**
     * Both lateinit fields are assigned only in initialize, so calling a request or transfer
     * method before that throws UninitializedPropertyAccessException.
     */
    private lateinit var protobuf: FileTransferProtoRequests

    /**
     * Incoming notifications and status replies run as coroutines here. The SupervisorJob stops
     * one failing child from cancelling the others.
     */
    private val scope =
        NamedScopeFactory.createNamedScope("FileTransferManager", Dispatchers.IO + SupervisorJob())

    /**
     * File transports keyed by their protocol index. The keys are offered to the device as usable transports,
     * and the transport value the device picks is looked up here. Registering a second transport with
     * the same id replaces the first.
     */
    private val factories: MutableMap<Int, FileTransport> = mutableMapOf()
    /**
     * A plain mutable set, so every read or write of it takes its lock.
     */
    private val activeTransfers: MutableSet<TransferTaskImpl> = mutableSetOf()
    /**
     * Holds the responder of a device status request, keyed by transfer uuid, until
     * deleteFileById answers it. A newer request for the same transfer overwrites the
     * older responder.
     */
    private val responders = ConcurrentHashMap<UUID, SmartMessageHandler>()

    /**
     * Stays null until the device answers the capabilities request.
     */
    private var featureCapabilities: GDICore.FeatureCapabilitiesResponse? = null
    private val supportedFeatures = setOf(SUPPORTED_FEATURE_ID)

    /**
     * Lets callers pass only a listener and still get the 30 second timeout.
     */
    constructor(callback: TransferEventListener) : this(callback, 30000L)

    override fun fillFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder,
    ) {
        // File transfer does not add anything to the feature capabilities request.
    }

    override val fileTransferCapabilities: GDICore.FeatureCapabilitiesResponse?
        get() = featureCapabilities

    override suspend fun deleteFiles(fileId: UUID, flags: Collection<UUID>) {
        protobuf.addFlags(fileId, flags)
    }

    /**
     * Sends the software-update write request, reported as operation WriteSoftware.
     * createFileForDevice below differs only in sending the plain write request.
     */
    override fun createFile(
        fileId: UUID,
        path: String,
        priority: Int,
        source: ByteSource,
        allowClientFastTransfer: Boolean,
    ) = openTransfer(true, fileId, path, priority, source, allowClientFastTransfer)

    override fun createFileForDevice(
        fileId: UUID,
        dataType: String,
        priority: Int,
        source: ByteSource,
        allowClientFastTransfer: Boolean,
    ) = openTransfer(false, fileId, dataType, priority, source, allowClientFastTransfer)

    override suspend fun archiveFile(fileId: UUID) {
        protobuf.deletePushedItem(fileId)
    }

    override val messageIds: Set<Int> get() = supportedFeatures

    override fun initialize(
        deviceInfo: DeviceInfo,
        messenger: DeviceMessenger,
        extensionRegistry: ExtensionRegistryLite,
    ) {
        // Both extension sets must be in the registry before incoming messages are parsed, or
        // their file-access and core fields would not be recognised.
        GDIFileAccessUtil.registerExtensions(extensionRegistry)
        GDICoreUtil.registerExtensions(extensionRegistry)

        logger = LoggerFactory.getLogger("${TAG}FileTransferManager[${deviceInfo.modelName}]")
        protobuf = FileTransferProtoRequests(messenger, Logging.Logger(logger))
        // Registering after logger and protobuf are assigned keeps incoming messages from reaching
        // this object before those fields exist.
        messenger.addListener(this)
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        this.featureCapabilities = featureCapabilities
    }

    override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) {
        callback?.onConnectionReady(notification)
    }

    override fun onConnectionClosed(connectionId: String) {
        val active: List<TransferTaskImpl>
        // The tasks are copied and the set cleared under the lock, then failed outside it, so any
        // failure handling that takes the same lock to remove a task does not run while the lock
        // is held.
        synchronized(activeTransfers) {
            active = activeTransfers.toList()
            activeTransfers.clear()
        }

        active.forEach { it.fail(DeviceException("Connection closed")) }
    }

    fun registerFactory(factory: FileTransport) {
        synchronized(factories) {
            // Keyed by id, so whichever transport with a given index was registered last is the one used.
            factories[factory.transportProtocolIndex()] = factory
        }
    }

    /**
     * Lists files whose format is among formats, with an empty first FilterOptions collection. A
     * null transactionId sends the request without one.
     */
    suspend fun sendFileIdsRequest(
        formats: Collection<UUID>,
        transactionId: Int? = null,
    ) = listFiles(
        FilterOptions(
            emptySet(),
            formats,
            transactionId = transactionId,
        ),
    )

    override suspend fun listFiles(filter: FilterOptions?) = protobuf.listFiles(filter)

    override suspend fun archiveFiles(fileId: UUID, flags: Collection<UUID>) {
        protobuf.removeFlags(fileId, flags)
    }

    override fun createFileOfType(
        fileId: UUID,
        priority: Int,
        offset: Long,
        length: Long,
        dataSink: ByteSink,
        allowClientFastTransfer: Boolean,
    ): Operation {
        // Answers any responder still held for this file, passing this priority as the one to
        // resume. It is launched on the scope, so the new read does not wait for that reply.
        cleanupPreviousTransferStatus(fileId, priority)

        val m1 = protobuf
        val du = TransferTaskImpl(
            taskName = "Read",
            fileId = fileId,
            priority = priority,
            protoRequests = m1,
            timeoutMs = timeoutMs,
        )

        // Set when the device reports window bits; the received data then passes through it.
        var inflateSink: InflaterDataSink? = null

        // Setup asks the device to read the item. A non-null windowBits in the reply means the
        // received bytes are passed through InflaterDataSink before they reach dataSink.
        runTransfer("Read", du, setup = {
            val f = protobuf.readItem(fileId, priority, offset, length, factoryIds(), allowClientFastTransfer)
            if (f.windowBits != null) {
                inflateSink = InflaterDataSink(dataSink)
            }
            f
        }) { t, p, progressCallback ->
            try {
                // Reads from the requested offset into the inflating sink when one was made,
                // otherwise straight into dataSink.
                p.read(t.transferHandle, offset, inflateSink ?: dataSink, progressCallback)
            } finally {
                // The inflater is closed before its count is read so its final byte count is
                // reported as the task's compressed size. A plain read reports null.
                inflateSink?.close()
                du.lastProgressBytes = inflateSink?.totalBytesOut
            }
        }

        return du
    }

    override suspend fun getFileStatus(uuid: UUID) {
        // The task holds resultCode, which is the handle the device needs in the cancel
        // request. An unknown uuid or a missing handle is only logged.
        val transfer = synchronized(activeTransfers) {
            activeTransfers.find { it.uuid == uuid }
        }
        val handle = transfer?.resultCode

        if (transfer == null || handle == null) {
            logger.warn("Could not cancel unknown transfer $uuid")
            return
        }
        transfer.cancel()
        protobuf.cancelItem(uuid, handle)
    }

    /**
     * Returns true only for the five file-access messages handled below, each launched on the
     * scope so the caller is not blocked. Other services, unmatched file-access messages and
     * parsing exceptions all return false.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: SmartMessageHandler): Boolean {
        GDIFileAccessUtil.getService(smart)?.let {
            try {
                when {
                    it.hasResourceUpdateNotification() ->
                        it.resourceUpdateNotification.let { n ->
                            scope.launch { applyResourceUpdate(n) }
                            return true
                        }

                    it.hasTransferStatusRequest() ->
                        it.transferStatusRequest.let { r ->
                            scope.launch { processTransferStatus(r, responder) }
                            return true
                        }

                    it.hasItemAddedNotification() ->
                        it.itemAddedNotification.let { n ->
                            scope.launch { dispatchItemsAdded(n) }
                            return true
                        }

                    it.hasItemUpdatedNotification() ->
                        it.itemUpdatedNotification.let { n ->
                            scope.launch { dispatchItemUpdated(n) }
                            return true
                        }

                    it.hasSyncButtonNotification() -> {
                        scope.launch { flush() }
                        return true
                    }

                    else -> return false
                }
            } catch (e: Exception) {
                // After logging, control falls through to the final return false.
                logger.error("Error parsing notification", e)
            }
        }

        return false
    }

    private fun dispatchItemsAdded(notification: GDIFileAccess.ItemAddedNotification) {
        // Items are converted with no current uuid and a fresh name map, and those that convert to
        // null are dropped. The listener gets the list even when it is empty.
        val items = notification.itemsList.mapNotNull {
            it.toItemReference(gdxmlLookup = mutableMapOf(), flagsLookup = null)
        }
        callback?.onFileInfoListed(items)
    }

    private fun dispatchItemUpdated(notification: GDIFileAccess.ItemUpdatedNotification) {
        // A notification without a uid is only logged. Flag ids that do not convert to a uuid are
        // dropped, a null flag list becomes an empty set, and a uid that does not convert sends
        // nothing.
        if (notification.hasUid()) {
            val setFlags = notification.changedFlagsSetList?.mapNotNull { it.toUuid() }
                ?.toSet() ?: setOf()
            val clearFlags = notification.changedFlagsClearList?.mapNotNull { it.toUuid() }
                ?.toSet() ?: setOf()

            notification.uid.toUuid()?.let { uuid ->
                callback?.onFlagsUpdated(FlagsUpdateEvent(uuid, setFlags, clearFlags))
            }
        } else {
            logger.warn("Received incomplete flags update notification")
        }
    }

    private fun applyResourceUpdate(notification: GDIFileAccess.ResourceUpdateNotification) {
        // currentPriority is an optional field, so when it is unset the value is null rather than
        // the protobuf default of zero.
        val priority = if (notification.hasCurrentPriority()) notification.currentPriority else null

        if (notification.hasStatus()) {
            callback?.onResourceUpdated(ResourceUpdateEvent(notification.status, priority))
        } else {
            logger.warn("Received incomplete resource update notification")
        }
    }

    private fun flush() {
        callback?.onSyncNotification()
    }

    /**
     * The keys are copied under the lock, so callers get a snapshot that later registrations
     * cannot change.
     */
    private fun factoryIds(): List<Int> = synchronized(factories) { factories.keys.toList() }

    /**
     * Sets nextTransferPriority only when priorityToResume is non-null, wraps the response in a
     * Smart message and sends it through the responder. Any exception is logged and not rethrown.
     */
    private suspend fun sendTransferStatusResponse(
        responder: SmartMessageHandler,
        transferId: String,
        priorityToResume: Int?,
    ) {
        try {
            logger.trace("sendTransferStatusResponse $transferId next: $priorityToResume")
            GDIFileAccess.Service.newBuilder().apply {
                setTransferStatusResponse(
                    GDIFileAccess.TransferStatusResponse.newBuilder().apply {
                        priorityToResume?.let {
                            nextTransferPriority = it
                        }
                    },
                )
            }.let {
                GDIFileAccessUtil.createSmart(it)
            }.let {
                responder.handleSmartMessage(it)
            }
        } catch (e: Exception) {
            logger.error("Could not respond to transfer $transferId completion: ${e.message}")
        }
    }

    private fun cleanupPreviousTransferStatus(fileId: UUID, priority: Int) {
        scope.launch { deleteFileById(fileId, priority) }
    }

    override suspend fun deleteFileById(fileId: UUID, priorityToResume: Int?) {
        // remove means each held responder is answered at most once. When nothing is held for
        // fileId, nothing is sent.
        responders.remove(fileId)?.let {
            sendTransferStatusResponse(it, fileId.toString(), priorityToResume)
        }
    }

    private suspend fun processTransferStatus(
        request: GDIFileAccess.TransferStatusRequest,
        responder: SmartMessageHandler,
    ) {
        // A request without a transfer handle gets no response. For a known handle, the responder
        // is stored so deleteFileById can reply later, and the request is handed to the
        // task.
        if (request.hasTransferHandle()) {
            val handle = request.transferHandle

            val transfer = synchronized(activeTransfers) {
                activeTransfers.find { it.resultCode == handle }
            }
            if (transfer != null) {
                responders[transfer.uuid] = responder
                transfer.onTransferStatus(request)
            } else {
                logger.warn("transfer status request for unknown handle: $handle")
                // An unknown handle still gets a response so the device is not left waiting on it.
                sendTransferStatusResponse(responder, "handle: $handle", null)
            }
        }
    }

    private fun runTransfer(
        logPrefix: String,
        task: TransferTaskImpl,
        setup: suspend () -> TransferItemResponse,
        transfer: suspend (TransferItemResponse, FileTransport, (Long, Long) -> Unit) -> Unit,
    ) {
        // The task is added before it starts, so a status request or cancel that arrives during
        // setup can find it. The trailing lambda given to startTransfer removes it again.
        synchronized(activeTransfers) {
            activeTransfers.add(task)
        }

        // Uses the transport whose index equals the transport value in setup's response. For example,
        // with transports 1 and 2 registered and a device answer of 3, the transfer fails as an
        // unsupported transport.
        val fullTransfer: suspend (TransferItemResponse, (Long, Long) -> Unit) -> Unit = { tt, progressCallback ->
            val p = synchronized(factories) { factories[tt.transport] }
                ?: throw DeviceException("$logPrefix failed: device returned unsupported transport")
            transfer(tt, p, progressCallback)
        }

        task.startTransfer(setup, fullTransfer) {
            synchronized(activeTransfers) {
                activeTransfers.remove(task)
            }
        }
    }

    private fun openTransfer(
        isSoftware: Boolean,
        fileId: UUID,
        path: String,
        priority: Int,
        source: ByteSource,
        allowClientFastTransfer: Boolean,
    ): Operation {
        cleanupPreviousTransferStatus(fileId, priority)

        // Set in setup when the device returns windowBits. The source is then read through this
        // deflating wrapper instead of directly.
        var written: DeflaterDataSource? = null
        // The source size seen in setup. It is compared again before sending and on every progress
        // callback, to catch a source that grows or shrinks.
        var writtenSize: Long? = null

        val s2 = if (isSoftware) "WriteSoftware" else "Write"
        val m1 = protobuf
        val du = TransferTaskImpl(
            taskName = s2,
            fileId = fileId,
            priority = priority,
            protoRequests = m1,
            timeoutMs = timeoutMs,
        )

        runTransfer(s2, du, setup = {
            if (source.size == 0L) {
                // An empty source fails before any request reaches the device.
                throw DeviceException("$s2 failed: DataSource is empty")
            }
            writtenSize = source.size

            val f: TransferItemResponse = if (isSoftware) {
                protobuf.writeSoftwareUpdate(fileId, path, priority, source.size, factoryIds(), allowClientFastTransfer)
            } else {
                protobuf.writeItem(fileId, path, priority, source.size, factoryIds(), allowClientFastTransfer)
            }

            val offset = f.offset
                ?: throw DeviceException("$s2 failed: Device did not include an offset")
            if (offset >= source.size) {
                logger.trace("$s2: Partial item on device is larger than input item ($offset >= ${source.size}).")
                // An offset at or past the end leaves nothing to send. For example, an offset of
                // 1000 against a 1000-byte source is reported as INVALID_OFFSET.
                throw ItemAccessException(
                    GDIFileAccess.ItemAccessResult.INVALID_OFFSET,
                    "Write failed: Offset is larger than input",
                )
            }
            f.windowBits?.let {
                written = DeflaterDataSource(source, it)
            }

            f
        }, transfer = { f, p, progressCallback ->
            val offset = f.offset
                ?: throw DeviceException("$s2 failed: Device did not include an offset")
            if (offset >= source.size) {
                // The same offset is checked again here, this time as a plain
                // DeviceException.
                logger.error("$s2 failed: Partial item on device is larger than input item ($offset >= ${source.size})")
                throw DeviceException("$s2 failed: Partial item on device is larger than input item")
            }
            if (writtenSize != source.size) {
                logger.error("$s2 failed: DataSource.size changed ($writtenSize != ${source.size})")
                val error = DeviceException("$s2 failed: DataSource.size changed")
                du.fail(error)
                throw error
            }

            val input: ByteSource = written ?: source
            input.seek(offset)
            if (offset > 0L) {
                // A resumed write first reports the bytes already on the device. For example, an
                // offset of 400 with an input of size 1000 reports 400 of 1000 before any packet
                // is sent.
                progressCallback(offset, input.size)
            }

            try {
                // The transport counts only the bytes sent in this call, so offset is added back to
                // get overall progress, while total is passed on unchanged.
                p.write(f.transferHandle, input) { done, total ->
                    progressCallback(offset + done, total)
                    // The source must keep the size it had when the transfer was set up.
                    if (writtenSize != source.size) {
                        logger.error(
                            "$s2 failed: DataSource.size changed while in progress ($writtenSize != ${source.size})",
                        )
                        // Inside the progress callback the task is failed but nothing is thrown.
                        du.fail(DeviceException("$s2 failed: DataSource.size changed while in progress"))
                    }
                }
            } finally {
                // The deflater is closed before its count is read so its final byte count is
                // reported as the task's compressed size. An uncompressed write reports null.
                written?.close()
                du.lastProgressBytes = written?.getBytesServed()
            }
        })

        return du
    }

    companion object {
        const val TAG = "FT#"
        const val TEST_NAME = "CounterByteTest"
        const val XFER_PREFIX = "XFER"
        const val XML_FORMAT = "GDXml"
        val FIRST_UUID: UUID = UUID.fromString("ffffffff-ffff-ffff-0000-000000000001")
        val SECOND_UUID =
            UUID(
                0xa5a5L,
                0xa5a5L,
            )
        const val AD_HOC_PREFIX = "AD_HOC_"
        /**
         * messageIds reports this as the only feature id the handler supports.
         */
        const val SUPPORTED_FEATURE_ID = 90
        const val SENTINEL_VALUE = -123L
    }
}
