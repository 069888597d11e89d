/*
 * Defines the closed set of connectivity states, each with a score that NetworkStateCallback uses
 * to pick the best network. The fixed scores are Unknown -100, Disconnected 0 and CaptivePortal
 * 100. ServerNotAvailable scores 200 and Connected scores 300, each plus the metered factor, so a
 * connected network ranks above a captive portal whenever that factor does not close the gap.
 */
package com.garmin.android.lib.networking.connectivity

import com.garmin.health.MeteredState
import com.garmin.health.ServerStatusData

sealed class ConnectivityState(val score: Double) {
    object UnknownState : ConnectivityState(-100.0) {
        override fun toString(): String =
            "Unknown"
    }

    object DisconnectedState : ConnectivityState(0.0) {
        override fun toString(): String =
            "Disconnected"
    }

    object CaptivePortalState : ConnectivityState(100.0) {
        override fun toString(): String =
            "CaptivePortal"
    }

    /**
     * Two connected networks are ranked only by meteredInfo.factor.
     */
    data class ConnectedState constructor(
        val meteredInfo: MeteredState
    ) : ConnectivityState(meteredInfo.factor + 300) {
        override fun toString(): String =
            "Connected: metered - $meteredInfo"
    }

    data class ServerNotAvailableState(
        val serverStatusInfo: ServerStatusData?,
        val meteredInfo: MeteredState
    ) : ConnectivityState(
        meteredInfo.factor + 200
    ) {
        /**
         * Compares the same two fields a data class would; score is derived from meteredInfo, so
         * it is never compared separately.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerNotAvailableState) return false

            if (serverStatusInfo != other.serverStatusInfo) return false
            if (meteredInfo != other.meteredInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = serverStatusInfo?.hashCode() ?: 0
            result = 31 * result + meteredInfo.hashCode()
            return result
        }

        override fun toString(): String =
            "ServerNotAvailable: server status data - $serverStatusInfo, metered - $meteredInfo"
    }
}
