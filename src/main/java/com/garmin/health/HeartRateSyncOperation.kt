/*
 * Builds and wires the per-sync handlers for logged heart rate data, while buffering and database
 * insertion stay in BatchInserter, which receives dataInsert and bufferSize unchanged.
 * Every handler gets the same device identifier and raw-data flag, and is registered with a
 * MesgBroadcaster under two listener interfaces.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedHeartRateData

/**
 * Sync operation that persists logged heart rate data.
 *
 * @property deviceIdentifier       Device address handed to each new [HeartRateDataHandler].
 * @property onlyProduceRawData     Handed to each new [HeartRateDataHandler].
 * @param bufferSize                Passed on to [BatchInserter].
 * @param dataInsert                Callable database transaction method.
 */
class HeartRateSyncOperation(
    private val deviceIdentifier: String,
    private val onlyProduceRawData: Boolean = false,
    bufferSize: Int,
    dataInsert: Function2<List<LoggedHeartRateData>?, List<ContentValues>?, Throwable?>
) : BatchInserter<LoggedHeartRateData, HeartRateDataHandler>(
    dataInsert,
    bufferSize
) {
    /**
     * Registers the [HeartRateDataHandler] with the message broadcaster both as [HeartRateLogListener]
     * and as [CapturedDataListener].
     */
    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: HeartRateDataHandler) {
        // The same handler object is passed twice, cast once to each listener interface, so a
        // single instance serves both registrations.
        mesgBroadcaster.addListener(listener as HeartRateMessageHandler)
        mesgBroadcaster.addListener(listener as HrMessageCallback)
    }

    /**
     * Factory for [HeartRateDataHandler] objects.
     *
     * @return new HeartRateDataHandler
     */
    override fun createListener(): HeartRateDataHandler {
        // Every call builds a fresh handler; nothing is cached between calls.
        getLogger().debug("Constructing new listener for address=$deviceIdentifier, onlyProduceRawData=$onlyProduceRawData")
        return HeartRateDataHandler(deviceIdentifier, onlyProduceRawData)
    }

    /**
     * Delegates to the companion, so all instances share one logger.
     */
    override fun getLogger(): org.slf4j.Logger = Companion.logger

    companion object {
        val logger: org.slf4j.Logger = LogRegistry.getLogger("in0")
    }
}
