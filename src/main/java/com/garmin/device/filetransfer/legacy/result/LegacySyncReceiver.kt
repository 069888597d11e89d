/*
 * Turns broadcast callbacks from the legacy device sync library into batch-level events on an
 * EventNotifier and per-file events for registered LegacySyncFileListener instances. Each callback
 * reads the device MAC address and other extras from the broadcast Bundle and resolves the device
 * through the injected deviceInfo lookup. If either is missing, the event is dropped. Upload and
 * download starts are remembered per MAC, so when the overall sync finishes with a file still
 * open, a FAILURE event for that file is sent before the batch completion. Denial and completion
 * reset the unit's package state on the optional callback before notifying, and callback
 * exceptions are logged rather than thrown back to the broadcast library.
 */
package com.garmin.device.filetransfer.legacy.result

import android.content.Context
import android.os.Bundle
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.ProgressVisibility
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncRequestDenialReason
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.TransferFailureReason
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.android.lib.connectdevicesync.broadcast.AbstractSyncBroadcastReceiver
import com.garmin.health.BatchTransfer
import com.garmin.health.BroadcastAction
import com.garmin.health.ConnectUploadAgent
import com.garmin.health.CoreTransferHelper
import com.garmin.health.DelegatingDeviceCallback
import com.garmin.health.DeviceInfo
import com.garmin.health.EventNotifier
import com.garmin.health.FailedFile
import com.garmin.health.FileTypeMapper
import com.garmin.health.GdiClient
import com.garmin.health.TransferFailureException
import com.garmin.health.HttpFailureException
import com.garmin.health.ItemTransfer
import com.garmin.health.OperationStatus
import com.garmin.health.PairingListener
import com.garmin.health.PublicApi
import com.garmin.health.LegacySyncFileListener
import com.garmin.health.TransferErrorCode
import com.garmin.health.TransferErrorCode.APP_INTERRUPTED
import com.garmin.health.TransferErrorCode.CONSENT_NOT_GRANTED
import com.garmin.health.TransferErrorCode.DESTINATION_FAILED
import com.garmin.health.TransferErrorCode.DESTINATION_TIMEOUT
import com.garmin.health.TransferErrorCode.DEVICE_CONNECTION_LOST
import com.garmin.health.TransferErrorCode.DEVICE_INTERRUPTED
import com.garmin.health.TransferErrorCode.DEVICE_IS_BUSY
import com.garmin.health.TransferErrorCode.DEVICE_NOT_CONNECTED
import com.garmin.health.TransferErrorCode.LEGACY_IMPLEMENTATION_FAILURE
import com.garmin.health.TransferErrorCode.NETWORK_UNAVAILABLE
import com.garmin.health.TransferErrorCode.RESOURCE_UNAVAILABLE
import com.garmin.health.TransferErrorCode.SOURCE_FAILED
import com.garmin.health.TransferPriority
import com.garmin.health.TransferProgress
import com.garmin.health.TransferState
import com.garmin.health.WorkoutSyncType
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Function for receiver to receive Device Sync result.
 */
