/*
 * Persist operation for LoggedZeroCrossingData. It passes the persist callback and bufferSize to
 * its base class, and it builds a ZeroCrossingListener2 for one device address that can be limited
 * to raw data.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedZeroCrossingData

internal class ZeroCrossingOperation(
    private val mMacAddress: String,
    private val onlyProduceRawData: Boolean = false,
    bufferSize: Int,
    persist: (List<LoggedZeroCrossingData>, List<ContentValues>) -> Throwable?
) : AbstractPersistOperation<LoggedZeroCrossingData, ZeroCrossingListener2>(
    persist,
    bufferSize
) {

    override val logTag: Logger
        get() = TAG

    override fun registerListener(mesgBroadcaster: MessageBroadcaster, listener: ZeroCrossingListener2) {
        // The same listener is registered twice on one broadcaster, once as a message listener and
        // once as a broadcast listener.
        mesgBroadcaster.registerListener(listener)
        mesgBroadcaster.addBroadcastListener(listener)
    }

    override fun createListener(): ZeroCrossingListener2 {
        logTag.info("Constructing new listener for address=$mMacAddress, onlyProduceRawData=$onlyProduceRawData")
        return ZeroCrossingListener2(mMacAddress, onlyProduceRawData)
    }

    companion object {

        val TAG = LogRegistry.getLogger("po0")
    }
}
