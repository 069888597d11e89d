/*
 * Persist operation for LoggedZeroCrossingData. It passes the persist callback and bufferSize to
 * its base class, and it builds a ZeroCrossingLogger for one device address that can be limited
 * to raw data.
 */
package com.garmin.health

import android.content.ContentValues
import org.slf4j.Logger
import com.garmin.health.customlog.LoggedZeroCrossingData

internal class ZeroCrossingOperation(
    private val mMacAddress: String,
    private val onlyProduceRawData: Boolean = false,
    bufferSize: Int,
    persist: (List<LoggedZeroCrossingData>?, List<ContentValues>?) -> Throwable?
) : BatchInserter<LoggedZeroCrossingData, ZeroCrossingLogger>(
    persist,
    bufferSize
) {

    override fun getLogger(): Logger = TAG

    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: ZeroCrossingLogger) {
        // The same listener is registered twice on one broadcaster, once as a message listener and
        // once as a broadcast listener.
        mesgBroadcaster.addListener(listener as AccelFeaturesMessageHandler)
        mesgBroadcaster.addListener(listener as ConfigMessageHandler)
    }

    override fun createListener(): ZeroCrossingLogger {
        getLogger().info("Constructing new listener for address=$mMacAddress, onlyProduceRawData=$onlyProduceRawData")
        return ZeroCrossingLogger(mMacAddress, onlyProduceRawData)
    }

    companion object {

        val TAG = LogRegistry.getLogger("po0")
    }
}
