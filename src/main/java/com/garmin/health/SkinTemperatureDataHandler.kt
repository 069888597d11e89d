/*
 * Supplies BatchInserter with the parts it overrides: a new SkinTemperatureLogger from
 * each createData call, registration of that listener on a MesgBroadcaster, and a logger shared
 * by all instances; persist and message go straight to the base class.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedSkinTemperatureData

internal class SkinTemperatureDataHandler(
    private val deviceIdentifier: String,
    private val onlyProduceRawData: Boolean = false,
    message: Int,
    persist: (List<LoggedSkinTemperatureData>?, List<ContentValues>?) -> Throwable?
) : BatchInserter<LoggedSkinTemperatureData, SkinTemperatureLogger>(persist, message) {
    companion object {
        val LOG = LogRegistry.getLogger(SkinTemperatureDataHandler::class.java.getSimpleName())
    }

    override fun registerListeners(
        mesgBroadcaster: MesgBroadcaster,
        listener: SkinTemperatureLogger
    ) {
        mesgBroadcaster.addListener(listener)
    }

    override fun getLogger() = LOG

    /**
     * Each call builds a fresh listener, logging the device identifier and raw-only flag first.
     */
    override fun createListener(): SkinTemperatureLogger {
        getLogger().debug("Constructing new listener for address=$deviceIdentifier, onlyProduceRawData=$onlyProduceRawData");
        return SkinTemperatureLogger(deviceIdentifier, onlyProduceRawData);
    }
}
