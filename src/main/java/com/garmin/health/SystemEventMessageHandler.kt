/*
 * The GFDI handler that sends system events to a connected device as message 5030, whose payload
 * is the event code followed by a zero byte. GfdiStream creates one per connection with the event
 * types the host supports; sendEvent sends only those and returns the status byte the device
 * answers with. Sync outcomes go through the connection's SyncMessageManager once GfdiStream has
 * set it as the listener.
 */
package com.garmin.health

class SystemEventMessageHandler(private val supportedEvents: Set<GfdiSystemEventType>) : GfdiConnectionHandler {
    private lateinit var logger: org.slf4j.Logger
    private lateinit var messenger: GfdiMessageChannel
    /**
     * The connection's sync message manager, when it has one. Sync outcomes go through it, so the
     * event reaches the device and its sync-request throttle is released together.
     */
    @Volatile
    private var listener: SyncMessageManager? = null

    fun setListener(listener: SyncMessageManager) {
        this.listener = listener
    }

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("SystemEventSender", this, deviceInfo.modelName))
        this.messenger = messenger
    }

    override fun remove(recordId: String) {}

    /**
     * Handles no incoming message types; it only sends.
     */
    override fun getIds(): Set<Int> = emptySet()

    /**
     * @return the device's status byte, or null when the event is not supported or the response
     * is empty, or when the sync message manager sends a sync outcome without waiting for it
     */
    suspend fun sendEvent(event: GfdiSystemEventType): Int? {
        if (event !in supportedEvents) {
            logger.debug("System event $event not supported")
            return null
        }
        val syncManager = listener
        if (syncManager != null && event == GfdiSystemEventType.SYNC_COMPLETE) {
            syncManager.onSyncComplete()
            return null
        }
        if (syncManager != null && event == GfdiSystemEventType.SYNC_FAIL) {
            syncManager.onSyncFailed()
            return null
        }
        val response = messenger.writeBytes(SYSTEM_EVENT, byteArrayOf(event.code, 0))
        return response.firstOrNull()?.toInt()
    }

    companion object {
        const val SYSTEM_EVENT = 5030
    }
}
