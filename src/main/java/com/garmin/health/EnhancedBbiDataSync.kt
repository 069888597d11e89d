/*
 * Adapts BatchInserter to enhanced BBI records: createListener builds an
 * EnhancedBBIDataHandler bound to one device address and raw-data flag, registerListener attaches
 * it to a MesgBroadcaster, and persist and bufferSize go unchanged to the base class.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedEnhancedBBIData

class EnhancedBbiDataSync(private val macAddress: String, private val onlyProduceRawData: Boolean = false, bufferSize: Int, persist: (ops: List<LoggedEnhancedBBIData>?, raw: List<ContentValues>?) -> Throwable?)
    : BatchInserter<LoggedEnhancedBBIData, EnhancedBBIDataHandler>(persist, bufferSize) {
    override fun getLogger(): org.slf4j.Logger = Companion.LOG;

    override fun createListener(): EnhancedBBIDataHandler {
        getLogger().debug("Constructing new listener for address=${macAddress}, onlyProduceRawData=${onlyProduceRawData}");
        return EnhancedBBIDataHandler(macAddress, onlyProduceRawData)
    }

    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: EnhancedBBIDataHandler) {
        mesgBroadcaster.addListener(listener)
    }

    companion object {
        /**
         * One logger shared by every instance through the companion object.
         */
        val LOG = LogRegistry.getLogger("en0");
    }
}
