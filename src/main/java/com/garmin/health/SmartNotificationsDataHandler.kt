/*
 * Connects phone notification handling to a paired device over numbered protocol messages. It
 * answers incoming control point and subscription messages with acknowledgement payloads, passes
 * accepted ones to a DataHandlerCallback, and sends notification source and data source messages
 * out. process must run before any send or receive, because it sets messenger and
 * dataSourceSender. remove cancels the shared coroutine scope and unregisters the listener-service
 * callback. The sessionKey field, read through the inner transport delegate, decides whether
 * outgoing payloads are encrypted and incoming control point payloads decrypted. Image requests
 * arrive as protobuf messages and are answered through the callback, with an optional data
 * transfer.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.gncs.ActionConverter
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIGNCS
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.gncs.GDIGncsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.google.protobuf.ExtensionRegistryLite
import java.io.ByteArrayOutputStream
import java.util.function.Consumer

class SmartNotificationsDataHandler @JvmOverloads constructor(
    private val profile: DeviceInfo,
    private val appContext: Context,
    private val callback: DataHandlerCallback = GfdiAncsMsgTransport(appContext, profile),
    private val validator: MessageValidator = object : MessageValidator {}
): SessionKeyListener, GfdiConnectionHandler, GfdiRequestListener, FeatureCapabilityHandler, DeviceProtobufRequestListener {
    // Putting the model name in the tag lets log lines from several connected devices be told
    // apart. mmsLogTag prefixes everything on the image-request path.
    private val logTag = "SmartNotifDataHandler(${profile.getModelName()}) "
    private val mmsLogTag = "MMS# $logTag"

    init {
        GncsLog.logInfo("$logTag" + "instantiated")
    }

    /**
     * Contains callbacks from the Smart Notifications data handler to the app
     */
    interface DataHandlerCallback {
        /**
         * Callback when an MMS image is requested
         *
         * @param request Contains details of the image requested
         */
        suspend fun requestMediaResponse(
            request: GncsMediaRequest
        ): GncsMediaResponse?

        /**
         * Callback when subscription is added for a notification change
         *
         * @param subscription Contains details of the subscription
         */
        fun onSubscriptionAdded(subscription: NotificationSubscriptionRequest)

        /**
         * Callback when subscription is removed for a notification change
         *
         * @param subscription Contains details of the subscription
         */
        fun onSubscriptionRemoved(subscription: NotificationSubscriptionRequest)

        /**
         * Callback when the device notifies the library of its capabilities
         *
         * @param capabilities Contains notification changes feature device supports
         */
        fun onCapabilitiesReceived(capabilities: List<NotificationChangeType>)

        /**
         * Callback when a Control Point Message is received
         *
         * @param notificationId The id of the notification that the message was sent for
         */
        fun onControlPointMessage(notificationId: ByteArray)
    }

    // All media-request handling is wrapped in imageQueue.afterPrevious, so requests go through one
    // runner in turn rather than all at once.
    private val imageQueue = SingleRunner()
    // Both notification source sends and data source enqueues go through this one runner, so the
    // two kinds of outgoing message share it.
    private val dataQueue = SingleRunner()
    // Assigned only in process. Any send before that throws UninitializedPropertyAccessException,
    // which the send paths catch and log, or which escapes inside their coroutine.
    private lateinit var messenger: GfdiMessageChannel
    // Built in process around GncsDataSourceDelegate. remove calls reset on it, so remove also
    // depends on process having run.
    lateinit var dataSourceSender: DataTransferQueue
    // A null value means payloads travel unencrypted. The value is written by setSessionKey or
    // onBytesReceived and read only through GncsDataSourceDelegate.getPacketBuffer.
    private var sessionKey: ByteArray? = null
    // With SupervisorJob, one failing child coroutine does not cancel its siblings or the scope.
    // Dispatchers.IO suits the blocking sends. After remove cancels the scope, new launches are
    // cancelled before their blocks run.
    private val coroutineScope = NamedScopeFactory.createNamedScope("SmartNotifDataHandler", Dispatchers.IO + SupervisorJob())

    /**
     * Provides a method for validating Ancs messages.
     */
    interface MessageValidator {
        // A NO_ERROR result is what lets processControlPointMessage forward a message to the
        // callback. Any other code is echoed back to the device in the acknowledgement.
        fun validateMessage(ancsMessage: ByteArray): AncsPacket.ErrorCode {
            return AncsMessageValidator.validateControlPointMessage(ancsMessage)
        }
    }

    /**
     * Sends the capabilities again whenever the notification listener service connects or disconnects.
     */
    private val lifecycleCallback: ListenerServiceLifecycleCallback = object : ListenerServiceLifecycleCallback {
        // A reconnect changes the disabled reason reported by fillFeatureCapabilitiesRequest, so
        // the device is told again.
        override fun onConnected() {
            GncsLog.logInfo("$logTag" + " smartNotifOSServiceLifecycleCallback.onConnected()")
            sendCapabilitiesUpdate()
        }

        // A disconnect typically makes the next capabilities request carry SERVICE_NOT_BOUND or
        // PERMISSION_NOT_GRANTED.
        override fun onDisconnected() {
            GncsLog.logInfo("$logTag" + " smartNotifOSServiceLifecycleCallback.onDisconnected()")
            sendCapabilitiesUpdate()
        }
    }

    /**
     * Tells the device that the notification capabilities changed.
     */
    private fun sendCapabilitiesUpdate() {
        // Runs in the coroutine so the service lifecycle callback returns at once.
        coroutineScope.launch {
            val feature = GdiClient.requireInstance().getService(profile.getModelName(), GfdiStream::class.java)
            // No stream registered for this model name means the update is logged and dropped,
            // with no retry.
            if (feature == null) {
                GncsLog.logError(
                    "$logTag" + "sendGarminDeviceUpdatedCapabilities",
                    Exception("device with connectionId [${profile.getModelName()}] not found")
                )
                return@launch
            }
            GncsLog.logInfo("$logTag" + "sendGarminDeviceUpdatedCapabilities")
            try {
                // Passes this handler as the FeatureCapabilityHandler whose capabilities are being
                // refreshed.
                feature.notifyFeatureCapabilitiesUpdate(arrayOf<FeatureCapabilityHandler>(this@SmartNotificationsDataHandler))
            } catch (exception: Exception) {
                GncsLog.logError("$logTag" + "sendGarminDeviceUpdatedCapabilities", exception)
            }
        }
    }

    /**
     * Sends an ANCS notification source message to the device, encrypted when a session key is set.
     *
     * @param ancsPayload the notification source message
     */
    fun sendGncsNotificationSource(ancsPayload: ByteArray) {
        coroutineScope.launch {
            try {
                // The key is read once, before entering the runner. A key change that happens
                // while waiting in the queue does not affect this message.
                val sessionKey = dataSourceSender.transport.getPacketBuffer()
                dataQueue.afterPrevious {
                    if (sessionKey == null) {
                        messenger.writeBytes(MEDIA_MESSAGE_ID, ancsPayload)
                    } else {
                        // Only the encrypted bytes go out when a key is set. The device must hold
                        // the same key to read them.
                        messenger.writeBytes(MEDIA_MESSAGE_ID, Xxtea.encrypt(ancsPayload, sessionKey, true))
                    }
                }
            } catch (ex: Exception) {
                // Any failure is logged and the notification source message is lost, including an
                // uninitialized dataSourceSender or a crypto error. 5033 is MEDIA_MESSAGE_ID.
                GncsLog.logError("$logTag" + "failed to send 5033 message", ex)
            }
        }
    }

    /**
     * Queues an ANCS data source message for the device.
     *
     * @param dataSource the data source message
     */
    fun sendGncsDataSource(dataSource: ByteArray?) {
        coroutineScope.launch {
            dataQueue.afterPrevious {
                // The null-or-not dataSource is handed over unchanged. The empty completion lambda
                // means the send result is ignored here.
                dataSourceSender.enqueue(dataSource) { }
            }
        }
    }

    /**
     * Handle an incoming control point message from the device.
     *
     * @param payload control point message, encrypted when a session key is set
     * @param responder Writer for answering the device
     */
    fun processControlPointMessage(payload: ByteArray, responder: GfdiRequestResponder): Job {
        // The returned Job lets the caller wait for or cancel the reply, though onMessage ignores
        // it.
        return coroutineScope.launch {

            try {
                var option: ByteArrayOutputStream? = null
                var errorCode: AncsPacket.ErrorCode? = null
                // Kept outside the inner try so the callback later receives the decrypted bytes,
                // not the raw payload.
                var decryptedPayload: ByteArray? = null
                try {
                    val sessionKey = dataSourceSender.transport.getPacketBuffer()
                    decryptedPayload = payload
                    if (sessionKey != null) {
                        decryptedPayload = Xxtea.decrypt(decryptedPayload, sessionKey, true)
                    }
                    // The !! cannot fail here, because decryptedPayload was just set to either
                    // payload or the decrypt result.
                    errorCode = validator.validateMessage(decryptedPayload!!)
                    // The reply body is always two bytes: a status byte, then the error code byte.
                    // For example, a valid message gives [SUCCESSFUL, NO_ERROR], and a rejected
                    // one gives [ANCS_ERROR_OCCURRED, its code]. write(Int) keeps only the low 8
                    // bits of each value.
                    val stream = ByteArrayOutputStream()
                    if (errorCode == AncsPacket.ErrorCode.NO_ERROR) {
                        stream.write(AncsStatusCodes.Status.SUCCESSFUL.value.toInt())
                    } else {
                        stream.write(AncsStatusCodes.Status.ANCS_ERROR_OCCURRED.value.toInt())
                    }
                    stream.write(errorCode.value.toInt())
                    option = stream
                } catch (exception: Exception) {
                    GncsLog.logError("$logTag" + "failed to parse 'NotificationControlPointMessage'", exception)
                }
                if (option != null) {
                    // The ACK goes out before any callback, and invalid messages are acknowledged
                    // too, carrying their error code.
                    responder.write(AckStatus.ACK, option.toByteArray())
                    // Only valid messages for a known unit are passed on
                    if (errorCode == AncsPacket.ErrorCode.NO_ERROR && profile.getUnitId() != -1L) {
                        // The callback runs only for NO_ERROR messages from a unit with a known
                        // id, meaning not -1. A throwing callback cannot undo the ACK already
                        // sent.
                        try {
                            callback.onControlPointMessage(decryptedPayload!!)
                        } catch (exception: Exception) {
                            GncsLog.logError("$logTag" + "processControlPointMessage callback failed", exception)
                        }
                    }
                } else {
                    // An empty reply with LENGTH_ERROR tells the device the message could not be
                    // read at all.
                    responder.writeEmpty(AckStatus.LENGTH_ERROR)
                }

            } catch (exception: Exception) {
                // Catches failures from the responder writes themselves. No second reply is
                // attempted.
                GncsLog.logError("$logTag" + "failed to respond to 'NotificationControlPointMessage'", exception)
            }
        }
    }

    /**
     * Handle the incoming subscription message from the device.
     *
     * @param payload subscription message details
     * @param responder Writer for answering the device
     */
    fun processSubscriptionMessage(
        payload: ByteArray,
        responder: GfdiRequestResponder
    ): Job {
        return coroutineScope.launch {
            var request: NotificationSubscriptionRequest? = null
            try {
            // An unparsable payload leaves request null. That choice leads to an empty
            // LENGTH_ERROR reply and no callback.
            request = NotificationSubscriptionRequest(payload)
                GncsLog.logInfo("$logTag" + "processSubscriptionMessage, received request ${request}")
            } catch (exception: Exception) {
                request = null
                GncsLog.logError("$logTag" + "processSubscriptionMessage, failed to parse 'NotificationServiceSubscriptionMessage'", exception)
            }
            try {
                if (request == null) {
                    responder.writeEmpty(AckStatus.LENGTH_ERROR)
                    return@launch
                }
                // Once a payload parses, the status is always SUCCESSFUL. The reply echoes the
                // request's action byte and feature flags back to the device.
                val response = NotificationSubscriptionResponse()
                response.setStatus(NotificationSubscriptionResponse.ResponseStatus.SUCCESSFUL)
                response.setActionByte(request.getAction())
                response.setFlags(request.getFeatureFlags())
                responder.write(AckStatus.ACK, response.getPayload())
                try {
                    // The ACK is written first, and isSubscribe then picks added or removed. A
                    // callback exception is logged without affecting the reply.
                    if (request.isSubscribe()) {
                        callback.onSubscriptionAdded(request)
                    } else {
                        callback.onSubscriptionRemoved(request)
                    }
                } catch (exception: Exception) {
                    GncsLog.logError("$logTag" + "processSubscriptionMessage, callback failed", exception)
                }
            } catch (exception: Exception) {
                GncsLog.logError("$logTag" + "processSubscriptionMessage, failed to respond to 'NotificationServiceSubscriptionMessage'", exception)
            }
        }
    }

    /**
     * Forwards the notification change features the device supports to the callback.
     *
     * @param response capabilities sent by the device
     */
    private fun receiveCapabilities(response: GDICore.FeatureCapabilitiesResponse) {
        coroutineScope.launch {
            // A null result means the response held no notification capabilities, so nothing
            // happens and the callback is not called.
            GDIGncsUtil.getGncsFeatureCapabilities(response)?.let { gncsFeatureCapabilities ->
            val capabilities = mutableListOf<NotificationChangeType>()

                if (gncsFeatureCapabilities.hasNcVersion()) {
                    val ncVersion = gncsFeatureCapabilities.ncVersion
                    GncsLog.logInfo(
                        "$logTag" + "receiveCapabilities, ncVersion=" +
                            ncVersion
                    )
                    // Each version threshold adds one change type. For example, ncVersion 0 gives
                    // an empty list and no callback, while ncVersion 1 or 2 gives a list of one,
                    // MODIFIED_NOTIFICATIONS_AFTER_ADDED.
                    if (ncVersion >= 1) {
                        capabilities.add(NotificationChangeType.MODIFIED_NOTIFICATIONS_AFTER_ADDED)
                    }
                } else {
                    GncsLog.logInfo("${logTag}receiveCapabilities, no ncVersion")
                }

                // The callback only ever sees a non-empty list.
                if (capabilities.isNotEmpty()) {
                    callback.onCapabilitiesReceived(capabilities)
                }
            }
        }
    }



    /**
     * Sends the media response for an image request back to the device, transferring the
     * image first when one is present.
     */

    private fun sendImage(mediaResponse: GncsMediaResponse, responder: SmartMessageHandler) {

        GncsLog.logInfo("$mmsLogTag sendImage -> " + mediaResponse)
        val smartMediaResponseBuilder = GDIGNCS.MediaResponse.newBuilder()
        smartMediaResponseBuilder.setNotificationUid(mediaResponse.notificationId)
        smartMediaResponseBuilder.setIndex(mediaResponse.index)
        // valueOf maps by enum name, so the library enum and the protobuf enum must share names. A
        // name with no match throws IllegalArgumentException before the try, as does a null status
        // through !!.
        smartMediaResponseBuilder.setType(GDIGNCS.MediaType.valueOf(mediaResponse.mediaType.name))
        smartMediaResponseBuilder.setStatus(GDIGNCS.MediaResponse.Status.valueOf(mediaResponse.status!!.name))

        val image = mediaResponse.image
        try {

                // With no image, the response goes out with only uid, index, type and status, and
                // no transfer info.
                if (image != null) {
                val client = GdiClient.getInstance(appContext)
                val dataTransferService      = client.getService(profile.getModelName(), DataTransferService::class.java)

                if (dataTransferService != null) {
                    // The image travels through the separate data transfer service. The returned
                    // id and the byte size let the device match the transfer to this response.
                    val transferId = dataTransferService.send(image, null, null)
                    GncsLog.logInfo("$mmsLogTag sendImage -> transferId is $transferId")

                    val transferInfo =
                        GDIDataTypes.DataTransferItem.newBuilder().apply {
                            setId(transferId)
                            setSize(image.size)
                        }
                    smartMediaResponseBuilder.setTransferInfo(transferInfo)
                } else {
                    // A missing service leaves the response without transfer info. It is still
                    // sent.
                    GncsLog.logMessage("$mmsLogTag sendImage , DataTransferService is not available.")
                }

                }


            // The media response is wrapped first in a GNCS Service and then in the Smart envelope
            // that handleSmartMessage expects.
            val GncsServiceBuilder = GDIGNCS.Service.newBuilder()
            GncsServiceBuilder.setMediaResponse(smartMediaResponseBuilder.build())
            val gncs = GDIGncsUtil.createSmart(GncsServiceBuilder)

            // Sent on its own coroutine, so sendImage returns without waiting for the device
            // reply.
            coroutineScope.launch {
                GncsLog.logInfo("$mmsLogTag sendImage -> Responding to MMS image Request .")
                try {
                    // Any Throwable from the reply is logged. The device gets no second
                    // attempt.
                    responder.handleSmartMessage(gncs)
                } catch (throwable: Throwable) {
                    // a failed response is dropped
                    GncsLog.logThrowable("$mmsLogTag sendImage -> failed to respond to MMS image Request.", throwable)
                }
            }

        } catch (ex: Exception) {

            // Catches failures in the transfer and envelope steps. No response is sent in that
            // case.
            GncsLog.logError("$mmsLogTag sendImage -> Exception in send Image .", ex)
        }

    }

    /**
     * Handle the smart message from the device in which the device requested the image for
     * a given notification id.
     *
     * @param smart The message from the device
     * @param responder Used to send back the image data from the library to the device
     * @return Whether the callback was handled
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: SmartMessageHandler): Boolean {
        // A null service or a message without a media request returns false, so other handlers can
        // take the message.
        val service = GDIGncsUtil.getService(smart)
        if (service != null) {
            if (service.hasMediaRequest()) {
                GncsLog.logInfo("$mmsLogTag onProtobufRequest => service.hasMediaRequest() ${service.hasMediaRequest()}")
                val mediaRequest = service.mediaRequest
                val notificationUiD = mediaRequest.notificationUid
                val index = mediaRequest.index
                val height = mediaRequest.attributes.heightPx
                val width = mediaRequest.attributes.widthPx
                val maxByteSize = mediaRequest.attributes.maxByteSize
                // Only the first listed type decides the format; see toMediaType.
                val supportedTypes = toMediaType(mediaRequest.supportedTypesList)
                val quality = mediaRequest.attributes.quality
                val request =
                    GncsMediaRequest(notificationUiD, index, height, width, maxByteSize, supportedTypes, quality)
                // The work is launched and true is returned at once. The device's answer arrives
                // later, after the callback finishes.
                coroutineScope.launch {
                    imageQueue.afterPrevious {
                        // A null from the callback still produces a reply for the same
                        // notification id and index, marked UNKNOWN. This way every request gets
                        // an answer.
                        val response: GncsMediaResponse =
                            callback.requestMediaResponse(request)
                                ?: GncsMediaResponse(request.notificationId, request.index).apply {
                                    status = GncsMediaResponse.MediaStatus.UNKNOWN
                                }

                        sendImage(response, responder)
                    }
                }

                return true
            }
        }

        return false
    }

    // Empty lists default to PNG. Otherwise only element 0 counts: [PNG, JPEG] gives PNG, while
    // [JPEG, PNG] or any other first type gives JPEG.
    private fun toMediaType(types: List<GDIGNCS.MediaType>): GncsMediaRequest.MediaType {
        if (types.isEmpty()) {
            return GncsMediaRequest.MediaType.PNG
        }
        return if (types[0] == GDIGNCS.MediaType.PNG) {
            GncsMediaRequest.MediaType.PNG
        } else GncsMediaRequest.MediaType.JPEG
    }

    override fun onFeatureCapabilitiesResponse(featureCapabilities: GDICore.FeatureCapabilitiesResponse) {
        receiveCapabilities(featureCapabilities)
    }

    // Reasons are checked in priority order. An unsupported phone gives LOW_RAM_MOBILE_DEVICE.
    // Otherwise, if the listener service is not connected, missing permission gives
    // PERMISSION_NOT_GRANTED, else SERVICE_NOT_BOUND. A connected service gives no reason field at
    // all.
    override fun fillFeatureCapabilitiesRequest(
        deviceInfo: DeviceInfo,
        extensionRegistry: ExtensionRegistryLite,
        capabilitiesRequestBuilder: GDICore.FeatureCapabilitiesRequest.Builder
    ) {

        val TAG = "${logTag}configure"
        var debugMsg = TAG
        val reason = when {
            (!GNCSListenerService.isSupportedDevice(appContext)) -> {
                GDIGNCS.NotificationDisabledReason.LOW_RAM_MOBILE_DEVICE
            }
            (!GNCSListenerService.isConnected()) -> {
                when {
                    (!ActionConverter.isPermissionGranted(appContext)) -> {
                        GDIGNCS.NotificationDisabledReason.PERMISSION_NOT_GRANTED
                    }
                    else -> GDIGNCS.NotificationDisabledReason.SERVICE_NOT_BOUND
                }
            }
            else -> null
        }

        val builder = GDIGNCS.CapabilitiesRequest.newBuilder()


        if (reason != null) {
            builder.setNotificationDisabledReason(reason)
            debugMsg += "\n* notificationDisabledReason:${reason.name}"
            ActionConverter.log(debugMsg)
            // The phone asks for notification access as well, unless the user chose not to be
            // asked again (DoNotAskPermissionAgainReceiver).
            if (reason != GDIGNCS.NotificationDisabledReason.LOW_RAM_MOBILE_DEVICE
                && GNCSListenerService.getConfig()?.appCallback?.shouldAskPermissions() == true) {
                SystemNotificationUtil.showServiceNotEnabledNotification(appContext,
                    reason == GDIGNCS.NotificationDisabledReason.SERVICE_NOT_BOUND)
            }
        }

        // The default messaging app is sent whether or not notifications are disabled.
        val defaultSmsPackage = getDefaultSmsPackage(appContext)
        builder.setDefaultMessagingAppId(defaultSmsPackage)
        debugMsg += "\n* defaultMessagingAppId:$defaultSmsPackage"
        // Registering the GNCS extensions lets protobuf parse them in the device's capabilities
        // response, which receiveCapabilities reads.
        GDIGncsUtil.registerExtensions(extensionRegistry)
        GDIGncsUtil.setGncsFeatureCapabilities(capabilitiesRequestBuilder, builder)

        GncsLog.logInfo(debugMsg)
    }


    companion object{
        /**
         * Used as the message id for outgoing notification source messages. Control point messages
         * arrive on 5034, and subscriptions on NotificationSubscriptionRequest.MSG_ID.
         */
        private const val MEDIA_MESSAGE_ID = 5033
        private const val CONTROL_POINT_MESSAGE_ID = 5034
    }


    override fun initialize(
        deviceInfo: DeviceInfo,
        messenger: DeviceMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // Adds this handler as a listener on the protobuf messenger, the path by which
        // onProtobufRequest receives media requests.
        messenger.addListener(this)
    }

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        GncsLog.logInfo("${logTag}start")
        // Listeners are added before messenger is stored. A message arriving in that gap would
        // reach code that reads messenger only through dataSourceSender, which is also not yet
        // set.
        messenger.sendMessage(NotificationSubscriptionRequest.MSG_ID, this)
        messenger.sendMessage(CONTROL_POINT_MESSAGE_ID, this)
        this.messenger = messenger
        dataSourceSender = DataTransferQueue(logTag, messenger, GncsDataSourceDelegate())
        // From here on, listener-service connects and disconnects trigger capability updates,
        // until remove unregisters the callback.
        GNCSListenerService.addListener(lifecycleCallback)
    }

    override fun remove(connectionId: String) {
        GncsLog.logInfo("${logTag}close")
        try {
            // The finally block makes sure the lifecycle callback is removed even if reset or
            // cancel throws, for example when process never ran.
            dataSourceSender.reset()
            coroutineScope.cancel("SmartNotificationsDataHandler closed")
        } finally {
            GNCSListenerService.removeListener(lifecycleCallback)
        }
    }

    override fun onMessageReceived(id: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        // Any other id is ignored. The returned Jobs are not kept.
        when (id) {
            CONTROL_POINT_MESSAGE_ID -> processControlPointMessage(payload, responder)
            NotificationSubscriptionRequest.MSG_ID -> processSubscriptionMessage(payload, responder)
        }
    }

    override fun onBytesReceived(sessionKey: ByteArray) {
        // Has the same effect as setSessionKey: the next send or receive uses the new key.
        this.sessionKey = sessionKey
    }

    override fun getIds(): Set<Int> {
        return setOf(6)
    }

    // As a ProtobufServiceHandler the handler reports the same feature capability it subscribes with.
    override val messageIds: Set<Int>
        get() = getIds()

    // Being an inner class, the delegate reads the handler's current sessionKey and messenger on
    // every call, never a copy taken at construction.
    inner class GncsDataSourceDelegate : DataTransferQueue.Transport {
        // The queue reads the session key under this name and encrypts each packet with it.
        override fun getPacketBuffer(): ByteArray? {
            return sessionKey
        }

        override fun sendMessage(
            messageType: Int,
            payload: ByteArray,
            listener: Consumer<ByteArray?>
        ) {
            // The listener gets the messenger's result or, on failure, null. It is called once for
            // each send whose coroutine runs.
            coroutineScope.launch {
                try {

                    listener.accept(messenger.writeBytes(messageType, payload))
                } catch (exception: Exception) {
                    GncsLog.logError("$logTag" + "failed to send message", exception)
                    listener.accept(null)
                }
            }
        }
    }

    /**
     * Set the session key used to encrypt and decrypt messages.
     */
    fun setSessionKey(sessionKey: ByteArray?) {
        // Passing null turns encryption and decryption off for every later message.
        this.sessionKey = sessionKey
    }

    /**
     * Retrieve the session key used to encrypt and decrypt messages.
     */
    fun getSessionKey(): ByteArray? {
        return sessionKey
    }


}
