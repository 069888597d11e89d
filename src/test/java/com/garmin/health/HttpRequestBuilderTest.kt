/*
 * Starts a local HttpServer that records chosen request headers for each call, and points every
 * host name at it through a loopback Dns. Clients from HttpRequestBuilder then show which headers
 * and authorization reach the maker's hosts versus other hosts. The tests also show that calls
 * fail with NetworkException while the connectivity monitor reports no network, and how many times
 * a 401 Bearer challenge is answered.
 */
package com.garmin.health

import android.net.ConnectivityManager
import com.garmin.android.lib.networking.connectivity.NetworkConnectivityMonitor
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Dns
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HttpRequestBuilderTest {
    private lateinit var server: HttpServer
    private val seen = CopyOnWriteArrayList<Map<String, String?>>()
    /**
     * The status every request gets; at 401 the handler also sends a Bearer challenge.
     */
    private var status = 200

    /** Any host name resolves to this machine, so "garmin" host names reach the local server. */
    private val loopback = object : Dns {
        override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress())
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which url() reads back from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val names = listOf("Host", "Authorization", "Accept", "User-Agent", "X-Garmin-User-Agent",
                "X-Garmin-Paired-App-Version", "X-Garmin-Client-Platform", "X-app-ver", "X-lang")
            // getFirst returns null for a missing header, so absent headers show up as null in the
            // recorded map.
            seen.add(names.associateWith { exchange.requestHeaders.getFirst(it) })
            if (status == 401) exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
            // A length of -1 tells HttpServer the response has no body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /**
     * The host stays in the URL and Host header while the loopback Dns sends the connection to the
     * local server.
     */
    private fun url(host: String) = "http://$host:${server.address.port}/api"

    @Test
    fun garminHostRequestsCarryTheSdkHeadersAndAnOAuthSignature() {
        val client = HttpRequestBuilder(RuntimeEnvironment.getApplication())
            .withAgentId(42)
            .withLibrary("lib", "1.0")
            .withUserCredentials("userToken", "userSecret", "consumerKey", "consumerSecret")
            .withEventListenerFactory(loopback)
            .build()

        client.newCall(Request.Builder().url(url("connectapi.garmin.com")).build()).execute().close()
        client.newCall(Request.Builder().url(url("example.org")).build()).execute().close()

        // Calls run synchronously, so seen holds the requests in the order the test made them.
        val garmin = seen[0]
        assertEquals("42", garmin["X-Garmin-Paired-App-Version"])
        assertEquals("42", garmin["X-app-ver"])
        assertEquals("Android", garmin["X-Garmin-Client-Platform"])
        assertEquals("application/json", garmin["Accept"])
        assertTrue(garmin["X-Garmin-User-Agent"]!!.isNotEmpty())
        val oauth = garmin["Authorization"]!!
        assertTrue(oauth, oauth.startsWith("OAuth "))
        assertTrue(oauth, oauth.contains("oauth_consumer_key=\"consumerKey\""))
        assertTrue(oauth, oauth.contains("oauth_token=\"userToken\""))
        assertTrue(oauth, oauth.contains("oauth_signature="))

        // Hosts outside the maker's domains get only the Accept header.
        val other = seen[1]
        assertEquals("application/json", other["Accept"])
        assertNull(other["Authorization"])
        assertNull(other["X-app-ver"])
        assertNull(other["X-Garmin-User-Agent"])
    }

    @Test
    fun requestsAreRefusedWhileTheMonitorReportsNoNetwork() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A null active network makes the platform report no connectivity.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val monitor = NetworkConnectivityMonitor(context, isCheckingRequested = false)
        try {
            val client = HttpRequestBuilder(context)
                .withConnectivityMonitor(monitor, true)
                .withEventListenerFactory(loopback)
                .build()

            var refused: NetworkException? = null
            val deadline = System.currentTimeMillis() + 10_000
            // Calls are retried every 20 ms for up to 10 seconds, since the monitor may not report
            // the lost network on the first attempt.
            while (refused == null && System.currentTimeMillis() < deadline) {
                try {
                    client.newCall(Request.Builder().url(url("connectapi.garmin.com")).build()).execute().close()
                    Thread.sleep(20)
                } catch (e: NetworkException) {
                    refused = e
                }
            }
            assertTrue(refused != null)
        } finally {
            // Stops the monitor even when the assertion fails.
            monitor.stop()
        }
    }

    @Test
    fun bearerAuthenticatorAnswersOneChallengeThenGivesUp() {
        status = 401
        val client = HttpRequestBuilder(RuntimeEnvironment.getApplication())
            .withAltAuth(tokenType = { "Bearer" }) { "secret-token" }
            .withEventListenerFactory(loopback)
            .build()

        val response = client.newCall(Request.Builder().url(url("connectapi.garmin.com")).build()).execute()
        response.close()

        // Traced: the first request goes out without Authorization and gets 401; the retry carries
        // "Bearer secret-token" and also gets 401. No third request follows, so the final code is
        // 401 and exactly two requests are seen.
        assertEquals(401, response.code)
        assertEquals(2, seen.size)
        assertNull(seen[0]["Authorization"])
        assertEquals("Bearer secret-token", seen[1]["Authorization"])
    }
}
