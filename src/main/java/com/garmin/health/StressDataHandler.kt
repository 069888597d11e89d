/*
 * Connects stress logging to BatchInserter: the base class receives persist and batchSize, and this
 * task supplies a StressDataLogger for the device address and registers it on a message
 * broadcaster.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedStressData

internal class StressDataHandler(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean = false,
    batchSize: Int,
    persist: (List<LoggedStressData>?, List<ContentValues>?) -> Throwable?
) : BatchInserter<LoggedStressData, StressDataLogger>(persist, batchSize) {
    companion object {
        val LOG = LogRegistry.getLogger(StressDataHandler::class.java.simpleName)
    }

    override fun createListener(): StressDataLogger {
        getLogger().debug("Constructing new listener for address=$macAddress, onlyProduceRawData=$onlyProduceRawData")
        return StressDataLogger(macAddress, onlyProduceRawData)
    }

    override fun getLogger() = LOG

    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: StressDataLogger) {
        mesgBroadcaster.addListener(listener)
    }
}
