/*
 * Feeds client session details into OmtAnalytics and schedules log uploads through WorkManager.
 * scheduleAnalyticsUpload passes a ClientInfoProvider to OmtAnalytics.init. enqueueLogsUpload
 * fetches a provider through OmtAnalytics.getDelegate and throws IllegalAccessException when none
 * is returned. The provider reads opt-out state and server environment from the ClientSessionInfo
 * on each call instead of copying them.
 */
package com.garmin.health

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garmin.android.lib.garminmobileanalytics.ProductSupportLogsWorker
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.VersionInfo
import com.google.gson.Gson
import org.slf4j.LoggerFactory
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class OmtAnalyticsScheduler {
        companion object OmtAnalyticsCompanion {
        private const val MAX_MESSAGE_LENGTH = 1500
        const val LOG_PREFIX = "OMT#"
        @JvmField
        val LOGGER = LoggerFactory.getLogger(LOG_PREFIX + "OmtAnalyticsWorker")
        /**
         * Holds the ClientSessionInfo from the latest scheduling call. getAndSet swaps it
         * atomically, so each concurrent caller sees the exact value it replaced.
         */
        private val pendingInfoCreator: AtomicReference<ClientSessionInfo?> = AtomicReference(null)


        @JvmStatic
        internal fun truncateMessage(message: String): String {
            // For example, a 2000-character message is cut to its first 1500 characters, while one
            // of 1500 or fewer is returned unchanged.
            return if (message.length > MAX_MESSAGE_LENGTH) message.substring(
                0,
                MAX_MESSAGE_LENGTH
            ) else message
        }


        /**
         *  Configure to send via [OmtAnalytics] the already tracked errors in the Omt Module
         *  @param analyticsInfoCreator a [ClientSessionInfo] holding the opt-in/out setting and the [ServerEnvironment]
         */
        @JvmStatic
        fun scheduleAnalyticsUpload(
            context: Context?,
            analyticsInfoCreator: ClientSessionInfo
        ) {
            if (context == null) {
                LOGGER.error("NULL context while trying to schedule analytics upload")
                return
            }
            // If any client field is missing, scheduling ends silently, before the pending
            // reference or OmtAnalytics is touched.
            val applicationName = analyticsInfoCreator.clientInfo?.getApplicationName() ?: return
            val versionValue = analyticsInfoCreator.clientInfo?.applicationInfo?.version ?: return
            val deviceGuid = analyticsInfoCreator.clientInfo?.androidDeviceGuid ?: return
            val omtClientInfo = OmtClientInfo(
                applicationName,
                versionValue,
                deviceGuid,
            )
            val previousPendingInfoCreator = pendingInfoCreator.getAndSet(analyticsInfoCreator)


            // Warns only when a different ClientSessionInfo replaces an earlier one; passing an
            // equal object again is quiet. In both cases the new one is already stored and init
            // runs again.
            if (
                previousPendingInfoCreator != null &&
                previousPendingInfoCreator != analyticsInfoCreator
            ) {
                LOGGER.warn("repeated call to scheduleAnalyticsUpload overwriting previous analyticsInfoCreator")
            }

            // context was null-checked above, so its application context can be fetched later,
            // when the provider is asked for it.
            val clientInfoProvider: ClientInfoProvider = object : ClientInfoProvider {
                override fun getSettings(): ServerEnvironment {
                    return (pendingInfoCreator.get() ?: analyticsInfoCreator).session
                }

                override fun getClientInfo(): OmtClientInfo {
                    return omtClientInfo
                }

                override fun getContext(): Context {
                    return context.applicationContext
                }

                // Reports opted out whenever analytics is disabled on the session info.
                override fun isOptedOut(): Boolean {
                    return !(pendingInfoCreator.get() ?: analyticsInfoCreator).isAnalyticsEnabled
                }
            }
            OmtAnalytics.init(OmtAnalyticConfiguration(),clientInfoProvider)
        }

        @Throws(IllegalAccessException::class)
        fun enqueueLogsUpload(
            referenceCode: String,
            logsFilename: String
        ): UUID {
            // The upload needs a registered provider; without one the method throws instead of
            // enqueuing work.
            val delegate: ClientInfoProvider? = OmtAnalytics.delegate

            if (delegate == null) {
                throw IllegalAccessException("Initialize OmtAnalyticsProvider or provide OmtAnalyticDelegate as param ")
            }
            return enqueueLogsUploadWithDelegate(delegate, referenceCode, logsFilename)
        }

        /**
         * Enqueues an upload of a logs file, run once a network connection is available
         * @param delegate [ClientInfoProvider] client configuration
         * @param referenceCode Reference code for the upload
         * @param logsFilename the logs file name
         */
        fun enqueueLogsUploadWithDelegate(
            delegate: ClientInfoProvider,
            referenceCode: String,
            logsFilename: String
        ): UUID {
            // The client label goes in twice: once as the plain client name, and once inside a
            // JSON ClientInfo together with the GUID and version.
            val clientInfo = delegate.getClientInfo()

            // These keys form the input Data of the ProductSupportLogsWorker request.
            val params: MutableMap<String, Any?> = HashMap()
            params["key_omt_url"] = resolve(delegate).baseUrl
            params["key_client_name"] = clientInfo.clientName
            params["key_client_info"] = Gson().toJson(ClientInfo(clientInfo.clientGuid, VersionInfo(
                clientInfo.clientName,
                clientInfo.clientVersion
            )))
            params["key_reference_code"] = referenceCode
            params["key_logs_file_name"] = logsFilename

            val inputData = Data.Builder().putAll(params).build()

            // NetworkType.CONNECTED holds the one-time request until a network is available.
            // WorkManager keeps enqueued work across process restarts.
            val request =
                OneTimeWorkRequest.Builder(ProductSupportLogsWorker::class.java).setInputData(inputData)
                    .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    ).build()

            WorkManager.getInstance(delegate.getContext())
                .enqueue(request)

            // The request UUID lets callers look up or observe the work's status later.
            return request.id
        }
    }
}
