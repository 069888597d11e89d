/*
 * Fills a CoreTransferQueue for one device with upload items (device to phone), taken from device
 * file listings that the configured DeviceFileRequesters filter, and with download items (phone to
 * device) listed by each FileTransferService. populateQueue and populateQueueFromCache launch
 * their work through runInBackground, so every population runs inside queueMutex.runExclusive, and
 * populateJob always holds the latest of these jobs. The helper keeps three pieces of shared state
 * between runs: the last upload and download check times, which throttle repeat checks, and
 * pendingPriorities, which holds the listing token for each requester config. Once that map has
 * tokens, a populateQueue call with no request asks the device only for what changed since that
 * token. Leftover stored files are deleted, and URL downloads are started, as fire-and-forget
 * coroutines in the same scope.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * The default scope uses a SupervisorJob, so one launched check that fails does not cancel the
 * other checks or later launches.
 */
class AgentQueueHelper internal constructor(
    val pending: CoreTransferQueue,
    private val device: DeviceInfo,
    private val helper: PlatformConfig,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + CoroutineName("AgentQueueHelper"))
) {

    private val logger = org.slf4j.LoggerFactory.getLogger("CFT#AgentQueueHelper@${device.modelName}")
    /**
     * Holds the device listing token for each requester config. Entries are written only when a
     * listing comes from a population with a non-null request. An empty map means no full listing
     * has been taken yet.
     */
    internal val pendingPriorities = ConcurrentHashMap<FilterOptions, Int>()
    private val uploadIntervalMs = helper.transferCoordinator().resolvedRetryPolicy.getRetryDelay()
    private val downloadIntervalMs = helper.transferCoordinator().resolvedRetryPolicy.getMinDelay()
    private val queueMutex = SingleRunner()
    private var lastUploadCheck: Long? = null
    /**
     * Stays null until a download check succeeds. A DOWNLOAD_CACHE_PREFERRED check does not set
     * it. scheduleDownloadQueueCheck reads it to skip a check that is no longer needed.
     */
    var lastDownloadCheck: Long? = null

    /**
     * The getter is synchronized like runInBackground, so a reader sees the job most recently set
     * there.
     */
    @get:Synchronized
    var populateJob: Job? = null
        private set

    private fun reportError(failure: TransferErrorCode, detail: String) {
        logger.warn("$failure - $detail")
        pending.addFailure(failure, detail)
    }

    /**
     * Only sizes are compared: any list as long as the configured requester list is logged as
     * "ALL".
     */
    private fun describeItems(list: List<ItemTransfer>): String =
        if (helper.transferCoordinator().getUploadAgents().size == list.size) "ALL" else list.joinToString { it.getName() }

    /**
     * Clearing the tokens makes the next listDeviceFiles call request a full listing instead of an
     * incremental one, and the null check times make both checks due at once.
     */
    fun resetQueueState() {
        logger.info("reset to get full file listings")
        lastUploadCheck = null
        lastDownloadCheck = null
        pendingPriorities.clear()
    }

    /**
     * The check is due once the interval has fully passed. For example, last 1000, interval 60000
     * and now 61000 gives due, because the sum equals now.
     */
    private fun isDueForCheck(lastCheck: Long?, intervalMs: Long): Boolean =
        lastCheck == null || (lastCheck + intervalMs) <= helper.clock().now()

    /**
     * Only device-to-phone items can match. The collection is passed as is to pending.matchesAny.
     */
    private fun matchesPendingTransfer(item: DeviceItem, collection: Collection<String>?): Boolean =
        item.direction == Direction.DEVICE_TO_PHONE && pending.matchesAny(item.connectionInfo, collection)

    /**
     * Rebuilds queue items from stored source entries. Because it goes through runInBackground, it
     * cannot overlap a populateQueue run.
     */
    @Synchronized
    internal fun populateQueueFromCache() {
        runInBackground {
            val services = helper.transferCoordinator().getDownloadSources()
            val items = FileTransferStore.listSourceEntries(device.unitId).map { (metadata, source) ->
                DeviceItem.downloadItem(
                    metadata, source,
                    selectBestPriority(services, metadata, device),
                    TransferSource.CACHE, helper.clock()
                )
            }
            pending.addAll(items)
        }
    }

    /**
     * Returns the base priority unchanged when there is no request, when the request has no
     * transferType, or when it names an explicitly empty type list for this direction. Otherwise
     * upgradePriority receives the requested priority if the pending queue matches the types, and
     * null if not.
     */
    private fun resolvePriority(
        priority: TransferPriority,
        metadata: FileMetadata,
        request: SyncOptions?
    ): TransferPriority {
        val types = request?.getDataTypes(metadata.direction)
        val requestedPriority = request?.customTransferType ?: return priority

        if (types != null && types.isEmpty()) return priority

        val priorityForMatch = if (pending.matchesAny(metadata, types)) {
            requestedPriority
        } else {
            null
        }

        return upgradePriority(priority, priorityForMatch)
    }

    /**
     * The expected metadata is read from the queue at once, before the launch. The deletion then
     * runs without waiting, outside queueMutex.
     */
    private fun cleanupUnexpectedFiles(direction: Direction) {
        val expectedMetadata = pending.getByDirection(direction).map { it.connectionInfo }
        FileTransferStore.run {
            coroutineScope.launch {
                deleteUnexpectedFiles(
                    device.unitId,
                    expectedMetadata,
                    FileTransferDirection.valueOf(direction.name)
                )
            }
        }
    }

    /**
     * Recorded before listing, so the cleanup runs only on a population that started without any
     * stored tokens.
     */
    private suspend fun queueAllUploadItems(request: SyncOptions) {
        val oldTypes = pendingPriorities.isNotEmpty()
        // Lists twice: once for requesters whose dataTypes equal the default, and once for those
        // with non-empty dataTypes. Each call returns a timestamp, or null when its group is empty
        // or fails.
        val setByUploadType =
            queueUploadItems(helper.transferCoordinator().getUploadAgents()
                .filter { it.getConfig().dataTypes == FilterOptions.defaultDataTypes }, request)
        val timestampByLom =
            queueUploadItems(helper.transferCoordinator().getUploadAgents()
                .filter { !it.getConfig().dataTypes.isNullOrEmpty() }, request)
        // The upload check time is recorded only if every pass that had requesters returned a
        // timestamp. The value kept is the first such pass's timestamp.
        val agents = helper.transferCoordinator().getUploadAgents()
        val thisCheck = when {
            agents.none { it.getConfig().dataTypes == FilterOptions.defaultDataTypes } -> timestampByLom
            agents.none { !it.getConfig().dataTypes.isNullOrEmpty() } -> setByUploadType
            else -> setByUploadType.takeIf { timestampByLom != null }
        }
        if (thisCheck != null) {
            lastUploadCheck = thisCheck
            if (!oldTypes) cleanupUnexpectedFiles(Direction.DEVICE_TO_PHONE)
        }
    }

    /**
     * Lists every transfer service at the same time, then adds each service's items to the queue
     * as its result arrives.
     */
    private suspend fun queueAllDownloadItems(request: SyncOptions) {
        var thisCheck: Long? = null
        var success = true
        val itemIds = HashSet<UUID>()
        supervisorScope {
            val futures = helper.transferCoordinator().getDownloadSources().map { source ->
                async {
                    createDownloadItems(source, request)
                }
            }
            futures.forEach {
                try {
                    val items = it.await()
                    pending.addAll(items)
                    itemIds.addAll(items.map { it.id })
                    // After the loop this holds the time of the last successful service listing.
                    // It stays null when every listing failed.
                    thisCheck = helper.clock().now()
                } catch (e: TransferFailureException) {
                    reportError(
                        e.failure,
                        e.detail ?: e.cause?.message ?: e.failure.toString()
                    )
                    success = false
                } catch (e: CancellationException) {
                    reportError(
                        TransferErrorCode.SOURCE_LIST_FILES_FAILED,
                        e.message ?: "queueAllDownloadItems cancelled"
                    )
                    success = false
                }
            }
        }
        // Downloads are cancelled and store files are cleaned up only when every service listed
        // successfully. itemIds then holds the full set of current download ids.
        if (success && thisCheck != null) {
            pending.cancelUnexpectedDownloads(itemIds)
            // When the cache is preferred, the check time is not recorded, so the next non-forced
            // check is still due.
            val skipFlagReset =
                request.preferCachedSources == SyncOptions.CacheSourcePolicy.DOWNLOAD_CACHE_PREFERRED
            if (!skipFlagReset) lastDownloadCheck = thisCheck
            cleanupUnexpectedFiles(Direction.PHONE_TO_DEVICE)
        }
    }

    /**
     * Items come back ordered from highest to lowest base rank. As the mapping runs, it
     * starts fetching for at most three URL sources.
     */
    private suspend fun createDownloadItems(
        source: FileTransferService,
        request: SyncOptions
    ): Collection<DeviceItem> {
        logger.debug("createDownloadItems() for ${source.getName()}")
        return try {
            val isInternal = request.preferCachedSources == SyncOptions.CacheSourcePolicy.DOWNLOAD_CACHE_PREFERRED
            val allFiles = source.listFiles(device, isInternal)

            // The comparator puts b before a, so the order is descending. For example,
            // ranks 1, 5, 3 come out as 5, 3, 1, and the highest ones get the early fetch
            // slots.
            val rejectFiles = allFiles.sortedWith { a, b ->
                compareValues(
                    resolvePriority(source, b.first, device).rank,
                    resolvePriority(source, a.first, device).rank
                )
            }

            var fetchCount = 0
            rejectFiles.map { (metadata, reason) ->
                val priority = resolvePriority(source, metadata, device)
                val resolved = resolvePriority(priority, metadata, request)
                DeviceItem.downloadItem(
                    metadata,
                    reason,
                    resolved,
                    TransferSource.DOWNLOAD_AGENT,
                    helper.clock()
                ).also {
                    // startDownload is not called once three fetches have started. A call that
                    // returns false does not use up a slot.
                    if (reason is UrlDataSource &&
                        fetchCount < 3 &&
                        reason.startDownload()
                    ) fetchCount++
                }
            }
        } catch (e: Exception) {
            // Any other failure is mapped to NETWORK_UNAVAILABLE or SOURCE_LIST_FILES_FAILED, with
            // the original exception kept as the cause.
            if (e is TransferFailureException && isUnannotatedError(e)) {
                throw e
            } else if (e is NetworkException) {
                throw TransferFailureException(
                    TransferErrorCode.NETWORK_UNAVAILABLE,
                    "DownloadAgent listFiles failed: ${e.message}",
                    e
                )
            } else {
                throw TransferFailureException(
                    TransferErrorCode.SOURCE_LIST_FILES_FAILED,
                    "DownloadAgent listFiles failed: ${e.message}",
                    e
                )
            }
        }
    }

    /**
     * Returns the time at which the listed files were queued, or null after an empty requester
     * list, a missing connection, or a reported failure. It never throws a listing or queueing
     * error.
     */
    private suspend fun queueUploadItems(
        items: List<ItemTransfer>,
        request: SyncOptions?
    ): Long? {
        if (items.isEmpty()) return null
        val deviceListing =
            try {
                listDeviceFiles(items, true, null) ?: return null
            } catch (e: ItemListException) {
                when {
                    // For these two statuses the device is asked again, this time with no
                    // data-type filter. Every other status is reported as a failure.
                    e.status in listOf(
                        GDIFileAccess.ItemListResponse.Status.FAIL_TOO_MANY_INCLUDE_TYPES,
                        GDIFileAccess.ItemListResponse.Status.FAIL_INVALID_DATA_TYPE,
                    ) -> {
                        try {
                            listDeviceFiles(items, false, null) ?: return null
                        } catch (e: Exception) {
                            reportError(TransferErrorCode.DEVICE_LIST_FILES_FAILED, e.message ?: "listFiles failed")
                            return null
                        }
                    }
                    else -> {
                        reportError(TransferErrorCode.DEVICE_LIST_FILES_FAILED, e.message ?: "listFiles failed")
                        return null
                    }
                }
            } catch (e: Exception) {
                reportError(TransferErrorCode.DEVICE_LIST_FILES_FAILED, e.message ?: "listFiles failed")
                return null
            }
        try {
            queueUploadItems(items, request, deviceListing)
        } catch (e: TransferFailureException) {
            reportError(
                e.failure,
                e.detail ?: e.cause?.message ?: e.failure.toString()
            ); return null
        } catch (e: CancellationException) {
            reportError(
                TransferErrorCode.DEVICE_LIST_FILES_FAILED,
                e.message ?: "doPopulateQueue cancelled"
            ); return null
        }
        // The timestamp is taken after queueing, so the throttle interval is counted from when the
        // queue was updated.
        return helper.clock().now()
    }

    /**
     * Turns one listing into queue items for every requester that supports the file. With a null
     * request it also removes listed files that produced no item, both from the queue and from the
     * store.
     */
    private suspend fun queueUploadItems(
        items: List<ItemTransfer>,
        request: SyncOptions?,
        listing: ListFilesResult
    ) {
        val addToDb = mutableListOf<DeviceItem>()
        logger.debug("queueUploadItems for ${describeItems(items)} - ${listing.files.size} files, transactionId=${listing.token}")
        try {
            val dbItemIds = pending.getIdsByDirection(Direction.DEVICE_TO_PHONE)
            val unknown = mutableSetOf<FileInfo>()

            // prepareDevice runs for each requester before any of its isSupported checks. The
            // same listing is examined once for each requester.
            items.forEach {
                it.prepareDevice(device)
                listing.files.forEach { file ->
                    val meta = file.toMetadata()
                    if (it.isSupported(device, meta)) {
                        val priv = resolvePriority(it, meta, device)
                        val prio = resolvePriority(priv, meta, request)
                        val item = DeviceItem.uploadItem(
                            meta,
                            it.buildDeviceRecord(device, meta),
                            prio,
                            TransferSource.UPLOAD_AGENT,
                            helper.clock()
                        )
                        addToDb.add(item)
                        // A file marked unknown by an earlier requester is taken out again when a
                        // later requester supports it. Files of type GDXml, and files whose id is
                        // already queued, are never marked unknown.
                        unknown.remove(file)
                    } else if (meta.dataType != FileMetadata.GDXML_TYPE && !dbItemIds.contains(meta.id)) {
                        unknown.add(file)
                    }
                }
                // A null request marks an incremental refresh, and a refresh does not overwrite
                // the stored tokens.
                if (request != null) pendingPriorities[it.getConfig()] = listing.token
            }
            unknown.forEach {
                logger.error("Skip $it, Not relevant to current upload agents")
            }
            if (request == null) {
                val deletes = listing.files.filterNot { file ->
                    addToDb.any { it.id == file.id }
                }
                deletes.forEach { file -> pending.remove(file.id) }

                FileTransferStore.run {
                    coroutineScope.launch {
                        deleteFiles(
                            device.unitId,
                            deletes
                        )
                    }
                }
            }
            // A request with no transferType falls back to UTILITY_SILENT. Matching queued uploads
            // are raised to a user-visible priority only for delays of 30 or more.
            val fu = request?.customTransferType ?: TransferPriority.UTILITY_SILENT
            if (fu.delay >= PRIORITY_THRESHOLD) {
                pending.updateMatching(
                    { matchesPendingTransfer(it, request?.uploadDataTypes) },
                    { resolveUserVisiblePriority(helper, it, device, fu) })
            }
            // New items are added after updateMatching, so that upgrade changes only items that
            // were already queued.
            pending.addAll(addToDb)
        } catch (e: Exception) {
            // Every other failure, cancellation included, is wrapped as AGENT_INTERNAL_ERROR.
            if (e is TransferFailureException && isUnannotatedError(e)) {
                throw e
            } else {
                throw TransferFailureException(
                    TransferErrorCode.AGENT_INTERNAL_ERROR,
                    "UploadAgent item filtering failed: ${e.message}",
                    e
                )
            }
        }
    }

    /**
     * Builds the FilterOptions for a device listing. It returns null when no connection exists for
     * the device model.
     */
    private suspend fun listDeviceFiles(
        items: List<ItemTransfer>,
        dataTypes: Boolean,
        transactionId: Int?
    ): ListFilesResult? {
        val excludedInstanceIds = mutableListOf<UUID>()
        items.forEach { excludedInstanceIds.addAll(it.getConfig().excludedFlags) }

        // Data types are sent only if asked for and only if every requester declares them. They
        // are the concatenation of all declared types, and duplicates are kept.
        val includedDataTypes: ArrayList<String>?
        if (dataTypes && items.all { it.getConfig().dataTypes != null }) {
            includedDataTypes = ArrayList()
            items.forEach { requester ->
                for (type in requester.getConfig().dataTypes.orEmpty()) {
                    includedDataTypes.add(type)
                }
            }
        } else {
            includedDataTypes = null
        }
        // With an explicit transactionId, the first argument is an empty list. Otherwise these
        // requesters' exclusions and all configured requesters' exclusions are passed separately.
        val filter: FilterOptions =
            if (transactionId != null) FilterOptions(
                emptyList(), excludedInstanceIds, includedDataTypes, transactionId
            ) else {
                // Calculate token only if transactionId is null
                val allExcludedInstanceIds = mutableListOf<UUID>()
                helper.transferCoordinator().getUploadAgents().forEach {
                    allExcludedInstanceIds.addAll(it.getConfig().excludedFlags)
                }
                val tokens = items.map { pendingPriorities[it.getConfig()] }
                // The token is the smallest stored token, and only if every requester has one. For
                // example, tokens 5 and 3 give 3, while 5 and null give null, which means a full
                // listing.
                val token = if (tokens.isEmpty() || tokens.any { it == null }) null
                else tokens.filterNotNull().minOrNull()
                FilterOptions(
                    excludedInstanceIds, allExcludedInstanceIds, includedDataTypes, token
                )
            }
        logger.debug("listFiles($filter) for ${this.describeItems(items)}")
        val connection = helper.fileService(device.modelName) ?: return null
        return connection.listFiles(filter)
    }

    /**
     * Does an incremental listing for all requesters, starting from the oldest stored token.
     * Errors are only logged and never reported to the queue.
     */
    private suspend fun refreshDeviceFileList() {
        val transactionId = pendingPriorities.values.minOrNull()
        if (transactionId == null) {
            logger.debug("Skip refreshDeviceFileList, queue not yet populated")
            return
        }
        try {
            val items = helper.transferCoordinator().getUploadAgents()
            val listing = listDeviceFiles(items, true, transactionId) ?: return
            // Passing a null request selects the delete path and leaves the stored tokens
            // unchanged.
            queueUploadItems(helper.transferCoordinator().getUploadAgents(), null, listing)
        } catch (e: Exception) {
            logger.error("Failed refreshDeviceFileList: " + e.message)
        }
    }

    /**
     * Runs the upload and download checks as concurrent child launches and waits for both. After
     * that it upgrades queued items that have ad-hoc latency.
     */
    internal suspend fun doPopulateQueue(request: SyncOptions) {
        val resolved = request.resolveFor(helper.transferCoordinator(), device)
        logger.debug("populateQueue(${resolved.customTransferType ?: ""}): $resolved")
        // NO_CACHE_ALLOWED throws away the tokens and check times, so this run does full listings
        // and both checks are due.
        if (resolved.preferCachedSources == SyncOptions.CacheSourcePolicy.NO_CACHE_ALLOWED) {
            resetQueueState()
        }

        val uploadJob: Job? = if (resolved.checkDeviceFileList != SyncOptions.DeviceFileCheck.BLOCKED) {
            // A failing syncDevice is logged, and the loop moves on to the next requester.
            if (resolved.flushDeviceFiles) {
                helper.transferCoordinator().getUploadAgents().forEach {
                    val type = resolved.customTransferType ?: TransferPriority.AUTOMATIC_ALLOWED
                    try {
                        it.requestNewDeviceFiles(device, type)
                    } catch (e: Exception) {
                        logger.warn("Failed to request new items from device ${device.modelName}")
                    }
                }
            }

            val fu = resolved.customTransferType
            if (fu != null && fu.delay >= PRIORITY_THRESHOLD) {
                pending.shiftDueTimes(Direction.DEVICE_TO_PHONE, resolved.uploadDataTypes)
            }

            // A non-DEFAULT mode forces the check. DEFAULT waits until the upload interval has
            // passed.
            if (resolved.checkDeviceFileList != SyncOptions.DeviceFileCheck.DEFAULT ||
                isDueForCheck(lastUploadCheck, uploadIntervalMs)
            ) {
                coroutineScope.launch { queueAllUploadItems(resolved) }
            } else {
                logger.info("populateQueue skip upload check since one occurred recently")
                null
            }
        } else null

        val downloadJob: Job? = if (resolved.checkDownloadSources != SyncOptions.DeviceFileCheck.BLOCKED) {
            val fu = resolved.customTransferType
            if (fu != null && fu.delay >= PRIORITY_THRESHOLD) {
                pending.shiftDueTimes(Direction.PHONE_TO_DEVICE, resolved.downloadDataTypes)
            }

            if (resolved.checkDownloadSources != SyncOptions.DeviceFileCheck.DEFAULT ||
                isDueForCheck(lastDownloadCheck, downloadIntervalMs)
            ) {
                coroutineScope.launch { queueAllDownloadItems(resolved) }
            } else {
                logger.info("populateQueue skip download check since one occurred recently")
                null
            }
        } else null

        // Both jobs must finish before the final priority upgrade, so that it also sees newly
        // queued items.
        uploadJob?.join()
        downloadJob?.join()

        val fu = resolved.customTransferType ?: TransferPriority.UTILITY_SILENT
        if (fu.delay >= PRIORITY_THRESHOLD) {
            pending.updateMatching(
                { it.connectionInfo.hasAdHocLatency },
                { resolveUserVisiblePriority(helper, it, device, fu) }
            )
        }
    }

    /**
     * Every block runs under queueMutex. populateJob is replaced before the launched block runs.
     */
    @Synchronized
    private fun runInBackground(block: suspend () -> Unit): Job {
        return coroutineScope.launch {
            queueMutex.afterPrevious {
                block()
            }
        }.also { populateJob = it }
    }

    @Synchronized
    fun populateQueue(request: SyncOptions? = null): Job {
        return runInBackground {
            if (request != null) {
                doPopulateQueue(request)
            } else if (pendingPriorities.values.firstOrNull() == null) {
                doPopulateQueue(SyncOptions())
            } else {
                refreshDeviceFileList()
            }
        }
    }


    /**
     * Waits, then runs a download-only population unless a download check was recorded after this
     * call began. onQueueUpdate runs only after that population finishes.
     */
    fun scheduleDownloadQueueCheck(delaySeconds: Long = 10L, onQueueUpdate: () -> Unit = {}) {
        coroutineScope.launch {
            // The time is captured before the delay. A check finishing during the wait, for
            // example at 5000 when now is 1000, stores a later time and causes a skip.
            val now = helper.clock().now()
            delay(delaySeconds * 1000)

            // Waits for whichever population job is current after the delay, so its result is seen
            // before the decision.
            populateJob?.join()
            val lastCheck = lastDownloadCheck
            if (lastCheck != null && lastCheck > now) {
                logger.info("Skipping scheduled download queue check since one occurred within last ${delaySeconds}s")
                return@launch
            }

            // Upload listing is blocked, and the download check is forced regardless of the
            // interval.
            populateQueue(
                SyncOptions.create(
                    checkDeviceFileList = SyncOptions.DeviceFileCheck.BLOCKED,
                    checkDownloadSources = SyncOptions.DeviceFileCheck.FORCED
                )
            ).join()
            onQueueUpdate()
        }
    }


    companion object {
        private const val MAX_RETRY_COUNT = 3
        private const val PRIORITY_THRESHOLD = 30
    }
}
