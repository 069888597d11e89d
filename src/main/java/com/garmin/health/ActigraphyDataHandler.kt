/*
 * Connects actigraphy logging to BatchInserter: the base class receives persist and batchSize, and
 * this task supplies an ActigraphyProcessor for the device address and registers it on a message
 * broadcaster.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedActigraphyData

internal class ActigraphyDataHandler(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean = false,
    batchSize: Int,
    persist: (List<LoggedActigraphyData>?, List<ContentValues>?) -> Throwable?
) : BatchInserter<LoggedActigraphyData, ActigraphyProcessor>(persist, batchSize) {
    companion object {
        val LOG = LogRegistry.getLogger(ActigraphyDataHandler::class.java.simpleName)
    }

    override fun createListener(): ActigraphyProcessor {
        getLogger().debug("Constructing new listener for address=$macAddress, onlyProduceRawData=$onlyProduceRawData")
        return ActigraphyProcessor(macAddress, onlyProduceRawData)
    }

    override fun getLogger() = LOG

    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: ActigraphyProcessor) {
        mesgBroadcaster.addListener(listener)
    }
}
