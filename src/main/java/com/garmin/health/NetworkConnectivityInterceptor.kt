/*
 * Interceptor that sends each response through the connectivity monitor without changing it.
 */
package com.garmin.health

import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor

class NetworkConnectivityInterceptor(private val networkConnectivityMonitor: NetworkConnectivityMonitor) :
    okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val initialRequest = chain.request()
        val response = chain.proceed(initialRequest)
        // The response's status code is handed to refresh before the response is returned unchanged.
        networkConnectivityMonitor.refresh(response.code)
        return response
    }
}
