/*
 * Fetches, for each unit id, a map from data type names to upload URLs from a configuration
 * service, and caches it in a private SharedPreferences file under keys of the form
 * "<unitId>_<dataType>". Lookups go through loadUploadConfiguration, which reads the cache unless
 * forced, then calls fetchFromServer (URL from buildUploadUrl, up to three attempts) and hands the
 * body to parseDataTypes or parseError. Failures along the way are recorded per unit in
 * errorsByUnit and surfaced by getError, getCachedEndpoint and getUploadDataTypes. A non-empty
 * HTTP 200 body clears that error. The in-memory key index and the error map are concurrent maps
 * shared by every caller of one instance.
 */
package com.garmin.health

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.garmin.health.UploadConfigurationLoader.UploadException.ErrorType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

// Loads upload endpoints per unit from the configuration service and caches them in preferences.
class UploadConfigurationLoader(loggingPrefix: String, private val callback: Callback, private val appContext: Context) {
    /**
     * Supplies request settings that are read on every URL build, parse and fetch. A non-empty
     * syncVersion replaces the environment's base URL, isBackground adds a request header, and
     * clientId becomes the query parameter.
     */
    interface Callback {
        val serverEnvironment: ServerEnvironment
        val syncVersion: String?
            get() = null
        val isBackground: Boolean
        val clientId: String
    }

    companion object {
        /**
         * Unit ids at or below this value are rejected, so 0 is still accepted as a valid id.
         */
        private const val NO_UNIT_ID = -1L
        private const val MAX_ATTEMPTS = 3
        private const val RETRY_DELAY_MS = 1000L
        private const val CONNECT_TIMEOUT_MS = 10000
        private const val READ_TIMEOUT_MS = 15000
        private const val DATA_TYPES_KEY = "DataTypes"
        private const val DATA_TYPE_NAME_KEY = "DataTypeName"
        private const val UPLOAD_LOCATIONS_KEY = "UploadLocations"
        private const val URL_KEY = "Url"
        private const val EXCEPTION_MESSAGE_KEY = "ExceptionMessage"
        /**
         * Public so callers can compare data type names against it; isErrorShutdownReport does the
         * comparison case-insensitively.
         */
        const val ERROR_SHUTDOWN_REPORTS = "ErrorShutdownReports"
        private const val PREFS_NAME = "upload_config_cache_prefs"

        // Deletes persisted upload config entries. Pass null to wipe all entries, or a specific
        // unitId to remove only that device's entries.
        fun clearPreferences(context: Context, unitId: Long? = null) {
            // With no unit id, the whole preferences file is cleared, including keys of every
            // unit.
            if (unitId == null) {
                getPrefs(context).edit()?.clear()?.commit()
                return
            }

            // Scans the stored keys rather than any in-memory index, so it works from a fresh
            // process. The trailing underscore keeps unit 4 (prefix "4_") from matching unit 42's
            // keys ("42_Steps").
            val keysToRemove = getPrefs(context).all.keys
                .filter { it.startsWith("${unitId}_") }
                .toSet()
            // commit = true writes synchronously, so the removal is on disk before the function
            // returns.
            getPrefs(context).edit(commit = true) {
                keysToRemove.forEach { remove(it) }
            }
        }

        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }

