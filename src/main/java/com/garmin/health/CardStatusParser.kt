/*
 * Maps a server status HTTP response to a ServerStatusResponse. Only a 2xx reply has its JSON body
 * read.
 */
package com.garmin.health

import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
internal fun RawHttpResponse.parseStatusResponse(): ServerStatusResponse {
    return when (responseCode) {
        in 200..299 -> {
            val responseBody = JSONObject(body!!.toString(Charsets.UTF_8))
            // optString returns "" when Status is absent, so a missing value or an unlisted one
            // such as "blue" becomes UNKNOWN_STATUS. Lowercasing lets "GREEN" match.
            val statusStr = responseBody.optString("Status").lowercase(Locale.US)
            val status = when (statusStr) {
                "green" -> ServerStatus.GREEN
                "yellow" -> ServerStatus.YELLOW
                "red" -> ServerStatus.RED
                else -> ServerStatus.UNKNOWN_STATUS
            }

            val data = ServerStatusData(
                responseBody.optString("CardMessage"),
                responseBody.optString("BannerMessage"),
                responseBody.optBoolean("CardDismissible"),
                responseBody.optBoolean("BannerDismissible")
            )

            ServerStatusResponse(status, data)
        }

        // Not-found, timeout and 5xx codes count as offline. Any other code, such as 401, is
        // unknown.
        404, 408, in 500..599 -> ServerStatusResponse(ServerStatus.OFFLINE)
        else -> ServerStatusResponse(ServerStatus.UNKNOWN_STATUS)
    }
}
