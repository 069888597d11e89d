/*
 * Mirrors a server-side queue of device messages as downloadable files for one connected device,
 * and reports each transfer back to the server. listFiles asks the server delegate for the queue,
 * filters it by data type, connection mode and software update mode, and turns each remaining
 * message into a FileMetadata and TransferDataSource pair. It caches those pairs per device modelName in
 * pendingDownloads, which is guarded by locking on that map. acknowledgeFile and shouldAcknowledge
 * read the cache, and refreshDownloadList compares the cache with a fresh list to tell the
 * callback about removed and added items. attach must run before any server call, because every
 * request reaches the server through the helper.
 */
package com.garmin.health

import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import com.garmin.health.Logging
import org.json.JSONObject

/**
 * The isAllowedDataType predicate lets every data type through by default, and perDataTypePriority
 * defaults to DEFAULT_PRIORITIES, so software updates run at SILENT priority unless the caller
 * supplies another map.
 */
internal open class ConnectDownloadAgent(
    private val defaultPriority: SyncPriority = SyncPriority.STANDARD,
    private val perDataTypePriority: Map<String, SyncPriority> = DEFAULT_PRIORITIES,
    val isAllowedDataType: (DeviceInfo, String) -> Boolean = { _, _ -> true }
) : FileTransferService, DeviceLifecycleListener {
    override fun getName(): String = "GCDownloadAgent"
    // Returns the same map that was passed to the constructor, so its keys are exactly the data
    // types that have their own priority.
    override fun getChannels(): Map<String, SyncPriority> {
        return perDataTypePriority
    }

    // The priority for data types that have no entry in the channel map.
    override fun getSettings(): SyncPriority {
        return defaultPriority
    }

    /**
     * Constructs a ConnectDownloadAgent instance
     *
     * @param perDataTypePriority priority for each supported dataType
     */
    constructor(
        perDataTypePriority: Map<String, SyncPriority> = DEFAULT_PRIORITIES,
        isAllowedDataType: (DeviceInfo, String) -> Boolean = { _, _ -> true }
    ) : this(SyncPriority.STANDARD, perDataTypePriority, isAllowedDataType)

    // Services
    lateinit var helper: DeviceHelper
    // Holds at most one item callback; refreshDownloadList does nothing while it is null.
    private val callback = AtomicReference<FileTransferService.ItemCallback?>(null)
    private val logger = Logging.getLogger("GCFT#DownloadAgent")

    // Maps device modelName to that device's last listed downloads; every read and write locks
    // this map, and each listFiles call replaces a device's list with a new one rather than
    // changing it in place.
    private val pendingDownloads = hashMapOf<String, ArrayList<Pair<FileMetadata, TransferDataSource>>>()
    val pathResolver = Downloader("GCFT#")

    // Must be called before listFiles, acknowledgeFile or refreshDownloadList, because
    // connectTransferConfig reads the lateinit helper and fails if it was never set.
    override fun attach(helper: DeviceHelper) {
        this.helper = helper
    }

    override fun addCallback(callback: FileTransferService.ItemCallback) {
        // Installs the callback only when none is set; if one is already present the compareAndSet
        // fails, the get check is true, and the loop ends at once, so the later callback is
        // dropped.
        while (!(this.callback.compareAndSet(null, callback) || this.callback.get() != null))
            ; // Wait
    }

    override fun onDeviceDetached(device: DeviceInfo) {
        // Drops the cached list so that a later shouldAcknowledge or acknowledgeFile for this
        // device finds nothing.
        synchronized(pendingDownloads) { pendingDownloads.remove(device.modelName) }
    }

    // With includePendingAck true, a copy of the cached list held in the map is returned, and
    // no server request is made.
    override suspend fun listFiles(device: DeviceInfo, includePendingAck: Boolean): List<Pair<FileMetadata, TransferDataSource>> {
        // Serve the cached list when one is present
        if (includePendingAck) {
            synchronized(pendingDownloads) {
                pendingDownloads[device.modelName]?.let { downloadList ->
                    logger.debug("listFiles reports ${downloadList.size} cached files")
                    return ArrayList(downloadList)
                }
            }
        }

        val downloads = arrayListOf<Pair<FileMetadata, TransferDataSource>>()
        // Anything other than an isCached response leaves downloads empty, and the cache below is
        // still overwritten with that empty list.
        val response = connectTransferConfig.getServerDelegate().getDeviceMessages(
            device.unitId,
            "Health-Sdk"
        )
        if (response.isCached) {
            val messages = ServiceMessages()
            messages.parseJson(JSONObject(response.data.toString()))
            val filteredMessages = messages.messages
            SoftwareUpdateLogger.logDeviceMessages(
                logger,
                filteredMessages,
                aTitle = "GC RAW LIST OF DEVICE MESSAGES IN THE QUEUE",
                device = device
            )
            // Returns an ArrayList, which is what allows the removeIf further down.
            val safeList = filterDownloadList(
                filteredMessages,
                device,
                softwareUpdateMode
            )

            val failedDataSources: MutableSet<Long> = hashSetOf()
            if (safeList.isNotEmpty()) {
                for (message in safeList) {
                    val properties = emptyMap<String, String>().toMutableMap()
                    // The trimmed path and file name are joined by the resolver; a null result
                    // just leaves the path property unset.
                    val pathOnDevice = pathResolver.joinUrl(
                        message.serialText?.trim(),
                        message.firmwareBuild?.trim()
                    )
                    if (pathOnDevice != null) {
                        properties["PATH_ON_DEVICE_PROPERTY_KEY"] = pathOnDevice
                    }
                    addMessageIdProperty(properties, message)

                    // The UUID packs longValue into the high bits and the message id into the low
                    // bits; for a message id of 42 the low 64 bits are 42, and acknowledgeFile
                    // reads that 42 back as the id it sends to the server.
                    val metadata = FileMetadata.create(
                        UUID(message.longValue, message.messageIdOrDefault),
                        getDataType(message),
                        message.longValue,
                        properties
                    )

                    val source = createDataSource(device, metadata, message)
                    if (source != null) {
                        downloads.add(Pair(metadata, source))
                    } else {
                        // The failed message's id is collected so that the message also disappears
                        // from safeList, which changes the logging choice below.
                        failedDataSources.add(message.messageIdOrDefault)
                    }
                }
            }
            // Remove messages for which datasource was not created
            safeList.removeIf { failedDataSources.contains(it.messageIdOrDefault) }

            // Sizes are equal only when the filter dropped nothing and every data source was
            // created; one failed source is enough to log the reduced list.
            if (filteredMessages.size == safeList.size) {
                SoftwareUpdateLogger.logNothingFiltered(
                    logger,
                    "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE",
                    device
                )
            } else {
                SoftwareUpdateLogger.logDeviceMessages(
                    logger,
                    safeList,
                    "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE",
                    device
                )
            }
        }

        // Cache the list
        synchronized(pendingDownloads) {
            // Remove all old items from the list if any
            pendingDownloads[device.modelName] = arrayListOf()
            pendingDownloads[device.modelName]?.addAll(downloads)
        }

        return downloads
    }

    @Throws(NetworkFailureException::class)
    override suspend fun acknowledgeFile(
        device: DeviceInfo,
        metadata: FileMetadata,
        error: TransferFailureException?
    ) {
        // Ensure the message is actually in the queue
        val item = synchronized(pendingDownloads) {
            // Matches on the packed UUID, so only a file returned by the latest listFiles for this
            // device can be acknowledged.
            pendingDownloads[device.modelName]?.firstOrNull { it.first.id == metadata.id }
        }
        if (item == null) {
            // A file missing from the cache is skipped silently, and the server is not contacted.
            return
        }
        val status = if (error == null) RECEIVED_STATUS else ERROR_SYNC_STATUS
        val messageId = metadata.id.leastSignificantBits

        val response = connectTransferConfig.getServerDelegate().ackDeviceMessage(
            device.unitId, messageId, status, "Health-Sdk"
        )

        if (response.isCached) {
            synchronized(pendingDownloads) {
                // Removed only after the server reports isCached, so a failed ACK leaves the item
                // cached and shouldAcknowledge keeps returning true for it.
                pendingDownloads[device.modelName]?.remove(item)
            }
        } else {
            logger.error("Error sending ACK message for message ID [ $messageId].")
            // The server's status code is passed along as responseCode so that callers can inspect
            // it.
            throw NetworkFailureException(
                DownloadError.UNEXPECTED_SERVER_RESPONSE,
                "Error sending ACK",
                port = response.statusCode
            )
        }
    }

    override fun shouldAcknowledge(device: DeviceInfo, metadata: FileMetadata): Boolean {
        // Files with ad hoc latency are never acknowledged, even when they are in the cache.
        if (metadata.hasAdHocLatency) {
            return false
        }
        var shouldAck = false
        synchronized(pendingDownloads) {
            shouldAck = pendingDownloads[device.modelName]?.any { it.first.id == metadata.id } ?: false
        }
        return shouldAck
    }

    override fun handleException(
        device: DeviceInfo,
        metadata: FileMetadata,
        exception: AgentResult
    ): AgentResult? {
        // Without a TransferFailureException there is nothing to classify, so the default handling
        // applies.
        val healthException = exception.exception
        if (healthException == null) {
            return super<FileTransferService>.handleException(device, metadata, exception)
        }

        val dataException = healthException.findDeviceError()
        if (dataException != null) {

            when (dataException) {
                DownloadError.CONTENT_DOES_NOT_EXIST -> {
                    // There's no reason to retry
                    return AgentResult.failure(healthException, ResultCode.NO_RETRY_FAILURE)
                }
                else -> {}
            }
        }

        // A recoverable failure becomes FILE_TYPE_BLOCKING_FAILURE when the file still needs keys;
        // the status check keeps a result that is already blocking from being rebuilt.
        if (exception.status.isRecoverable && exception.status != ResultCode.FILE_TYPE_BLOCKING_FAILURE) {
            if (getRequiredKeys(metadata, device).isNotEmpty()) {
                return AgentResult(ResultCode.FILE_TYPE_BLOCKING_FAILURE, healthException)
            }
        }

        return super<FileTransferService>.handleException(device, metadata, exception)
    }

    override suspend fun prepareDevice(device: DeviceInfo) =
        super<FileTransferService>.prepareDevice(device)

    override fun getRequiredKeys(metadata: FileMetadata, device: DeviceInfo): Set<String> =
        super<FileTransferService>.getRequiredKeys(metadata, device)

    override fun onDeviceReady(device: DeviceInfo) =
        super<DeviceLifecycleListener>.onDeviceReady(device)

    override fun onDeviceRegistered(device: DeviceInfo) =
        super<DeviceLifecycleListener>.onDeviceRegistered(device)

    override fun onDeviceAttached(device: DeviceInfo) =
        super<DeviceLifecycleListener>.onDeviceAttached(device)

    // Read from the helper on every access rather than stored, so it always follows the currently
    // attached connection.
    private val connectTransferConfig: FileTransferSync
        get() = helper.requireConnectTransferConfig()

    private val softwareUpdateMode: SyncOptions.DeviceFileCheck?
        get() {
            // A custom firmware update agent turns the software update mode off
            if (connectTransferConfig.getDownloadSources().any { it is OmtFirmwareDownloadAgent }) {
                return null
            }
            return connectTransferConfig.priorityLevel
        }

    // A device whose modelName equals its serialNumber is treated as BTC; every other device
    // counts as BLE.
    private fun getConnectionMode(device: DeviceInfo) =
        if (device.modelName == device.serialNumber) BTC_CONNECTION else BLE_CONNECTION

    // A message with no XML data type is treated as a software update.
    private fun getDataType(message: DeviceMessage) =
        message.deviceXmlDataTypeString ?: SOFTWARE_UPDATE_DATA_TYPE

    internal suspend fun refreshDownloadList(device: DeviceInfo, checkForUpdate: Boolean = false) {
        if (checkForUpdate) {
            forceGCCheckForSoftwareUpdates(device)
        }
        // The optional update check above still runs when no callback is registered; only the
        // diffing is skipped.
        val callback = callback.get() ?: return
        logger.debug("refreshDownloadList(${deviceKey(device)})")

        // Keeps a reference to the old list object; listFiles puts a new list in the map, so this
        // reference still holds the previous contents.
        val oldByUuid = synchronized(pendingDownloads) {
            pendingDownloads[device.modelName]
        }

        // includePendingAck is false so that the server is always queried and the cache is
        // refreshed.
        val newByUuid = listFiles(device, includePendingAck = false)

        if (oldByUuid != null) {
            val newUuids = ArrayList<UUID>()
            newByUuid.forEach { file ->
                newUuids.add(file.first.id)
            }

            val oldItemsToDelete = ArrayList<Pair<FileMetadata, TransferDataSource>>()
            oldByUuid.forEach { file ->
                if (!newUuids.contains(file.first.id)) {
                    oldItemsToDelete.add(file)
                }
            }

            // Example: old {A, B} and new {B, C} lead to itemRemoved for A, and the loop below
            // calls itemAdded for both B and C.
            oldItemsToDelete.forEach { oldItem ->
                callback.itemRemoved(device.modelName, oldItem.first.id)
            }
        }

        // Add new downloads
        newByUuid.forEach { file ->
            callback.itemAdded(device.modelName, file.first, file.second)
        }
    }

    private fun isFileAllowedForConnection(message: DeviceMessage, connectionMode: Int): Boolean {
        // Messages without data list restrictions are allowed on every connection.
        if (!message.hasDataList()) {
            return true
        }

        val dataList = message.dataList

        if (dataList.isNullOrEmpty()) {
            return true
        }

        when (connectionMode) {
            BTC_CONNECTION -> {
                // Over BTC only the "BTC" marker blocks a file, but the BLE branch below blocks on
                // either marker.
                if (dataList.contains("BTC")) {
                    logger.debug("isFileAllowedForConnection: File ${message.messageIdOrDefault} is restricted over BTC")
                    return false
                }
            }
            BLE_CONNECTION -> {
                if (dataList.contains("BLE")) {
                    logger.debug("isFileAllowedForConnection: File ${message.messageIdOrDefault} is restricted over BLE")
                    return false
                }
                if (dataList.contains("BTC")) {
                    logger.debug("isFileAllowedForConnection: File ${message.messageIdOrDefault} is restricted over BTC")
                    return false
                }
            }
        }
        // Any connection mode other than the two constants allows the file.
        return true
    }

    private fun filterDownloadList(
        deviceMessage: List<DeviceMessage>,
        device: DeviceInfo,
        softwareUpdateMode: SyncOptions.DeviceFileCheck?
    ): MutableList<DeviceMessage> {
        val connectionMode = getConnectionMode(device)
        // Blocked software updates are only reported here; the filter below drops them
        if (softwareUpdateMode == SyncOptions.DeviceFileCheck.BLOCKED
            && deviceMessage.any { item -> getDataType(item) == SOFTWARE_UPDATE_DATA_TYPE }
        ) {
            logger.debug("filterDownloadList: SoftwareUpdateMode is BLOCK, updates will NOT be downloaded")
        }
        // A message must pass three gates: its type is allowed, or it is a software update in
        // FORCED mode; its connection is allowed; and a software update must also pass
        // isValidSoftwareUpdate. In BLOCKED or null mode every software update fails that last
        // gate.
        return deviceMessage
            .filter { message ->
                val messageType = getDataType(message)
                (isAllowedDataType(device, messageType)
                        || (messageType == SOFTWARE_UPDATE_DATA_TYPE
                        && softwareUpdateMode == SyncOptions.DeviceFileCheck.FORCED))
                        && isFileAllowedForConnection(message, connectionMode)
                        && (messageType != SOFTWARE_UPDATE_DATA_TYPE
                        || isValidSoftwareUpdate(message, softwareUpdateMode))
            }
            .toCollection(ArrayList())
    }

    private fun isValidSoftwareUpdate(
        deviceMessage: DeviceMessage,
        softwareUpdateMode: SyncOptions.DeviceFileCheck?
    ) = when (softwareUpdateMode) {
        // A null mode also covers the case where a custom firmware agent is present, as
        // softwareUpdateMode returns null then.
        SyncOptions.DeviceFileCheck.BLOCKED, null -> false
        else -> {
            // deviceDisplayName is used as the server path, and it must be non-empty before any
            // path match is attempted.
            val serverPath = deviceMessage.deviceDisplayName
            if (serverPath.isNullOrEmpty()) {
                logger.warn("isValidSoftwareUpdate(${deviceMessage.messageIdOrDefault}) missing both serverPath and deviceXmlDataType")
                // We have no path and no matching data type...
                false
            } else if (!matchesPath(deviceMessage.deviceDisplayName, deviceMessage.payloadName)) {
                false
            } else {
                true
            }
        }
    }

    // Open so that subclasses can change path matching, which both isValidSoftwareUpdate and
    // createDataSource depend on.
    open fun matchesPath(displayName: String?, path: String?): Boolean {
        return pathResolver.pathExists(displayName, path)
    }

    open fun addMessageIdProperty(
        properties: MutableMap<String, String>,
        deviceMessageDto: DeviceMessage
    ) {
        // Stores the message id as a decimal string, for example 42 becomes "42".
        properties[CONNECT_MESSAGE_ID_KEY] = deviceMessageDto.messageIdOrDefault.toString()
    }

    // region GC checks

    private suspend fun forceGCCheckForSoftwareUpdates(device: DeviceInfo, forced: Boolean = true) {
        try {
            logger.debug("checkForSoftwareUpdates(${deviceKey(device)})")
            // Without a session there is no scan to send, so the check is skipped without an
            // error.
            val helperSession = helper.createSession(device.modelName) ?: return
            // The device XML the session reads (cached when it has one) is what the server checks.
            val scanResult = helperSession.requestDeviceXml(true, null)
            val deviceScanData = scanResult.first

            if (deviceScanData != null) {
                // Message type 20 marks software update support
                val deviceAuthorized = device.supportedMessageTypes.contains(20)

                connectTransferConfig.getServerDelegate().checkDeviceFirmwareUpdate(
                    device.unitId,
                    deviceScanData,
                    deviceAuthorized,
                    forced,
                    "Health-Sdk"
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // A Throwable that is also an EndpointInfo has its port appended to the log text;
            // every other failure is logged and swallowed, so refreshDownloadList goes on to list files.
            val ex = e as? EndpointInfo
            val code = ex?.port
            val msg = if(code != null) "${e.message}, code=${code}" else e.message
            logger.error("Failed SoftwareUpdate check: $msg")
        }
    }

    // endregion

    // region Business Logic

    open fun createDataSource(device: DeviceInfo, metadata: FileMetadata, message: DeviceMessage): TransferDataSource? {
        // A software update gets a firmware task only when its metadata has a device path;
        // otherwise it returns null and listFiles drops the message.
        if (metadata.dataType == SOFTWARE_UPDATE_DATA_TYPE) {
            val path = metadata.pathOnDevice
            if (path.isNullOrEmpty()) {
                logger.warn("createDataSource(${message.messageIdOrDefault}) missing both deviceXmlDataType and path/fileNameOnDevice")
                return null
            }

            return FirmwareDownloadTask(device, message, metadata, "GCFT#")

        }
        // A non-empty modelName selects a FIT download; without one, the message needs a path
        // match to be fetched as a firmware task.
        if (!message.modelName.isNullOrEmpty()) {
            return FitFileDownloadSource(device, message, metadata)
        } else if (matchesPath(message.deviceDisplayName, message.payloadName)) {
            return FirmwareDownloadTask(device, message, metadata, "GCFT#")
        }
        logger.warn("createDataSource(${message.messageIdOrDefault}) missing both messageUrl and serverPath")
        // A null result makes listFiles record the message id as failed and remove it from the
        // filtered list.
        return null
    }

    // endregion

    companion object {
        /**
         * Internal connection mode codes, used only to compare the results of getConnectionMode.
         */
        private const val BLE_CONNECTION = 1
        private const val BTC_CONNECTION = 2
        private const val SOFTWARE_UPDATE_DATA_TYPE = "software-update"
        /**
         * Used as the default channel map by both constructors.
         */
        val DEFAULT_PRIORITIES: Map<String, SyncPriority> = mapOf(SOFTWARE_UPDATE_DATA_TYPE to SyncPriority.SILENT)
        const val CONNECT_MESSAGE_ID_KEY = "CONNECT_MESSAGE_ID_PROPERTY_KEY"
        /**
         * Status strings that acknowledgeFile sends: received on success, error_sync when an error
         * was passed in.
         */
        const val RECEIVED_STATUS = "received"
        const val ERROR_SYNC_STATUS = "error_sync"
    }
}
