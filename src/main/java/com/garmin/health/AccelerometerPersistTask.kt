/*
 * Supplies the accelerometer-specific parts of an BatchInserter. Each createListener
 * call yields an AccelerometerDataLogger bound to one device address and raw-data flag.
 * registerListeners attaches that logger to a MesgBroadcaster under two listener interfaces.
 * The persist callback and chunkClustering go unchanged to the base class, whose stored item type
 * is LoggedAccelerometerData. All instances share one logger.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedAccelerometerData

/**
 * AccelerometerPersistTask is a specialized persistence task for processing accelerometer data.
 *
 * This class extends [BatchInserter] to handle the specific requirements of storing
 * accelerometer data captured by fitness devices.
 *
 * @property macAddress The MAC address of the device from which accelerometer data is being captured.
 * @property onlyProduceRawData Passed to each listener; specifies whether only raw data is produced.
 * @param chunkClustering Passed on to [BatchInserter].
 * @param persist A callback that persists the logged accelerometer data together with its content values and returns a [Throwable].
 */
internal class AccelerometerPersistTask constructor(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean = false,
    chunkClustering: Int,
    persist: (List<LoggedAccelerometerData>?, List<ContentValues>?) -> Throwable?,
) : BatchInserter<LoggedAccelerometerData, AccelerometerDataLogger>(
    persist,
    chunkClustering
) {

    /**
     * One logger for every instance; the logger property below only returns it.
     */
    companion object {
        /**
         * Logger instance for logging events related to accelerometer data processing.
         */
        val LOGGER = LogRegistry.getLogger("zm0")
    }

    /**
     * Registers the listener with the provided [MesgBroadcaster] for both kinds of messages it handles.
     *
     * @param mesgBroadcaster The broadcaster responsible for managing device communication and events.
     * @param listener The listener responsible for processing accelerometer data.
     */
    override fun registerListeners(
        mesgBroadcaster: MesgBroadcaster,
        listener: AccelerometerDataLogger,
    ) {
        // The casts choose which addListener overload is called, so the same logger object is
        // registered twice: once for accelerometer messages and once for device messages. If
        // either line is dropped, that kind of message no longer reaches it.
        mesgBroadcaster.addListener(listener as HsaAccelerometerDataCallback)
        mesgBroadcaster.addListener(listener as HsaEventMesgListener)
    }

    /**
     * Returns the logger instance used by this class.
     */
    override fun getLogger(): org.slf4j.Logger = LOGGER

    /**
     * Creates a new [AccelerometerDataLogger] with the current configuration.
     *
     * @return A new instance of [AccelerometerDataLogger].
     */
    override fun createListener(): AccelerometerDataLogger {
        // Each call returns a separate instance; nothing is cached or reused here.
        getLogger().debug("Constructing new listener for address=${macAddress}, onlyProduceRawData=$onlyProduceRawData")
        return AccelerometerDataLogger(macAddress, onlyProduceRawData)
    }
}
