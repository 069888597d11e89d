/*
 * Supplies the Spo2-specific parts of an BatchInserter. Each createListener call yields
 * a Spo2DataHandler bound to one device address and raw-data flag. registerListeners attaches that
 * handler to a MesgBroadcaster with a single registration. The persist callback and
 * chunkClustering go unchanged to the base class, whose stored item type is LoggedSpo2Data. All
 * instances share one logger.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedSpo2Data

/**
 * [Spo2PersistTask] is a specialized persistence task for processing Spo2 data.
 *
 * This class extends [BatchInserter] to handle the specific requirements of storing
 * Spo2 data captured by fitness devices.
 *
 * @property macAddress The MAC address of the device from which Spo2 data is being captured.
 * @property onlyProduceRawData Passed to each listener; specifies whether only raw data is produced.
 * @param chunkClustering Passed on to [BatchInserter].
 * @param persist A callback that persists the logged Spo2 data together with its content values and returns a [Throwable].
 */
internal class Spo2PersistTask(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean = false,
    chunkClustering: Int,
    persist: (List<LoggedSpo2Data>?, List<ContentValues>?) -> Throwable?,
) : BatchInserter<LoggedSpo2Data, Spo2DataHandler>(
    persist,
    chunkClustering
) {

    /**
     * One logger for every instance; the logger property below only returns it.
     */
    companion object {
        /**
         * Logger instance for logging events related to Spo2 data processing.
         */
        val LOGGER = LogRegistry.getLogger("zn0")
    }

    /**
     * Registers the listener with the provided [MesgBroadcaster] to handle Spo2 data.
     *
     * @param mesgBroadcaster The broadcaster responsible for managing device communication and events.
     * @param listener The listener responsible for processing Spo2 data.
     */
    override fun registerListeners(
        mesgBroadcaster: MesgBroadcaster,
        listener: Spo2DataHandler,
    ) {
        // Unlike the accelerometer task, the handler is added once, through a single listener
        // interface.
        mesgBroadcaster.addListener(listener)
    }

    /**
     * Returns the logger instance used by this class.
     */
    override fun getLogger(): org.slf4j.Logger = LOGGER

    /**
     * Creates a new [Spo2DataHandler] with the current configuration.
     *
     * @return A new instance of [Spo2DataHandler].
     */
    override fun createListener(): Spo2DataHandler {
        // Each call returns a separate instance; nothing is cached or reused here.
        getLogger().debug("Constructing new listener for address=${macAddress}, onlyProduceRawData=$onlyProduceRawData")
        return Spo2DataHandler(macAddress, onlyProduceRawData)
    }
}
