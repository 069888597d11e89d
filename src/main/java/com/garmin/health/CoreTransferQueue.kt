/*
 * Keeps a queue of pending transfers keyed by UUID, decides which one runs next, and tracks
 * failures and retry backoff. Callers add items, take one with getNext, record its outcome with
 * setResult, and then call finishPendingItems. That last call counts finished items, removes those
 * that are done or out of retries, starts backoff for the others, and drains the accumulated
 * failure reports. Every compound operation locks the pending map itself, and nested calls such as
 * remove inside finishPendingItems re-enter that same monitor. A blocking failure marks related
 * queued items as skipped, and a shared backoff time lets those items resume together.
 */
package com.garmin.health

import java.util.Collections
import java.util.UUID

/**
 * Manages state of pending transfers and can return next pending file for processing
 *
 * Handles back off after failures
 * Orders items by priority
 * Matches associated items so a blocking failure with one type skips the items associated with it
 * Provides APIs for updating priority and shifting due times so their backoffs expire immediately
 * but still run after higher priority items.
 */
class CoreTransferQueue(
    private val config: Config,
    private val verbose: Boolean = false
) {
    companion object {
        private val logger = org.slf4j.LoggerFactory.getLogger("CFT#CoreTransferQueue")

        // Size counted for items whose total size is not known
        const val DEFAULT_TOTAL_SIZE: Long = 100_000
    }

    /**
     * The synchronized map locks on itself, so the synchronized(pending) blocks below share its
     * monitor. LinkedHashMap iteration follows insertion order.
     */
    private val pending = Collections.synchronizedMap(LinkedHashMap<UUID, TransferItem>())

    // Guarded by pending
    private val failures: MutableList<FailedFile> = ArrayList()

    fun add(item: DeviceItem) {
        // Any DeviceItem that is not a TransferItem is rejected, because the queue relies on
        // TransferItem's mutable result, failureTime and priority fields.
        if (item !is TransferItem) {
            throw IllegalArgumentException("Only TransferItemImpl can be queued")
        }
        synchronized(pending) {
            val existing = pending[item.connectionInfo.id]
            if (verbose) {
                logger.debug("add(${item.id}), hasExisting=${existing != null}")
            }
            if (existing == null) {
                pending[item.id] = item
                // A newcomer related to an item that already failed with
                // FILE_TYPE_BLOCKING_FAILURE is skipped immediately. It inherits that failure's
                // failureTime, so its backoff expires together with the original.
                val existingFailure = pending.values
                    .firstOrNull { other ->
                        other.result?.status == ResultCode.FILE_TYPE_BLOCKING_FAILURE &&
                                isBlockedBy(item, other)
                    }
                if (existingFailure != null && item.result == null) {
                    item.result = AgentResult(
                        ResultCode.FILE_TYPE_BLOCKING_FAILURE,
                        TransferFailureException(TransferErrorCode.SKIPPED, "Skipped with previous failed file")
                    )
                    item.failureTime = existingFailure.failureTime
                }
            } else {
                try {
                    // A duplicate merges into the queued item instead of replacing it. A reconcile
                    // failure is only logged, and the queued item stays.
                    existing.reconcile(item)
                } catch (e: Exception) {
                    logger.warn("Failed to reconcile item ${e.message} $item")
                }
            }
        }
    }

    fun addAll(items: Collection<DeviceItem>) {
        for (item in items) {
            add(item)
        }
    }

    fun clear() {
        synchronized(pending) {
            for (item in pending.values) item.closeStreams()
            pending.clear()
        }
    }

    operator fun get(id: UUID): TransferItem? {
        return synchronized(pending) {
            pending[id]
        }
    }

    fun getByDirection(direction: Direction): Collection<DeviceItem> {
        val list = ArrayList<DeviceItem>()
        synchronized(pending) {
            for (item in pending.values) {
                if (item.direction == direction) {
                    list.add(item)
                }
            }
        }
        return list
    }

    fun getIdsByDirection(direction: Direction): Collection<UUID> {
        return synchronized(pending) {
            // The keys come from a fresh map, so the returned collection is a snapshot that later
            // queue changes do not alter.
            val map = LinkedHashMap<UUID, TransferItem>()
            for (entry in pending) {
                if (entry.value.direction == direction) {
                    map[entry.key] = entry.value
                }
            }
            map.keys
        }
    }

    fun remove(fileId: UUID): TransferItem? {
        synchronized(pending) {
            val removed = pending.remove(fileId)
            if (verbose) {
                logger.debug("remove($fileId), didExist=${removed != null}")
            }
            // Streams are closed on every removal. Only an app cancellation is remembered as a
            // failure to report at the next finishPendingItems.
            removed?.closeStreams()
            removed?.result?.let { result ->
                if (result.failureType == TransferErrorCode.CANCELLED_BY_APP) {
                    failures.add(FailedFile.fromResult(removed.connectionInfo, result))
                }
            }
            return removed
        }
    }

    // Items without a result, or interrupted by the app and not waiting on a backoff, can be picked
    private fun isResumable(item: TransferItem): Boolean {
        // An item with a result can be picked only if it was interrupted by the app and is not
        // waiting on a backoff. Any other result keeps it out until its failure is cleared.
        if (item.result != null) {
            return item.failureTime == null &&
                    item.result?.failureType == TransferErrorCode.APP_INTERRUPTED
        }
        return true
    }

    private fun isDueAt(item: TransferItem, now: Long) =
        item.failureTime?.plus(config.retryDelay)?.let { it <= now } ?: false

    private fun isEligibleAt(item: TransferItem, now: Long): Boolean {
        return isDueAt(item, now) || isResumable(item)
    }

    fun hasNoConflict(item: DeviceItem): Boolean {
        synchronized(pending) {
            val tags = config.getTags(item.connectionInfo)
            // An item with no tags is always reported as conflicting. An empty queue never
            // conflicts with a tagged item.
            if (tags.isEmpty()) return false

            if (pending.values.isEmpty()) return true

            // A conflict is another resumable item with the same transferType and direction whose
            // type appears in this item's tags.
            return pending.values.none {
                it.id != item.id &&
                        it.transferType == item.transferType &&
                        it.direction == item.direction &&
                        tags.contains(it.connectionInfo.dataType) &&
                        isResumable(it)
            }
        }
    }

    private fun isBlockedBy(item: DeviceItem, failed: DeviceItem): Boolean {
        val tags = config.getTags(failed.connectionInfo)
        // When the failed item has no tags, its own dataType is used as the blocking set.
        val set = tags.ifEmpty { setOf(failed.dataType) }
        return matchesAny(item.connectionInfo, set)
    }

    fun getProgress(
        types: Collection<TransferPriority>,
        uuid: UUID? = null
    ): Pair<Long, Long> {
        var total = 0L
        var transferred = 0L
        synchronized(pending) {
            val list =
                pending.values.filter { types.contains(it.transferType) }
            for (item in list) {
                // Progress is capped at the declared size, so bytesDone 250 against totalSize 200
                // counts as 200. Unknown sizes count as DEFAULT_TOTAL_SIZE. For example, bytesDone
                // 30 with totalSize 0 adds 30 to transferred and 100000 to total.
                transferred += if (item.totalSize > 0) {
                    Math.min(item.bytesDone, item.totalSize)
                } else {
                    item.bytesDone
                }
                total += if (item.totalSize > 0) item.totalSize else DEFAULT_TOTAL_SIZE
            }
        }
        return Pair(transferred, total)
    }

    fun shiftDueTimes(direction: Direction, collection: Collection<String>? = null) {
        synchronized(pending) {
            val map = LinkedHashMap<UUID, TransferItem>()
            for (entry in pending) {
                if (entry.value.direction == direction &&
                    matchesAny(entry.value.connectionInfo, collection) &&
                    entry.value.failureTime != null
                ) {
                    map[entry.key] = entry.value
                }
            }
            for (item in map.values) {
                // Moving failureTime back by retryDelay makes the backoff end at the old
                // failureTime. Failure 1000 with delay 500 becomes 500, due from 1000, so the item
                // is due at once but still ordered by priority in getNext.
                item.failureTime = item.failureTime.let { it ?: 0 } - config.retryDelay
            }
        }
    }

    fun resumeNoSpace(collection: Collection<String>? = null): Boolean {
        synchronized(pending) {
            val map = LinkedHashMap<UUID, TransferItem>()
            for (entry in pending) {
                // Only phone-to-device items that failed for lack of space and have a backoff
                // running qualify. A null collection accepts every dataType.
                if (entry.value.direction === Direction.PHONE_TO_DEVICE) {
                    if (entry.value.result?.failureType == TransferErrorCode.NO_SPACE &&
                        (collection == null || collection.contains(entry.value.dataType)) &&
                        entry.value.failureTime != null
                    ) {
                        map[entry.key] = entry.value
                    }
                }
            }
            var changed = false
            for (item in map.values) {
                item.failureTime = item.failureTime.let { it ?: 0 } - config.retryDelay
                // Lowering priorityValue gives back one attempt of the retry budget that
                // finishPendingItems compares against config.getPriority.
                item.priorityValue--
                changed = true
            }
            return changed
        }
    }

    fun handleArchivedEvent(
        event: FlagsUpdateEvent,
        shouldRemove: (FileMetadata) -> Boolean
    ): DeviceItem? {
        val uuid = event.fileId
        return synchronized(pending) {
            val item = pending[uuid]
            if (item != null) {
                val set = item.connectionInfo.flags
                // The flag set is copied before editing. Removed flags are dropped first and
                // updated flags added afterwards, so a flag in both lists ends up present.
                val flags = if (set != null) set.toMutableSet() else LinkedHashSet<UUID>()
                val iterator = event.removedFlags.iterator()
                while (iterator.hasNext()) {
                    flags.remove(iterator.next())
                }
                flags.addAll(event.updatedFlags)
                item.setMetadata(FileMetadata.copyWithFlags(item.connectionInfo, flags))
                if (shouldRemove(item.connectionInfo)) {
                    logger.warn("Remove ${item.connectionInfo} that was archived on device by another app")
                    // The result is set before removal. TREAT_AS_SUCCESS does not trigger
                    // blocking, and ARCHIVED_BY_DEVICE is not recorded by remove. The item is
                    // still returned after removal.
                    setResult(uuid, AgentResult.failure(TransferErrorCode.ARCHIVED_BY_DEVICE, status = ResultCode.TREAT_AS_SUCCESS))
                    remove(uuid)
                }
                item
            } else null
        }
    }

    fun hasQueuedAbove(delay: Int, uuid: UUID? = null, resumableOnly: Boolean = true): Boolean {
        synchronized(pending) {
            val now = config.retryPolicy.now()
            return pending.values.any { item ->
                uuid != item.id &&
                    item.transferType.delay >= delay &&
                    (resumableOnly && isResumable(item) || (!resumableOnly && isEligibleAt(item, now)))
            }
        }
    }

    fun updateType(id: UUID, type: TransferPriority) {
        synchronized(pending) {
            val item = pending[id]
            if (item != null) {
                item.transferType = type
            }
        }
    }

    fun setResult(uuid: UUID?, status: AgentResult) {
        // A null id or an id not in the queue is ignored. A blocking failure also marks related
        // queued items as skipped.
        if (uuid == null) return
        synchronized(pending) {
            val item = pending[uuid] ?: return
            item.updateResult(status)
            if (status.status == ResultCode.FILE_TYPE_BLOCKING_FAILURE) {
                blockItems(item)
            }
        }
    }

    private fun blockItems(failed: DeviceItem, time: Long? = null) {
        synchronized(pending) {
            if (verbose) {
                logger.debug("blockItems(${failed.id}, ${failed.dataType})")
            }
            val skipped =
                TransferFailureException(
                    TransferErrorCode.SKIPPED,
                    "Skipped with previous failed file"
                )
            for (item in pending.values) {
                // Only items that have no result yet and go in the failed item's direction are
                // marked. With a null time they stay out of selection until finishPendingItems
                // starts their backoff.
                if (item.result == null) {
                    if (item.direction == failed.connectionInfo.direction) {
                        if (isBlockedBy(item, failed)) {
                            logger.trace("Skip ${item.connectionInfo} because failed associated ${failed.connectionInfo}")
                            item.result = AgentResult(ResultCode.FILE_TYPE_BLOCKING_FAILURE, skipped)
                            item.failureTime = time
                        }
                    }
                }
            }
        }
    }

    private class PriorityComparator<T> : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            // Arguments are swapped so that a higher transferType rank sorts first.
            return compareValues(
                (right as TransferItem).transferType.rank,
                (left as TransferItem).transferType.rank
            )
        }
    }

    private class PreferredIdComparator<T>(
        private val comparator: Comparator<T>,
        private val uuid: UUID?
    ) : Comparator<T> {
        override fun compare(obj1: T, obj2: T): Int {
            val aggregatedPriorityCompare = comparator.compare(obj1, obj2)
            return if (aggregatedPriorityCompare != 0) aggregatedPriorityCompare else {
                // Among items of equal rank, the one whose id equals uuid sorts first, because
                // true compares greater than false and the arguments are swapped.
                compareValues(
                    uuid == (obj2 as TransferItem).id,
                    uuid == (obj1 as TransferItem).id
                )
            }
        }
    }

    private class SecondaryOrderComparator<T>(
        private val comparator: Comparator<T>
    ) : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            val compare = comparator.compare(left, right)
            // The last tie-breaker puts the earliest createTimeMillis first.
            return if (compare != 0) compare else compareValues(
                (left as TransferItem).createTimeMillis,
                (right as TransferItem).createTimeMillis
            )
        }
    }

    private class FileOrderComparator<T>(
        private val comparator: Comparator<T>
    ) : Comparator<T> {
        override fun compare(left: T, right: T): Int {
            val compare = comparator.compare(left, right)
            // Items whose connectionInfo reports ad hoc latency sort ahead of others of equal
            // priority and preference.
            return if (compare != 0) compare else compareValues(
                (right as TransferItem).connectionInfo.hasAdHocLatency,
                (left as TransferItem).connectionInfo.hasAdHocLatency
            )
        }
    }

    fun getNext(
        direction: Direction? = null,
        uuid: UUID? = null
    ): TransferItem? {
        return synchronized(pending) {
            // Without a preferred item, failures whose backoff expired are cleared first
            if (uuid == null) {
                // Skipping this step when uuid is given leaves backoff state untouched during a
                // preferred-item lookup. Otherwise this step runs before the isResumable filter
                // below, so that filter sees the cleared items.
                val now = config.retryPolicy.now()
                val due = pending.values.filter { it.failureTime != null && isEligibleAt(it, now) }
                for (item in due) {
                    item.clearFailure()
                }
            }
            pending.values
                .filter { it.direction == (direction ?: it.direction) && isResumable(it) }
                .sortedWith(
                    SecondaryOrderComparator(
                        FileOrderComparator(
                            PreferredIdComparator(
                                PriorityComparator<TransferItem>(), uuid
                            )
                        )
                    )
                )
                .firstOrNull()
                ?.apply {
                    if (this.direction == Direction.DEVICE_TO_PHONE) {
                        // Only device-to-phone picks are paused or unpaused, using the conflict
                        // check against other queued items.
                        setPaused(hasNoConflict(this))
                    }
                }
        }
    }

    fun updateMatching(
        predicate: (DeviceItem) -> Boolean,
        updateTypeFunc: (DeviceItem) -> TransferPriority
    ): Collection<DeviceItem> {
        val list = ArrayList<TransferItem>()
        synchronized(pending) {
            val now = config.retryPolicy.now()
            for (item in pending.values) {
                // Eligibility is taken with a single now, so every item is judged at the same
                // instant.
                if (isEligibleAt(item, now) && predicate(item)) {
                    list.add(item)
                }
            }
            for (item in list) {
                item.transferType = updateTypeFunc(item)
            }
        }
        return list
    }

    fun updateProperties(fileId: UUID, updatedProperties: Map<String, String>) {
        synchronized(pending) {
            val item = pending[fileId]
            if (item != null) {
                item.setMetadata(FileMetadata.copyWithFlags(item.connectionInfo, additionalProperties = updatedProperties))
            }
        }
    }

    fun addFailure(failure: TransferErrorCode, details: String) {
        synchronized(pending) {
            failures += FailedFile.of(failure, details)
        }
    }

    fun matchesAny(metadata: FileMetadata, collection: Collection<String>?) =
        collection?.contains(metadata.dataType) ?: true ||
                config.getTags(metadata).any { collection?.contains(it) ?: false }

    interface Config {
        /**
         * By default the tags are the metadata's associated data types, and the clock defaults to
         * Clock.getDefault().
         */
        fun getTags(metadata: FileMetadata): Set<String> = metadata.associatedDataTypes
        fun getPriority(metadata: FileMetadata): Int
        fun onItemRemoved(metadata: FileMetadata)
        val retryDelay: Long
        val retryPolicy: Clock
            get() = Clock.getDefault()
    }

    fun finishPendingItems(): Pair<Int, List<FailedFile>> {
        synchronized(pending) {
            if (verbose) logger.debug("finishPendingItems()")
            // Collect failures of finished items, then append the recorded failures
            val list = ArrayList<FailedFile>()
            val now = config.retryPolicy.now()
            val toRemove = HashSet<UUID>()
            var finished = 0
            for ((_, item) in pending) {
                // Items without a result are still in progress and are left untouched.
                val result: AgentResult = item.result ?: continue

                if (item.failureTime == null) {
                    // Only items with no backoff running are counted as finished. Non-successes
                    // among them are reported.
                    finished++
                    if (result.status != ResultCode.SUCCESS) {
                        list += FailedFile.fromResult(item.connectionInfo, result)
                    }
                }
                if (!result.status.isRecoverable) {
                    toRemove.add(item.id)
                } else if (item.priorityValue >= config.getPriority(item.connectionInfo)) {
                    toRemove.add(item.id)
                    config.onItemRemoved(item.connectionInfo)
                } else {
                    val reason: TransferErrorCode? = result.failureType
                    if (reason != null && reason.isTerminal) {
                        item.clearFailure()
                    } else if (item.failureTime == null &&
                        result.failureType?.isTerminal != true
                    ) {
                        // A non-terminal failure starts its backoff now. Retryable failures use up
                        // one retry, and a device-disabled item has its counter reset to 0.
                        item.failureTime = now
                        if (result.isRetryable) {
                            item.priorityValue = item.priorityValue + 1
                        } else if (result.failureType == TransferErrorCode.DEVICE_DISABLED_ITEM) {
                            item.priorityValue = 0
                        }
                        if (result.isResetFile) {
                            item.clearFailure()
                        }
                    } else if (isDueAt(item, now)) {
                        item.clearFailure()
                    }
                }
            }
            // Removal waits until after the loop so that pending is not modified while it is being
            // iterated.
            for (uuid in toRemove) {
                remove(uuid)
            }
            list.addAll(failures)
            failures.clear()
            return Pair(finished, list)
        }
    }

    fun cancelUnexpectedDownloads(expected: Collection<UUID>) {
        synchronized(pending) {
            val nonSourceMap = LinkedHashMap<UUID, TransferItem>()
            for (queueEntry in pending) {
                if (!expected.contains(queueEntry.key)) {
                    nonSourceMap[queueEntry.key] = queueEntry.value
                }
            }
            val downloadAgentMap = LinkedHashMap<UUID, TransferItem>()
            for (nonSourceEntry in nonSourceMap) {
                if (nonSourceEntry.value.source == TransferSource.DOWNLOAD_AGENT) {
                    downloadAgentMap[nonSourceEntry.key] = nonSourceEntry.value
                }
            }
            // The map is copied to a list before removal. Because the result is set after remove,
            // remove records these items as failures only if they already carried a
            // CANCELLED_BY_APP result.
            for (pair in downloadAgentMap.toList()) {
                remove(pair.first)
                pair.second.updateResult(
                    AgentResult.failure(TransferErrorCode.CANCELLED_BY_APP, "removeUnknownDownloads")
                )
            }
        }
    }
}
