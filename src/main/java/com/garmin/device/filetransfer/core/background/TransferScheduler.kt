/*
 * Chooses how long to wait before retrying a failed file transfer. computeDelay classifies each
 * FileInfo through urgencyDelay, using never-delay and silent data-type sets that come from
 * lambdas re-read on every call. It then combines the per-item results with a near-midnight check,
 * the overridable fallbackDelay and alignment to the local hour. The result is a Delay, a min/max
 * window in seconds. Retries themselves are handed to RetryTransferWorker's scheduler.
 */
package com.garmin.device.filetransfer.core.background

import com.garmin.health.Logging
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.ExistingWorkPolicy
import com.garmin.health.BackgroundTransferNotification
import com.garmin.health.DeviceHandler
import com.garmin.health.DeviceHelper
import com.garmin.health.FileInfo
import com.garmin.health.SyncPriority
import com.garmin.health.TransferCoordinator
import com.garmin.proto.generated.GDIFileAccess
import java.util.Calendar
import java.util.UUID

/**
 * This class is responsible for scheduling failed transfers.
 */
open class TransferScheduler(
    /**
     * Provide a list of [FileInfo.dataTypeName] that should never be delayed. This is a way to fine tune behavior of
     * the library and should not be abused.
     *
     * Default implementation provides no data types. When created from a [DeviceHelper], each
     * [SyncPriority.PREFERRED] data type is treated as one that should never be delayed.
     */
    val neverDelayDataTypes: () -> Set<String> = { emptySet() },
    /**
     * Provide a list of [FileInfo.dataTypeName] that represent file transfers that should stay silent: an immediate
     * [FileInfo.urgencyLevel] does not skip the delay for them.
     *
     * When created from a [DeviceHelper], each [SyncPriority.SILENT] data type is treated as silent.
     */
    val silentDataTypes: () -> Set<String> = { emptySet() },
) {
    // Both lambdas read the helper's agents each time they run, so later changes to the agents
    // show up in the next computeDelay.
    constructor(helper: DeviceHelper) : this(
        { preferredChannelsFrom(*(helper.connection.getUploadAgents() + helper.connection.getDownloadSources()).toTypedArray()) },
        { silentChannelsFrom(*(helper.connection.getUploadAgents() + helper.connection.getDownloadSources()).toTypedArray()) },
    )

    companion object {
        private val logger = Logging.getLogger("CFT#TransferScheduler")

        const val HOUR_SECONDS = 60L * 60L
        const val FIVE_MINUTES_SECONDS = 5L * 60L
        const val TEN_MINUTES_SECONDS = 10L * 60L
        const val DAY_SECONDS = 24L * HOUR_SECONDS

        /**
         * Collects data types that any of the [agents] marks as [SyncPriority.PREFERRED].
         */
        fun preferredChannelsFrom(vararg agents: DeviceHandler): Set<String> =
            agents
                .fold(hashSetOf<String>()) { set, agent -> set.apply { addAll(agent.getChannels().filter { (_, priority) -> priority == SyncPriority.PREFERRED }.keys) } }

        /**
         * Collects data types that are marked as [SyncPriority.SILENT] and that no agent marks with another priority.
         */
        fun silentChannelsFrom(vararg agents: DeviceHandler): Set<String> =
            agents
                .fold(hashSetOf<String>()) { set, agent -> set.apply { addAll(agent.getChannels().filter { (_, priority) -> priority == SyncPriority.SILENT }.keys) } }
                .apply { removeAll(agents.fold(mutableSetOf<String>()) { set, agent -> set.apply { addAll(agent.getChannels().filter { (_, priority) -> priority != SyncPriority.SILENT }.keys) } }) }

        // Adds the zone offset in force at that instant, daylight saving included, then truncates
        // to whole seconds and wraps by a day; e.g. 23:57:00 local gives 86220.
        fun getSecondsOfDay(millis: Long): Long {
            val offset = Calendar.getInstance().timeZone.getOffset(millis) // shift to the local time zone
            return ((millis + offset) / 1000) % DAY_SECONDS
        }

        // True up to ten minutes after local midnight (600 seconds or less) or within five minutes
        // before it (more than 86100); 23:57 gives 86220 + 300 = 86520 > 86400, so it is true.
        fun isNearMidnight(millis: Long): Boolean =
            getSecondsOfDay(millis).let {
                it <= TEN_MINUTES_SECONDS || (it + FIVE_MINUTES_SECONDS) > DAY_SECONDS
            }
    }

    // The providers are called here only for logging, and runCatching keeps a throwing provider
    // from failing construction.
    init {
        runCatching { logger.debug("init(neverDelayDataTypes=${neverDelayDataTypes().joinToString()}, silentDataTypes=${silentDataTypes().joinToString()})") }
            .onFailure { logger.warn("init(indeterminate - ${it.message})") }
    }

    /**
     * Create an object that provides delay between last [millis] and next retry with the [items].
     *
     * See [computeDelay] for default behavior and when this method is consulted.
     */
    open fun fallbackDelay(millis: Long, items: List<FileInfo>): Delay? = null

    @VisibleForTesting
    fun computeDelay(millis: Long, items: List<FileInfo>): Delay {
        // A non-positive timestamp always yields ZERO, before either provider is called.
        if (millis <= 0L) {
            return Delay.ZERO
        }

        // A provider that throws counts as an empty set instead of aborting the computation.
        val neverDelayTypes = runCatching { neverDelayDataTypes() }.getOrDefault(emptySet())
        val silentTypes = runCatching { silentDataTypes() }.getOrDefault(emptySet())

        // Each entry is ZERO, DEFAULT or null; only a null entry lets the fallback and
        // hour-alignment branch below run.
        val maybeDelays = items.map { it.urgencyDelay(neverDelayTypes, silentTypes) }

        return when {
            // A single item that must go now pulls the whole batch with it, even inside the
            // midnight window.
            maybeDelays.any { it == Delay.ZERO } -> Delay.ZERO
            // Near midnight, every batch without a ZERO item waits LONG, which is 15 minutes to 3
            // hours.
            isNearMidnight(millis) -> Delay.LONG
            // Reached only when at least one item got null; an empty list or an all-DEFAULT list
            // falls through to DEFAULT.
            maybeDelays.any { it != Delay.DEFAULT } -> {
                // take it from fallback implementation
                fallbackDelay(millis, items)?.let {
                    // A fallback whose maxSeconds is zero is ignored, and hour alignment is used
                    // instead.
                    if (it.maxSeconds != Delay.ZERO.maxSeconds) return it
                    logger.warn("NONE should be applied via neverDelayDataTypes param")
                }

                // try aligning transfer to the nearest next hour
                val secondsFromLastFullHour = getSecondsOfDay(millis) % HOUR_SECONDS
                // Within 60 seconds either side of a full hour the result is MEDIUM; e.g. 10:00:30
                // gives 30 and 10:59:30 gives 3570, both MEDIUM, while 10:30:00 gives 1800 and
                // SHORT.
                if (
                    secondsFromLastFullHour <= Delay.MEDIUM.minSeconds ||
                    secondsFromLastFullHour + Delay.MEDIUM.minSeconds > HOUR_SECONDS
                ) {
                    Delay.MEDIUM
                } else {
                    Delay.SHORT
                }
            }
            else -> Delay.DEFAULT
        }
    }

    /**
     * Schedules retry of the same list of items using [RetryTransferWorker].
     */
    open fun scheduleBackgroundRetry(
        context: Context,
        millis: Long,
        connectionId: String,
        callback: BackgroundTransferNotification?,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
    ) = RetryTransferWorker.schedule(context, millis, connectionId, callback, existingWorkPolicy = existingWorkPolicy)

    /**
     * Called once every upload agent has handled the files of one listing, with the delay chosen
     * for them and the ids the agents claimed; only logs by default.
     */
    open fun onFilesProcessed(
        items: List<FileInfo>,
        delay: Delay,
        notified: Boolean,
        claimed: Collection<UUID>,
        coordinator: TransferCoordinator,
    ) {
        logger.debug("onFilesProcessed(${items.size} files, $delay, notified=$notified, claimed=${claimed.size})")
    }

    // Rules apply in order. An IMMEDIATE item that is not silent, or a never-delay item that is
    // not SLOW, gives ZERO. A SLOW item that is not never-delay, or a silent item that is not
    // IMMEDIATE, gives DEFAULT. Anything else gives null, such as a silent IMMEDIATE item outside
    // the never-delay set.
    fun FileInfo.urgencyDelay(neverDelayDataTypes: Set<String>, silentDataTypes: Set<String>): Delay? = when {
        urgency == GDIFileAccess.ItemReference.Urgency.IMMEDIATE && !silentDataTypes.contains(dataType) ->
            Delay.ZERO
        neverDelayDataTypes.contains(dataType) && urgency != GDIFileAccess.ItemReference.Urgency.SLOW ->
            Delay.ZERO
        urgency == GDIFileAccess.ItemReference.Urgency.SLOW && !neverDelayDataTypes.contains(dataType) ->
            Delay.DEFAULT
        silentDataTypes.contains(dataType) && urgency !== GDIFileAccess.ItemReference.Urgency.IMMEDIATE ->
            Delay.DEFAULT
        else ->
            null
    }

    /**
     * Handy enumeration of delays.
     * Won't execute sooner than [minSeconds] after the previous attempt. If such transfer is not possible now then it
     * should execute at latest [maxSeconds] after that previous attempt.
     */
    data class Delay(
        val minSeconds: Long,
        val maxSeconds: Long = minSeconds,
    ) {
        /**
         * Windows in seconds: ZERO is 0–0, SHORT 0–90, MEDIUM 60–420, LONG 900–10800 and DEFAULT
         * 600–3600.
         */
        companion object {
            @JvmStatic
            val ZERO = Delay(0)
            @JvmStatic
            val SHORT = Delay(0, maxSeconds = 90)
            @JvmStatic
            val MEDIUM = Delay(minSeconds = 60, maxSeconds = 420)
            @JvmStatic
            val LONG = Delay(15 * 60, maxSeconds = 3 * HOUR_SECONDS)
            @JvmStatic
            val DEFAULT = Delay(TEN_MINUTES_SECONDS, maxSeconds = HOUR_SECONDS)
        }

        /**
         * Milliseconds are computed on first use from the seconds; e.g. DEFAULT gives 600000 and
         * 3600000.
         */
        val minMillis by lazy { minSeconds * 1000 }
        val maxMillis by lazy { maxSeconds * 1000 }

        /**
         * Inverted windows are rejected at construction, and leaving out maxSeconds makes a
         * zero-width window at minSeconds.
         */
        init {
            if (maxSeconds < minSeconds) {
                throw IllegalStateException("maxSeconds cannot be smaller than minSeconds")
            }
        }
    }
}
