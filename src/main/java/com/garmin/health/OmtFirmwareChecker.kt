/*
 * Asks a remote firmware-update service which updates apply to a device and turns the reply into
 * FirmwareUpdate records. requestUpdatesJson posts the request's device XML through a Retrofit
 * client that buildRequest creates for each call, aimed at the baseUrl chosen from the
 * serviceFactory session. getUpdatesJson pulls the updates array out of that reply.
 * generateFirmwareDownload then walks the array and pairs each entry with the definition parsed
 * from device XML bytes for its part number, building records through the overridable
 * createFirmwareUpdate.
 */
package com.garmin.health

import android.os.Build
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import com.garmin.sync.omt.FirmwareUpdate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * serviceFactory supplies the session environment, an optional context and an optional OkHttp
 * client. A non-null appVersion is sent in place of the installed package's version name.
 * logErrors gates the LOGGER calls in the parsing paths and the response dump.
 */
open class OmtFirmwareChecker(
    val serviceFactory: RetrofitDelegate.ClientProvider,
    val omtClientName: String,
    val appVersion: String? = null,
    val logErrors: Boolean = false,
) {

    companion object {
        val LOGGER: Logging.Logger = Logging.LoggerFactory.getLogger("OmtFirmwareRequest")
        const val API_PATH = "/api/device-software/"
        const val UPDATES_KEY = "updates"
        /** Setting that points the update service at another server (a local one for runs and tests). */
        const val BASE_URL_PROPERTY = "com.valnevan.multi.firmware"
    }

    /**
     * PROD maps to one host, CHINA and CHINA_TEST share a second, and every other environment
     * falls to a third. The result has no trailing slash, so API_PATH supplies the slash that
     * Retrofit requires at the end of a base URL.
     */
    open val baseUrl : String get() {
        val hostname = when (serviceFactory.session) {
            ServerEnvironment.PROD -> {
                "fw.vendor.example"
            }
            ServerEnvironment.CHINA,
            ServerEnvironment.CHINA_TEST -> {
                "fw-cn.vendor.example"
            }
            else -> {
                "fw-test.vendor.example"
            }
        }
        return System.getProperty(BASE_URL_PROPERTY) ?: "https://$hostname"
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings.
     */
    val scope = NamedScopeFactory.createNamedScope("OmtFirmwareRequest", Dispatchers.IO + SupervisorJob())

    /**
     * For each update, parses the part of the device definition specific to that update
     * from the device XML, and turns it into a firmware update record.
     */
    @JvmOverloads
    fun generateFirmwareDownload(responseJson: JSONArray, bytes: ByteArray?, isStrict: Boolean = false): List<FirmwareUpdate> {
        // The output can be shorter than the input, because an entry is dropped when
        // createFirmwareUpdate returns null. With null bytes nothing is parsed, and every entry
        // gets a null definition.
        val updates = mutableListOf<FirmwareUpdate>()
        for (index in 0 until responseJson.length()) {
            val updateJson = responseJson.getJSONObject(index)
            val pn = updateJson.optString("partNumber", "")
            val srDefinition: UpdateFileXmlEntry? = bytes?.let { xml ->
                try {
                    XmlRecordParser.parseFirst(xml, pn)
                } catch (e: Exception) {
                    if (logErrors) {
                        LOGGER.warn("Failed to parse definition from XML for $pn: ${e.message}")
                    }
                    // In strict mode one bad definition aborts the whole call with no partial
                    // list; otherwise that entry goes on with a null definition.
                    if (isStrict) {
                        throw e
                    }
                    null
                }
            }
            createFirmwareUpdate(updateJson, srDefinition)?.let {
                updates.add(it)
            }
        }

        return updates
    }

    /**
     * Fetches the updates JSON from OMT and turns it into firmware updates, each paired with its
     * definition in the request's device XML.
     */
    open suspend fun fetchFirmwareUpdates(firmwareUpdateRequest: FirmwareUpdateRequest): List<FirmwareUpdate> {
        return generateFirmwareDownload(getUpdatesJson(firmwareUpdateRequest), firmwareUpdateRequest.garminDeviceXml)
    }

    suspend fun getUpdatesJson(firmwareUpdateRequest: FirmwareUpdateRequest): JSONArray {
        val response = requestUpdatesJson(firmwareUpdateRequest)
        if (logErrors) {
            LOGGER.info(response.toString())
        }
        // A reply without the updates key yields an empty array, while a non-array value under the
        // key makes getJSONArray throw.
        return if (response.has(UPDATES_KEY)) {
            response.getJSONArray(UPDATES_KEY)
        } else {
            JSONArray()
        }
    }

    /**
     * Any exception from the constructor becomes null, which generateFirmwareDownload treats as
     * "skip this entry".
     */
    open fun createFirmwareUpdate(json: JSONObject, srDefinition: UpdateFileXmlEntry?): FirmwareUpdate? {
        var firmwareUpdate: FirmwareUpdate? = null
        try {
            firmwareUpdate = FirmwareUpdate(json, srDefinition)
        } catch (e: Exception) {
            if (logErrors) {
                LOGGER.error( "Failed to parse FirmwareUpdate", e)
            }
        }
        return firmwareUpdate
    }

    suspend fun requestUpdatesJson(
        firmwareUpdateRequest: FirmwareUpdateRequest
    ): JSONObject {
        // This holds a version string: appVersion when set, else the package versionName, else the
        // empty string when there is no context, no versionName, or the lookup throws.
        val appName: String = appVersion ?: try {
            serviceFactory.getContext()?.let {
                it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
            } ?: ""
        } catch (e: Exception) {
            ""
        }
        // append the content of the garminDeviceXml member variables to the body:
        val jsonBody = JSONObject().apply {
            put("garminDeviceXml", String(firmwareUpdateRequest.garminDeviceXml, Charsets.UTF_8))
            put("enableDeltas", firmwareUpdateRequest.enableDeltas)
        }
        val requestBody = jsonBody.toString().toRequestBody("application/json-patch+json".toMediaType())

        val deferred = CompletableDeferred<JSONObject>()
        // execute() blocks the current thread for the whole round trip. It sits outside the try
        // below, so transport failures reach the caller directly rather than through deferred.
        val response = buildRequest(baseUrl + API_PATH).create(UpdatesApi::class.java).postUpdates(
            "application/json",
            omtClientName,
            appName,
            "Android",
            Build.VERSION.SDK_INT.toString(),
            Build.VERSION.INCREMENTAL,
            requestBody
        ).execute()

        try {
            // A non-2xx status becomes an HttpException carrying the response. A null body fails
            // the non-null assertion and, like unparsable JSON, is caught below.
            if (response.raw().isSuccessful) {
                val body = response.body()
                // An octet-stream body is read as raw bytes and decoded as UTF-8. Any other type
                // goes through string(), which takes its charset from the content type.
                val jsonResponse = if (body?.contentType()?.subtype == "octet-stream") {
                    String(body?.bytes() ?: byteArrayOf(), Charsets.UTF_8)
                } else {
                    body?.string()
                }
                deferred.complete(JSONObject(jsonResponse!!))
            } else {
                val exception = HttpException(response)
                LOGGER.error("Failed fetchUpdates", exception)
                deferred.completeExceptionally(exception)
            }
        } catch (e: Throwable) {
            LOGGER.error("Failed fetchUpdates", e)
            deferred.completeExceptionally(e)
        }
        // The deferred is always completed before this point, so await either returns at once or
        // rethrows the stored exception.
        return deferred.await()
    }

    private fun buildRequest(baseUrl: String): Retrofit {
        // A provided client is used as is; otherwise a fresh one is built. The check below adds a
        // NoNetworkInterceptor only when none is present and a context exists.
        var okHttpClient = serviceFactory.getOkHttpClient(null)
            ?: OkHttpClient.Builder().apply {
                serviceFactory.getContext()?.let {
                    addInterceptor(NoNetworkInterceptor(NetworkConnectivityMonitor(it))).build()
                }
            }.build()

        // Checking if the network interceptor is available.
        // If not available and context exists, add it with a new client
        val noNetworkInterceptorPresent =
            okHttpClient.interceptors.any { interceptor -> interceptor is NoNetworkInterceptor }

        if (!noNetworkInterceptorPresent) {
            serviceFactory.getContext()?.let {
                // newBuilder copies the client and shares its connection pool and dispatcher, so
                // the provided client itself stays unchanged.
                okHttpClient = okHttpClient.newBuilder()
                    .addInterceptor(NoNetworkInterceptor(NetworkConnectivityMonitor(it)))
                    .build()
            }
        }

        // No converter factory is registered, so calls through this instance can only use OkHttp's
        // RequestBody and ResponseBody types.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }
}
