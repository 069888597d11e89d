/*
 * Runs one background sync pass over the registered transfer managers as a WorkManager coroutine
 * job. doWork reads its settings from the input Data written by buildWorkRequest, lets a subclass
 * stop early through doWorkSuspend, initializes the shared CoreTransferHelper, then queues a sync
 * on each eligible manager. awaitSyncComplete waits first for some device to start
 * (SyncStartListener) and then for the sync to end (SyncFinishListener), promoting the job to the
 * foreground once a device is known. The notification fields filled in doWork are what
 * buildNotification and the progress callback read later, so doWork must set them before anything
 * else runs.
 */
package com.garmin.device.filetransfer.core.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.garmin.health.BackgroundTransferNotification
import com.garmin.health.CoreTransferHelper
import com.garmin.health.DeviceInfo
import com.garmin.health.PublicApi
import com.garmin.health.SyncFinishListener
import com.garmin.health.SyncOptions
import com.garmin.health.SyncStartListener
import com.garmin.health.TransferFailureException
import com.garmin.health.CoreTransferManager
import com.garmin.health.OperationStatus
import com.garmin.health.Logging.LoggerFactory
import java.util.HashSet
import kotlin.math.roundToInt

@PublicApi
open class BackgroundTransferWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Created on first access, so the log name uses whatever tag holds at that moment; doWork
     * replaces tag before any logging.
     */
    val logger by lazy { LoggerFactory.getLogger("CFT#$tag") }

    private var tag = "BackgroundTransferWorker"

    var connectionId: String? = null
        private set
    var channelName: String? = null
        private set
    var notificationTitle: String? = null
        private set
    var notificationMessage: String? = null
        private set
    var notificationIcon: Int? = null
        private set
    var progressEnabled: Boolean = false
        private set

    /**
     * Both timeouts start at their minimums; awaitSyncComplete rejects any smaller value a
     * subclass might set.
     */
    var startTimeoutMs: Long = minStartTimeoutMs

    var finishTimeoutMs: Long = minFinishTimeoutMs

    /**
     * Returning null makes buildTransferRequest fall back to a full sync, and only when the
     * manager reports it can sync.
     */
    open fun getDeviceSyncOptions(device: DeviceInfo): SyncOptions? = SyncOptions()

    private val notificationManager: NotificationManager?
        get() {
            return applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        }

    override suspend fun doWork(): Result {
        // Runs first so the lazy logger, when created, picks up the caller's tag.
        inputData.getString(tagKey)?.let { tag = it }

        connectionId = inputData.getString(connectionIdKey)
        notificationTitle = inputData.getString(notificationTitleKey)
        notificationMessage = inputData.getString(notificationMessageKey)
        // A missing or non-Int icon entry becomes -1, not null.
        notificationIcon = inputData.keyValueMap[notificationIconKey] as? Int ?: -1
        channelName = inputData.getString(notificationChannelKey)
        progressEnabled = inputData.keyValueMap[notificationProgressKey] as? Boolean ?: false

        // Hook for subclasses: a non-null result ends the job before any transfer manager is
        // touched.
        val error = doWorkSuspend()
        if (error != null) {
            return error
        }

        try {
            // A failure here means no transfer helper is configured, so the job fails instead of
            // syncing.
            CoreTransferHelper.getInstance().connection
        } catch (ex: Exception) {
            logger.warn("Unable to doWork, TransferHelper not configured")
            return Result.failure()
        }

        val syncRequest = try {
            val request = buildTransferRequest()
            // No manager found, or none accepted a sync, counts as success with nothing to wait
            // for.
            if (request == null || request.connectionIds.isEmpty()) {
                return Result.success()
            }
            request
        } catch (ex: Exception) {
            logger.error("Error occurred when starting background sync", ex)
            return Result.failure()
        }

        return awaitSyncComplete(syncRequest)
    }

    private fun buildTransferRequest(): SyncStartListener? {
        // A null connection id means every manager; a given id that matches no manager returns
        // null and the job ends successfully.
        val allTransferManagers = if (connectionId == null) {
            CoreTransferHelper.getInstance().getTransferManagers()
        } else {
            listOf(CoreTransferHelper.getInstance().getTransferManager(connectionId!!) ?: return null)
        }

        if (allTransferManagers.isEmpty()) {
            logger.debug("requestSyncStart skipped: no Sync 2.0 managers found")
            return null
        } else {
            val syncRequest = SyncStartListener(
                connectionId = connectionId,
                tag = tag,
                timeoutMs = startTimeoutMs,
            )

            // Only devices that were actually queued are recorded, so the start listener waits on
            // just those connection ids (the model names its statuses are kept under).
            val connectedDeviceIds = HashSet<String>()

            allTransferManagers.forEach {
                val listener = DeviceSyncStartCallback(syncRequest, it)
                val syncOptions = getDeviceSyncOptions(it.device)
                // Per-device options win; otherwise a full sync runs only if shouldAttemptSync allows it,
                // and a device matching neither is left out.
                if (syncOptions != null) {
                    it.requestSyncWithOptions(syncOptions, listener)
                    connectedDeviceIds.add(it.device.modelName)
                } else if (it.shouldAttemptSync(null, tag)) {
                    it.requestSyncWithOptions(SyncOptions(), listener)
                    connectedDeviceIds.add(it.device.modelName)
                }
            }

            syncRequest.addConnectionIds(connectedDeviceIds)
            return syncRequest
        }
    }

    /**
     * Lets subclasses end the work early with their own result; null continues with the sync.
     */
    open suspend fun doWorkSuspend(): Result? = null

    private suspend fun awaitSyncComplete(syncRequest: SyncStartListener): Result {
        try {
            // A value below the minimum throws and is caught at the bottom, so the job fails
            // rather than using a short timeout.
            if (startTimeoutMs < minStartTimeoutMs) {
                throw IllegalArgumentException(
                    "syncStartTimeout: $startTimeoutMs below " +
                            "minimum $minStartTimeoutMs"
                )
            }

            val timeout = finishTimeoutMs

            if (timeout < minFinishTimeoutMs) {
                throw IllegalArgumentException(
                    "syncFinishTimeout: $finishTimeoutMs below " +
                            "minimum $minFinishTimeoutMs"
                )
            }

            // The finish listener is created before awaiting the start so no finish or progress
            // event is missed; it is cancelled on every early exit.
            val syncFinish = SyncFinishListener(
                connectionId = connectionId,
                tag = tag,
                progressListener = { progress ->
                    if (progressEnabled) {
                        val fileSyncDevice = progress.device
                        val notification = buildNotification(
                            fileSyncDevice,
                            progress.percent.roundToInt()
                        )
                        notification?.let {
                            // Uses the same notification id as the foreground info, so each
                            // progress update replaces the foreground notification.
                            notificationManager?.notify(notificationId, notification)
                        }
                    }
                },
                timeoutMs = timeout
            )

            val device = try {
                // Throws when no device starts within the start timeout; a null result means the
                // wait ended with no device to follow.
                syncRequest.await()
            } catch (ex: Exception) {
                logger.warn("No sync started within timeout. Try again later. ${ex.message}")
                syncFinish.unregister()
                return Result.failure()
            }

            if (device == null) {
                syncFinish.unregister()
                return Result.success()
            }

            // The job goes into the foreground only when a full notification can be built, showing
            // 0 percent.
            try {
                buildNotification(device, 0)?.let {
                    logger.info("Run in foreground: $it")
                    setForegroundSuspend(
                        ForegroundInfo(
                            notificationId,
                            it,
                            0
                        )
                    )
                }

                // Suspends until the finish listener completes or its finish timeout ends; a thrown
                // error there becomes failure below.
                syncFinish.awaitIdle()
            } catch (ex: Exception) {
                syncFinish.unregister()
                throw ex
            }

            return Result.success()
        } catch (ex: Exception) {
            logger.error("Error occurred when starting background syncs", ex)
            return Result.failure()
        }
    }

    private suspend fun setForegroundSuspend(foregroundInfo: ForegroundInfo) {
        setForeground(foregroundInfo)
    }

    /**
     * Returns a notification only when title, message, icon and channel name are all set;
     * otherwise it falls through to null. The message is a format string filled with the model
     * name, so "Syncing %s" shows the device's model.
     */
    open fun buildNotification(device: DeviceInfo, percentComplete: Int): Notification? {
        return NotificationCompat.Builder(applicationContext, channelId)
            .apply {
                notificationTitle?.let { title ->
                    setContentTitle(title)
                    setTicker(title)
                    notificationMessage?.let { format ->
                        setContentText(
                            String.format(format, device.modelName)
                        )
                        notificationIcon?.let { icon ->
                            setSmallIcon(icon)
                            setOngoing(true)
                            if (progressEnabled) {
                                setProgress(100, percentComplete, false)
                            }

                            channelName?.let { channelName ->
                                val notificationManager = NotificationChannel(
                                    channelId,
                                    channelName,
                                    NotificationManager.IMPORTANCE_LOW
                                )
                                this@BackgroundTransferWorker.notificationManager
                                    ?.createNotificationChannel(notificationManager)
                                // Returns out of the whole method from inside the nested blocks;
                                // the channel is created, at low importance, just before the first
                                // build.
                                return build()
                            }
                        }
                    }
                }
            }.run { null }
    }

    /**
     * Adapts a manager's transfer callback into a start-listener event tagged with that manager's
     * device.
     */
    private class DeviceSyncStartCallback(
        private val listener: SyncStartListener,
        private val manager: CoreTransferManager
    ) : Function2<OperationStatus, TransferFailureException?, Unit> {
        override fun invoke(status: OperationStatus, exception: TransferFailureException?) {
            listener.requestSync(manager.device, status, exception)
        }
    }

    companion object RequestBuilder {

        private const val tagKey = "key_tag"

        private const val connectionIdKey = "key_connection_id"

        private const val notificationTitleKey = "key_notification_title"

        private const val notificationMessageKey = "key_notification_message"

        private const val notificationIconKey = "key_notification_icon"

        private const val notificationProgressKey = "key_notification_progress"

        private const val notificationChannelKey = "key_notification_channel"

        /**
         * Shared by progress updates and the foreground info so they refer to one notification.
         */
        const val notificationId = 7000

        const val channelId = "BACKGROUND_SYNC"

        const val minStartTimeoutMs = 120000L

        const val minFinishTimeoutMs = 15000L

        val maxSyncDurationMs = 25620000L

        /**
         * Returns the unbuilt Data builder so callers can add their own keys; optional values are
         * written only when given, which doWork reads back as null or defaults.
         */
        @PublicApi
        fun buildWorkRequest(
            tag: String,
            background: BackgroundTransferNotification? = null,
            connectionId: String? = null,
        ): Data.Builder {
            return Data.Builder().apply {
                putString(tagKey, tag)
                connectionId?.let { putString(connectionIdKey, it) }
                background?.let { background ->
                    putString(notificationTitleKey, background.notificationTitle)
                    putString(notificationMessageKey, background.notificationMessage)
                    putInt(notificationIconKey, background.notificationIcon)
                    putString(notificationChannelKey, background.notificationChannelName)
                    putBoolean(notificationProgressKey, background.notificationShowProgress)
                }
            }
        }
    }
}
