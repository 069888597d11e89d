/*
 * Routes OkHttp calls by host: any host containing "garmin" or "gar.mn" as a plain substring goes
 * to the subclass, and all others continue down the chain unchanged.
 */
package com.garmin.health

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Hands requests to Garmin hosts to [handleGarminRequest]; all other requests proceed unchanged.
 */
abstract class GarminHostInterceptor : Interceptor {
    abstract fun handleGarminRequest(chain: Interceptor.Chain): Response

    override fun intercept(chain: Interceptor.Chain): Response {
        val name = chain.request().url.host
        if (name.contains("garmin") || name.contains("gar.mn")) {
            return handleGarminRequest(chain)
        } else {
            return chain.proceed(chain.request())
        }
    }
}
