/*
 * Adapts BatchInserter to stress records: createListener builds a StressDataLogger for
 * one device address and raw-data flag, registerListeners attaches it to a MesgBroadcaster, and
 * persist and bufferSize go unchanged to the base class.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedStressData

class StressDataSync(
    private val mMacAddress: String, private val onlyProduceRawData: Boolean = false, bufferSize: Int,
    persist: (ops: List<LoggedStressData>?, raw: List<ContentValues>?) -> Throwable?
)
    : BatchInserter<LoggedStressData, StressDataLogger>(persist, bufferSize) {

    override fun getLogger(): org.slf4j.Logger
        = StressDataSync.Companion.LOG;

    override fun createListener(): StressDataLogger {
        getLogger().debug("Constructing new listener for address=${mMacAddress}, onlyProduceRawData=${onlyProduceRawData}");
        return StressDataLogger(mMacAddress, onlyProduceRawData)
    }

    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: StressDataLogger) {
        mesgBroadcaster.addListener(listener)
    }

    companion object {
        /**
         * One logger shared by every instance through the companion object.
         */
        val LOG = LogRegistry.getLogger("eo0");
    }
}
