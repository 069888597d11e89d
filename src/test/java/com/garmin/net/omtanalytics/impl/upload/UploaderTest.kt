/*
 * Runs the analytics upload end to end against a local OmtServer. Events are first stored through
 * LocalCache. OmtAnalyticsScheduler then schedules a WorkManager worker, which sends them to the
 * server whose address is placed in a system property. The test checks what the server received,
 * including the gzip-compressed payload, and that the cache ends up empty. setUp and tearDown
 * bracket each test with a fresh server, network state and WorkManager.
 */
package com.garmin.net.omtanalytics.impl.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.health.ClientInfoProvider
import com.garmin.health.ClientSessionInfo
import com.garmin.health.LocalCache
import com.garmin.health.OmtAnalyticConfiguration
import com.garmin.health.OmtAnalyticEvent
import com.garmin.health.OmtAnalyticsScheduler
import com.garmin.health.OmtClientInfo
import com.garmin.health.OmtServer as OmtEnvironment
import com.garmin.health.ServerEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import omtserver.OmtServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class UploaderTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: OmtServer

    /**
     * Gives LocalCache the application context, client identity and PROD settings. The uploads
     * still reach the local server, because the base URL property is set before any work runs.
     */
    private val provider = object : ClientInfoProvider {
        override fun getContext(): Context = app
        override fun getClientInfo() = OmtClientInfo("Companion", "2.1", "guid-1")
        override fun getSettings() = ServerEnvironment.PROD
    }

    @Before
    fun setUp() {
        server = OmtServer()
        // Set before WorkManager starts, so the worker finds the local server's address when it
        // builds its requests.
        System.setProperty(OmtEnvironment.BASE_URL_PROPERTY, server.address())
        // The phone has a validated network, as the worker's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Gives the active network internet and validated capabilities, so a worker that requires
        // a connection is allowed to run.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Initializes WorkManager with default settings, so the worker runs on real background
        // threads rather than synchronously.
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // Clears the WorkManager singleton. Otherwise the next test's initialize call would fail
        // because an instance already exists.
        WorkManagerImpl.setDelegate(null)
        System.clearProperty(OmtEnvironment.BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Polls the condition for up to 20 seconds, idling the main looper on each pass so callbacks
     * posted there by the work run too.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Checks once more after the loop, so success on the last pass still counts.
        return condition()
    }

    @Test
    fun scheduledWorkerSendsTheCachedEventsAndEmptiesTheCache() {
        val config = OmtAnalyticConfiguration()
        val cache = LocalCache(config, provider)
        val cached = LinkedBlockingQueue<LocalCache.CachedEvent>()
        // The callback fires once the event is cached, and each call adds one entry to the queue.
        cache.enqueueEvent(OmtAnalyticEvent("ConnectMobileDeviceSync", "{\"result\":\"ok\"}", 1_700_000_000_000), cached::add)
        cache.enqueueEvent(OmtAnalyticEvent("ConnectMobileHandshake", "{}", 1_700_000_000_001), cached::add)
        // Waits for both events to be cached before scheduling, so the worker cannot run against a
        // cache that is still empty. A poll that times out returns null and fails the assertion.
        repeat(2) { assertNotNull(cached.poll(10, TimeUnit.SECONDS)) }

        // The host's session info schedules the uploader, as the app does at start.
        OmtAnalyticsScheduler.scheduleAnalyticsUpload(app, object : ClientSessionInfo {
            override fun getSession() = ServerEnvironment.PROD
            override fun getClientInfo() = ClientInfo("guid-1", "Companion", "2.1")
            override fun isAnalyticsEnabled() = true
        })

        // Waits on the server's count rather than the cache, since the upload and the cache
        // cleanup may finish at different times.
        assertTrue(waitFor { server.events().size == 2 })
        // Sorts by timestamp, which differs by 1 ms between the two events, so the check does not
        // depend on arrival order.
        val events = server.events().sortedBy { it.timeStamp.value }
        assertEquals(listOf("ConnectMobileDeviceSync", "ConnectMobileHandshake"), events.map { it.eventType })
        assertEquals(1_700_000_000_000, events[0].timeStamp.value)
        // The payload arrives gzip-compressed, and unzipping it must give the JSON text that was
        // enqueued.
        val payload = GZIPInputStream(events[0].zippedPayload.newInput()).readBytes()
        assertEquals("{\"result\":\"ok\"}", String(payload))
        // Int.MAX_VALUE as the limit lists every remaining event, so an empty result means the
        // worker removed all of them after sending.
        assertTrue(waitFor { LocalCache.listCachedEvents(app, Int.MAX_VALUE).isEmpty() })
    }
}
