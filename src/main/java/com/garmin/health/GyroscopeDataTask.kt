/*
 * Connects gyroscope logging to BatchInserter: the base class receives persist and batchSize, and
 * this task supplies a GyroscopeDataWriter for the device address and registers it on a message
 * broadcaster.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedGyroscopeData

class GyroscopeDataTask(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean = false,
    batchSize: Int,
    persist: (List<LoggedGyroscopeData>?, List<ContentValues>?) -> Throwable?
) : BatchInserter<LoggedGyroscopeData, GyroscopeDataWriter>(persist, batchSize) {
    companion object {
        val LOG = LogRegistry.getLogger("gn0")
    }

    /**
     * Builds a new writer on each call, tied to this task's address and raw-data setting.
     */
    override fun createListener(): GyroscopeDataWriter {
        getLogger().debug("Constructing new listener for address=$macAddress, onlyProduceRawData=${onlyProduceRawData}");
        return GyroscopeDataWriter(macAddress, onlyProduceRawData)
    }

    override fun getLogger() = LOG

    override fun registerListeners(
        mesgBroadcaster: MesgBroadcaster,
        listener: GyroscopeDataWriter
    ) {
        mesgBroadcaster.addListener(listener)
    }
}
