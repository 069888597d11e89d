/*
 * Merges the platform connectivity flow with the server availability status into a single state
 * that callers observe. Construction immediately starts collecting both sources in a private scope
 * on Dispatchers.Default. Each pair of latest values passes through the companion combine, and the
 * result is stored only when it differs from the current one. stop cancels the scope and resets
 * the state to null. refresh reports a failed request's status code to the server monitor.
 */
package com.garmin.android.lib.networking.connectivity

import android.content.Context
import com.garmin.android.lib.networking.connectivity.ConnectivityState.ConnectedState
import com.garmin.android.lib.networking.connectivity.ConnectivityState.ServerNotAvailableState
import com.garmin.health.get
import com.garmin.health.RawHttpResponse
import com.garmin.health.ServerAvailabilityMonitor
import com.garmin.health.ServerStatusResponse
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

/*
   Services may require metered or non-metered network connection.
   This class gives a framework to track connection state of current network and act accordingly.
   Monitoring starts when NetworkConnectivityMonitor is created; subscribe to the
   connectivityStates() flow to receive network connectivity state.
*/
class NetworkConnectivityMonitor(
    context: Context,
    statusUrl: String = "",
    isCheckingRequested: Boolean = true,
    // Supplies the server status response; by default it is requested from statusUrl
    statusUrlProvider: (() -> RawHttpResponse)? = null
) {
    private val logger = org.slf4j.LoggerFactory.getLogger("NetworkConnectivityMonitor")

    /**
     * Null means no combined state has been produced yet, or the monitor has been stopped.
     */
    private val _connectivityState: MutableStateFlow<ConnectivityState?> = MutableStateFlow(null)

    /**
     * The same scope is handed to ServerAvailabilityMonitor and used for collection, so stop
     * cancels work launched in it by both.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The application context is used so the monitor does not keep a shorter-lived context
     * reachable.
     */
    private val _platformMonitor: PlatformNetworkConnectivityMonitor =
        PlatformNetworkConnectivityMonitor(context.applicationContext)
    private val _serverStatusMonitor: ServerAvailabilityMonitor = ServerAvailabilityMonitor(
        scope,
        isCheckingRequested,
        statusUrlProvider
            ?: { URL(statusUrl).get() }
    )

    init {
        val connectionState = _platformMonitor.connectivityState()
        val serverStatus = _serverStatusMonitor.getStatus()
        // Emits only after both flows have produced a value, then again whenever either one
        // changes.
        connectionState.combine(serverStatus) {
            caseConnectionState,
            caseServerStatus
            ->
            val newState = combine(
                    connectivityState = caseConnectionState,
                    serverStatusResponse = caseServerStatus
            )
            // StateFlow already skips equal values; this check also limits logging to real
            // changes.
            if (_connectivityState.value != newState) {
                logger.debug("Connection state updated: $newState")
                _connectivityState.value = newState
            }
        }.launchIn(scope)
    }

    // Stop monitoring network state
    fun stop() {
        // Nothing restarts collection afterwards, so a stopped instance stays stopped and a new
        // one is needed.
        scope.cancel()
        _connectivityState.value = null
    }

    fun connectivityStates(): Flow<ConnectivityState?> {
        // Collectors first receive the current value, which may be null.
        return _connectivityState.asStateFlow()
    }

    /**
     * Any new status from the server monitor reaches collectors through the combine in init.
     */
    fun refresh(statusCode: Int) {
        _serverStatusMonitor.onRequestFailure(statusCode)
    }

    companion object {
        internal fun combine(
            connectivityState: ConnectivityState,
            serverStatusResponse: ServerStatusResponse
        ): ConnectivityState {

            // Unknown, Disconnected and CaptivePortal pass through unchanged, whatever the server
            // reports.
            if (connectivityState !is ConnectedState)
                return connectivityState

            // Status codes 0, 1 and 2 keep the connected state
            if (when (serverStatusResponse.serverStatus) {
                    0 -> true
                    1 -> true
                    2 -> true
                    else -> false
                }
            )
                return connectivityState;

            // Any other code, such as 3, turns Connected(m) into ServerNotAvailable(data, m),
            // lowering the score from factor+300 to factor+200.
            return ServerNotAvailableState(
                serverStatusInfo = serverStatusResponse.serverStatusData,
                meteredInfo = connectivityState.meteredInfo
            )
        }
    }
}
