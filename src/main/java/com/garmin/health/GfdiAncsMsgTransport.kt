/*
 * Connects one device's notification data channel to the ANCSMessageManager singleton.
 * Control-point messages, media requests, capabilities and subscription changes are forwarded to
 * the manager under the device's model name. The manager sends data back through this object,
 * which is passed to subscribe as the ResponseSink. Outgoing payloads go by MAC address to the
 * SmartNotificationsDataHandler held by the GdiClient session manager; if none is found, the
 * payload is dropped without error.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.gncs.ActionConverter
import kotlin.coroutines.cancellation.CancellationException

class GfdiAncsMsgTransport(private val appContext: Context, private val deviceInfo: DeviceInfo) :
    SmartNotificationsDataHandler.DataHandlerCallback, ResponseSink {

    override fun send(payload: ByteArray, deviceMacAddress: String) {
        val transport = findDeviceTransport(deviceMacAddress)
        if (transport != null) {
            GncsLog.logInfo("GfdiAncsMsgTransport.sendGncsDataSource -> device [" + deviceMacAddress + "], payload (" + ActionConverter.bytesToString(payload) + ")")
            transport.sendGncsDataSource(payload)
        }
    }

    override fun onSubscriptionAdded(request: NotificationSubscriptionRequest) {
        val changeTypes: List<NotificationChangeType>
        // The product number alone decides the change types requested. All other devices subscribe
        // with an empty list, and the request flags are not consulted.
        val productNumber = deviceInfo.getProductNumber()
        // only these products are sent modified-notification updates
        changeTypes = if (productNumber == 3851 || productNumber == 4017 || productNumber == 4125) {
            listOf(NotificationChangeType.MODIFIED_NOTIFICATIONS_AFTER_ADDED)
        } else {
            emptyList()
        }
        Injector.getSingletonInstance(ANCSMessageManager::class.java)
            .subscribe(deviceInfo.modelName, changeTypes, this)
    }

    override fun onSubscriptionRemoved(request: NotificationSubscriptionRequest) {
        Injector.getSingletonInstance(ANCSMessageManager::class.java)
            .unsubscribe(deviceInfo.modelName)
    }

    override suspend fun requestMediaResponse(request: GncsMediaRequest): GncsMediaResponse? {
        GncsLog.logInfo("GfdiAncsMsgTransport.onGncsMessageReceived")
        // Cancellation is passed on; any other throwable from the manager is logged and becomes a
        // null response instead of reaching the caller.
        return try {
            Injector.getSingletonInstance(ANCSMessageManager::class.java)
                .processMediaRequest(request, deviceInfo.modelName)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            GncsLog.logThrowable("GfdiAncsMsgTransport.onGncsMessageReceived", t)
            null
        }
    }

    override fun onCapabilitiesReceived(deviceCapabilities: List<NotificationChangeType>) {
        GncsLog.logInfo("GfdiAncsMsgTransport.onCapabilitiesReceived -> calling 'ANCSMessageManager.updateSubscription'...")
        Injector.getSingletonInstance(ANCSMessageManager::class.java)
            .updateSubscription(deviceInfo.modelName, deviceCapabilities)
    }

    override fun sendNotificationSource(payload: ByteArray, deviceMacAddress: String) {
        val transport = findDeviceTransport(deviceMacAddress)
        transport?.sendGncsNotificationSource(payload)
    }

    override fun onControlPointMessage(payload: ByteArray) {
        // Errors while handling a control-point message are logged and dropped.
        try {
            Injector.getSingletonInstance(ANCSMessageManager::class.java)
                .handleMessage(payload, deviceInfo.modelName)
        } catch (t: Throwable) {
            GncsLog.logThrowable("GfdiAncsMsgTransport.onGncsMessageReceived", t)
        }
    }

    /**
     * The handler is looked up again on every send, so a session that ended between calls gives
     * null.
     */
    private fun findDeviceTransport(macAddress: String): SmartNotificationsDataHandler? {
        return GdiClient.getInstance(appContext).sessionManager
            .getService<SmartNotificationsDataHandler>(macAddress, SmartNotificationsDataHandler::class.java)
    }
}
