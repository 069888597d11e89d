/*
 * Bridges a connected device's Garmin Connect protobuf service to a DeviceSyncSource delegate.
 * initialize stores the device and messenger and registers this handler. The capabilities exchange
 * then advertises the delegate's version and records what the other side supports. Incoming
 * check-download-queue requests and wellness-threshold notifications are accepted at once and
 * processed on a coroutine scope, which onConnectionClosed cancels. Sync attempts are rate-limited through
 * lastCheckTimeMs. A delegate that also implements Listener is told of each message sent or
 * received.
 */
package com.garmin.health

import com.garmin.proto.garminconnect.GDIGarminConnectUtil
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIGarminConnect
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.google.protobuf.ExtensionRegistryLite

/**
 * The delegate defaults to one taken from the app services holder. Every capability, connectivity
 * and sync decision below reads from it.
 */
class ConnectTransferService(
    private val delegate: DeviceSyncSource = CoreTransferHelper.AppServicesHolder.getInstance().requireConnectTransferConfig()
) : FeatureCapabilityHandler, DeviceProtobufRequestListener {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings, and the IO dispatcher
     * carries the sync and messaging work.
     */
    private val scope = NamedScopeFactory.createNamedScope("ConnectTransferService", Dispatchers.IO + SupervisorJob())
    /**
     * Null when the delegate does not implement Listener, in which case every message callback is
     * skipped.
     */
    private val listener = delegate as? Listener?
    private lateinit var logger: Logging.Logger
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var messenger: DeviceMessenger

    /**
     * Null until onFeatureCapabilitiesResponse runs. sendCutWellnessFilesRequest treats null as
     * permission to proceed.
     */
    var serverFeatureCapabilities: GDIGarminConnect.ServerFeatureCapabilities? = null
    // lastCheckTimeMs represents start time of the latest checkDownloadQueue sync or 0 if no sync has been performed
    private var lastCheckTimeMs: Long = 0

    public override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification) {
        super.onConnectionReady(notification)
    }

    interface Listener {
        fun onOutgoingMessage(smart: GDISmartProto.Smart)
        fun onIncomingMessage(smart: GDISmartProto.Smart)
    }

    override val messageIds: Set<Int> = setOf(
        FileTransferManager.SUPPORTED_FEATURE_ID,
        SMART_MESSAGE_TYPE,
    )

    override fun fillFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {
        // Extensions are registered first so that the Garmin Connect extension in the later
        // response can be parsed.
        GDIGarminConnectUtil.registerExtensions(extensionRegistry)
        // Advertises the delegate's version (its retryLimit, by default 2, the SUPPORTED_VERSION)
        // inside the capabilities request, with wellness-threshold support taken from
        // delegate.isPaused.
        GDIGarminConnectUtil.setAppGarminConnectFeatureCapabilities(
            capabilitiesRequestBuilder,
            GDIGarminConnect.ClientFeatureCapabilities.newBuilder()
                .setVersion(delegate.retryLimit)
                .setWellnessThresholdMetSupport(delegate.isPaused)
        )
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        serverFeatureCapabilities = GDIGarminConnectUtil.getGarminConnectFeatureCapabilities(featureCapabilities)
    }

    override fun initialize(
        deviceInfo: DeviceInfo,
        messenger: DeviceMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        logger = Logging.LoggerFactory.getLogger("GCFT#ConnectTransferService[${deviceInfo.modelName}]")
        this.deviceInfo = deviceInfo
        this.messenger = messenger
        messenger.addListener(this)
    }

    /**
     * Returns true only for the two recognised Service messages, after launching their work, so
     * the caller is answered without waiting. Non-Service, unrecognised or failing input returns
     * false. The catch covers only these synchronous checks, not the launched coroutines.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: SmartMessageHandler): Boolean {
        GDIGarminConnectUtil.getService(smart)?.let {
            try {
                if (it.hasCheckDownloadQueueRequest()) {
                    val request = it.checkDownloadQueueRequest
                    scope.launch {
                        listener?.onIncomingMessage(smart)
                        handleCheckDownloadQueueRequest(request, responder)
                    }
                    return true
                }

                if (it.hasWellnessThresholdMetNotification()) {
                    scope.launch {
                        listener?.onIncomingMessage(smart)
                        sendCutWellnessFilesRequest(GDIGarminConnect.Priority.STANDARD)
                    }
                    return true
                }
            } catch (e: Throwable) {
                logger.error("Error parsing notification", e)
            }
        }

        return false
    }

    /**
     * Responds exactly once unless building or sending throws. The status is SUCCESS when
     * connectivity is enabled, whether the sync ran or was throttled, and FAIL_NO_CONNECTIVITY
     * otherwise.
     */
    private suspend fun handleCheckDownloadQueueRequest(
        request: GDIGarminConnect.CheckDownloadQueueRequest,
        responder: SmartMessageHandler
    ) {
        try {
            val status = if (delegate.isEnabled) {
                val successStatus = GDIGarminConnect.CheckDownloadQueueResponse.Status.SUCCESS
                // Apply a 10 minute checking window for non USER_INITIATED requests
                val intervalMs = when (request.priority) {
                    GDIGarminConnect.Priority.USER_INITIATED -> USER_CHECK_INTERVAL_MS
                    else -> STANDARD_CHECK_INTERVAL_MS
                }
                // skip check download since the last check within the interval window has not execute
                synchronized(this) {
                    if (lastCheckTimeMs != 0L && lastCheckTimeMs + intervalMs > delegate.settings.now()) {
                        logger.info("Skip CheckDownloadRequest since last check within ${intervalMs / 1000} seconds")
                    } else {
                        // Sync started, save now time from last refreshDownloadList request as the latest sync attempt
                        lastCheckTimeMs = delegate.settings.now()
                        // Launched separately so the response goes out without waiting for the sync. A
                        // sync failure is only logged and does not change the SUCCESS status.
                        scope.launch {
                            try {
                                delegate.syncData(deviceInfo, request.forceBetaSoftwareUpdateCheck)
                            } catch (e: Exception) {
                                logger.error("Failed refreshDownloadList", e)
                            }
                        }
                    }
                }

                successStatus
            } else {
                GDIGarminConnect.CheckDownloadQueueResponse.Status.FAIL_NO_CONNECTIVITY
            }

            val response = GDIGarminConnect.CheckDownloadQueueResponse.newBuilder()
                .setStatus(status)
            val responseSmart = GDIGarminConnectUtil
                .createSmart(
                    GDIGarminConnect.Service.newBuilder()
                        .setCheckDownloadQueueResponse(response)
                )
            listener?.onOutgoingMessage(responseSmart)
            responder.handleSmartMessage(responseSmart)
        } catch (e: Exception) {
            logger.error("Failed to respond to CheckDownloadQueueRequest", e)
        }
    }

    /**
     * Returns the device's status, or null in any of these cases: the delegate is not paused or
     * not ready, the server reported no wellness support, connectivity is off, the reply lacks a
     * CutWellnessFilesResponse, or sending fails.
     */
    suspend fun sendCutWellnessFilesRequest(
        priority: GDIGarminConnect.Priority
    ): GDIGarminConnect.CutWellnessFilesResponse.Status? {
        if (!delegate.isPaused || !delegate.isReady) {
            return null
        }

        val serverCapabilities = serverFeatureCapabilities
        if (serverCapabilities != null && !serverCapabilities.wellnessSupport) {
            return null
        }

        // No connectivity
        if (!delegate.isEnabled) {
            logger.info("sendCutWellnessFilesRequest skipped because network not available")
            return null
        }

        val request = GDIGarminConnect.CutWellnessFilesRequest.newBuilder()
            .setPriority(priority)

        val service = GDIGarminConnect.Service.newBuilder().setCutWellnessFilesRequest(request)

        return try {
            val servicesSmartRequest = GDIGarminConnectUtil.createSmart(service)
            listener?.onOutgoingMessage(servicesSmartRequest)
            // Suspends until the device answers. The return inside let exits the whole function
            // with the status.
            val servicesSmartResponse = messenger.sendRequest(servicesSmartRequest)
            GDIGarminConnectUtil.getService(servicesSmartResponse)?.let {
                if (it.hasCutWellnessFilesResponse()) {
                    logger.info("sendCutWellnessFilesRequest status=${it.cutWellnessFilesResponse.status}")
                    return it.cutWellnessFilesResponse.status
                }
            }
            logger.warn("sendCutWellnessFilesRequest missing response status")
            null
        } catch (e: Exception) {
            logger.error("Failed sendCutWellnessFilesRequest", e)
            null
        }
    }

    override fun onConnectionClosed(connectionId: String) {
        // Once the scope is cancelled, coroutines launched by later requests are cancelled at
        // once, so a closed instance does no further work.
        scope.cancel("ConnectTransferService closed")
    }

    companion object {
        const val SUPPORTED_VERSION = 2
        const val SMART_MESSAGE_TYPE = 97
        /**
         * These come to 600,000 ms and 60,000 ms, the windows used in
         * handleCheckDownloadQueueRequest.
         */
        const val STANDARD_CHECK_INTERVAL_MS: Long = 10 * 60 * 1000 // 10 minutes
        const val USER_CHECK_INTERVAL_MS: Long = 60 * 1000 // 60 seconds
    }
}
