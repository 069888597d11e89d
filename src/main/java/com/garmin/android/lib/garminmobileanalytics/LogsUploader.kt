/*
 * Builds Retrofit calls that POST a LogsInfo body as JSON to a logs endpoint keyed by a reference
 * code, under a base URL that the caller supplies. createUploadCall derives a new OkHttpClient
 * builder from a shared client and applies Tls12Helper settings when required. It then adds
 * ClientInfoInterceptor and wraps the result in Retrofit with Gson conversion. The returned call
 * is not executed, so the caller chooses whether to run it synchronously or asynchronously. On
 * each request, the interceptor sets headers for client name, app version, platform and, when
 * client info is given, a device GUID.
 */
package com.garmin.android.lib.garminmobileanalytics

import android.content.Context
import android.content.pm.PackageManager
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.LogsInfo
import com.garmin.health.PlatformInfo
import com.garmin.health.Tls12Helper
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

class LogsUploader {
    interface UploadApi {
        /**
         * Retrofit substitutes referenceCode into the path and URL-encodes it by default.
         */
        @POST("Rce/ProtobufApi/analytics/logs/{referenceCode}")
        fun uploadLogs(
            @Path("referenceCode") referenceCode: String?,
            @Body logsInfo: LogsInfo?
        ): Call<ResponseBody>
    }

    companion object Factory {
        /**
         * Shared base client. Each upload derives its own builder from it, so the added
         * interceptor never accumulates on this instance.
         */
        private val client = OkHttpClient()
        private val LOGGER = org.slf4j.LoggerFactory.getLogger("OMT#LogsUploader")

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
        ): Call<ResponseBody> {
            val builder = configureTls(client.newBuilder())
            builder.addInterceptor(ClientInfoInterceptor(context, clientName, clientInfo))
            // Retrofit rejects a base URL whose path does not end in "/", so baseUrl must be given
            // in that form.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()

            return retrofit.create(UploadApi::class.java).uploadLogs(referenceCode, logsInfo)
        }

        /**
         * Configures TLS on the builder before `build()` when it is required.
         */
        private fun configureTls(builder: OkHttpClient.Builder ): OkHttpClient.Builder {
            LOGGER.debug("Checking if TLS configuration is necessary...")
            // If building the socket factory throws, the error is only logged at debug level, and
            // the builder is returned with OkHttp's default TLS settings.
            if (Tls12Helper.isTlsRequired) {
                try {
                    LOGGER.debug("Configuring TLS for builder $builder")
                    builder.sslSocketFactory(Tls12Helper.createSslSocketFactory(), Tls12Helper.trustManager)
                } catch (e: Exception) {
                    LOGGER.debug("Error configuring TLS for builder: $builder")
                }
            } else {
                LOGGER.debug("TLS configuration is unnecessary for builder: $builder")
            }
            return builder
        }
    }

    class ClientInfoInterceptor constructor(
        val context: Context,
        val clientName: String,
        val clientInfo: ClientInfo? = null
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.header("Garmin-Client-Name", clientName)
            // The version falls back to "UNKNOWN" when the package lookup throws
            // NameNotFoundException, and to "com.gh.sdk" when versionName is null.
            var versionName: String? = "UNKNOWN"
            try {
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            versionName = versionName ?: "com.gh.sdk"
            // Only the part before the first dash is sent, so "4.2.1-beta" becomes "4.2.1". A dash
            // at index 0 is not stripped, because the check is greater than 0.
            if (versionName.indexOf("-") > 0) {
                val dashIndex = versionName.indexOf("-")
                val shortVersion = versionName.substring(0, dashIndex)
                requestBuilder.header("Garmin-Client-Version", shortVersion)
            } else {
                requestBuilder.header("Garmin-Client-Version", versionName)
            }
            // With clientInfo present, the platform headers come from it and a GUID header is
            // added. Without it, PlatformInfo supplies the platform and no GUID header is sent.
            // header() replaces any earlier value with the same name.
            clientInfo?.run {
                requestBuilder.header("Garmin-Client-Platform", operatingSystemInfo.name)
                requestBuilder.header(
                    "Garmin-Client-Platform-Version",
                    operatingSystemInfo.version
                )
                requestBuilder.header("Garmin-Client-Guid", androidDeviceGuid)
            } ?: run {
                requestBuilder.header("Garmin-Client-Platform", PlatformInfo.osName)
                requestBuilder.header("Garmin-Client-Platform-Version", PlatformInfo.osVersion)
            }
            return chain.proceed(requestBuilder.build())
        }
    }
}