        // Builds the preferences key for a given (unitId, dataTypeName) pair.
        fun buildKey(unitId: Long, dataType: String): String {
            // For example, buildKey(42, "Steps") gives "42_Steps". readCachedEndpoints strips the
            // same "42_" prefix to recover the data type name.
            return "${unitId}_${dataType}"
        }
    }

    /**
     * The message defaults to the error type's name. fetchFromServer stores the HTTP status code
     * in port.
     */
    class UploadException(val type: ErrorType, message: String? = null, override val port: Int? = null, override val url: String? = null) :
            Exception(message ?: type.name), EndpointInfo {

        enum class ErrorType {
            EMPTY_SERVER_RESPONSE,
            INVALID_SERVER_ENDPOINT,
            UNEXPECTED_SERVER_RESPONSE,
            NO_RESPONSE_ON_UPLOAD_CONFIG,
            OMT_EXCEPTION_MESSAGE,
            REMOTE_DEVICE_EXCEPTION,
            JSON_EXCEPTION,
            INVALID_UNIT_ID
        }
    }

    private val loggerName = "${loggingPrefix}UploadEndpointConfig"
    private val logger = Logging.LoggerFactory.getLogger(loggerName)

    // Preference keys tracked per unit ID.
    val keysByUnit = ConcurrentHashMap<Long, Set<String>>()

    /**
     * Holds at most one error per unit, and a newer failure overwrites the older one.
     */
    private val errorsByUnit = ConcurrentHashMap<Long, UploadException>()

    // Deletes persisted upload config entries. Pass null to wipe all entries, or a specific
    // unitId to remove only that device's entries.
    fun clearCache(unitId: Long? = null) {
        if (unitId == null) {
            keysByUnit.clear()
            errorsByUnit.clear()
            clearPreferences(appContext)
            return
        }

        // Only keys already in the in-memory index are removed. Unlike clearPreferences,
        // preference entries of a unit that was never read into keysByUnit stay on disk.
        val keysToRemove = keysByUnit.remove(unitId)
        if (!keysToRemove.isNullOrEmpty()) {
            getPrefs(appContext).edit(commit = true) {
                keysToRemove.forEach { remove(it) }
            }
        }
    }

    // Populates keysByUnit from persisted prefs on first access for this unitId.
    // Returns null if no keys are tracked for this unitId.
    private fun readCachedEndpoints(unitId: Long): Map<String, String>? {
        var allKeysSnapshot = keysByUnit[unitId]
        // On the first lookup for a unit, the preference keys are snapshotted into the index, even
        // when the set is empty.
        if (allKeysSnapshot == null) {
            allKeysSnapshot = getPrefs(appContext).all.keys
                .filter { it.startsWith("${unitId}_") }
                .toSet()
            keysByUnit[unitId] = allKeysSnapshot
        }

        if (allKeysSnapshot.isEmpty()) {
            return null
        }

        val cached = HashMap<String, String>()
        val prefs = getPrefs(appContext)
        for (key in allKeysSnapshot) {
            // Keys whose stored value is missing or not a string are skipped.
            val url = prefs.getString(key, null) ?: continue
            cached[key.removePrefix("${unitId}_")] = url
        }

        // Every tracked key pointed at nothing, so the index entry is dropped and the next call
        // rescans preferences.
        if (allKeysSnapshot.isNotEmpty() && cached.isEmpty()) {
            logger.warn("cached data expected for $unitId but not found")
            keysByUnit.remove(unitId)
            return null
        }

        return cached
    }

    // Returns the last error recorded for the unit, if any.
    fun getError(unitId: Long): UploadException? {
        return errorsByUnit[unitId]
    }

    // Parses the DataTypes array into a map of data type name to upload URL.
    // Returns null if the response is not valid JSON.
    fun parseDataTypes(unitId: Long, response: String): Map<String, String>? {
        // Any JSONException, including a missing DataTypes array, UploadLocations array, Url or
        // DataTypeName field, discards the whole map rather than only the bad entry.
        return try {
            val json = JSONObject(response)
            val dataTypes = json.getJSONArray(DATA_TYPES_KEY)
            val dataTypeEndpointMap = HashMap<String, String>()

            for (j in 0 until dataTypes.length()) {
                val dataTypeObj = dataTypes.getJSONObject(j)
                val uploadLocations = dataTypeObj.getJSONArray(UPLOAD_LOCATIONS_KEY)
                // Only the first upload location is used, and a data type with an empty location
                // array is skipped. A first location without Url makes getString throw instead.
                val firstLocation = uploadLocations.optJSONObject(0)
                var serverUrl = firstLocation?.getString(URL_KEY) ?: continue

                // Outside the production, China and test environments the URL is pointed at the test host.
                serverUrl = when (val environment = callback.serverEnvironment) {
                    ServerEnvironment.PROD,
                    ServerEnvironment.CHINA,
                    ServerEnvironment.CHINA_TEST,
                    ServerEnvironment.TEST -> serverUrl

                    else -> serverUrl.replace(environment.apiHost, ServerEnvironment.TEST.apiHost)
                }

                val dataTypeName = dataTypeObj.getString(DATA_TYPE_NAME_KEY)
                // Names and URLs are trimmed, so " Steps " is stored as "Steps". A repeated name
                // keeps the last URL seen.
                dataTypeEndpointMap[dataTypeName.trim()] = serverUrl.trim()
            }
            dataTypeEndpointMap
        } catch (e: JSONException) {
            logger.info("Invalid JSON")
            errorsByUnit[unitId] = UploadException(
                ErrorType.JSON_EXCEPTION,
                "Encountered JSONException (${e.message})"
            )
            null
        }
    }

    // Returns null when no entry exists for (unitId, dataType). If forceRefresh==true, then it force triggers a new network
    // call.
    suspend fun getUploadEndpoint(unitId: Long, dataType: String, forceRefresh: Boolean): String? {
        // Invalid input returns null without any network call or error record.
        if (unitId <= NO_UNIT_ID || dataType.isEmpty()) {
            return null
        }

        // Fetches if forceRefresh==true OR cache empty.
        val endpointDictionary = loadUploadConfiguration(unitId, forceRefresh)

        return endpointDictionary?.get(dataType)
    }

    // Throws the recorded error for the unit when no data types could be loaded.
    suspend fun getUploadDataTypes(unitId: Long, forceRefresh: Boolean): Set<String>? {
        if (unitId <= NO_UNIT_ID) {
            throw UploadException(ErrorType.INVALID_UNIT_ID)
        }

        val loadedConfig = loadUploadConfiguration(unitId, forceRefresh)

        val keysToReturn = loadedConfig?.keys
        val loadedConfigError = getError(unitId)
        // Throws only when nothing was loaded and an error is recorded. An empty result with no
        // recorded error is returned as an empty set.
        if (keysToReturn.isNullOrEmpty() && loadedConfigError != null) {
            throw loadedConfigError
        }

        return keysToReturn
    }

    //   1. Reads the cache if forceRefresh is false.
    //   2. If the cache is empty OR forceRefresh is true, fetches the configuration from the
    //      server and caches it.
    //   3. Falls back to the cache when the fetch fails.
    internal suspend fun loadUploadConfiguration(unitId: Long, forceRefresh: Boolean): Map<String, String>? {
        if (!forceRefresh) {
            val cached = readCachedEndpoints(unitId)
            if (cached != null) {
                return cached
            }
        }

        // Cache is checked again here because a forced refresh skipped it. A thrown error is
        // swallowed only when cached endpoints exist.
        val responseBody = try {
            fetchFromServer(unitId)
        } catch (networkError: Throwable) {
            val fallbackCache = readCachedEndpoints(unitId)
            if (fallbackCache != null) {
                return fallbackCache
            }

            throw networkError
        }

        // Null means every attempt failed or no URL could be built. The cause, if any, is already
        // in errorsByUnit.
        if (responseBody == null) {
            return readCachedEndpoints(unitId)
        }

        // Parse response
        return if (responseBody.contains(DATA_TYPES_KEY)) {
            val dataTypeEndpointMap = parseDataTypes(unitId, responseBody)
            if (dataTypeEndpointMap == null) {
                return readCachedEndpoints(unitId)
            }

            // The index is replaced with exactly the freshly parsed keys before anything is
            // written to preferences.
            keysByUnit[unitId] = dataTypeEndpointMap.keys
                .map { dataTypeName -> buildKey(unitId, dataTypeName) }
                .toSet()

            val staleKeys = getPrefs(appContext).all.keys
                .filter { it.startsWith("${unitId}_") && it.removePrefix("${unitId}_") !in dataTypeEndpointMap }
            // An empty parse result writes no endpoints but still leaves the unit indexed with an
            // empty key set.
            if (dataTypeEndpointMap.isNotEmpty() || staleKeys.isNotEmpty()) {
                getPrefs(appContext).edit(commit = true) {
                    staleKeys.forEach { remove(it) }
                    for ((dataTypeName, endpointUrl) in dataTypeEndpointMap) {
                        val key = buildKey(unitId, dataTypeName)
                        putString(key, endpointUrl)
                    }
                }
            }
            logger.info("loadUploadConfiguration: endpointDictionary=$dataTypeEndpointMap")

            dataTypeEndpointMap
        } else {
            parseError(unitId, responseBody)
            readCachedEndpoints(unitId)
        }
    }

    fun isErrorShutdownReport(dataType: String): Boolean {
        // For example, "errorshutdownreports" matches as well as "ErrorShutdownReports".
        return dataType.equals(ERROR_SHUTDOWN_REPORTS, ignoreCase = true)
    }

    suspend fun fetchFromServer(unitId: Long): String? {
        // The whole exchange, including retries and their delays, runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val urlString = buildUploadUrl(unitId) ?: return@withContext null

            // numberOfAttempt runs 0, 1, 2. Every outcome other than a non-empty 200 body or a 500
            // falls through to the delay and the next attempt.
            repeat(MAX_ATTEMPTS) { numberOfAttempt ->
                try {
                    logger.info("Attempt#$numberOfAttempt: $urlString")
                    val requestHeaders = if (callback.isBackground) {
                        // Let the server know that the request is a background request.
                        mapOf("Sync-Type" to listOf("background"))
                    } else {
                        emptyMap<String, List<String>>()
                    }
                    val response = URL(urlString).get(
                        requestHeaders,
                        CONNECT_TIMEOUT_MS,
                        READ_TIMEOUT_MS
                    )

                    val responseCode = response.responseCode

                    // The status is mapped to an error type: 200 with a body succeeds, 4xx gives
                    // INVALID_SERVER_ENDPOINT, and 5xx or any unlisted status gives
                    // UNEXPECTED_SERVER_RESPONSE.
                    when (responseCode) {
                        HttpURLConnection.HTTP_OK -> {
                            val body = response.body
                            // A 200 with a missing or zero-length body records
                            // EMPTY_SERVER_RESPONSE and is retried like a failure.
                            if (body != null && body.isNotEmpty()) {
                                errorsByUnit.remove(unitId)
                                return@withContext String(body)
                            } else {
                                errorsByUnit[unitId] = UploadException(ErrorType.EMPTY_SERVER_RESPONSE, port = responseCode)
                            }
                        }

                        in 201..299 -> {
                            logger.info("Status code: $responseCode")
                        }

                        in 400..499 -> {
                            logger.error("Status code: $responseCode")
                            errorsByUnit[unitId] = UploadException(ErrorType.INVALID_SERVER_ENDPOINT, port = responseCode)
                        }

                        // A 500 stops at once, with no further attempts, and returns null.
                        500 -> {
                            logger.error("Status code: $responseCode")
                            errorsByUnit[unitId] = UploadException(ErrorType.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($responseCode)", port = responseCode)
                            return@withContext null
                        }

                        in 501..599 -> {
                            logger.error("Status code: $responseCode")
                            errorsByUnit[unitId] = UploadException(ErrorType.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($responseCode)", port = responseCode)
                        }

                        else -> {
                            logger.error("Status code: $responseCode")
                            errorsByUnit[unitId] = UploadException(ErrorType.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($responseCode)", responseCode)
                        }
                    }
                } catch (exception: Exception) {
                    logger.error("Exception from server in getting Upload config from server!", exception)
                    errorsByUnit[unitId] = UploadException(ErrorType.NO_RESPONSE_ON_UPLOAD_CONFIG)
                }

                try {
                    delay(RETRY_DELAY_MS)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    // Any other failed retry delay does not stop the remaining attempts.
                }
            }

            // Reached after all three attempts fail. errorsByUnit holds the outcome of the last
            // attempt.
            null
        }
    }

    // Returns the cached URL for the data type together with the last error recorded for the unit.
    fun getCachedEndpoint(unitId: Long, dataType: String): Pair<String?, UploadException?> {
        // Reads preferences directly, bypassing keysByUnit and the network. It can therefore
        // return a URL together with an error from a later failed fetch.
        val prefs = getPrefs(appContext)
        val url = prefs.getString(buildKey(unitId, dataType), null)
        return url to getError(unitId)
    }

    fun buildUploadUrl(unitId: Long): String? {
        if (unitId <= NO_UNIT_ID) {
            return null
        }

        val overrideBase = callback.syncVersion
        // Only a null or empty override falls back to the environment's base URL.
        val baseWithScheme = if (overrideBase.isNullOrEmpty()) {
            getBaseUrl(callback.serverEnvironment)
        } else {
            overrideBase
        }

        val urlBuilder = StringBuilder(baseWithScheme)
        if (baseWithScheme.isEmpty() || baseWithScheme.last() != '/') {
            urlBuilder.append('/')
        }

        return urlBuilder.append(unitId).append("?clientId=").append(callback.clientId).toString()
    }

    private fun getBaseUrl(environment: ServerEnvironment): String {
        // Production and both China environments have their own hosts.
        return when (environment) {
            ServerEnvironment.PROD ->
                "https://prod.config-service.example/UploadConfigurationService/UnitUploadSettings/"
            ServerEnvironment.CHINA,
            ServerEnvironment.CHINA_TEST ->
                "https://cn.config-service.example/UploadConfigurationService/UnitUploadSettings/"
            else ->
                // All other environments use the staging service.
                "https://stage.config-service.example/UploadConfigurationService/UnitUploadSettings/"
        }
    }

    /**
     * Classifies a body that lacks DataTypes. A JSON body with a non-empty ExceptionMessage gives
     * OMT_EXCEPTION_MESSAGE, other JSON gives REMOTE_DEVICE_EXCEPTION, and non-JSON gives
     * JSON_EXCEPTION.
     */
    fun parseError(unitId: Long, response: String): UploadException {
        val uploadError = try {
            val json = JSONObject(response)
            // optString yields an empty string when the field is absent, which leads to the
            // REMOTE_DEVICE_EXCEPTION branch.
            val errorMessage = json.optString(EXCEPTION_MESSAGE_KEY)
            if (!errorMessage.isNullOrEmpty()) {
                logger.info("OMT exception: $errorMessage")
                UploadException(ErrorType.OMT_EXCEPTION_MESSAGE, errorMessage)
            } else {
                logger.info("Remote device exception")
                UploadException(ErrorType.REMOTE_DEVICE_EXCEPTION, "Invalid unit ID ($unitId)")
            }
        } catch (e: JSONException) {
            logger.info("Invalid JSON")
            UploadException(ErrorType.JSON_EXCEPTION, "Encountered JSONException (${e.message})")
        }

        // The error is both recorded for the unit and returned. loadUploadConfiguration ignores
        // the return value and relies on the record.
        errorsByUnit[unitId] = uploadError

        return uploadError
    }
}
