/*
 * Keeps the device's clock in step with the phone: it answers the device's time request from the
 * system clock and default time zone, and synchronizeTime starts a sync. On devices listing
 * message type 71, synchronizeTime sends a time-updated system event and suspends on a shared
 * CompletableDeferred that handleMessage completes after acknowledging the request, while remove
 * fails it when the connection drops. Other devices get one keyed settings message instead.
 * process must run before either path, since it sets the lateinit fields. All times are device
 * seconds, found by subtracting GPS_EPOCH_OFFSET_SECONDS from Unix seconds.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.time.Instant
import java.time.zone.ZoneOffsetTransition
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout

/**
 * Handles current time synchronization with the connected device.
 *
 * Devices that support it are told that the time was updated and then request
 * the current time, which is answered by [handleMessage]. Older devices receive
 * the current time as a settings message.
 */
internal class CurrentTimeManager : GfdiConnectionHandler, GfdiRequestListener {
    companion object {
        /**
         * Unix seconds at the device epoch; subtracting it turns Unix time into device time, so a
         * Unix time equal to this value maps to 0.
         */
        private const val GPS_EPOCH_OFFSET_SECONDS = 631065600
        private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
        /**
         * Upper bound on how long synchronizeTime waits for the device's request after the
         * time-updated event; past it the wait fails with a ChainedException.
         */
        private const val TIMEOUT_MS = 5000L
        private const val GPS_EPOCH_PLACEHOLDER_UNUSED = 7304
        /**
         * Entry keys of the legacy settings message, written in order 1 to 5; KEY_TAG_LENGTH also
         * serves as the number of request bytes handleMessage echoes and as the key of the first
         * transition entry.
         */
        private const val KEY_UTC_TIME = 1
        private const val KEY_DST_OFFSET = 2
        private const val KEY_UTC_OFFSET = 3
        private const val KEY_TAG_LENGTH = 4
        private const val KEY_NEXT_TRANSITION = 5
    }

