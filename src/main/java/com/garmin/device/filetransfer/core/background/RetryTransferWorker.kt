/*
 * Schedules a one-time WorkManager job that runs a full sync for one connection after a delay.
 * schedule builds the input with BackgroundTransferWorker.buildWorkRequest and enqueues it under a
 * name unique to the connection, so the existing-work policy decides what happens to a job already
 * waiting for it. The worker itself differs from its parent only by never using per-device sync
 * options.
 */
package com.garmin.device.filetransfer.core.background

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garmin.health.BackgroundTransferNotification
import com.garmin.health.DeviceInfo
import com.garmin.health.PublicApi
import com.garmin.health.SyncOptions
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

/**
 * A transfer worker that requests a full sync on each device instead of per-device sync options, for use only internally
 */
@PublicApi
internal class RetryTransferWorker(context: Context, params: WorkerParameters) :
    BackgroundTransferWorker(context, params) {

    /**
     * Null forces the parent onto the full-sync path, which runs only for managers whose canSync
     * check passes.
     */
    override fun getDeviceSyncOptions(device: DeviceInfo): SyncOptions? = null

    companion object Scheduler {

        private const val logTag = "RetryTransferWorker"

        /**
         * Joined with the connection id to give each connection its own unique work name.
         */
        private const val uniqueWorkPrefix = "background_retry_transfer"

        private val logger = LoggerFactory.getLogger("CFT#${logTag}")

        @PublicApi
        fun schedule(
            context: Context,
            periodMs: Long,
            connectionId: String,
            background: BackgroundTransferNotification? = null,
            requiredNetworkType: NetworkType = NetworkType.CONNECTED,
            existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE
        ) {
            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(requiredNetworkType)
            }.build()

            // KEEP and APPEND may leave the new request waiting behind an existing job, so only
            // those two policies log a warning.
            when (existingWorkPolicy) {
                ExistingWorkPolicy.KEEP -> {
                    logger.warn("Using KEEP policy may delay transfers if existing worker already running")
                }

                ExistingWorkPolicy.APPEND -> {
                    logger.warn("Using APPEND policy may delay transfers if existing worker encounters issue")
                }

                else -> {}
            }

            // periodMs serves as both the initial delay and the linear backoff step, so a period
            // of 600000 ms waits ten minutes before the first run and backs off in ten-minute
            // steps.
            val syncRequest = OneTimeWorkRequest.Builder(RetryTransferWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(periodMs, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    periodMs,
                    TimeUnit.MILLISECONDS
                )
                .run {
                    setInputData(
                        BackgroundTransferWorker.buildWorkRequest(
                            tag = logTag,
                            background = background,
                            connectionId = connectionId
                        ).build()
                    )
                }
                .build()

            // One name per connection means scheduling again for the same id replaces or joins the
            // pending job, as the policy says, instead of adding another.
            val name = "$uniqueWorkPrefix$connectionId"

            val future = WorkManager.getInstance(context).enqueueUniqueWork(
                name,
                existingWorkPolicy,
                listOf(syncRequest)
            )

            // Integer division, so a period of 90000 ms is logged as 1 min.
            logger.info("Scheduled auto sync ${periodMs / 60000} min ${future.result}")
        }
    }
}
