/*
 * Turns platform connectivity events into a cold flow of ConnectivityState that starts listening
 * when collected and stops when the collector cancels. On collection it sends an initial state
 * from ConnectivityHelper and then registers a NetworkStateCallback, which publishes later changes
 * into the same channel. If no ConnectivityManager is available, it sends DisconnectedState. If
 * the callback cannot be registered, a connectivity-change broadcast receiver re-queries the state
 * instead. Whichever listener was registered is removed in awaitClose.
 */
package com.garmin.android.lib.networking.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkRequest
import com.garmin.android.lib.networking.connectivity.ConnectivityState.DisconnectedState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PlatformNetworkConnectivityMonitor(private val context: Context) {
    private val logger = org.slf4j.LoggerFactory.getLogger("PlatformNetworkConnectivityMonitor")

    /*
     * Returns instance of flow that represents state of Network Connection
     */
    fun connectivityState(): Flow<ConnectivityState> = callbackFlow {
        // Set only after registerNetworkCallback returns, so the broadcast fallback also runs when
        // the manager is null or any earlier step throws.
        var wasRegistered = false
        val cb = NetworkStateCallback(context, this)
        var br: BroadcastReceiver? = null
        try {
            val cm = ConnectivityHelper.getConnectivityManager(context)
            if (cm != null) {
                val initialState = ConnectivityHelper.getConnectionType(cm, null)
                // Sent before registering so a collector has a value before the first callback
                // arrives.
                trySend(initialState)
                cm.registerNetworkCallback(NetworkRequest.Builder().build(), cb)
                wasRegistered = true
            } else {
                trySend(DisconnectedState)
            }
        } catch (e: Exception) {
            logger.error("Failed to register network callback", e)
        }

        // Fall back to connectivity broadcasts when the network callback could not be registered
        if (!wasRegistered) {
            // The receiver ignores the intent's contents and re-reads the current state on every
            // broadcast.
            br = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    try {
                        val cm = ConnectivityHelper.getConnectivityManager(context)
                        if (cm != null) {
                            trySend(
                                ConnectivityHelper.getConnectionType(cm, null)
                            )
                        }
                    } catch (e: Exception) {
                        logger.error("Failed to get current network connection state", e)
                    }
                }
            }

            try {
                context.registerReceiver(
                    br,
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                )
            } catch (e: Exception) {
                logger.error("Failed to register connectivity receiver", e)
            }
        }

        // callbackFlow needs this suspension to keep the channel open until cancellation; the
        // cleanup then runs once.
        awaitClose {
            try {
                if (wasRegistered) {
                    ConnectivityHelper.getConnectivityManager(context)
                        ?.unregisterNetworkCallback(cb)
                }
            } catch (e: Exception) {
                logger.error("Failed to unregister network callback", e)
            }

            try {
                // br stays null when the network callback path succeeded, so nothing is
                // unregistered here in that case.
                br?.let { context.unregisterReceiver(it) }
            } catch (e: Exception) {
                logger.error("Failed to unregister connectivity receiver", e)
            }
        }
    }
}
