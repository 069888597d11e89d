package com.garmin.android.lib.networking.connectivity

import com.garmin.android.lib.networking.connectivity.ConnectivityState.ServerNotAvailableState
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.filterNotNull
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

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityMonitorTest {
    private lateinit var server: HttpServer
    private var statusBody = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/status") { exchange ->
            val bytes = statusBody.toByteArray()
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
                monitor.connectivityStates().filterNotNull().first { it is ServerNotAvailableState }
            } as ServerNotAvailableState
            assertEquals("maintenance", state.serverStatusInfo!!.maintenanceCardMessage)
            assertTrue(state.serverStatusInfo!!.cardDismissible)
        } finally {
            monitor.stop()
        }
    }
}
