/*
 * Obtains a device OAuth1 credential from the API host of the given environment. fetchToken
 * prefers an OAuth2 bearer token, which is POSTed together with the device id to an exchange
 * endpoint. Otherwise it sends a request to the device-token endpoint, signed with the customer
 * OAuth1 credential, with the application key in the path. Both paths require HTTP 200 and then
 * parse a JSON array, keeping the entry whose deviceConsumerType matches this client's. The
 * connection is always disconnected afterwards.
 */
package com.garmin.health

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.InvalidParameterException
import org.json.JSONArray
import org.json.JSONException

internal class DeviceTokenClient(
    private val deviceUnitId: Long,
    private val deviceConsumerType: DeviceConsumerType = DeviceConsumerType.DEVICE,
    private val connectEnvironment: ServerEnvironment,
    private val signedInCustomerOAuth2DIBearerToken: String? = null,
    private val signedInCustomerOAuth1GCCredential: OAuth1Credential? = null,
    private val applicationKey: String? = null,
    ) {
    /**
     * At least one credential must be given, and the OAuth1 credential needs an application key; a
     * breach of either rule throws InvalidParameterException.
     */
    init {
        if (signedInCustomerOAuth2DIBearerToken.isNullOrBlank() && signedInCustomerOAuth1GCCredential == null) {
            throw InvalidParameterException("must provide either 'signedInCustomerOAuth2DIBearerToken' or 'signedInCustomerOAuth1GCCredential'")
        }
        if (signedInCustomerOAuth1GCCredential != null && applicationKey.isNullOrBlank()) {
            throw InvalidParameterException("must provide 'applicationKey' with 'signedInCustomerOAuth1GCCredential'")
        }
    }
    @Throws
    fun fetchToken(): OAuth1Credential {
        // Any non-blank bearer token takes precedence over the OAuth1 credential.
        return if (!signedInCustomerOAuth2DIBearerToken.isNullOrBlank()) {
            exchangeBearerTokenForDeviceToken()
        } else {
            fetchTokenViaOAuth1()
        }
    }

    @Throws(JSONException::class)
    private fun parseTokenResponse(url: String, resolve: JSONArray): OAuth1Credential {
        // Returns the first entry whose deviceConsumerType equals the enum name, for example
        // "DEVICE". The user token and secret come from userTokenDto, the consumer ones from
        // deviceConsumerTokenDto, and absent fields become empty strings. If no entry matches, it
        // throws.
        for (i in 0..<resolve.length()) {
            val tokenObj = resolve.getJSONObject(i)
            if (tokenObj.getString("deviceConsumerType") == deviceConsumerType.name) {
                val dto = tokenObj.getJSONObject("deviceConsumerTokenDto")
                val userDto = tokenObj.getJSONObject("userTokenDto")
                return OAuth1Credential(
                    userDto.optString("token", ""),
                    userDto.optString("secret", ""),
                    dto.optString("token", ""),
                    dto.optString("secret", "")
                )
            }
        }
        throw Exception("[$url]'s response JSON did not contain deviceConsumerType '${deviceConsumerType.name}' for deviceUnitID ${deviceUnitId}")
    }
    /**
     * Errors from disconnect are swallowed so they cannot replace the returned value or an
     * exception already thrown.
     */
    private fun disconnectQuietly(connection: HttpURLConnection?) {
        try {
            connection?.disconnect()
        } catch (ex: Exception) {
            //nop
        }
    }
    @Throws
    private fun fetchTokenViaOAuth1(): OAuth1Credential {
        val fullUrl = "https://${connectEnvironment.apiHost}/oauth-service/oauth/tokens/device/${this.applicationKey}"

        var connection: HttpURLConnection? = null
        try {
            connection = URL(fullUrl).openConnection() as HttpURLConnection
            connection.useCaches = false

            // This path runs only when the bearer token is null or blank, so init has already required the
            // OAuth1 credential to be present.
            connection.signRequest(signedInCustomerOAuth1GCCredential!!)

            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                val message = "$fullUrl -> ${connection.responseCode}, deviceUnitID:$deviceUnitId, applicationKey:$applicationKey"
                throw HttpRequestFailedException(fullUrl, responseCode, message)
            }

            val bytes = connection.inputStream.readBytes()
            return parseTokenResponse(fullUrl, JSONArray(String(bytes)))
        } finally {
            disconnectQuietly(connection)
        }
    }
    @Throws
    private fun exchangeBearerTokenForDeviceToken(): OAuth1Credential {
        val fullUrl = "https://${connectEnvironment.apiHost}/oauth-service/oauth/exchange/device/1.0"

        var connection: HttpURLConnection? = null
        try {
            // The body is a single URL-encoded pair, for example device_id=12345, and its byte
            // length sets the fixed streaming length.
            val postDataBytes = (URLEncoder.encode("device_id", "UTF-8") + "=" + URLEncoder.encode(deviceUnitId.toString(), "UTF-8")).toByteArray(Charsets.UTF_8)
            connection = (URL(fullUrl).openConnection() as HttpURLConnection).apply {
                this.requestMethod = "POST"
                this.useCaches = false
                this.doOutput = true
                this.setRequestProperty("Authorization", "Bearer $signedInCustomerOAuth2DIBearerToken")
                this.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                this.setFixedLengthStreamingMode(postDataBytes.size)
            }

            connection.connect()
            // use closes the output stream, which completes the body before responseCode is read.
            connection.outputStream.use { it.write(postDataBytes) }

            val responseCode = connection.responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw HttpRequestFailedException(fullUrl, responseCode, "$fullUrl -> ${connection.responseCode}, deviceUnitID:$deviceUnitId")
            }

            return parseTokenResponse(fullUrl, JSONArray(String(connection.inputStream.readBytes())))
        } finally {
            disconnectQuietly(connection)
        }
    }
    internal companion object Types {
        /**
         * These names are compared with the deviceConsumerType strings in the response.
         */
        internal enum class DeviceConsumerType {
            CIQ,
            DEVICE
        }
    }
}
