/*
 * Persists respiration data for one device address through BatchInserter. The base
 * class is given the persist callback and buffer size. This class supplies a
 * RespirationDataRecorder built from the address and the raw-only flag, and attaches it to the
 * message broadcaster. One companion logger is shared by all instances.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedRespirationData

internal class RespirationDataHandler(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean = false,
    bufferSize: Int,
    persist: (List<LoggedRespirationData>?, List<ContentValues>?) -> Throwable?
) : BatchInserter<LoggedRespirationData, RespirationDataRecorder>(
    persist,
    bufferSize = bufferSize
) {

    override fun registerListeners(
        mesgBroadcaster: MesgBroadcaster, listener: RespirationDataRecorder
    ) {
        mesgBroadcaster.addListener(listener)
    }

    override fun getLogger(): org.slf4j.Logger {
        return logger
    }

    override fun createListener(): RespirationDataRecorder {
        getLogger().debug("Constructing new listener for address=$macAddress, onlyProduceRawData=$onlyProduceRawData")
        return RespirationDataRecorder(macAddress, onlyProduceRawData)
    }

    companion object {
        val logger: org.slf4j.Logger = LogRegistry.getLogger("sn0")
    }
}
