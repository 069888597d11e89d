/*
 * Rebuilds each outgoing OkHttp request with client name, version, platform and GUID headers. The
 * version is cut at its first '-', so "1.2.3-dev" becomes "1.2.3", while a leading '-' keeps the
 * whole string.
 */
package com.garmin.health

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add the Garmin-Client-* header family.
 */
internal class ClientHeaderInterceptor(
    private val clientName: String,
    clientVersion: String,
    private val clientGuid: String,
) : Interceptor {
    // drop everything from the first '-' on (e.g. "-dev")
    private val clientVersion = clientVersion.indexOf('-').let { index ->
        if (index > 0) clientVersion.substring(0, index)
        else clientVersion
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing value under the same name, so these values override ones
        // set earlier.
        val request = chain.request().newBuilder()
            .header("Garmin-Client-Name", clientName)
            .header("Garmin-Client-Version", clientVersion)
            .header("Garmin-Client-Platform", PlatformInfo.osName)
            .header("Garmin-Client-Platform-Version", PlatformInfo.osVersion)
            .header("Garmin-Client-Guid", clientGuid)
            .build()
        return chain.proceed(request)
    }
}
