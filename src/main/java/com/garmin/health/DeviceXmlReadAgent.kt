/*
 * Reads a per-model device XML blob over the "GDXml" channel, caches it with its UUID in a byte
 * store, and lets callers await the result. buildAppRequestXmlReadItem registers a shared deferred
 * and optional listener per model name, openDeviceFile stores the bytes through updateXml, and a
 * terminal onDataEvent notifies listeners and settles the deferred from the cache or with an
 * error. All per-model maps are guarded by one lock. When the stored XML changes, the model is
 * marked so that the next prepareDevice refreshes that device's session queue.
 */
package com.garmin.health

import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class DeviceXmlReadAgent(
    val cachedXmlAccessor: UuidBytesStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ItemTransfer, HealthEventListener {
    /**
     * A null accessor falls back to a new DeviceXmlStore, which isConnected does not count as a
     * connected agent.
     */
    constructor(xmlAccessor: UuidBytesStore?) : this(cachedXmlAccessor = xmlAccessor ?: DeviceXmlStore())

    /**
     * SupervisorJob keeps one failed listener callback from cancelling the other callbacks
     * launched on this scope.
     */
    val scope = NamedScopeFactory.createNamedScope("DeviceXmlReadAgent", dispatcher + SupervisorJob())

    private val lock = Any()
    /**
     * Last known XML UUID per model; a null value means the cache was checked and had no id, which
     * differs from an absent key that loadCachedState still has to fill.
     */
    private val xmlIds = HashMap<String, UUID?>()
    /**
     * One deferred per model, shared by every awaiter, created on request and removed on the first
     * terminal event.
     */
    private val pendingReads = HashMap<String, CompletableDeferred<Pair<ByteArray, UUID?>>>()
    private val listeners = HashMap<String, MutableList<HealthEventListener>>()
    /**
     * Models whose stored XML changed; each entry is consumed once by prepareDevice.
     */
    private val changedDevices = mutableSetOf<String>()


    /**
     * Must be set through attach before prepareDevice runs, or the lateinit access throws.
     */
    lateinit var helper: DeviceHelper

    override fun attach(helper: DeviceHelper) {
        this.helper = helper
    }

    final override fun getSettings() = SyncPriority.ALLOWED

    override fun getChannels() = mapOf("GDXml" to SyncPriority.ALLOWED)


    /**
     * A read is needed only when the requested id differs from the known one, e.g. known id A with
     * request id A is unsupported and skipped.
     */
    override fun isSupported(device: DeviceInfo, metadata: DataTypeRequest): Boolean =
        metadata.dataType == "GDXml" && metadata.id != synchronized(lock) { xmlIds[device.modelName] }

    /**
     * Blocks the caller on the dispatcher while holding the lock; any store exception yields a
     * null pair.
     */
    fun getCachedXml(device: DeviceInfo): Pair<ByteArray?, UUID?> =
        synchronized(lock) { runBlocking(dispatcher) { try { cachedXmlAccessor.getBytesAndUuid(device) } catch (e: Exception) { null to null } } }

    @Throws(TransferFailureException::class)
    suspend fun awaitXml(device: DeviceInfo): Pair<ByteArray, UUID?> {
        // With no pending read this falls back to the cache, succeeding only when both bytes and
        // UUID are stored.
        val pendingDeferred = synchronized(lock) {
            pendingReads[device.modelName]
                ?: return getCachedXml(device).let { (bytes, uuid) ->
                    if (bytes != null && uuid != null) {
                        bytes to uuid
                    } else {
                        throw TransferFailureException(
                            FailureReason.AGENT_INTERNAL_ERROR,
                            "Unable to find active transfer request"
                        )
                    }
                }
        }
        // Awaited outside the lock so onDataEvent can take the lock and complete it.
        return pendingDeferred.await()
    }

    override suspend fun onDeviceEvent(device: DeviceInfo) {
        synchronized(lock) {
            // Loads only once per model; if the store throws, the key stays absent and the next
            // call retries.
            if (!xmlIds.containsKey(device.modelName)) {
                try {
                    val (bytes, uuid) = cachedXmlAccessor.getBytesAndUuid(device)
                    if (bytes != null && uuid == null) {
                        logger.debug("App cached xml bytes but not xml id. Xml will be read again")
                    }
                    xmlIds[device.modelName] = uuid
                } catch (e: Exception) {
                }
            }
        }
    }

    override suspend fun prepareDevice(device: DeviceInfo) {
        var needsCheck: Boolean
        synchronized(lock) {
            // remove returns true only when the model was marked, so each change triggers one
            // refresh.
            needsCheck = changedDevices.remove(device.modelName)

        }
        if (needsCheck) {
            logger.info("GDXML change for ${device.getUnitId()} may indicate SW update so check to confirm only latest are queued")
            // No refresh happens if createSession returns null.
            helper.createSession(device.modelName)?.onDeviceChanged()
        }
    }

    fun buildAppRequestXmlReadItem(metadata: DataTypeRequest, device: DeviceInfo, state: TransferState?, listener: HealthEventListener? = null): TransferItem {
        synchronized(lock) {
            return buildDeviceRecord(device, metadata).let { deviceData ->
                DeviceItem.uploadItem(metadata, deviceData, priority, TransferSource.APP_UPLOAD).also {
                    if (listener != null) {
                        listeners[device.modelName]?.add(listener) ?: run {
                            listeners[device.modelName] = mutableListOf(listener)
                        }
                    }
                    // A live initial state is replayed through onDataEvent so the new listener
                    // sees it; terminal and rejected states are not replayed.
                    if (state != null && !state.isTerminal && state != TransferState.REJECTED) {
                        onDataEvent(TransferResult(device, it, state))
                    }
                    // getOrPut reuses an existing deferred, so repeated requests for one model
                    // share a single result.
                    pendingReads.getOrPut(device.modelName) {
                        CompletableDeferred()
                    }
                }
            }
        }
    }

    override suspend fun openDeviceFile(device: DeviceInfo, file: ConnectionHandle, options: ByteSource): AgentResult {
        updateXml(device, file.connectionInfo.id, options.read(options.size.toInt()))
        return AgentResult.success()
    }

    fun updateXml(device: DeviceInfo, xmlId: UUID, xmlBytes: ByteArray) {
        synchronized(lock) {
            // put returns the previous id; storage is touched only when it differs, e.g. known A
            // and new B, while a redelivered A does nothing.
            if (xmlIds.put(device.modelName, xmlId) != xmlId) {
                runBlocking(dispatcher) {
                    try {
                        val (oldBytes, oldId) = cachedXmlAccessor.getBytesAndUuid(device)
                        cachedXmlAccessor.setBytesAndUuid(device, xmlBytes to xmlId)
                        // The store may already hold the new id when the map did not, so both id
                        // and content are compared before marking a change.
                        if ((oldId != xmlId) || !oldBytes.contentEquals(xmlBytes)) {
                            changedDevices.add(device.modelName)
                        }
                    } catch (e: Exception) {
                        logger.error("Failed to save GDXml", e)
                        // Dropping the entry lets a later update retry the write and
                        // loadCachedState reload from the store.
                        xmlIds.remove(device.modelName)
                    }

                }
            }

        }
    }

    override fun onStatusEvent(progress: FileTransferProgress) {
        synchronized(lock) {
            // Callbacks are only launched under the lock and run later on the scope.
            listeners[progress.device.modelName]?.forEach { listener ->
                dispatch { listener.onStatusEvent(progress) }
            }
        }
    }

    override fun onDataEvent(details: TransferResult) {
        synchronized(lock) {
            // Terminal events remove the listeners so each gets one terminal callback and nothing
            // after.
            val deviceListeners = if (details.event.isTerminal) {
                listeners.remove(details.device.modelName)
            } else {
                listeners[details.device.modelName]
            }
            deviceListeners?.forEach { listener ->
                dispatch { listener.onDataEvent(details) }
            }
            if (details.event.isTerminal) {
                val pendingDeferred = pendingReads.remove(details.device.modelName) ?: return
                // Only a status that is no failure counts as success, and the bytes come from the
                // cache that openDeviceFile filled; a null UUID is still accepted here.
                if (details.result?.status?.isFailure == false) {
                    val (bytes, uuid) = getCachedXml(details.device)
                    if (bytes != null) {
                        pendingDeferred.complete(bytes to uuid)
                    } else {
                        pendingDeferred.completeExceptionally(
                            TransferFailureException(
                                FailureReason.AGENT_INTERNAL_ERROR,
                                "Device XML not saved"
                            )
                        )
                    }
                } else {
                    pendingDeferred.completeExceptionally(
                        details.error ?: if (details.isResumable() == false) {
                            TransferFailureException(
                                FailureReason.DEVICE_FAILED_TRANSFER,
                                "Failed to read device XML"
                            )
                        } else {
                            TransferFailureException(
                                FailureReason.AGENT_INTERNAL_ERROR,
                                "Missing isSuccess for complete event"
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Listener exceptions are swallowed so one listener cannot disturb the others.
     */
    private fun dispatch(callback: () -> Unit) {
        scope.launch {
            try {
                callback()
            } catch (_: Exception) { }
        }
    }

    companion object {
        private val xmlTagType = FilterOptions(emptySet(), dataTypes = setOf("GDXml"))
        val tagType get() = xmlTagType
        private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("CFT#XmlReadAgent")
        private val priority = TransferPriority.USER_INITIATED_GENERAL

        @JvmStatic
        fun isConnected(connectionId: String): Boolean {
            try {
                val services = CoreTransferHelper.AppServicesHolder.getInstance()
                val session = services.createSession(connectionId)!!
                if (session.isActive) {
                    val transfers = services.getCore().config?.getUploadAgents().orEmpty()
                    return transfers.any { it is DeviceXmlReadAgent && it.cachedXmlAccessor !is DeviceXmlStore }
                }
            } catch (e: Throwable) {
            }
            return false
        }
    }

    /**
     * Same settings object as tagType, requesting only "GDXml".
     */
    final override fun getConfig(): FilterOptions = xmlTagType
    override fun getName(): String = "DeviceXmlAgent"
}
