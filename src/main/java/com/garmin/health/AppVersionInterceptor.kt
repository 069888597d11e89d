package com.garmin.health

import android.content.Context

/**
 * An interceptor that adds headers with the paired app version and the client platform.
 */
internal class AppVersionInterceptor(private val appVersion: String) : GarminHostInterceptor() {
    constructor(context: Context) : this(appVersion = context.getAppVersionCode())
    constructor(versionCode: Int) : this(versionCode.toString())

    override fun handleGarminRequest(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        return chain.proceed(chain.request().newBuilder().apply {
            header("X-Garmin-Paired-App-Version", appVersion)
            header("X-Garmin-Client-Platform", "Android")
        }.build())
    }
}
