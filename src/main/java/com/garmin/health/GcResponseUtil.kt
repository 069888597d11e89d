/*
 * Helpers for talking to a sync server: building request headers, reading the retry delay and an
 * error message from a response, and probing a status endpoint. The only shared state is
 * syncServiceEnabled, which checkSyncServiceStatus writes and isSyncEnabled reads. It starts true,
 * so the service counts as reachable until a check throws.
 */
package com.garmin.health

import android.text.TextUtils
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

object GcResponseUtil {
    const val SYNC_TYPE_FOREGROUND = "foreground"
    const val SYNC_TYPE_BACKGROUND = "background"
    const val SYNC_TYPE_USER = "user"
    const val LAST_FILE_KEY = "lastFile"
    private const val DETAILED_IMPORT_RESULT_KEY = "detailedImportResult"
    private const val FAILURES_KEY = "failures"
    private const val MESSAGES_KEY = "messages"
    private const val CODE_KEY = "code"
    private const val CONTENT_KEY = "content"

    const val LOCATION_HEADER = "Location"
    const val RETRY_DELAY_HEADER = "location-in-milliseconds"
    const val SYNC_TYPE_HEADER = "Sync-Type"

    const val ENABLED_KEY = "enabled"

    // Default retry delay when no location-in-milliseconds header is provided
    const val DEFAULT_RETRY_DELAY_MS = 1000L

    private val LOGGER: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("GcResponseUtil")

    /**
     * Tracks whether the last status request completed without an exception, independent of the
     * header value that checkSyncServiceStatus returns.
     */
    private var syncServiceEnabled = AtomicBoolean(true)

    @JvmStatic
    fun addSyncTypeHeader(httpURLConnection: HttpURLConnection, isBackground: Boolean) {
        // Foreground requests get no Sync-Type header at all.
        if (isBackground) {
            httpURLConnection.setRequestProperty(SYNC_TYPE_HEADER, SYNC_TYPE_BACKGROUND)
        }
    }

    @JvmStatic
    fun buildHeaders(isBackground: Boolean, isLastFile: Boolean = false): List<Pair<String, String>> {
        val headers: MutableList<Pair<String, String>> = mutableListOf()

        if (isBackground) {
            headers.add(Pair(SYNC_TYPE_HEADER, SYNC_TYPE_BACKGROUND))
        }

        if (isLastFile) {
            headers.add(Pair(LAST_FILE_KEY, "true"))
        }

        headers.add(Pair("Accept", "application/json"))
        return headers
    }

    private fun buildStatusUrl(environment: ServerEnvironment): String {
        return String.format("https://%s/status/sync", environment.apiHost)
    }

    @JvmStatic
    fun parseRetryDelay(gcResponse: ApiResponse): Long {
        val location_millis = gcResponse.getHeader(RETRY_DELAY_HEADER)
        var foundDelay = DEFAULT_RETRY_DELAY_MS
        if (location_millis != null) {
            try {
                // A header of 500 gives max(500, 1000) = 1000, and 2500 gives 2500. A non-numeric
                // value throws NumberFormatException and leaves the 1000 ms default.
                foundDelay = Math.max(java.lang.Long.valueOf(location_millis)!!, DEFAULT_RETRY_DELAY_MS)
            } catch (e: NumberFormatException) {

                // Ignored
            }

        }
        return foundDelay
    }

    @JvmStatic
    fun findMessageContent(responseBody: String, code: Int): String? {
        var content: String? = null
        // Expects detailedImportResult.failures[].messages[] in the body. A missing key or
        // malformed JSON ends in JSONException and a null result.
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                val body = JSONObject(responseBody)
                val dir = body.getJSONObject(DETAILED_IMPORT_RESULT_KEY)
                val failures = dir.getJSONArray(FAILURES_KEY)
                val failureCount = failures.length()
                for (i in 0 until failureCount) {
                    val messages = failures.getJSONObject(i).getJSONArray(MESSAGES_KEY)
                    val messageCount = messages.length()
                    for (j in 0 until messageCount) {
                        val message = messages.getJSONObject(j)
                        // optInt yields 0 for a missing code, so asking for code 0 matches
                        // messages without one.
                        val errorCode = message.optInt(CODE_KEY)
                        if (errorCode == code) {
                            // Returns the first match; a match without content yields the code as
                            // text, such as "409".
                            content = message.optString(CONTENT_KEY, errorCode.toString())
                            return content
                        }
                    }
                }
            } catch (e: JSONException) {
                // Return null content
            }

        }
        return content
    }

    @JvmStatic
    fun isSyncEnabled() : Boolean {
        return syncServiceEnabled.get()
    }

    @JvmStatic
    fun checkSyncServiceStatus(environment: ServerEnvironment): Boolean {
        LOGGER.info("Checking Sync service Status")
        var enabled = false
        try {
            val url = URL(buildStatusUrl(environment))
            val urlConnection = url.openConnection() as HttpURLConnection
            // Reading a header field makes HttpURLConnection perform the request; enabled becomes
            // true only when the header is exactly "1".
            val status = urlConnection.getHeaderField(ENABLED_KEY)
            urlConnection.disconnect()
            enabled = status != null && status.equals("1")
            syncServiceEnabled.set(true)
        } catch (e: Exception) {
            syncServiceEnabled.set(false)
            LOGGER.error("Exception in checking SyncServiceStatus ", e)
        }

        LOGGER.info("Sync service is enabled :" + enabled)
        return enabled
    }
}
