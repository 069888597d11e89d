/*
 * Adds two identifying headers to each request handled through `handleGarminRequest`. `User-Agent`
 * carries the app identifier, and `X-Garmin-User-Agent` carries a string built from the context
 * and the optional name and version prefixes.
 */
package com.garmin.health

import android.content.Context

/**
 * Interceptor used to add products name and version to request
 */
class UserAgentInterceptor(
    context: Context,
    productNamePrefix: String? = null,
    productVersionPrefix: String? = null
) : GarminHostInterceptor() {

    /**
     * `PUBLICATION` lets concurrent first requests each run the builder, but only the first result
     * is stored.
     */
    private val garminUserAgent: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        UserAgents.buildUserAgent(context, productNamePrefix, productVersionPrefix)
    }
    private val userAgent: String by lazy(LazyThreadSafetyMode.PUBLICATION) {
        UserAgents.getAppIdentifier(context)
    }

    override fun handleGarminRequest(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        return chain.proceed(chain.request().newBuilder().apply {
            header("User-Agent", userAgent)
            header("X-Garmin-User-Agent", garminUserAgent)
        }.build())
    }
}
