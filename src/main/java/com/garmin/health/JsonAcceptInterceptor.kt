/*
 * Adds an Accept header to every request before passing it down the okhttp chain.
 */
package com.garmin.health

import okhttp3.Interceptor
import okhttp3.Response

/**
 * An okhttp interceptor that adds an Accept header with the given media type
 * (JSON by default) to every request.
 */
internal class JsonAcceptInterceptor(private val mediaType: String = DEFAULT_MEDIA_TYPE) :
        Interceptor {
    companion object {
        const val DEFAULT_MEDIA_TYPE = "application/json"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // addHeader appends, so an Accept header already on the request is kept alongside this
        // one.
        requestBuilder.addHeader("Accept", mediaType)
        return chain.proceed(requestBuilder.build())
    }
}
