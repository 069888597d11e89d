/*
 * Attaches the app version and the current default-locale language to each request handled here,
 * then forwards the rebuilt request along the chain.
 */
package com.garmin.health

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the app version and language headers to requests.
 */
class AppVersionHeaderInterceptor(private val appVersion: String) : GarminHostInterceptor() {

    constructor(context: Context) : this(context.getAppVersionCode())

    /**
     * The Int form is turned into a decimal string, so 42 is sent as "42".
     */
    constructor(appVersion: Int) : this(appVersion.toString())

    override fun handleGarminRequest(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.header("X-app-ver", appVersion)
        // The locale is read per request, so a change to the default locale affects later
        // requests.
        val currentLanguage = Locale.getDefault().language
        request.header("X-lang", currentLanguage)
        return chain.proceed(request.build())
    }
}
