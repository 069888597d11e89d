/*
 * Keeps the last known state of every network reported by ConnectivityManager and, after each
 * change, sends only the highest-scoring one to the collecting flow. Networks are keyed by their
 * handle. A lost network stays in the map as DisconnectedState rather than being removed.
 */
package com.garmin.android.lib.networking.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import android.net.NetworkCapabilities
import com.garmin.android.lib.networking.connectivity.ConnectivityState.CaptivePortalState
import com.garmin.android.lib.networking.connectivity.ConnectivityState.ConnectedState
import com.garmin.android.lib.networking.connectivity.ConnectivityState.DisconnectedState
import com.garmin.android.lib.networking.connectivity.ConnectivityState.UnknownState
import kotlinx.coroutines.channels.ProducerScope

@SuppressLint("missingPermission")
internal class NetworkStateCallback(
    context: Context,
    producer: ProducerScope<ConnectivityState>,
) : BaseNetworkCallback(context, producer) {
    /**
     * Never cleared, so its size grows with the number of distinct network handles seen while the
     * flow is collected.
     */
    val states: MutableMap<Long, ConnectivityState> = HashMap()

    // Sends the state with the highest score among all known networks
    fun publishBestState() {
        // Starts from UnknownState (-100), so an empty map publishes Unknown. The comparison is
        // strict, so on a tie the first value met is kept. For example, Disconnected (0) and
        // CaptivePortal (100) yield CaptivePortal.
        val state = states.values.fold<ConnectivityState, ConnectivityState>(UnknownState) {
            bestState, currentState ->
            if (currentState.score > bestState.score) {
                currentState
            } else {
                bestState
            }
        }
        producer.trySend(state)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when {
            // Checked first, so a network that reports both CAPTIVE_PORTAL and INTERNET is
            // recorded as a captive portal.
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) ->
                states[network.networkHandle] = CaptivePortalState
            // A network with neither capability keeps its previous entry, and nothing is published
            // for it.
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ->
                states[network.networkHandle] =
                    ConnectedState(ConnectivityHelper.getMeteredness(networkCapabilities))
            else ->
                return
        }
        publishBestState()
    }

    override fun onLost(network: Network) {
        states[network.networkHandle] = DisconnectedState
        publishBestState()
    }
}
