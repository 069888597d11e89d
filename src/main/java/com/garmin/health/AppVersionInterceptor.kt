package com.garmin.health

import android.content.Context

/**
 * An interceptor that adds headers with the paired app version and the client platform.
 */
internal class AppVersionInterceptor(private val appVersion: String) : GarminHostInterceptor() {
    constructor(context: Context) : this(appVersion = getAppVersionCode(context))
    constructor(versionCode: Int) : this(versionCode.toString())

    override fun handleGarminRequest(chain: L5.t_2.a_2): L5.D_2 {
        return chain.a(chain.f6().b().apply {
            c("X-Garmin-Paired-App-Version", appVersion)
            c("X-Garmin-Client-Platform", "Android")
        }.b())
    }
}
