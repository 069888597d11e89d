package com.garmin.health

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SoftwareUpdateTransferTest {
    private lateinit var server: HttpServer
    @Volatile private var askedWith: String? = null

    private val deviceXml = ("<Device><Model><PartNumber>006-B1234-00</PartNumber></Model>" +
            "<UpdateFile><PartNumber>006-B1234-00</PartNumber><Path>GARMIN/RemoteSW</Path>" +
            "<FileName>GUPDATE.GCD</FileName></UpdateFile></Device>").toByteArray()

    /** A watch that takes files (message type 90) and software updates (20 and 54). */
    private val watch = DeviceConnectionInfo("watch", 3987654321L, 4321, "watch", 1, true, 0, setOf(20, 54, 90),
            "S1", "5.00", emptySet(), false, null, 0)

    @Before
    fun startServer() {
        // The update service: it answers a device's XML with the update published for its part.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext(OmtFirmwareChecker.API_PATH + "v1/updates") { exchange ->
            askedWith = JSONObject(String(exchange.requestBody.readBytes())).getString("garminDeviceXml")
            val update = JSONObject()
                .put("partNumber", "006-B1234-00").put("version", "5.10").put("dataType", "FW")
                .put("deliverable", JSONObject().put("downloadUrl", "${url()}/fw/GUPDATE.GCD").put("sizeInBytes", 5000))
                .put("installation", JSONObject().put("fileName", ""))
            val body = JSONObject().put("updates", JSONArray().put(update)).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(OmtFirmwareChecker.BASE_URL_PROPERTY, url())
    }

    @After
    fun stopServer() {
        // WorkManager, the GDI client and the transfer helper keep one instance per process; each
        // test's application gets its own.
        WorkManagerImpl.setDelegate(null)
        GdiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CoreTransferHelper::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
        System.clearProperty(OmtFirmwareChecker.BASE_URL_PROPERTY)
        server.stop(0)
    }

    private fun url() = "http://127.0.0.1:${server.address.port}"

    /**
     * What the SDK's start sets up before transfers: the GDI client, WorkManager and the transfer
     * helper with the update agent as download source and the watch it knows.
     */
    private fun startTransfers(): OmtFirmwareDownloadAgent {
        val context = RuntimeEnvironment.getApplication()
        GdiClient.initialize(context, ClientConfiguration(1L))
        WorkManager.initialize(context, Configuration.Builder().build())
        val provider = object : RetrofitDelegate.ClientProvider {
            override fun getOkHttpClient(deviceId: Long?) = OkHttpClient()
            override val session: ServerEnvironment = ServerEnvironment.PROD
        }
        val agent = OmtFirmwareDownloadAgent(provider, { "client" }, object : OmtFirmwareDownloadAgent.DeviceXmlReader {
            override suspend fun retrieveDeviceXml(device: DeviceInfo) = deviceXml
        })
        CoreTransferHelper.getInstance().initialize(TransferCoordinator(emptyList(), listOf(agent), context), listOf(watch))
        return agent
    }

    @Test
    fun anUpdateFoundForTheWatchBecomesADownloadForItsPathOnTheDevice() {
        val agent = startTransfers()

        val files = runBlocking { agent.listFiles(watch, false) }

        assertEquals(String(deviceXml), askedWith)
        assertEquals(1, files.size)
        val (metadata, source) = files[0]
        assertEquals("GARMIN/RemoteSW/GUPDATE.GCD", metadata.properties["PATH_ON_DEVICE_PROPERTY_KEY"])
        assertEquals(5000L, metadata.totalSize)
        assertTrue(source is FirmwareDownloadTask)
        assertEquals("${url()}/fw/GUPDATE.GCD", (source as FirmwareDownloadTask).url)
    }

    @Test
    fun aSyncAskedWhileTheWatchIsAwayQueuesItsUpdateToBeSentOnceItConnects() {
        startTransfers()
        val manager = CoreTransferHelper.getInstance().getTransferManager("watch")!!
        var answer: OperationStatus? = null
        var error: HealthException2? = null

        manager.requestSync3(SyncOptions()) { status, exception ->
            answer = status
            error = exception
        }

        assertEquals(OperationStatus.REJECTED, answer)
        assertTrue(error is DeviceNotConnectedException)
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.transferQueue.getByDirection(Direction.PHONE_TO_DEVICE).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val queued = manager.transferQueue.getByDirection(Direction.PHONE_TO_DEVICE).single()
        assertEquals("GARMIN/RemoteSW/GUPDATE.GCD", queued.connectionInfo.properties["PATH_ON_DEVICE_PROPERTY_KEY"])
    }
}
