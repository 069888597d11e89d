package com.garmin.android.lib.garminmobileanalytics

import I3.i
import L5.D_2
import L5.E_2
import L5.t_2
import L5.w_2
import android.content.Context
import android.content.pm.PackageManager
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.LogsInfo
import com.garmin.health.OmtAnalytics
import com.garmin.health.PlatformInfo
import com.garmin.health.Tls12Helper
import f6.q_2
import h6.o_2
import h6.s_2

class LogsUploader {
    interface UploadApi {
        @o_2("Rce/ProtobufApi/analytics/logs/{referenceCode}")
        fun uploadLogs(
            @s_2("referenceCode") referenceCode: String?,
            @h6.a_2 logsInfo: LogsInfo?
        ): f6.b_2<E_2>
    }

    companion object Factory {
        private val client = w_2()

        /**
         * Creates the call that uploads log file to OMT server.
         *
         * @param baseUrl       OMT server base URL.
         * @param referenceCode Reference code from Product support.
         * @param logsInfo      Log file data.
         * @param clientName    Name of the client.
         * @param clientInfo    Client information to be linked to logs.
         * @param context       Context used to read the app version.
         */
        @JvmStatic
        fun createUploadCall(
            baseUrl: String,
            referenceCode: String,
            logsInfo: LogsInfo,
            clientName: String,
            clientInfo: ClientInfo,
            context: Context
        ): f6.b_2<E_2> {
            val builder = configureTls(client.b())
            builder.a(ClientInfoInterceptor(context, clientName, clientInfo))
            val retrofit = q_2.b_2()
                .a(baseUrl)
                .b(builder.b())
                .a(g6.a_2(i()))
                .b()

            return retrofit.b(UploadApi::class.java).uploadLogs(referenceCode, logsInfo)
        }

        /**
         * Configures TLS on the builder before `build()` when it is required.
         */
        private fun configureTls(builder: w_2.a_2 ): w_2.a_2 {
            OmtAnalytics.LOGGER.debug("Checking if TLS configuration is necessary...")
            if (Tls12Helper.isTlsRequired) {
                try {
                    OmtAnalytics.LOGGER.debug("Configuring TLS for builder $builder")
                    builder.b(Tls12Helper.sslSocketFactory, Tls12Helper.trustManager)
                } catch (e: Exception) {
                    OmtAnalytics.LOGGER.debug("Error configuring TLS for builder: $builder")
                }
            } else {
                OmtAnalytics.LOGGER.debug("TLS configuration is unnecessary for builder: $builder")
            }
            return builder
        }
    }

    class ClientInfoInterceptor constructor(
        val context: Context,
        val clientName: String,
        val clientInfo: ClientInfo? = null
    ) : t_2 {
        override fun intercept(chain: t_2.a_2): D_2 {
            val requestBuilder = chain.f6().b()
            requestBuilder.c("Garmin-Client-Name", clientName)
            var versionName: String? = "UNKNOWN"
            try {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            versionName = versionName ?: "com.gh.sdk"
            if (versionName.indexOf("-") > 0) {
                val dashIndex = versionName.indexOf("-")
                val shortVersion = versionName.substring(0, dashIndex)
                requestBuilder.c("Garmin-Client-Version", shortVersion)
            } else {
                requestBuilder.c("Garmin-Client-Version", versionName)
            }
            clientInfo?.run {
                requestBuilder.c("Garmin-Client-Platform", operatingSystemInfoValue.platformName())
                requestBuilder.c(
                    "Garmin-Client-Platform-Version",
                    operatingSystemInfoValue.platformVersion()
                )
                requestBuilder.c("Garmin-Client-Guid", deviceGuid)
            } ?: run {
                requestBuilder.c("Garmin-Client-Platform", PlatformInfo.osName)
                requestBuilder.c("Garmin-Client-Platform-Version", PlatformInfo.osVersion)
            }
            return chain.a(requestBuilder.b())
        }
    }
}