@PublicApi
open class LegacySyncReceiver(
    private val eventNotifier: EventNotifier,
    private val deviceInfo: (String) -> DeviceInfo?,
    private val isConnected: (String) -> Boolean,
    private val unitCallback: DelegatingDeviceCallback? = null,
    private val isSyncInProgress: (String) -> Boolean =
        { DeviceSyncManager.getInstance().isDeviceSyncing(it) }
) : AbstractSyncBroadcastReceiver(BroadcastAction.values()) {

    // Secondary constructor: a device counts as connected when the GdiClient session manager holds
    // a profile for its MAC, and the sync-in-progress check keeps its DeviceSyncManager default.
    constructor(
        eventNotifier: EventNotifier,
        unitCallback: DelegatingDeviceCallback?,
        deviceInfo: (String) -> DeviceInfo?
    ) : this(
        eventNotifier,
        deviceInfo,
        { GdiClient.requireInstance().sessionManager.getProfile(it) != null },
        unitCallback
    )

    // Copy-on-write, so listeners added or removed while a forEach below is running do not disturb
    // that iteration. Adding the same listener twice keeps one entry.
    private val listeners = CopyOnWriteArraySet<LegacySyncFileListener>()

    // Read again on every access; handleUploadEvent filters it for PairingListener implementations
    // each time a server result arrives.
    open val devices: List<ItemTransfer>
        get() = CoreTransferHelper.getInstance().connection.getUploadAgents()

    // Registered listeners get the upload, download and app-install events dispatched below. One
    // listener throwing does not stop the others.
    fun addListener(listener: LegacySyncFileListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LegacySyncFileListener) {
        listeners.remove(listener)
    }

    // Holds the bundle of the last upload that reported STARTED for each MAC. The entry is cleared
    // on SUCCESS or when the device sync finishes, and a second start for the same MAC overwrites
    // the first.
    private val startedBundles = ConcurrentHashMap<String, Bundle>()
    // Holds the bundle of the last download that reported STARTED for each MAC. Any later
    // non-STARTED event for that MAC clears it.
    private val downloadBundles = ConcurrentHashMap<String, Bundle>()

    override fun onSyncRequestDenied(context: Context, requesterId: Long, status: SyncRequestDenialReason, bundle: Bundle) {
        try {
            // Without a MAC or a known device there is nothing to attach a batch to, so the denial
            // is dropped silently.
            val mac = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            val device = deviceInfo(mac) ?: return
            val warning = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS")
            val transferError: TransferErrorCode
            // A denial with no status string becomes INTERNAL_ERROR, and the TransferFailureException then
            // carries a null message.
            if (warning == null) {
                transferError = TransferErrorCode.INTERNAL_ERROR
            } else {
                transferError =
                    when (SyncRequestDenialReason.valueOf(warning)) {
                        SyncRequestDenialReason.DENIED_INVALID_USER_CREDENTIAL -> RESOURCE_UNAVAILABLE
                        SyncRequestDenialReason.DENIED_NO_INTERNET_CONNECTIVITY -> NETWORK_UNAVAILABLE
                        SyncRequestDenialReason.DENIED_DEVICE_NOT_CONNECTED, SyncRequestDenialReason.DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED -> DEVICE_NOT_CONNECTED
                        SyncRequestDenialReason.DENIED_SYNC_CURRENTLY_IN_PROGRESS -> DEVICE_IS_BUSY
                        // The app is going to run this sync itself, so no rejection is reported.
                        SyncRequestDenialReason.DENIED_APP_WILL_HANDLE_SYNC -> {
                            LOG.info("Ignoring app managed legacy sync for $mac")
                            return
                        }
                    }
            }

            // A denial that arrives while DeviceSyncManager still reports this MAC as syncing is
            // only logged, so it cannot end the batch already running.
            if (isSyncInProgress(mac)) {
                LOG.info("Sync in progress. Ignore unexpected sync deny for $mac")
            } else {
                // The raw status string is kept as the error message. For example,
                // DENIED_SYNC_CURRENTLY_IN_PROGRESS yields DEVICE_IS_BUSY with that text.
                val completed = BatchTransfer(
                    device = device,
                    priority = resolveProgressVisibility(bundle),
                    status = OperationStatus.REJECTED,
                    error = TransferFailureException(transferError, warning),
                    deviceCallbackSafe = true
                )

                // The package state is reset before onCompleted, so anything reacting to
                // completion sees the cleared state.
                unitCallback?.resetPackageState(device.unitId)
                eventNotifier.onCompleted(completed)
            }
        } catch (e: Exception) {
            LOG.error("onSyncDenied", e)
        }
    }

    // A finished message is a successful download. It also clears the download that was remembered
    // for this MAC.
    override fun onMessageProcessingFinished(context: Context, requesterId: Long, bundle: Bundle) {
        handleDownloadEvent(bundle, TransferState.SUCCESS)
    }

    override fun onDeviceSyncFinished(
        context: Context,
        requesterId: Long,
        syncStatus: Int,
        bundle: Bundle
    ) {
        // With no MAC in the bundle, nothing runs here, not even the superclass handler.
        val mac = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS")
        if (mac != null) {
            // Flushes files still open when the sync ends, replaying their STARTED bundles so
            // listeners get the same type data. For example, an upload that started and never
            // finished is reported as FAILURE here. This happens before the device lookup, so it
            // runs even for unknown devices.
            val startBundle = startedBundles.remove(mac)
            if (startBundle != null) {
                handleUploadEvent(startBundle, TransferState.FAILURE)
            }
            val downloadBundle = downloadBundles.remove(mac)
            if (downloadBundle != null) {
                handleDownloadEvent(downloadBundle, TransferState.FAILURE)
            }

            try {
                // This return exits the whole method, so the superclass call below runs only when
                // the device is known.
                val device = deviceInfo(mac) ?: return

                // The local syncStatus read from EXTRA_OVERALL_STATUS shadows the parameter. Only
                // this bundle value decides SUCCESS or FAILURE below, with 0 meaning success.
                val syncStatus = bundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS")
                val failedFiles = ArrayList<FailedFile>()
                var legacyFailureDetail: TransferFailureException? = null
                val warning = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_EXECUTION_WARNING")
                if (warning == "SERVER_PROCESS_TIMEOUT") {
                    failedFiles.add(
                            FailedFile.of(
                                    DESTINATION_TIMEOUT,
                                    warning
                            )
                    )
                }
                // The default of -1 stands for an absent extra, so only positive codes add a
                // failed file.
                val statusCode = bundle.getInt(
                        "com.garmin.android.lib.connectdevicesync.extra.EXTRA_SPECIAL_CASE_RESPONSE_ERROR_CODE",
                        -1
                )
                if (statusCode > 0) {
                    // 412 maps to CONSENT_NOT_GRANTED and any other code, such as 500, maps to
                    // DESTINATION_FAILED. Both are recorded as failed files with counts set to
                    // false.
                    val errorCode = if (statusCode == ConnectUploadAgent.HTTP_PRECONDITION_FAILED) CONSENT_NOT_GRANTED else DESTINATION_FAILED
                    failedFiles.add(
                            FailedFile(
                                    metadata = null,
                                    willRetry = false,
                                    result = HttpFailureException(
                                            detail = "Special response code $statusCode",
                                            statusCode = statusCode,
                                            failure = errorCode
                                    )
                            )
                    )
                }
                // A failure whose code reports isInterruption turns the status into INTERRUPTED,
                // even when the overall status was 0.
                var status =
                    if (syncStatus == 0) OperationStatus.SUCCESS else OperationStatus.FAILURE
                val failureDetail = buildFailureDetail(mac, bundle)
                if (failureDetail != null) {
                    val code = failureDetail.failure
                    if (code != null && code.isInterruption) {
                        status = OperationStatus.INTERRUPTED
                    }
                    legacyFailureDetail = failureDetail
                }

                // failedFiles may be empty and error may be null, for example on a clean sync of a
                // connected device.
                val completed = BatchTransfer(
                    device = device,
                    priority = resolveProgressVisibility(bundle),
                    status = status,
                    error = legacyFailureDetail,
                    failedFiles = failedFiles,
                    deviceCallbackSafe = true
                )

                unitCallback?.resetPackageState(device.unitId)
                eventNotifier.onCompleted(completed)
            } catch (e: Exception) {
                LOG.error("onSyncFinished", e)
            }
            // Runs after notification, even when the block above caught an exception.
            super.onDeviceSyncFinished(context, requesterId, syncStatus, bundle)
        }
    }

    // Maps the visibility extra to a priority: only INVISIBLE becomes UTILITY_SILENT. A missing
    // extra throws through !! and an unknown name throws in valueOf, and both fall back to
    // USER_INITIATED_GENERAL.
    private fun resolveProgressVisibility(bundle: Bundle): TransferPriority {
        return try {
            val visibility = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY")
            if (ProgressVisibility.valueOf(visibility!!) == ProgressVisibility.INVISIBLE) {
                TransferPriority.UTILITY_SILENT
            } else {
                TransferPriority.USER_INITIATED_GENERAL
            }
        } catch (ignored: Exception) {
            TransferPriority.USER_INITIATED_GENERAL
        }
    }

    private fun buildFailureDetail(mac: String, bundle: Bundle): TransferFailureException? {
        val upload = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_UPLOAD_FAILURE_DETAIL")
        val download = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_FAILURE_DETAIL")
        // The message is taken from the first non-null of upload, download and time-sync detail.
        // An empty upload string still wins here, because ?: skips only null.
        val failureDetail = upload ?: download ?: bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_TIME_SYNC_FAILURE_DETAIL")

        // if the device is disconnected, then we cannot glean any information as to why it is disconnected
        if (!isConnected(mac)) {
            // Returned before any code parsing, so a disconnected device always reports
            // DEVICE_CONNECTION_LOST, with a null message if no detail was present.
            return TransferFailureException(DEVICE_CONNECTION_LOST, failureDetail)
        }

        // if we cannot pick the code apart, we use the received error detail from the string from java legacy lib
        val failureCode = try {
            // A missing code fails !! and an unknown one fails valueOf. Both end in the catch,
            // which returns null when there is no detail text and LEGACY_IMPLEMENTATION_FAILURE
            // otherwise.
            val code = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE")!!
            SyncFailureCode.valueOf(code)
        } catch (e: Exception) {
            if (failureDetail.isNullOrEmpty()) {
                return null
            }
            return TransferFailureException(LEGACY_IMPLEMENTATION_FAILURE, failureDetail)
        }

        // These codes are not enough to detect whether a source or destination failure has occurred, so rely on upload and download
        // fields to determine which state we are in.
        val errorCode = when (failureCode) {
            SyncFailureCode.NO_NETWORK_CONNECTIVITY -> NETWORK_UNAVAILABLE
            SyncFailureCode.SYNC_STATUS_CHECK_FAILED, SyncFailureCode.SYNC_NOT_ENABLED -> RESOURCE_UNAVAILABLE
            SyncFailureCode.SYNC_CANCELLED -> APP_INTERRUPTED
            SyncFailureCode.SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED -> DEVICE_INTERRUPTED
            else -> if (SyncFailureCode.getErrorTag(failureCode) == SyncFailureCode.SERVER_ERROR_TAG) {
                if (!upload.isNullOrEmpty()) {
                    DESTINATION_FAILED
                } else if (!download.isNullOrEmpty()) {
                    SOURCE_FAILED
                } else {
                    LEGACY_IMPLEMENTATION_FAILURE
                }
            } else {
                LEGACY_IMPLEMENTATION_FAILURE
            }
        }
        // For the explicitly mapped codes, the detail text is attached unchanged, or null if none
        // was sent.
        return TransferFailureException(errorCode, failureDetail)
    }

    override fun onTransferProgress(context: Context, requesterId: Long, progress: Float, bundle: Bundle) {
        try {
            val mac = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            // The percentage comes from the file-size-based total extra rather than the progress
            // parameter, and the byte counts are always reported as 0.
            val overallProgress = bundle.getFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE")
            val unzippingFile = bundle.getBoolean("com.garmin.android.lib.connectdevicesync.EXTRA_PROCESSING_SOFTWARE_UPDATE", false)
            val deviceInfo = this.deviceInfo(mac) ?: return

            // Progress while a software update is being unpacked is always silent, whatever
            // visibility the bundle requests.
            val priority = if (unzippingFile) TransferPriority.UTILITY_SILENT else resolveProgressVisibility(bundle)
            val state = TransferProgress(device = deviceInfo, transferType = priority, sentBytes = 0, totalBytes = 0, previousPercent = overallProgress)
            eventNotifier.onStateChanged(state)
        } catch (e: Exception) {
            LOG.error("onSyncStarted", e)
        }
    }

    override fun onDeviceSyncStarted(context: Context, requesterId: Long, bundle: Bundle) {
        try {
            val mac = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            val device = deviceInfo(mac) ?: return
            // The start of a batch is delivered through onCompleted as a STARTED BatchTransfer,
            // matching the other batch lifecycle events.
            val batch = BatchTransfer(
                device = device,
                priority = resolveProgressVisibility(bundle),
                status = OperationStatus.STARTED,
                deviceCallbackSafe = true
            )
            eventNotifier.onCompleted(batch)
        } catch (e: Exception) {
            LOG.error("onSyncStarted", e)
        }
    }

    override fun onAppInstallationFailed(context: Context, requesterId: Long, bundle: Bundle) {
        try {
            val address = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            // A missing reason throws through !! and an unknown one throws in valueOf. Either way,
            // the outer catch logs at debug and no listener is called.
            val reason = TransferFailureReason.valueOf(
                    bundle.getString("com.garmin.android.lib.connectdevicesync.extra.EXTRA_APP_INSTALL_FAILURE_REASON")!!
            )
            // Each listener call has its own try, so one failing listener does not keep the rest
            // from being told.
            listeners.forEach {
                try {
                    it.onAppInstallFailed(address, reason)
                } catch (e: Exception) {
                    LOG.warn("onCIQAppInstallFailed listener failed", e)
                }
            }
        } catch (e: Exception) {
            LOG.debug("onCIQAppInstallFailed ${e.message}")
        }
    }

    override fun onFileProcessingStarted(context: Context, requesterId: Long, bundle: Bundle) {
        // Starting a file upload records its bundle in startedBundles, so an unfinished upload can
        // be reported as FAILURE when the sync ends.
        handleUploadEvent(bundle, TransferState.STARTED)
    }

    override fun onMessageProcessingStarted(context: Context, requesterId: Long, bundle: Bundle) {
        handleDownloadEvent(bundle, TransferState.STARTED)
    }

    override fun onFileProcessingFinished(context: Context, requesterId: Long, bundle: Bundle) {
        // A successful upload clears startedBundles for this MAC and may forward a server result
        // to pairing listeners.
        handleUploadEvent(bundle, TransferState.SUCCESS)
    }

    private fun handleDownloadEvent(bundle: Bundle, eventType: TransferState) {
        try {
            val mac = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            // Bundle.getLong returns 0 when the message id extra is absent.
            val id = bundle.getLong("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_ID")

            val messageType = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_MESSAGE_TYPE")
            // The message type must name a WorkoutSyncType. Otherwise the exception is thrown
            // before the map update, and no listener hears of this download.
            val syncType = WorkoutSyncType.valueOf(messageType!!)

            // Every event other than STARTED, including FAILURE replayed from
            // onDeviceSyncFinished, clears the remembered download. STARTED stores the bundle for
            // that replay.
            if (eventType != TransferState.STARTED) {
                downloadBundles.remove(mac)
            } else {
                downloadBundles[mac] = bundle
            }

            listeners.forEach {
                try {
                    it.onDownloadEvent(mac, eventType, id, syncType)
                } catch (e: Exception) {
                    LOG.warn("onDownloadEvent($eventType) listener failed", e)
                }
            }
        } catch (e: Exception) {
            LOG.error("onDownloadEvent($eventType)", e)
        }
    }

    private fun handleUploadEvent(bundle: Bundle, eventType: TransferState) {
        try {
            val mac = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS") ?: return
            // Bundle.getByte returns 0 for absent type and subtype extras.
            val dataType = bundle.getByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE")
            val dataSubType = bundle.getByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE")

            // FAILURE leaves startedBundles as it is. The only FAILURE caller,
            // onDeviceSyncFinished, has already removed the entry.
            if (eventType == TransferState.STARTED) {
                startedBundles[mac] = bundle
            } else if (eventType == TransferState.SUCCESS) {
                startedBundles.remove(mac)
            }

            listeners.forEach {
                try {
                    it.onUploadEvent(mac, eventType, dataType, dataSubType)
                } catch (e: Exception) {
                    LOG.warn("onUploadEvent($eventType) listener failed", e)
                }
            }

            // These two keys carry no library prefix. When no response code is present, 200 is
            // used.
            val serverResult =
                    bundle.getString("EXTRA_GC_SERVER_RESULT")
            val responseCode =
                    bundle.getInt("EXTRA_GC_SERVER_RESPONSE_CODE", 200)

            // Listeners have already been told by this point. An unmapped type/subtype pair only
            // skips the pairing-listener notification.
            val fileType = FileTypeMapper.toFileType(dataType, dataSubType) ?: return
            if (serverResult != null) {
                val device = deviceInfo(mac) ?: return

                // The type and subtype form the two halves of the UUID. For example, type 4 and
                // subtype 0 give UUID(4, 0).
                val uuid = UUID(dataType.toLong(), dataSubType.toLong())
                // Only connection items that also implement PairingListener receive the server
                // result, always with false as the last argument.
                for (pairingListener in devices.filterIsInstance<PairingListener>()) {
                    pairingListener.onDeviceAdded(
                            device, uuid, fileType,
                            serverResult, responseCode, false
                    )
                }
            }
        } catch (e: Exception) {
            LOG.error("onUploadEvent($eventType)", e)
        }
    }

    companion object {
        /**
         * One logger shared by every instance, used to record the exceptions each callback
         * catches.
         */
        private val LOG = LoggerFactory.getLogger("CFT#LegacySyncReceiver")
    }
}
