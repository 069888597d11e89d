/*
 * Fails OkHttp requests early, throwing NetworkException without calling chain.proceed, while the
 * device is disconnected or behind a captive portal. A coroutine started at construction copies
 * every state that the connectivity monitor emits into a volatile field. intercept reads that
 * field on OkHttp's threads.
 */
package com.garmin.health

import com.garmin.android.lib.networking.connectivity.ConnectivityState
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class NoNetworkInterceptor(
    networkConnectivityMonitor: NetworkConnectivityMonitor,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Interceptor {

    private val scope = CoroutineScope(dispatcher)
    /**
     * Starts as UnknownState, so requests made before the first emission still go through.
     */
    @Volatile private var networkState: ConnectivityState = ConnectivityState.UnknownState

    init {
        scope.launch {
            networkConnectivityMonitor.connectivityStates().filterNotNull().collect {
                networkState = it
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        when (networkState) {
            is ConnectivityState.UnknownState,
            is ConnectivityState.ServerNotAvailableState,
            is ConnectivityState.ConnectedState ->
                return chain.proceed(chain.request())

            is ConnectivityState.DisconnectedState,
            is ConnectivityState.CaptivePortalState ->
                throw NetworkException()

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
