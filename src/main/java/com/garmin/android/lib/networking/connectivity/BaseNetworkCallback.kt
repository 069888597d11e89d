/*
 * Holds the context and the flow producer so that network callback subclasses can send states into
 * the collecting flow.
 */
package com.garmin.android.lib.networking.connectivity

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.channels.ProducerScope

internal abstract class BaseNetworkCallback(
    val context: Context,
    val producer: ProducerScope<ConnectivityState>,
) : ConnectivityManager.NetworkCallback()
