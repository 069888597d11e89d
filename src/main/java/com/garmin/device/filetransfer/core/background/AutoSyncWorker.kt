/*
 * Runs and schedules periodic background sync through WorkManager. AutoSyncWorker reuses
 * BackgroundTransferWorker's work, supplies sync options that disallow cached sources, and ends
 * runs that fall around midnight early. The companion enqueues one unique periodic request, so
 * each scheduleAutoSync call replaces the earlier schedule and cancelAutoSync removes it by the
 * same name.
 */
package com.garmin.device.filetransfer.core.background

import com.garmin.health.Logging
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.annotation.Keep
import androidx.work.WorkerParameters
import com.garmin.health.DeviceInfo
import com.garmin.health.CoreTransferHelper
import com.garmin.health.BackgroundTransferNotification
import com.garmin.health.SyncOptions
import java.util.concurrent.TimeUnit

@Keep
class AutoSyncWorker(context: Context, params: WorkerParameters) :
    BackgroundTransferWorker(context, params) {

    /**
     * {@inheritDoc}
     */
    override fun getDeviceSyncOptions(device: DeviceInfo): SyncOptions? {
        // Every background session disallows cached sources for its sync.
        return SyncOptions(
            SyncOptions.Builder(preferCachedSources = SyncOptions.CacheSourcePolicy.NO_CACHE_ALLOWED)
        )
    }

    override suspend fun doWorkSuspend(): Result? {
        // Around midnight no sync is attempted; the run just reports success.
        val currentTime = System.currentTimeMillis()
        // Returning success rather than retry keeps WorkManager from applying backoff; the next
        // periodic run proceeds as usual.
        if (TransferScheduler.isNearMidnight(currentTime)) {
            logger.warn("Skip automatic try around midnight")
            return Result.success()
        }
        return super.doWorkSuspend()
    }

    /**
     * Scheduler for [AutoSyncWorker].
     */
    companion object {
        private val LOGGER = Logging.LoggerFactory.getLogger("CFT#$WORKER_TAG")
        private const val WORKER_TAG = "AutoSyncTransferWorker"
        private const val UNIQUE_WORK_NAME = "background_auto_sync"

        /**
         * Schedules a regular `background auto-sync` via [AutoSyncWorker].
         *
         * @param context Application context.
         * @param syncIntervalMs The regular auto-sync interval in milliseconds (ms).
         * @param syncCallback The sync callback passed on to the scheduled worker.
         * @param requiredNetworkType Type of network required for auto-sync. Recommended [NetworkType.CONNECTED].
         */
        @Keep
        fun scheduleAutoSync(
            context: Context,
            syncIntervalMs: Long,
            syncCallback: BackgroundTransferNotification? = null,
            requiredNetworkType: NetworkType = NetworkType.CONNECTED
        ) {
            // Only the network type limits when a run may start; charging, idle and battery state
            // are explicitly not required.
            val autoSyncConstraints = Constraints.Builder()
                .setRequiredNetworkType(requiredNetworkType)
                .setRequiresCharging(false)
                .setRequiresDeviceIdle(false)
                .setRequiresBatteryNotLow(false)
                .build()

            // The SDK's retry interval serves as both the initial delay and the linear backoff
            // step; if reading the configuration throws, 5 minutes (300000 ms) is used.
            val flexInterval = try {
                CoreTransferHelper.getInstance().connection.resolvedRetryPolicy.getRetryDelay()
            } catch (e: Throwable) {
                TimeUnit.MINUTES.toMillis(5)
            }

            val autoSyncWorkerRequest = PeriodicWorkRequest.Builder(
                AutoSyncWorker::class.java,
                syncIntervalMs, TimeUnit.MILLISECONDS
            )
                .setConstraints(autoSyncConstraints)
                .setInitialDelay(flexInterval, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    flexInterval, TimeUnit.MILLISECONDS
                )
                .setInputData(BackgroundTransferWorker.buildWorkRequest(WORKER_TAG, syncCallback).build())
                .build()

            // REPLACE drops any pending request under the same name, so calling this again with a
            // new interval takes effect rather than being ignored.
            val enqueue = WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                UNIQUE_WORK_NAME,
                ExistingPeriodicWorkPolicy.REPLACE,
                autoSyncWorkerRequest
            )
            // Integer division truncates to whole minutes, e.g. 5400000 ms logs as 90 min and
            // 90000 ms as 1 min.
            LOGGER.debug("Scheduled auto sync ${syncIntervalMs / (60 * 1000)} min ${enqueue.result}")
        }

        /**
         * Cancels scheduled background auto-sync.
         *
         * @param context The application context used to schedule the auto-sync.
         */
        fun cancelAutoSync(context: Context) {
            // Uses the same unique name as scheduleAutoSync, so it cancels only that periodic
            // request.
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME)
        }
    }
}
