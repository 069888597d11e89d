/*
 * Decides which device files may be uploaded to a remote service, uploads them through an
 * UploadTransport, polls the server while an accepted upload is still being processed, and reports
 * each outcome to registered ImportListeners and the device's sync handler. Per-device state,
 * keyed by serial number, lives in deviceStates under lock: onDeviceEvent creates it,
 * openDeviceFile and the status-check jobs fill it, and prepareDevice drains it. attach(helper)
 * must run before any upload method, because settings and the sync handlers are read through helper. Listener
 * registration recomputes currentTypes, which decides which failures are reported and which
 * uploads get a background status check.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIGarminConnect
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

/**
 * When transport is null, an UploadManagerImpl is built that reads settings on demand; a null
 * uploadTypes means every type is allowed and a null blockedTypes means none is blocked.
 */
internal open class ConnectUploadAgent(
    private val defaultPriority: SyncPriority = SyncPriority.STANDARD,
    private val perDataTypePriority: Map<String, SyncPriority> = PRIORITY_BY_TYPE,
    val uploadTypes: Collection<String>? = FilterOptions.defaultDataTypes,
    val blockedTypes: Collection<String>? = FilterOptions.defaultDataTypes,
    val monitoringEnabled: Boolean = true,
    val clock: Clock = Clock.default,
    transport: UploadTransport? = null,
) : ItemTransfer, PairingListener, DeviceLifecycleListener {

    //Timestamp of last OMT import
    private var lastOmtLoadTime: Long = 0

    /**
     * SupervisorJob keeps one failed status-check job from cancelling the other jobs in this
     * scope, and the IO dispatcher suits their blocking network polling.
     */
    val scope = CoroutineScope(CoroutineName("ConnectUploadAgent") + Dispatchers.IO + SupervisorJob())

    override fun getName(): String = "GCUploadAgent"

    override fun getSettings(): SyncPriority = defaultPriority

    override fun getChannels(): Map<String, SyncPriority> = perDataTypePriority

    /**
     * Under lock, drops the device's pending jobs, its finished flag and its last failure, so the
     * next onDeviceEvent call starts from a fresh DeviceUploadState; the jobs themselves are not
     * cancelled here.
     */
    override fun onDeviceDetached(device: DeviceInfo) {
        synchronized(lock) {
            deviceStates.remove(device.serialNumber)
            transport.evictEndpoints(device.unitId)
        }
    }

    /**
     * Assigned by attach(helper); settings, retryTypes, exemptTypes, prepareDevice and
     * notifyResult all read it, so calling them first throws UninitializedPropertyAccessException.
     */
    lateinit var helper: DeviceHelper

    /**
     * Same as the primary constructor but with STANDARD default priority, the default clock and a
     * transport built internally.
     */
    constructor(
        perDataTypePriority: Map<String, SyncPriority> = PRIORITY_BY_TYPE,
        uploadTypes: Collection<String>? = FilterOptions.defaultDataTypes,
        blockedTypes: Collection<String>? = FilterOptions.defaultDataTypes,
        monitoringEnabled: Boolean = true,
    ) : this(
        SyncPriority.STANDARD,
        perDataTypePriority,
        uploadTypes,
        blockedTypes,
        monitoringEnabled,
        Clock.default,
    )

    /**
     * Always merged into currentTypes, so DEFAULT_DATA_TYPE counts as a listened type even when no
     * listener is registered.
     */
    open val defaultTypes: Set<String> = setOf(DEFAULT_DATA_TYPE)

    /**
     * The lambda passes settings rather than a snapshot, so the transport sees the helper's
     * current config on each use.
     */
    val transport: UploadTransport = transport ?: UploadManagerImpl(ConnectUploadContext()) { settings }

    /**
     * Guards deviceStates and every field of each DeviceUploadState; it is never held across a
     * suspension point.
     */
    private val lock = Any()

    //Map of device serial number -> DeviceUploadState
    private val deviceStates = HashMap<String, DeviceUploadState>()

    /**
     * Copy-on-write lets onDeviceAdded iterate a snapshot while listeners are added or removed,
     * and adding the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<ImportListener>()

    /**
     * Reads and writes use the listeners monitor, the same one refreshListenerTypes holds while
     * rebuilding, so a reader always gets one whole replaced set; the monitor is reentrant, so the
     * setter runs fine inside refreshListenerTypes.
     */
    var currentTypes: Set<String> = emptySet()
        set(value) {
            synchronized(listeners) {
                field = value
            }
        }
        get() = synchronized(listeners) { field }

    override fun attach(helper: DeviceHelper) {
        this.helper = helper
    }

    /**
     * Removing a listener also shrinks currentTypes, so failures of types only it supported stop
     * being reported.
     */
    final override fun onDisconnected(listener: ImportListener) {
        synchronized(listeners) {
            listeners.remove(listener)
            refreshListenerTypes()
        }
    }

    final override fun onConnected(listener: ImportListener) {
        synchronized(listeners) {
            listeners.add(listener)
            refreshListenerTypes()
        }
    }

    /**
     * The agent ids are passed to the sync handler in notifyResult.
     */
    final override fun getConfig(): FilterOptions {
        return FilterOptions(
            listOf(agentId),
            uploadTypes,
        )
    }

    /**
     * Checks run in order and the first miss returns false: no endpoint, uploads disabled in
     * settings, type outside uploadTypes, type in blockedTypes, item already tagged with agentId.
     * For example, uploadTypes of {"FIT_TYPE_4"} rejects a "FIT_TYPE_32" item.
     */
    override fun isSupported(device: DeviceInfo, metadata: DataTypeRequest): Boolean {
        val endpoint = transport.getEndpoint(device, metadata)
        if (endpoint != null) {
            //We perform the whitelisting/blacklisting checks here.
            val settings = settings
            if (!settings.isEnabled()) {
                logger.warn("Skip upload of ${metadata.id}, APP disabled uploads")
                return false
            }
            if (uploadTypes != null && !uploadTypes.contains(metadata.dataType)) {
                logger.warn("Skip upload of ${metadata.id}, APP specified types do not include ${fitTypeToName(metadata.dataType)}")
                return false
            }
            if (blockedTypes != null && blockedTypes.contains(metadata.dataType)) {
                logger.warn("Skip upload of ${metadata.id}, APP blocked types include ${fitTypeToName(metadata.dataType)}")
                return false
            }
            //Don't upload items already associated with this agent.
            return metadata.flags?.contains(agentId) != true
        }
        return false
    }

    /**
     * pendingUploads pairs each data type with its background status-check job; isFinished is set
     * by notifyResult and consumed once by prepareDevice; failure is set by openDeviceFile and
     * cleared by awaitAsyncUploads.
     */
    internal class DeviceUploadState {
        val pendingUploads = ArrayList<Pair<String, Job>>()

        var isFinished: Boolean = false
        var failure: TransferFailureException? = null
    }

    /**
     * Waits for the pending asynchronous uploads of a specific device.
     *
     * Of the uploads whose data type is in [exemptTypes] only the most recent one is awaited,
     * after all other uploads. Failures of the awaited uploads are ignored.
     *
     * @param device the device that has asynchronous uploads to await.
     */
    private suspend fun awaitAsyncUploads(device: DeviceInfo) {
        val jobsToWait = mutableListOf<Job>()
        synchronized(lock) {
            // Reset any existing failures
            deviceStates[device.serialNumber]?.failure = null
            // Overwritten on each exempt match, so only the last exempt job in the list is kept.
            // Example: [(exempt, j1), (other, j2), (exempt, j3)] awaits j2 then j3, and j1 is not
            // awaited.
            var jobToWaitWithDefTypes: Job? = null
            val pendingUploads = deviceStates[device.serialNumber]?.pendingUploads
            if (pendingUploads != null) {
                for (upload in pendingUploads) {
                    if (exemptTypes.contains(upload.first)) {
                        jobToWaitWithDefTypes = upload.second
                        continue
                    }
                    jobsToWait.add(upload.second)
                }
            }
            jobToWaitWithDefTypes?.let {
                jobsToWait.add(it)
            }
            // Cleared under the same lock, so uploads queued after this point belong to the next
            // round.
            deviceStates[device.serialNumber]?.pendingUploads?.clear()
        }
        // Joining happens after the lock is released, because each job takes the lock itself in
        // notifyResult when it finishes.
        for (job in jobsToWait) {
            try {
                job.join()
            } catch (e: Exception) {
                // Ignored, the remaining uploads are still awaited
            }
        }
    }

    /**
     * Loads the data types defined by OMT for the device.
     *
     * OMT is only reloaded when it was not loaded within [OMT_REFRESH_INTERVAL_MS].
     *
     * @param device the device to load the data types for.
     *
     * @throws TransferFailureException thrown if the data types could not be loaded.
     */
    override suspend fun onDeviceEvent(device: DeviceInfo) {
        // The first onDeviceEvent call for a device creates its state, so later uploads have a list to
        // add jobs to and a place to record failures.
        synchronized(lock) {
            if (deviceStates[device.serialNumber] == null) {
                deviceStates[device.serialNumber] = DeviceUploadState()
                refreshListenerTypes()
            }
        }

        // lastOmtLoadTime is shared by all devices. Example: loaded at 1,000 ms, the next forced
        // load comes once now reaches 21,601,000 ms.
        val needsDeviceLoad = lastOmtLoadTime == 0L || lastOmtLoadTime + OMT_REFRESH_INTERVAL_MS <= clock.getNow()

        try {
            val endpoints = transport.loadEndpoints(device, needsDeviceLoad)
            if (needsDeviceLoad) {
                // Updated only after loadEndpoints succeeds, so a failed load is retried on the
                // next onDeviceEvent call.
                lastOmtLoadTime = clock.getNow()
                logger.info(
                    "OMT Defined DataTypes for device ${device.unitId}: [${endpoints.joinToString { fitTypeToName(it) }}]",
                )
            }
        } catch (e: Exception) {
            logger.error("Failed to load OMT DataTypes", e)
            // Network errors become NETWORK_UNAVAILABLE, HealthException2s pass through
            // unchanged, and anything else becomes DESTINATION_LOAD_FAILED.
            throw when (e) {
                is NetworkException ->
                    TransferFailureException(
                        FailureReason.NETWORK_UNAVAILABLE,
                        e,
                    )
                is TransferFailureException -> e
                else -> TransferFailureException(
                    FailureReason.DESTINATION_LOAD_FAILED,
                    e,
                )
            }
        }
    }

    /**
     * Waits for the pending uploads of the device and requests a sync when an upload may have
     * queued downloads.
     */
    override suspend fun prepareDevice(device: DeviceInfo) {
        // Awaiting first lets the status-check jobs run notifyResult and set isFinished before it
        // is read.
        awaitAsyncUploads(device)
        var requestSync = true
        synchronized(lock) {
            val deviceState = deviceStates[device.serialNumber]
            // The flag is reset as it is read, so each finished upload round requests at most one
            // sync.
            if (deviceState != null && deviceState.isFinished) {
                deviceStates[device.serialNumber]?.isFinished = false
            } else {
                requestSync = false
            }
        }
        if (requestSync) {
            logger.debug("Uploads for ${device.unitId} may have queued downloads. Request sync for new download items")
            // A device without a sync handler gets no sync request.
            helper.createSession(device.serialNumber)?.requestUserSyncWithBatchResult(
                SyncOptions(checkDownloadSources = SyncOptions.DeviceFileCheck.FORCED),
                null,
            )
        }
    }

    /**
     * Passes the sync priority of [trigger] to the device when uploads are enabled.
     */
    override suspend fun requestNewDeviceFiles(device: DeviceInfo, trigger: TransferPriority) {
        if (!settings.isRunning() || !settings.isEnabled()) {
            return
        }
        try {
            val registry = GdiClient.getInstance(settings.getContext()).sessionManager as? ConnectedDeviceRegistry
            val connectSync = registry?.findDevicesByUnitId(device.unitId)
                ?.firstNotNullOfOrNull { it.adapt(ConnectTransferService::class.java) }
            if (connectSync != null) {
                // Any trigger at or above the USER_INITIATED_GENERAL level is passed as
                // user-initiated; everything below maps to standard.
                val priority = if (trigger.rank >= TransferPriority.USER_INITIATED_GENERAL.rank) {
                    GDIGarminConnect.Priority.USER_INITIATED
                } else {
                    GDIGarminConnect.Priority.STANDARD
                }
                connectSync.sendCutWellnessFilesRequest(priority)
            }
        } catch (e: Throwable) {
            // Errors are ignored
        }
    }

    override suspend fun openDeviceFile(
        device: DeviceInfo,
        request: ConnectionHandle,
        progress: ByteSource,
    ): AgentResult {
        // isSupported is expected to have been checked first; a missing endpoint here throws instead
        // of returning a failure.
        val endpoint = transport.getEndpoint(device, request.connectionInfo)
            ?: throw IllegalStateException("No endpoint for ${request.connectionInfo.id}")
        if (!settings.isEnabled()) {
            return AgentResult.failure(
                TransferFailureException(FailureReason.CONSENT_NOT_GRANTED, "App specifically disabled uploads"),
            )
        }
        // If the previous upload failed on connectivity and network or service is still
        // unavailable, the same reason is returned without contacting the server.
        synchronized(lock) {
            val previousFailure = deviceStates[device.serialNumber]?.failure
            if (previousFailure != null && (!transport.isNetworkAvailable() || !transport.isConnectAvailable())) {
                logger.warn("Previous network/GC unavailable failure, skip uploadFile(${device.unitId}, ${request.connectionInfo.id}) to $endpoint")
                return AgentResult.failure(
                    TransferFailureException(previousFailure.failure, "Previous network/GC unavailable failure", previousFailure),
                )
            }
        }
        logger.debug("uploadFile(${device.unitId}, ${request.connectionInfo.id}) to $endpoint")
        // Uploads while the app is not visible carry the background sync type.
        val headers = GcResponseUtil.buildHeaders(!settings.isAppVisibleSafe, request.isLast)
        val response = transport.upload(device, request, progress, endpoint, headers)
        // Offline is checked first, then, when no response arrived, network availability and then
        // service availability; a missing response with both available falls through to code
        // classification.
        val failure = when {
            !response.isComplete -> {
                logger.warn("No internet, unable to uploadFile(${device.unitId}, ${request.connectionInfo.id}) to $endpoint")
                AgentResult.failure(TransferFailureException(FailureReason.NETWORK_UNAVAILABLE, response.exception))
            }
            response.statusCode == -1 && !transport.isNetworkAvailable() -> {
                logger.warn("No network availability, unable to uploadFile(${device.unitId}, ${request.connectionInfo.id}) to $endpoint")
                AgentResult.failure(TransferFailureException(FailureReason.NETWORK_UNAVAILABLE, response.exception))
            }
            response.statusCode == -1 && !transport.isConnectAvailable() -> {
                logger.warn("GC unavailable, unable to uploadFile(${device.unitId}, ${request.connectionInfo.id}) to $endpoint")
                AgentResult.failure(TransferFailureException(FailureReason.RESOURCE_UNAVAILABLE, response.exception))
            }
            else -> null
        }
        if (failure != null) {
            synchronized(lock) {
                // Remembered so the next openDeviceFile for this device can skip early, until
                // awaitAsyncUploads clears it.
                deviceStates[device.serialNumber]?.failure = failure.exception
            }
            return failure
        }
        var result: AgentResult? = null
        // HTTP 202 means accepted but not yet processed, so the final outcome needs status
        // polling.
        if (response.statusCode == HttpURLConnection.HTTP_ACCEPTED) {
            // The last file is polled synchronously so the caller gets the real processing result.
            if (request.isLast && monitoringEnabled) {
                return monitorProcessingUrl(device, response, endpoint, request.connectionInfo)
            }
            // Other accepted files get a background status check only when they have no device
            // types, are last, or a listener or default type covers their data type.
            if (getRequiredKeys(request.connectionInfo, device).isEmpty() || request.isLast ||
                currentTypes.contains(request.connectionInfo.dataType)
            ) {
                var job: Job
                synchronized(lock) {
                    job = scope.launch {
                        result = monitorProcessingUrl(device, response, endpoint, request.connectionInfo)
                    }
                    deviceStates[device.serialNumber]?.pendingUploads?.add(Pair(request.connectionInfo.dataType, job))
                }
                try {
                    // Waits up to 2,000 ms; if the job finishes in time its result is returned,
                    // otherwise the 202 is classified as a SUCCESS "not yet processed".
                    withTimeout(SYNC_DELAY_MS) {
                        job.join()
                    }
                } catch (e: Exception) {
                    // The status check goes on in the background
                }
            } else {
                if (!request.isLast) {
                    logger.info("Skip status check non-last file ${request.connectionInfo.id} to $endpoint")
                }
            }
        }
        // Non-202 responses, and accepted files whose check did not finish in time or was skipped,
        // are classified directly.
        return result ?: processApiResponse(device, request.connectionInfo, response, endpoint)
    }

    /**
     * Polls the processing location of an accepted upload until the server finished processing
     * or [PROCESSING_TIMEOUT_MS] passed.
     */
    private suspend fun monitorProcessingUrl(
        device: DeviceInfo,
        response: ApiResponse,
        endpoint: String,
        metadata: DataTypeRequest,
    ): AgentResult {
        logger.info("monitorProcessingUrl: Response code ${response.statusCode} for ${metadata.id} to $endpoint")
        val fileId = metadata.id
        val startTime = clock.getNow()
        // Only a 202 carries a Location to poll, so any other code is rejected up front.
        if (response.statusCode != HttpURLConnection.HTTP_ACCEPTED) {
            throw IllegalStateException("Should not monitor status of non-202 response")
        }
        var current = response
        while (true) {
            // Polling continues only while the server answers 202 with a Location; a 202 without
            // one drops through to classification.
            if (current.statusCode == HttpURLConnection.HTTP_ACCEPTED) {
                val location = current.getHeader("Location")
                if (location != null) {
                    // Measured from the start of this call. Example: started at 10,000 ms, any
                    // check at or after 55,000 ms ends with DESTINATION_TIMEOUT.
                    if (clock.getNow() >= PROCESSING_TIMEOUT_MS + startTime) {
                        val message = "Timeout waiting for $fileId server processing"
                        logger.warn(message)
                        val result = AgentResult.failure(
                            HttpFailureException(
                                current.exception,
                                message,
                                url = endpoint,
                                failure = FailureReason.DESTINATION_TIMEOUT,
                            ),
                        )
                        notifyResult(device, metadata, result, current)
                        return result
                    }
                    var delayMs = GcResponseUtil.parseRetryDelay(current)
                    // A server delay above 45,000 ms could never finish before the timeout, so it
                    // is replaced with 1 second; for example, 60,000 becomes 1,000.
                    if (delayMs > PROCESSING_TIMEOUT_MS) {
                        logger.warn("${device.unitId} Server provided delay exceeding the max allowed.")
                        delayMs = 1000L
                    }
                    val prefix = classifyResponse(fileId, current.statusCode, endpoint).second
                    logger.info("$prefix Will check status for $fileId at $location in $delayMs milliseconds.")
                    if (delayMs > 0L) {
                        delay(delayMs)
                    }
                    current = transport.checkStatus(device.unitId, location)
                    continue
                }
            }
            // Classified without notifying, so a recoverable failure can first be rewritten to a
            // connectivity reason and then reported once.
            var result = processApiResponse(device, metadata, current, endpoint, false)
            if (result.status.isRecoverable) {
                if (!transport.isNetworkAvailable()) {
                    logger.warn("No network availability, failed monitorProcessingUrl(${device.unitId}, ${metadata.id}) to $endpoint")
                    result = AgentResult.failure(
                        TransferFailureException(FailureReason.NETWORK_UNAVAILABLE, result.exception ?: current.exception),
                    )
                } else if (!transport.isConnectAvailable()) {
                    logger.warn("GC unavailable, failed monitorProcessingUrl(${device.unitId}, ${metadata.id}) to $endpoint")
                    result = AgentResult.failure(
                        TransferFailureException(FailureReason.RESOURCE_UNAVAILABLE, result.exception ?: current.exception),
                    )
                }
            }
            notifyResult(device, metadata, result, current)
            return result
        }
    }

    private fun processApiResponse(
        device: DeviceInfo,
        metadata: DataTypeRequest,
        response: ApiResponse,
        endpoint: String,
        notify: Boolean = true,
    ): AgentResult {
        val classification = classifyResponse(metadata.id, response.statusCode, endpoint)
        val resultCode = classification.first
        val message = classification.second
        // True only for a 415 response whose result code is recoverable.
        val isBlocking = resultCode.isRecoverable && isUnsupportedMediaType(response.statusCode)
        val result: AgentResult
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            logger.info(message)
            result = AgentResult.success()
        } else if (response.statusCode == HttpURLConnection.HTTP_CREATED) {
            val body = response.data?.toString()
            logger.trace("201 response body=$body")
            // A 201 whose body carries an error for code 408 was stored but not processed, so it
            // becomes a non-retryable timeout instead of a success.
            val error = if (body != null) GcResponseUtil.findMessageContent(body, 408) else null
            if (error != null) {
                val timeoutMessage = "File ${metadata.id} was uploaded and awaiting processing. Code=408 ($error)"
                logger.warn(timeoutMessage)
                result = AgentResult.failure(
                    HttpFailureException(
                        response.exception,
                        timeoutMessage,
                        url = endpoint,
                        failure = FailureReason.DESTINATION_TIMEOUT,
                    ),
                    ResultCode.NO_RETRY_FAILURE,
                )
            } else {
                logger.info(message)
                result = AgentResult.success()
            }
        } else if (response.statusCode != HTTP_PRECONDITION_FAILED) {
            // Known response codes are logged at the quieter level, unexpected ones at the louder
            // one.
            if (response.statusCode in KNOWN_RESPONSE_CODES) {
                logger.info(message)
            } else {
                logger.warn(message)
            }
            result = AgentResult(
                resultCode,
                HttpFailureException(response.exception, message, response.statusCode, endpoint, retryable = isBlocking),
            )
        } else {
            logger.info(message)
            result = AgentResult(
                resultCode,
                HttpFailureException(response.exception, message, response.statusCode, endpoint, FailureReason.CONSENT_NOT_GRANTED),
            )
        }
        if (notify) {
            notifyResult(device, metadata, result, response)
        }
        return result
    }

    private fun notifyResult(
        device: DeviceInfo,
        metadata: DataTypeRequest,
        result: AgentResult,
        response: ApiResponse,
    ) {
        // `&&` binds tighter than `||`: successes are reported unless the server is still
        // processing (202), and failures only when a listened type covers the data type.
        if (result.status == ResultCode.SUCCESS && response.statusCode != HttpURLConnection.HTTP_ACCEPTED ||
            result.status != ResultCode.SUCCESS && currentTypes.contains(metadata.dataType)
        ) {
            // Runs on the agent scope so listener callbacks and the sync handler never block the
            // upload path.
            scope.launch {
                onDeviceAdded(
                    device,
                    metadata.id,
                    metadata.dataType,
                    response.data.toString(),
                    response.statusCode,
                    result.status.isRecoverable,
                )
                // Only recoverable failures of listened types are passed to the sync handler,
                // together with this agent's ids.
                if (result.status.isRecoverable && currentTypes.contains(metadata.dataType)) {
                    val syncHandler = helper.createSession(device.serialNumber)
                    if (syncHandler != null) {
                        syncHandler.removeFlags(metadata.id, getConfig().excludedFlags)
                    }
                }
            }
        }
        // Only a success or treat-as-success of a type in retryTypes marks the device finished,
        // which makes prepareDevice request a sync.
        if (result.status != ResultCode.SUCCESS && result.status != ResultCode.TREAT_AS_SUCCESS ||
            !retryTypes.contains(metadata.dataType)
        ) {
            return
        }
        synchronized(lock) {
            deviceStates[device.serialNumber]?.isFinished = true
        }
    }

    /**
     * Blocks the calling thread on the IO dispatcher; it uses cached endpoints without forcing a
     * reload and turns any error into text.
     */
    override fun getDeviceId(device: DeviceInfo): String {
        return runBlocking(Dispatchers.IO) {
            try {
                "Uploadable=[" + transport.loadEndpoints(device, false).joinToString() + "]"
            } catch (e: Exception) {
                "Uploadable=Unknown[" + e.message + "]"
            }
        }
    }

    override fun getRequiredKeys(metadata: DataTypeRequest, device: DeviceInfo): Set<String> {
        // Exempt types always answer with the whole exempt set, which is never empty here because
        // it contains the type itself.
        if (exemptTypes.contains(metadata.dataType)) {
            return exemptTypes
        }
        return super<ItemTransfer>.getRequiredKeys(metadata, device)
    }

    override fun handleException(
        device: DeviceInfo,
        metadata: DataTypeRequest,
        result: AgentResult,
    ): AgentResult? {
        // A result without an exception goes straight to the default handling.
        val failure = (result.exception ?: return super<ItemTransfer>.handleException(device, metadata, result))
        // Recoverable failures of a type that has device types are escalated to
        // FILE_TYPE_BLOCKING_FAILURE; the this-call includes the exempt-type override.
        if (result.status.isRecoverable &&
            result.status != ResultCode.FILE_TYPE_BLOCKING_FAILURE
        ) {
            if (this.getRequiredKeys(metadata, device).isNotEmpty()) {
                return AgentResult(ResultCode.FILE_TYPE_BLOCKING_FAILURE, failure)
            }
        }
        return super<ItemTransfer>.handleException(device, metadata, result)
    }

    final override fun onDeviceAdded(
        device: DeviceInfo,
        fileId: UUID,
        dataType: String,
        responseBody: String,
        code: Int,
        uploadSuccessful: Boolean,
    ) {
        // Only listeners that declare the data type in supportedExtensions are called; one
        // listener throwing is logged and does not stop the rest.
        val supportedListeners = listeners.filter {
            it.getSupportedExtensions()?.contains(dataType) == true
        }
        for (listener in supportedListeners) {
            try {
                listener.notifyImported(
                    device,
                    fileId,
                    dataType,
                    responseBody,
                    code,
                    uploadSuccessful,
                )
            } catch (e: Exception) {
                logger.error("Callback onUpload($fileId, $dataType, $code) failed", e)
            }
        }
    }

    /**
     * Read from helper on every access, so retryTypes and exemptTypes reflect the current config
     * and need attach(helper) to have run.
     */
    private val settings: FileTransferSync
        get() = helper.requireConnectTransferConfig()
    val retryTypes: Collection<String?>
        get() = settings.getTransferRemoteConfig().trueUpDataTypes
    val exemptTypes: Set<String>
        get() = settings.getTransferRemoteConfig().wellnessDataTypes

    /**
     * Rebuilt as a new set from every listener's extensions plus defaultTypes, so removing a
     * listener removes its types unless another listener or the defaults still cover them.
     */
    private fun refreshListenerTypes() {
        synchronized(listeners) {
            currentTypes =
                listeners.flatMap { it.getSupportedExtensions().orEmpty() }.toMutableSet().apply { addAll(defaultTypes) }
        }
    }

    /**
     * Inner class, so each call reads the outer agent's current settings and helper.
     */
    inner class ConnectUploadContext : UploadConfigurationLoader.Callback {
        override val serverEnvironment: ServerEnvironment
            get() = settings.getServerDelegate().getSession() ?: error("Environment not available. Not signed in")
        override val syncVersion: String?
            get() {
                val p = settings.getServerDelegate()
                // Non-null only when the connection is a RetrofitDelegate whose factory has a
                // session: the host of that session's environment.
                return (p as? RetrofitDelegate)?.networkServiceFactory?.session?.apiHost
            }
        override val isBackground: Boolean
            get() = !helper.connection.isAppVisibleSafe
        override val clientId: String
            get() = settings.getClientId()
    }

    internal companion object {
        /**
         * Frequency that OMT will be re-asked for changes.
         */
        const val OMT_REFRESH_INTERVAL_MS = 6 * 60 * 60 * 1000
        const val DEFAULT_DATA_TYPE = "FIT_TYPE_4"

        /**
         * How long an upload waits for its asynchronous status check before returning.
         */
        const val SYNC_DELAY_MS = 2_000L

        const val HTTP_PRECONDITION_FAILED = 412
        /**
         * Kept as an Int; comparisons with Long times promote it.
         */
        const val PROCESSING_TIMEOUT_MS = 45_000

        /**
         * Types not listed fall back to defaultPriority.
         */
        val PRIORITY_BY_TYPE = mapOf(
            DEFAULT_DATA_TYPE to SyncPriority.PREFERRED,
            "ErrorShutdownReports" to SyncPriority.SILENT,
            "IQErrorReports" to SyncPriority.SILENT,
            "FIT_TYPE_52" to SyncPriority.SILENT,
            "ULFLogs" to SyncPriority.SILENT,
        )

        val deferredTypes = setOf("FIT_TYPE_32", "FIT_TYPE_49")

        /**
         * Union of the deferred types, DEFAULT_DATA_TYPE and FIT_TYPE_35.
         */
        val blockedDataTypes = setOf(*deferredTypes.toTypedArray(), DEFAULT_DATA_TYPE, "FIT_TYPE_35")

        /**
         * The wellness types SyncConfig falls back to: the deferred types.
         */
        fun defaultWellnessTypes(): Set<String> = deferredTypes

        /**
         * The 'true-up' types SyncConfig falls back to: the blocked data types.
         */
        fun defaultTrueUpTypes(): Set<String> = blockedDataTypes

        /**
         * The response codes classifyResponse names; others are logged as warnings.
         */
        val KNOWN_RESPONSE_CODES = setOf(200, 201, 202, 204, 400, 406, 409, HTTP_PRECONDITION_FAILED, 413, 415, 419, 429)

        /**
         * The unique identifier of this module.
         */
        val agentId: UUID = FileTransferManager.FIRST_UUID

        val logger: Logging.Logger = Logging.LoggerFactory.getLogger("GCFT#UploadAgent")

        fun isUnsupportedMediaType(code: Int) = code == 415 // HTTP_UNSUPPORTED_TYPE

        /**
         * Maps a response code to a result code and a log message. Example: 409 gives
         * TREAT_AS_SUCCESS ("previously uploaded"), -1 marks a missing response, and any unlisted
         * code gives NON_BLOCKING_FAILURE.
         */
        fun classifyResponse(
            fileId: UUID,
            code: Int,
            endpoint: String,
        ): Pair<ResultCode, String> {
            return when (code) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED -> Pair(
                    ResultCode.SUCCESS,
                    "File $fileId was uploaded successfully $code!",
                )
                HttpURLConnection.HTTP_ACCEPTED -> Pair(
                    ResultCode.SUCCESS,
                    "File $fileId was uploaded but not yet processed.",
                )
                HttpURLConnection.HTTP_NO_CONTENT -> Pair(
                    ResultCode.TREAT_AS_SUCCESS,
                    "File $fileId is skipped. Code=$code (Empty content) sent to $endpoint.",
                )
                HttpURLConnection.HTTP_BAD_REQUEST -> Pair(
                    ResultCode.NO_RETRY_FAILURE,
                    "Server is not able to process the uploaded file $fileId. Code=$code.",
                )
                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> Pair(
                    ResultCode.NO_RETRY_FAILURE,
                    "File $fileId was not accepted as a valid fit file $code to $endpoint",
                )
                HttpURLConnection.HTTP_PRECON_FAILED -> Pair(
                    ResultCode.TREAT_AS_SUCCESS,
                    "GC does not have consent granted for file $code for $endpoint",
                )
                HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> Pair(
                    ResultCode.NO_RETRY_FAILURE,
                    "File $fileId was not accepted because it is too large $code to $endpoint",
                )
                HttpURLConnection.HTTP_CONFLICT -> Pair(
                    ResultCode.TREAT_AS_SUCCESS,
                    "File $fileId was accepted but previously uploaded $code to $endpoint",
                )
                415 -> { // HTTP_UNSUPPORTED_TYPE
                    Pair(
                        ResultCode.NON_BLOCKING_FAILURE,
                        "File $fileId was not accepted because of invalid file content/type $code to $endpoint",
                    )
                }
                419 -> { // HTTP_AUTHENTICATION_TIMEOUT
                    Pair(
                        ResultCode.TREAT_AS_SUCCESS,
                        "File $fileId was not accepted because device is not associated with current user $code to $endpoint",
                    )
                }
                // 429 blocks the whole file type rather than a single file.
                429 -> { // HTTP_TOO_MANY_REQUESTS
                    Pair(
                        ResultCode.FILE_TYPE_BLOCKING_FAILURE,
                        "Too many requests $code for $endpoint",
                    )
                }
                -1 -> {
                    Pair(
                        ResultCode.NON_BLOCKING_FAILURE,
                        "Response unavailable for $endpoint",
                    )
                }
                else -> {
                    Pair(
                        ResultCode.NON_BLOCKING_FAILURE,
                        "Unexpected response code $code for $endpoint",
                    )
                }
            }
        }
    }
}
