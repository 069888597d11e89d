/*
 * Tests two connectivity monitors under Robolectric. A JDK HttpServer on a free loopback port
 * serves statusBody at /status. The first test points NetworkConnectivityMonitor at that URL and
 * waits for a ServerNotAvailableState that carries the card message and dismissible flag from the
 * JSON. The second test collects PlatformNetworkConnectivityMonitor's states into a channel on a
 * background dispatcher. It then finds the network callback registered with the shadow
 * ConnectivityManager and drives it with capability changes and a loss, checking the next state
 * after each call.
 */
package com.garmin.android.lib.networking.connectivity

import com.garmin.android.lib.networking.connectivity.ConnectivityState.ServerNotAvailableState
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garmin.health.MeteredState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityMonitorTest {
    private lateinit var server: HttpServer
    /**
     * The /status handler reads this on every request, so a test sets it before creating the
     * monitor that will ask for it.
     */
    private var statusBody = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and statusUrl reads the chosen port back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/status") { exchange ->
            val bytes = statusBody.toByteArray()
            // The body length is sent with the headers, so exactly bytes.size bytes must follow in
            // the body.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun statusUrl() = "http://127.0.0.1:${server.address.port}/status"

    @Test
    fun redServerStatusTurnsAConnectedNetworkIntoServerNotAvailable() = runBlocking {
        statusBody = """{"Status":"RED","CardMessage":"maintenance","CardDismissible":true}"""
        val monitor = NetworkConnectivityMonitor(RuntimeEnvironment.getApplication(), statusUrl())
        try {
            val state = withTimeout(20_000) {
                // filterNotNull drops null emissions, and first skips every other state until a
                // ServerNotAvailableState arrives; withTimeout fails the test if none comes within
                // 20 s.
                monitor.connectivityStates().filterNotNull().first { it is ServerNotAvailableState }
            } as ServerNotAvailableState
            assertEquals("maintenance", state.serverStatusInfo!!.maintenanceCardMessage)
            assertTrue(state.serverStatusInfo!!.cardDismissible)
        } finally {
            // stop runs in finally, so a failed assertion still shuts the monitor down before
            // stopServer runs.
            monitor.stop()
        }
    }

    @Test
    fun bestNetworkWinsAndALostNetworkStopsCounting() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // With UNLIMITED capacity, send never suspends, so the collector is not held up if the
        // test falls behind.
        val states = Channel<ConnectivityState>(Channel.UNLIMITED)
        // Collecting on Dispatchers.Default keeps runBlocking's own thread free to receive states
        // and drive the callback.
        val collecting = launch(Dispatchers.Default) {
            PlatformNetworkConnectivityMonitor(context).connectivityState().collect { states.send(it) }
        }
        try {
            // This first state is discarded so that each later receive matches the callback call
            // just made.
            withTimeout(10_000) { states.receive() } // the state before any callback
            val callback = withTimeout(10_000) {
                // The callback is registered on the collector's thread, so the test polls every 10
                // ms until the shadow lists one; single fails if more than one was registered.
                while (connectivity.networkCallbacks.isEmpty()) delay(10)
                connectivity.networkCallbacks.single()
            }
            val portal = ShadowNetwork.newInstance(1)
            val wifi = ShadowNetwork.newInstance(2)
            // Network 1 reports only a captive portal, which on its own yields CaptivePortalState.
            callback.onCapabilitiesChanged(portal, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
            })
            assertEquals(ConnectivityState.CaptivePortalState, withTimeout(10_000) { states.receive() })

            // Network 2 has internet and is not metered; the expected ConnectedState(NOT_METERED)
            // shows it is chosen over network 1 while both are known.
            callback.onCapabilitiesChanged(wifi, ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            })
            assertEquals(ConnectivityState.ConnectedState(MeteredState.NOT_METERED), withTimeout(10_000) { states.receive() })

            // Once network 2 is lost, only network 1 is left, so the state falls back to
            // CaptivePortalState.
            callback.onLost(wifi)
            assertEquals(ConnectivityState.CaptivePortalState, withTimeout(10_000) { states.receive() })
        } finally {
            // Cancelling the collector ends the endless collect, which lets runBlocking return.
            collecting.cancel()
        }
    }
}
