package com.garmin.health

import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import com.garmin.device.filetransfer.core.background.AutoSyncWorker
import com.garmin.proto.generated.GDIFileAccess
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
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
import org.robolectric.Shadows.shadowOf
import stub.watch.WatchStandIn

@RunWith(RobolectricTestRunner::class)
class SoftwareUpdateTransferTest {
    private lateinit var server: HttpServer
    /** Serves the update file over HTTPS, with a certificate that only this test trusts. */
    private lateinit var fileServer: HttpsServer
    private lateinit var platformSockets: SSLSocketFactory
    private val updateFile = ByteArray(5000) { (it % 251).toByte() }
    @Volatile private var askedWith: String? = null
    /** Whether the update service has the update published yet. */
    @Volatile private var published = true
    /** Whether the file server answers 503 instead of the update file. */
    @Volatile private var fileServerDown = false
    private val processZone = TimeZone.getDefault()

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
                .put("deliverable", JSONObject().put("downloadUrl", fileUrl()).put("sizeInBytes", 5000))
                .put("installation", JSONObject().put("fileName", ""))
            val body = JSONObject().put("updates", if (published) JSONArray().put(update) else JSONArray()).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        startFileServer()
        System.setProperty(OmtFirmwareChecker.BASE_URL_PROPERTY, url())
    }

    @After
    fun stopServer() {
        // WorkManager, the GDI client and the transfer helper keep one instance per process; each
        // test's application gets its own.
        WorkManagerImpl.setDelegate(null)
        GdiClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        CoreTransferHelper::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
        DeviceManagerTest.swap(DeviceManager::class.java, "instance", null)
        System.clearProperty(OmtFirmwareChecker.BASE_URL_PROPERTY)
        server.stop(0)
        fileServer.stop(0)
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets)
        TimeZone.setDefault(processZone)
    }

    private fun url() = "http://127.0.0.1:${server.address.port}"

    /** Published as plain http, as update servers do; the download switches it to https. */
    private fun fileUrl() = "http://127.0.0.1:${fileServer.address.port}/fw/GUPDATE.GCD"

    private fun startFileServer() {
        val store = File.createTempFile("update-server", ".p12").apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val made = ProcessBuilder(keytool, "-genkeypair", "-keystore", store.path, "-storetype", "PKCS12",
                "-storepass", "changeit", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2")
            .redirectErrorStream(true).start()
        made.inputStream.readBytes()
        assertEquals(0, made.waitFor())
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "changeit".toCharArray()) } }
        store.delete()
        val serverSide = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, "changeit".toCharArray()) }.keyManagers, null, null)
        }
        val clientSide = SSLContext.getInstance("TLS").apply {
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(keys) }.trustManagers, null)
        }
        fileServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        fileServer.httpsConfigurator = HttpsConfigurator(serverSide)
        fileServer.createContext("/fw/GUPDATE.GCD") { exchange ->
            if (fileServerDown) {
                exchange.sendResponseHeaders(503, -1)
                exchange.close()
                return@createContext
            }
            exchange.sendResponseHeaders(200, updateFile.size.toLong())
            exchange.responseBody.use { it.write(updateFile) }
        }
        fileServer.start()
        platformSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(clientSide.socketFactory)
    }

    /**
     * What the SDK's start sets up before transfers: the GDI client, WorkManager and the transfer
     * helper with the update agent as download source and the watches it knows.
     */
    private fun startTransfers(devices: List<DeviceInfo> = listOf(watch)): OmtFirmwareDownloadAgent {
        val context = RuntimeEnvironment.getApplication()
        GdiClient.initialize(context, ClientConfiguration(1L))
        // WorkManager as the app has it, with a test driver that says when a delay is over.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().build())
        val provider = object : RetrofitDelegate.ClientProvider {
            override fun getOkHttpClient(deviceId: Long?) = OkHttpClient()
            override val session: ServerEnvironment = ServerEnvironment.PROD
        }
        val agent = OmtFirmwareDownloadAgent(provider, { "client" }, object : OmtFirmwareDownloadAgent.DeviceXmlReader {
            override suspend fun retrieveDeviceXml(device: DeviceInfo) = deviceXml
        })
        CoreTransferHelper.getInstance().initialize(TransferCoordinator(emptyList(), listOf(agent), context), devices)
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
        assertEquals(fileUrl(), (source as FirmwareDownloadTask).url)

        // The download the transfer awaits before writing the file to the watch.
        runBlocking { source.run() }

        assertEquals(5000L, source.size)
        assertTrue(FileTransferStore.getSourceFile(metadata, watch).readBytes().contentEquals(updateFile))
    }

    @Test
    fun anUpdateWhoseDownloadFailedIsDownloadedWhenRunAgain() {
        val (metadata, source) = runBlocking { startTransfers().listFiles(watch, false) }[0]
        // A copy that an earlier test downloaded would be taken as whole.
        FileTransferStore.getSourceFile(metadata, watch).delete()
        fileServerDown = true
        assertTrue(runCatching { runBlocking { source.run() } }.isFailure)

        fileServerDown = false
        runBlocking { source.run() }

        assertEquals(5000L, source.size)
    }

    @Test
    fun aSyncAskedWhileTheWatchIsAwayQueuesItsUpdateToBeSentOnceItConnects() {
        startTransfers()
        val manager = CoreTransferHelper.getInstance().getTransferManager("watch")!!
        // A download kept from before that no source lists any more is cleaned up once they have listed.
        val stale = FileTransferStore.getSourceFile(FileMetadata.create(UUID.randomUUID(), "software-update", 3), watch)
        stale.writeBytes(ByteArray(3))
        var answer: OperationStatus? = null
        var error: TransferFailureException? = null

        manager.requestSyncWithOptions(SyncOptions()) { status, exception ->
            answer = status
            error = exception
        }

        assertEquals(OperationStatus.REJECTED, answer)
        assertTrue(error is DeviceNotConnectedException)
        val deadline = System.currentTimeMillis() + 20_000
        while (manager.transferQueue.getByDirection(Direction.PHONE_TO_DEVICE).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val queued = manager.transferQueue.getByDirection(Direction.PHONE_TO_DEVICE).single()
        assertEquals("GARMIN/RemoteSW/GUPDATE.GCD", queued.connectionInfo.properties["PATH_ON_DEVICE_PROPERTY_KEY"])
        DeviceManagerTest.waitFor { !stale.exists() }
    }

    /**
     * A file the manager reads from the watch for its upload agents is asked of the watch unless
     * its local copy is already whole: with the watch away, an empty copy fails as not connected,
     * while a whole one is handed on without asking.
     */
    @Test
    fun aFileReadFromTheWatchIsAskedOfItUnlessItsLocalCopyIsWhole() {
        startTransfers()
        val manager = CoreTransferHelper.getInstance().getTransferManager("watch")!!
        fun read(held: Int): AgentResult? {
            val copy = TransferDataSink.defaultSync.apply { write(ByteArray(held)) }
            val item = DeviceItem.uploadItem(FileMetadata.createWithFlags(UUID.randomUUID(), "FIT_TYPE_4", 4), copy,
                    TransferPriority.AUTOMATIC_STANDARD)
            manager.transferQueue.add(item)
            runBlocking { AbstractActiveTransfer.create(manager, item).startAndAwait() }
            return item.result
        }

        assertEquals(TransferErrorCode.DEVICE_NOT_CONNECTED, read(0)?.exception?.failure)
        assertEquals(ResultCode.SUCCESS, read(4)?.status)
    }

    /** A read that fails with the watch away leaves no timer thread of its transfer running. */
    @Test
    fun aFailedReadFromTheWatchLeavesNoTimerThreadBehind() {
        startTransfers()
        val manager = CoreTransferHelper.getInstance().getTransferManager("watch")!!
        fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet()
        val before = timers()
        val item = DeviceItem.uploadItem(FileMetadata.createWithFlags(UUID.randomUUID(), "FIT_TYPE_4", 4),
                TransferDataSink.defaultSync, TransferPriority.AUTOMATIC_STANDARD)
        manager.transferQueue.add(item)
        runBlocking { AbstractActiveTransfer.create(manager, item).startAndAwait() }

        assertEquals(TransferErrorCode.DEVICE_NOT_CONNECTED, item.result?.exception?.failure)
        DeviceManagerTest.waitFor { (timers() - before).isEmpty() }
    }

    /**
     * A paired watch that takes file transfers connects: its transfer manager lists the update
     * sources, finds the update published for the watch, downloads it and offers it to the watch
     * over its file-access service, as a software update at the update's path with its size. The
     * bytes would follow on a multi-link transport pipe; the app registers no transport (the
     * multi-link service's UUID is hidden), so it offers the watch none and the watch refuses.
     */
    @Test
    fun anUpdateFoundForTheConnectedWatchIsOfferedToItAsASoftwareUpdate() {
        val standIn = connectWatch()
        DeviceManagerTest.waitFor { standIn.itemWrites().isNotEmpty() }

        val offered = standIn.itemWrites().single()
        assertEquals(GDIFileAccess.DataType.Format.SOFTWARE_UPDATE, offered.item.dataType.format)
        assertEquals("GARMIN/RemoteSW/GUPDATE.GCD", offered.item.dataType.softwareUpdatePath)
        assertEquals(5000L, offered.item.dataSize)
        assertEquals(0, offered.supportedTransportsCount)
    }

    /**
     * The SDK's start schedules the background auto sync with WorkManager. Once its first delay is
     * over and the phone has a network, the worker asks the connected watch for a sync that takes
     * no cached sources: an update published since the watch connected is found, downloaded and
     * offered to the watch. The run is at midday, local time.
     */
    @Test
    fun theScheduledAutoSyncOffersTheConnectedWatchAnUpdatePublishedSince() {
        val (standIn) = runAutoSyncAt(12, 0)
        DeviceManagerTest.waitFor { standIn.itemWrites().isNotEmpty() }

        assertEquals("GARMIN/RemoteSW/GUPDATE.GCD", standIn.itemWrites().single().item.dataType.softwareUpdatePath)
    }

    /** A scheduled run around local midnight ends without a sync: the watch is offered nothing. */
    @Test
    fun theScheduledAutoSyncAroundMidnightEndsWithoutOfferingAnything() {
        val (standIn, autoSync) = runAutoSyncAt(0, 5)
        val specs = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).workDatabase.workSpecDao()
        DeviceManagerTest.waitFor { specs.getWorkSpec(autoSync.toString())!!.periodCount == 1 }

        assertTrue(standIn.itemWrites().isEmpty())
    }

    /**
     * The watch connects while the update service has no update for it; once the update is
     * published, the scheduled auto sync runs at the given local time of day (the default time
     * zone is one in which it is that time now; the worker reads the time of day through it).
     */
    private fun runAutoSyncAt(hour: Int, minute: Int): Pair<WatchStandIn, UUID> {
        published = false
        val standIn = connectWatch()
        DeviceManagerTest.waitFor { askedWith != null }
        DeviceManagerTest.idle(20)
        assertTrue(standIn.itemWrites().isEmpty())
        published = true

        val day = TimeUnit.DAYS.toMillis(1)
        val offset = Math.floorMod(TimeUnit.MINUTES.toMillis(hour * 60L + minute) - System.currentTimeMillis() + day / 2, day) - day / 2
        TimeZone.setDefault(SimpleTimeZone((offset / 60_000 * 60_000).toInt(), "local"))
        val context = RuntimeEnvironment.getApplication()
        val autoSync = WorkManager.getInstance(context).getWorkInfosByTag(AutoSyncWorker::class.java.name).get().single()
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        driver.setInitialDelayMet(autoSync.id)
        driver.setAllConstraintsMet(autoSync.id)
        return Pair(standIn, autoSync.id)
    }

    /** A paired watch that takes file transfers connects to the started SDK. */
    private fun connectWatch(): WatchStandIn {
        val context = RuntimeEnvironment.getApplication()
        val standIn = DeviceManagerTest.pairedGfdiWatch(context)
        standIn.supportFileTransfer()
        // A phone with Bluetooth before the GDI client starts: its connection manager links only then.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        startTransfers(emptyList())

        val device = DeviceManagerTest.createManager(context).getDevice(DeviceManagerTest.ADDRESS)!!
        DeviceManagerTest.waitFor { device.connectionState() == ConnectionState.CONNECTED }
        return standIn
    }
}
