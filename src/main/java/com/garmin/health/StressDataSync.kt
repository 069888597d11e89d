/*
 * Adapts AbstractPersistOperation to stress records: createListener builds a StressDataLogger for
 * one device address and raw-data flag, registerListener attaches it to a MessageBroadcaster, and
 * persist and bufferSize go unchanged to the base class.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedStressData

class StressDataSync(
    private val mMacAddress: String, private val onlyProduceRawData: Boolean = false, bufferSize: Int,
    persist: (ops: List<LoggedStressData>, raw: List<ContentValues>) -> Throwable?
)
    : AbstractPersistOperation<LoggedStressData, StressDataLogger>(persist, bufferSize) {

    override val logger: org.slf4j.Logger
        get() = StressDataSync.Companion.LOG;

    override fun createListener(): StressDataLogger {
        logger.debug("Constructing new listener for address=${mMacAddress}, onlyProduceRawData=${onlyProduceRawData}");
        return StressDataLogger(mMacAddress, onlyProduceRawData)
    }

    override fun registerListener(mesgBroadcaster: MessageBroadcaster, listener: StressDataLogger) {
        mesgBroadcaster.addStressDataListener(listener)
    }

    companion object {
        /**
         * One logger shared by every instance through the companion object.
         */
        val LOG = createLogger("eo0");
    }
}
