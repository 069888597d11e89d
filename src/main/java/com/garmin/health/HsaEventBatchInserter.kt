/*
 * BatchInserter that builds one HsaEventListener per macAddress and onlyProduceRawData setting,
 * then registers it on a MesgBroadcaster. Batching and persistence are handled by the base class,
 * which receives persist and maxCount.
 */
package com.garmin.health

import android.content.ContentValues

internal class HsaEventBatchInserter(
    private val macAddress: String,
    private val onlyProduceRawData: Boolean,
    maxCount: Int,
    persist: (eventsBatch: List<RawEventData>?, sqlValuesBatch: List<ContentValues>?) -> Throwable?,
) : BatchInserter<RawEventData, HsaEventListener>(persist, maxCount) {

    companion object {
        internal val logger = LogRegistry.getLogger("no0")
    }

    override fun createListener(): HsaEventListener {
        logger.info("Constructing new listener for address=$macAddress, onlyProduceRawData=$onlyProduceRawData")
        return HsaEventListener(macAddress, onlyProduceRawData)
    }

    override fun registerListeners(
        mesgBroadcaster: MesgBroadcaster,
        listener: HsaEventListener,
    ) {
        mesgBroadcaster.addListener(listener)
    }

    /**
     * Points the base class's logger at the shared companion logger, so every instance logs under
     * the same name.
     */
    override fun getLogger(): org.slf4j.Logger = HsaEventBatchInserter.logger
}
