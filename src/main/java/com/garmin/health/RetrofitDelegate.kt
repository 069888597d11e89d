/*
 * Turns each device-message, upload and firmware-check operation into a suspend call: the method
 * builds a fresh DeviceMessageApi through getRetrofitService, enqueues the Retrofit call, and
 * suspends until a nested callback resumes the continuation. getRetrofitService reads the
 * factory's session for the API host. It then asks NetworkServiceFactory.createRetrofit for a
 * Retrofit whose OkHttp client has been checked for user-agent and OAuth interceptors, with a
 * connectivity interceptor added when a context exists. Most operations resume with an HttpResult
 * value even when the network fails. checkDeviceFirmwareUpdate instead parses the JSON body itself
 * and resumes with a SoftwareUpdateException on any error.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.BufferedSink
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Makes the device message, file upload and firmware update HTTP calls through a Retrofit service
 * built by the network service factory for the given device.
 */
class RetrofitDelegate(
    loggingPrefix: String,
    val networkServiceFactory: NetworkServiceFactory,
    private val timeout: Int = 96000,
) : FirmwareUpdateService {

    private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(loggingPrefix + "RetrofitDelegate")

    /**
     * Suspends until BinaryFileCallback resumes it. An exception thrown by getRetrofitService
     * before the enqueue, such as MissingEnvironmentException, leaves the block and reaches the
     * caller instead of an HttpResult.
     */
    override suspend fun getBinaryFile(deviceId: Long, jobSuffix: String?, fileUrl: String?): ApiResponse =
        suspendCoroutine { cont ->
            logger.debug("getBinaryFile for device: $deviceId URL: $jobSuffix")
            with(getRetrofitService(deviceId)) {
                getBinaryFile(jobSuffix, fileUrl).enqueue(BinaryFileCallback(cont))
            }
        }

    /**
     * Follows the same flow as getBinaryFile without logging, and the result comes from
     * DeviceFileCallback.
     */
    override suspend fun findAvailableFirmwareFileForDownload(
        deviceId: Long,
        jobSuffix: String?,
        fileUrl: String,
    ): ApiResponse {
        return suspendCoroutine { cont ->
            with(getRetrofitService(deviceId)) {
                getUploadStatus(jobSuffix, fileUrl).enqueue(
                    DeviceFileCallback(cont),
                )
            }
        }
    }

    override suspend fun ackDeviceMessage(
        deviceId: Long,
        requestId: Long,
        status: String,
        details: String?,
    ): ApiResponse = suspendCoroutine { cont ->
        logger.debug("ackDeviceMessage for device: $deviceId messageId: $requestId  status: $status")
        // Only an empty status is replaced, so "" is sent as "received", while "failed" or a
        // string of spaces passes unchanged.
        val statusParam = if (status.isEmpty()) RECEIVED_STATUS else status
        with(getRetrofitService(deviceId)) {
            ackDeviceMessage(requestId, statusParam, details).enqueue(
                AckDeviceMessageCallback(cont),
            )
        }
    }

    override suspend fun getFitDeviceMessage(
        deviceId: Long,
        jobSuffix: String,
        fileUrl: String?,
    ): ApiResponse = suspendCoroutine { cont ->
        logger.debug("getFitDeviceMessage for device: $deviceId URL: $jobSuffix")
        with(getRetrofitService(deviceId)) {
            // Adds a leading slash only when one is missing, so "jobs/7" becomes "/jobs/7" and
            // "/jobs/7" is kept. The slash check looks at the untrimmed suffix, while the trim
            // removes leading and trailing characters up to and including the space.
            val urlPathWithLeadingSlash = sequence {
                if (!jobSuffix.startsWith("/")) {
                    yield("/")
                }
                yield(jobSuffix.trim { it <= ' ' })
            }.joinToString("")
            getFitDeviceMessage(urlPathWithLeadingSlash, fileUrl).enqueue(
                FitDeviceMessageCallback(cont),
            )
        }
    }

    /**
     * deviceId both selects the Retrofit service and is passed as an argument of the
     * getDeviceMessages request.
     */
    /**
     * Reads an upload's status from the status URL the server handed back; libVer is the library
     * version header, left out when null.
     */
    suspend fun getUploadStatus(deviceId: Long, statusUrl: String, libVer: String?): ApiResponse = suspendCoroutine { cont ->
        with(getRetrofitService(deviceId)) {
            getUploadStatus(statusUrl, libVer).enqueue(DeviceFileCallback(cont))
        }
    }

    override suspend fun getDeviceMessages(deviceId: Long, jobSuffix: String?): ApiResponse = suspendCoroutine { cont ->
        logger.debug("getDeviceMessages for device: $deviceId")
        with(getRetrofitService(deviceId)) {
            getDeviceMessages(deviceId, jobSuffix).enqueue(
                DeviceMessagesCallback(cont),
            )
        }
    }

    override suspend fun uploadFile(
        deviceId: Long,
        fileName: String?,
        byteSource: ByteSource,
        jobSuffix: String,
        headers: List<Pair<String, String>>?,
        isPlainTextContent: Boolean,
        keys: String?,
    ): ApiResponse = suspendCoroutine { cont ->
        with(getRetrofitService(deviceId)) {
            // Headers are copied in list order, so when a name repeats, the last pair wins.
            val headersMap = HashMap<String, String>()
            headers?.forEach {
                headersMap[it.first] = it.second
            }

            // This is set after the caller's headers, so keys overrides any LibraryVersion entry
            // already in headers.
            if (keys != null) {
                headersMap["LibraryVersion"] = keys
            }

            // Plain text is read whole into memory and sent as the raw body. Because getSize() is
            // narrowed to Int, the source must fit in an Int-sized array.
            val call = if (isPlainTextContent) {
                postMessage(
                    jobSuffix,
                    RequestBody.create(
                        PLAIN_TEXT_TYPE,
                        byteSource.read(byteSource.size.toInt()),
                    ),
                    headersMap,
                )
            } else {

                // Other content goes as a multipart part named "userfile" that carries fileName.
                // Its body streams from byteSource when OkHttp writes the request, rather than
                // being read up front.
                val requestBody = createRequestBody(OCTET_STREAM_TYPE, byteSource)
                uploadMultipart(
                    jobSuffix,
                    MultipartBody.Part.createFormData(USERFILE_FIELD_NAME, fileName, requestBody),
                    headersMap,
                )
            }
            // UploadFileCallback, unlike the other callbacks, passes the accepted code list to
            // HttpResult.createFromExceptionOrString.
            call.enqueue(UploadFileCallback(cont))
        }
    }

    /**
     * Unlike the other calls, this one can resume with an exception. SoftwareUpdateException wraps
     * a parse error or non-2xx reply together with its HTTP code, and wraps a transport failure
     * without one.
     */
    @Throws(SoftwareUpdateException::class)
    override suspend fun checkDeviceFirmwareUpdate(
        deviceId: Long,
        deviceXmlBytes: ByteArray,
        hasOnlineAccess: Boolean,
        hasWifiAccess: Boolean,
        deviceUploadEndsWith: String?,
    ): CheckDeviceFirmwareUpdateResponse = suspendCoroutine { cont ->
        if (deviceXmlBytes.isEmpty()) {
            // Rejects an empty payload before any service is built or request is sent, and the
            // throw leaves the suspendCoroutine block directly.
            throw SoftwareUpdateException(
                IllegalArgumentException("deviceXmlBytes required"),
            )
        }
        val requestBody = RequestBody.create(
            "application/xml; charset=utf-8".toMediaType(),
            deviceXmlBytes,
        )
        with(getRetrofitService(deviceId)) {
            // The two booleans travel as the strings "true" or "false", and deviceUploadEndsWith
            // may be null.
            checkSoftwareUpdate(
                requestBody,
                hasOnlineAccess.toString(),
                hasWifiAccess.toString(),
                deviceUploadEndsWith,
            )
                .enqueue(
                    object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            val rawResponse = response.raw()
                            val httpCode = rawResponse.code
                            // isSuccessful covers codes 200 to 299. Every other code resumes with
                            // "Invalid HTTP response" and that code.
                            if (rawResponse.isSuccessful) {
                                try {
                                    // string() reads the whole body once. A null or empty body
                                    // yields a response with both flags false and the body passed
                                    // on as it was.
                                    val body = response.body()?.string()
                                    val result = if (!body.isNullOrEmpty()) {
                                        val json = JSONObject(body)
                                        // Missing keys default to false, so a body of {} gives
                                        // false and false. Text that isn't a JSON object throws
                                        // and is caught below.
                                        val messageExistInQueue = json.optBoolean(
                                            "messageExistInQueue",
                                            false,
                                        )
                                        val messageAddedInQueue = json.optBoolean(
                                            "messageAddedInQueue",
                                            false,
                                        )
                                        logger.debug("messageExistInQueue[$messageExistInQueue], messageAddedInQueue[$messageAddedInQueue]")
                                        CheckDeviceFirmwareUpdateResponse(
                                            deviceId,
                                            messageExistInQueue,
                                            messageAddedInQueue,
                                            body,
                                        )
                                    } else {
                                        CheckDeviceFirmwareUpdateResponse(
                                            deviceId,
                                            false,
                                            false,
                                            body,
                                        )
                                    }
                                    cont.resume(result)
                                } catch (e: Throwable) {
                                    // A failure while reading or parsing keeps the HTTP code of
                                    // the otherwise successful response.
                                    cont.resumeWithException(
                                        SoftwareUpdateException(
                                            e,
                                            httpCode,
                                        ),
                                    )
                                }
                            } else {
                                cont.resumeWithException(
                                    SoftwareUpdateException(
                                        Exception(
                                            "Invalid HTTP response",
                                        ),
                                        httpCode,
                                    ),
                                )
                            }
                        }

                        // Transport failures carry no HTTP code.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            cont.resumeWithException(
                                SoftwareUpdateException(
                                    t,
                                ),
                            )
                        }
                    },
                )
        }
    }

    /**
     * Wraps the source so the multipart upload writes it lazily. The delegate itself is passed so
     * the body can read its timeout.
     */
    private fun createRequestBody(contentType: MediaType, byteSource: ByteSource): RequestBody =
        FileRequestBody(contentType, byteSource, this)

    // Streams the source in chunks of the configured size
    private class FileRequestBody(
        private val contentType: MediaType,
        private val file: ByteSource,
        private val outer: RetrofitDelegate,
    ) : RequestBody() {
        override fun contentType() = contentType

        // The bytes that writeTo emits must total this size for the declared length to hold.
        override fun contentLength() = file.size

        // Each pass requests outer.timeout bytes, 96000 by default, and writes whatever read
        // returns. The loop ends only when hasRemaining() turns false.
        override fun writeTo(sink: BufferedSink) {
            while (file.hasRemaining()) {
                sink.write(file.read(outer.timeout))
            }
        }
    }

    /**
     * Builds a new Retrofit and service on every call, so each request sees the factory's current
     * session and client.
     */
    private fun getRetrofitService(deviceId: Long): DeviceMessageApi {
        val environment = with(networkServiceFactory) {
            // Requests a client for the device when no session is set yet
            if (session == null) {
                // Called only for its effect: the returned client is dropped, and session is read
                // again afterwards.
                getOkHttpClient(deviceId)
            }
            session
        }
        // If session or apiHost is still null, this throws MissingEnvironmentException from inside
        // the caller's suspendCoroutine block.
        val url = environment?.apiHost ?: throw MissingEnvironmentException()

        val retrofit = networkServiceFactory.createRetrofit(url, deviceId)
        return retrofit.create(DeviceMessageApi::class.java)
    }

    /**
     * Reads the factory's session directly, without the getOkHttpClient request that
     * getRetrofitService makes first, so it can return null there.
     */
    override fun getSession(): ServerEnvironment? = networkServiceFactory.session

    companion object {

        private val OCTET_STREAM_TYPE = "application/octet-stream".toMediaType()

        private val PLAIN_TEXT_TYPE = "text/plain".toMediaType()

        const val DEFAULT_TIMEOUT = 20

        /** Setting that points the device API at another server (a local one for runs and tests). */
        const val API_URL_PROPERTY = "com.valnevan.multi.deviceapi"

        private const val RECEIVED_STATUS = "received"

        private const val USERFILE_FIELD_NAME = "userfile"

        /**
         * Used only by UploadFileCallback, which passes it to HttpResult.createFromExceptionOrString. It lists 2xx
         * codes along with a set of 4xx codes.
         */
        private val ACCEPTED_CODES =
            intArrayOf(200, 201, 202, 204, 400, 406, 409, 412, 413, 415, 419)

        /**
         * Returns the array itself, not a copy.
         */
        fun getAcceptedCodes() = ACCEPTED_CODES
    }

    /**
     * This and the following four callbacks are identical apart from their names, while
     * UploadFileCallback also passes the accepted codes. Each resumes its continuation with an
     * HttpResult for both responses and failures, so these calls never resume with an exception.
     */
    class DeviceMessagesCallback(private val cont: Continuation<ApiResponse>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            cont.resume(HttpResult.createFromExceptionOrString(response))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            cont.resume(HttpResult(t))
        }
    }

    class DeviceFileCallback(private val cont: Continuation<ApiResponse>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            cont.resume(HttpResult.createFromExceptionOrString(response))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            cont.resume(HttpResult(t))
        }
    }

    class BinaryFileCallback(private val cont: Continuation<ApiResponse>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            cont.resume(HttpResult.createFromExceptionOrString(response))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            cont.resume(HttpResult(t))
        }
    }

    class AckDeviceMessageCallback(private val cont: Continuation<ApiResponse>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            cont.resume(HttpResult.createFromExceptionOrString(response))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            cont.resume(HttpResult(t))
        }
    }

    class FitDeviceMessageCallback(private val cont: Continuation<ApiResponse>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            cont.resume(HttpResult.createFromExceptionOrString(response))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            cont.resume(HttpResult(t))
        }
    }

    class UploadFileCallback(private val cont: Continuation<ApiResponse>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            cont.resume(HttpResult.createFromExceptionOrString(response, getAcceptedCodes()))
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            cont.resume(HttpResult(t))
        }
    }

    /**
     * Supplies the OkHttp client and session that getRetrofitService and createRetrofit rely on,
     * and deviceId defaults to null. A getContext that returns null, as the default does, means no
     * connectivity interceptor is added.
     */
    interface ClientProvider {
        fun getOkHttpClient(deviceId: Long? = null): OkHttpClient?

        val session: ServerEnvironment?

        fun getContext(): Context? = null
    }

    interface NetworkServiceFactory : ClientProvider {
        /**
         * Base URL of the upload configuration service that replaces the environment's one; null
         * keeps the environment's.
         */
        fun getBaseUrl(): String? = null

        /**
         * Throws IllegalArgumentException for a missing client, a client without
         * UserAgentInterceptor, or one with neither OAuth interceptor. Only the application
         * interceptors in client.interceptors are checked, not network interceptors.
         */
        fun createRetrofit(baseUrl: String, deviceId: Long?): Retrofit {
            var client = getOkHttpClient(deviceId)
                ?: throw IllegalArgumentException("cannot make GC call when not signed in")
            val interceptors = client.interceptors
            if (interceptors.none { it is UserAgentInterceptor }) {
                throw IllegalArgumentException("Okhttp client must supply UserAgentInterceptor")
            }
            if (interceptors.none { it is OAuthInterceptor }) {
                throw IllegalArgumentException("Okhttp client must supply oauth credentials interceptor")
            }
            // Adds a connectivity interceptor when the client has none and a context is available
            if (interceptors.none { it is NetworkConnectivityInterceptor }) {
                val context = getContext()
                if (context != null) {
                    // newBuilder yields a separate client with the extra interceptor, so the
                    // client held by the provider is not changed.
                    client = client.newBuilder()
                        .addInterceptor(NetworkConnectivityInterceptor(NetworkConnectivityMonitor(context)))
                        .build()
                }
            }
            // The host is prefixed with the https scheme, so baseUrl must carry no scheme of its
            // own; the API_URL_PROPERTY setting replaces both. No converter factory is added, so
            // the service can use only Retrofit's built-in ResponseBody and RequestBody types.
            return Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY) ?: ("https://" + baseUrl))
                .client(client)
                .build()
        }

        /**
         * Defaults to null for implementations that give no name.
         */
        fun getName(): String? = null
    }
}
