/*
 * Interceptor that sends each response through the connectivity monitor without changing it.
 */
package com.garmin.health

import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor

class NetworkConnectivityInterceptor(private val networkConnectivityMonitor: NetworkConnectivityMonitor) :
    GarminHostInterceptor() {
    override fun intercept(chain: L5.t_2.a_2): L5.D_2 {
        val initialRequest = chain.f6()
        val response = chain.a(initialRequest)
        // The response's l value is handed to refresh before the response is returned unchanged.
        networkConnectivityMonitor.refresh(response.l)
        return response
    }
}