    private lateinit var logger: org.slf4j.Logger
    /**
     * These lateinit fields are set only by process; calling handleMessage or synchronizeTime
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var messenger: GfdiMessageChannel
    private lateinit var deviceInfo: DeviceInfo
    // Stored while an outbound time sync is waiting for the device request.
    private var pendingSync: CompletableDeferred<Unit>? = null
    // Scope used to handle the device's reply for the duration of this connection.
    private val scope = CoroutineScope(CoroutineName("CurrentTimeManager"))
    // Guards access to pendingSync.
    private val lock = Any()

    /**
     * Registers this manager for the device's current time requests.
     */
    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("CurrentTimeManager", this, deviceInfo.getModelName()))
        this.messenger = messenger
        this.deviceInfo = deviceInfo
        this.messenger.sendMessage(5052, this)
    }

    override fun remove(connectionId: String) {
        // The deferred is swapped out under the lock and completed outside it, so only one of
        // remove and handleMessage ever gets a given deferred.
        val pending = synchronized(lock) {
            val currentPendingSync = pendingSync
            pendingSync = null
            currentPendingSync
        }
        // Fail an in-flight synchronization once the connection is gone.
        pending?.completeExceptionally(ChainedException("Connection closed"))
        // A cancelled scope stays cancelled, so coroutines started in it after remove are
        // cancelled at once.
        scope.cancel("CurrentTimeManager closed")
    }

    /**
     * Declares message type 71 as handled; synchronizeTime checks for this same type in the
     * device's supported types to choose its path.
     */
    override fun getIds(): Set<Int> = setOf(71)

    /**
     * Answers the device's current time request.
     */
    override fun onMessageReceived(messageType: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        // The reply copies the first KEY_TAG_LENGTH bytes of the request, so anything shorter is
        // answered with LENGTH_ERROR and no pending sync is completed.
        if (payload.size < KEY_TAG_LENGTH) {
            logger.warn("Invalid current time payload")
            responder.launchAndRespond(scope,
                AckStatus.LENGTH_ERROR
            )
            return
        }

        // Clock and zone are read once so that the time, offset and transitions in the reply all
        // describe the same instant.
        val epochMillis = System.currentTimeMillis()
        val timeZone = TimeZone.getDefault()
        val response = ByteArrayOutputStream(20)
        // Echo the first four bytes of the request.
        response.write(payload, 0, KEY_TAG_LENGTH)
        // Reply body after the echoed bytes: device time, UTC offset, then the two values from
        // getDstTransitionTimes, in that order.
        response.writeInt(toGpsSeconds(epochMillis))
        response.writeIntAsLong(getUtcOffsetSeconds(timeZone, epochMillis))
        val transitions = getDstTransitionTimes(timeZone, epochMillis)
        response.writeInt(transitions.component1())
        response.writeInt(transitions.component2())
        responder.launchAndRespond(scope,
            AckStatus.ACK,
            response.toByteArray()
        )
        // The device received the time, so complete any suspended sender.
        val pending = synchronized(lock) {
            val currentPendingSync = pendingSync
            pendingSync = null
            currentPendingSync
        }
        if (pending != null) {
            pending.complete(Unit)
        }
    }


    /**
     * Sends the current time to the device. Devices that support it are told that the
     * time was updated and then request it; older devices get it as a settings message.
     */
    suspend fun synchronizeTime() {
        if (deviceInfo.getSupportedMessageTypes().contains(71)) {
            try {
                // Stored before the event is sent, so a request that arrives at once completes it.
                val sync = synchronized(lock) {
                    pendingSync?.takeIf { it.isActive } ?: CompletableDeferred<Unit>().also {
                        pendingSync = it
                    }
                }
                // Tell the device that the time was updated so that it requests the current time
                val systemEventType = GfdiSystemEventType.TIME_UPDATED
                messenger.writeBytes(
                    SystemEventMessageHandler.SYSTEM_EVENT,
                    byteArrayOf(systemEventType.code, 0)
                )

                // Wait until the device has requested the current time.
                // The timeout surfaces as TimeoutCancellationException, rethrown below as
                // ChainedException; the deferred stays in pendingSync, so a later request or call
                // can still use it.
                withTimeout(TIMEOUT_MS) {
                    sync.await()
                }
            } catch (e: IOException) {
                throw ChainedException("Failed to send time updated system event", e)
            } catch (e: RequestFailedException) {
                throw ChainedException("Failed to send time updated system event", e)
            } catch (e: TimeoutCancellationException) {
                throw ChainedException("Timed out waiting for device to request time", e)
            }
        } else {
            // on older devices, current time is sent along with the settings
            val timeMsg = ByteArrayOutputStream()
            // Leading byte 5, followed by exactly five key, length, value entries, each with a
            // length byte of 4.
            timeMsg.writeUnsignedByte(5)

            val tz = java.util.TimeZone.getDefault()
            val nowMs = System.currentTimeMillis()

            // UTC_TIME: key, length and seconds since 1989-12-31T00:00:00Z
            timeMsg.writeUnsignedByte(KEY_UTC_TIME)
            timeMsg.writeUnsignedByte(4)
            timeMsg.writeInt(toGpsSeconds(nowMs))

            // DST_OFFSET: key, length and offset in seconds
            val isDst = tz.inDaylightTime(Date(nowMs))
            val dstOffsetSeconds = if (isDst) tz.dstSavings / 1000 else 0
            timeMsg.writeUnsignedByte(KEY_DST_OFFSET)
            timeMsg.writeUnsignedByte(4)
            timeMsg.writeIntAsLong(dstOffsetSeconds)

            // UTC_OFFSET: key, length and offset in seconds
            timeMsg.writeUnsignedByte(KEY_UTC_OFFSET)
            timeMsg.writeUnsignedByte(4)
            timeMsg.writeIntAsLong(getUtcOffsetSeconds(tz, nowMs))

            val tagCode = KEY_TAG_LENGTH
            // Entries 4 and 5 carry the first and second values from getDstTransitionTimes, both 0
            // for zones without transitions.
            val (nextTransition, followingTransition) = getDstTransitionTimes(tz, nowMs)
            // DST start: key, length and seconds since 1989-12-31T00:00:00Z
            timeMsg.writeUnsignedByte(tagCode)
            timeMsg.writeUnsignedByte(4)
            timeMsg.writeInt(nextTransition)

            // DST end: key, length and seconds since 1989-12-31T00:00:00Z
            timeMsg.writeUnsignedByte(KEY_NEXT_TRANSITION)
            timeMsg.writeUnsignedByte(4)
            timeMsg.writeInt(followingTransition)

            try {
                val timeData = timeMsg.toByteArray()
                messenger.writeBytes(5026, timeData)
            } catch (e: IOException) {
                throw ChainedException("Failed to send time settings", e)
            } catch (e: RequestFailedException) {
                // A device that rejects the message as unknown or unsupported is only logged, so
                // synchronizeTime returns normally; any other status fails the call.
                if (e.status != AckStatus.UNKNOWN_OR_NOT_SUPPORTED) {
                    throw ChainedException("Failed to send time settings", e)
                }
                logger.debug("Device does not support synchronizing time.")
            }
        }
    }

    /**
     * Converts a UTC epoch time to seconds since the device epoch.
     *
     * @param epochMillis UTC milliseconds since 1970-01-01T00:00:00Z.
     * @return Seconds since 1989-12-31T00:00:00Z.
     */
    private fun toGpsSeconds(epochMillis: Long): Long {
        // Whole seconds only: integer division drops the milliseconds first, e.g. 631065600999 ms
        // becomes 631065600 s and then 0.
        return epochMillis / 1000 - GPS_EPOCH_OFFSET_SECONDS
    }

    /**
     * Gets DST transition times for the provided time zone and timestamp.
     *
     * @param timeZone Time zone to evaluate.
     * @param epochMillis UTC milliseconds since 1970-01-01T00:00:00Z.
     * @return Start and end of the current or upcoming DST period in seconds since
     * 1989-12-31T00:00:00Z, or zeros when the zone has no transitions.
     */
    private fun getDstTransitionTimes(timeZone: TimeZone, epochMillis: Long): Pair<Long, Long> {
        val timeZoneId = DateTimeUtil.toZoneId(timeZone)
        val now = Instant.ofEpochMilli(epochMillis)
        var nextTransition = 0L
        var followingTransition = 0L

        val zoneRules = timeZoneId.rules
        // ZoneRules.nextTransition returns null for fixed-offset zones, leaving both results 0.
        val transition: ZoneOffsetTransition? = zoneRules.nextTransition(now)
        transition?.let {
            var springGapStart = 0L
            val dstStart = transition.instant.epochSecond - GPS_EPOCH_OFFSET_SECONDS
            // The direction of the next change picks the pair: a forward jump is taken as DST
            // starting, giving that change and the one after it; a backward jump is taken as DST
            // ending, giving the change before it and that change. E.g. a forward jump at Unix
            // second T followed by one at U yields (T minus offset, U minus offset).
            if (transition.dateTimeBefore.isBefore(transition.dateTimeAfter)) {
                // Entering DST - nextTransition=start, follow=end
                val nextNext = zoneRules.nextTransition(transition.instant.plusSeconds(1))
                if (nextNext?.instant != null) {
                    springGapStart = nextNext.instant!!.epochSecond - GPS_EPOCH_OFFSET_SECONDS
                }
                followingTransition = springGapStart
                nextTransition = dstStart
            } else {
                // Exiting DST - nextTransition=previous start, follow=end
                followingTransition = transition.instant.epochSecond - GPS_EPOCH_OFFSET_SECONDS
                val prev = zoneRules.previousTransition(transition.instant)
                if (prev?.instant != null) {
                    springGapStart = prev.instant!!.epochSecond - GPS_EPOCH_OFFSET_SECONDS
                }
                nextTransition = springGapStart
            }
            // A cached id other than -1 is read as milliseconds since 1970 and, converted to
            // device seconds, replaces the second value when isEnabledFlag is false and the first
            // value otherwise; this runs only when the zone has a next transition.
            if (GlobalSettings.getCachedId() != -1L) {
                if (!GlobalSettings.isEnabledFlag()) {
                    followingTransition = (GlobalSettings.getCachedId() / 1000 - GPS_EPOCH_OFFSET_SECONDS)
                } else {
                    nextTransition = (GlobalSettings.getCachedId() / 1000 - GPS_EPOCH_OFFSET_SECONDS)
                }
            }
        }
        return Pair(nextTransition, followingTransition)
    }

    /**
     * Gets the UTC offset in seconds for a time zone at a specific timestamp.
     *
     * @param timeZone Time zone to evaluate.
     * @param epochMillis UTC milliseconds since 1970-01-01T00:00:00Z.
     * @return UTC offset in seconds at the provided timestamp.
     */
    private fun getUtcOffsetSeconds(timeZone: TimeZone, epochMillis: Long): Int {
        // TimeZone.getOffset includes any daylight saving in effect at epochMillis, so a summer
        // offset of 7200000 ms gives 7200.
        return timeZone.getOffset(epochMillis) / 1000
    }
}
