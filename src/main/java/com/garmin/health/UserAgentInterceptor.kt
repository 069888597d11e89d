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

    override fun handleGarminRequest(chain: L5.t_2.a_2): L5.D_2 {
        return chain.a(chain.f6().b().apply {
            c("User-Agent", userAgent)
            c("X-Garmin-User-Agent", garminUserAgent)
        }.b())
    }
}
