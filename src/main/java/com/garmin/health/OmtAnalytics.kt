/*
 * Buffers analytics events in a local cache that init creates, and can upload each cached batch.
 * track and submit both go through submitWithUpload without upload. Until init has run, the
 * instance is null, so every event is dropped without error.
 */
package com.garmin.health

import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.net.omtanalytics.impl.upload.Uploader
import com.google.gson.Gson
import org.slf4j.LoggerFactory

object OmtAnalytics {
    private var instance: LocalCache? = null

    var delegate: ClientInfoProvider? = null
        private set

    @JvmStatic
    fun track(
        eventType: ConnectMobileAction,
        event: Event,
        timestamp: Long,
    ) {
        trackWithFlag(eventType, event, timestamp)
    }

    @JvmStatic
    fun submit(event: OmtAnalyticEvent) {
        submitWithUpload(event)
    }

    /**
     * Initializes the OMT analytics engine.
     *
     * @param config OMT configuration values.
     * @param delegate Delegate passed to the local cache and the uploader.
     */
    @JvmStatic
    fun init(config: OmtAnalyticConfiguration, delegate: ClientInfoProvider) {
        // A second init keeps the first configuration and delegate and ignores the new arguments.
        instance?.let {
            LoggerFactory.getLogger("OMT#OmtAnalytics").info("OmtAnalytics is already initialized, do nothing.")
            return
        }

        this.delegate = delegate
        this.instance = LocalCache(config, delegate)

        Uploader.enqueue(config, delegate)
    }

    @JvmStatic
    fun submitWithUpload(
        event: OmtAnalyticEvent,
        withUpload: Boolean = false,
    ) {
        // When upload is requested, the cache's onCached callback hands the cached batch to
        // Uploader; otherwise no listener is passed.
        val listener =
            if (withUpload) {
                object : LocalCache.CacheListener {
                    override fun onEventCached(cached: LocalCache.CachedEvent) {
                        Uploader.uploadCachedEvent(cached)
                    }
                }
            } else {
                null
            }

        instance?.enqueueEvent(event, listener)
    }

    @JvmStatic
    fun trackWithFlag(
        eventType: ConnectMobileAction,
        event: Event,
        timestamp: Long,
        withUpload: Boolean = false,
    ) {
        // The Event is serialized to JSON with Gson and stored as the payload under the action's
        // OMT event type.
        submitWithUpload(
            OmtAnalyticEvent(
                eventType = eventType.action,
                payload = Gson().toJson(event),
                timestamp = timestamp,
            ),
            withUpload
        )
    }
}
