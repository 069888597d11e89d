package com.garmin.health

import com.garmin.proto.generated.WifiSetup.SecurityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture

/**
 * Wi-Fi setup of a paired watch through the device manager's commands, encoded with the project's
 * codec: a scan lists the access points the watch sees (not the one without an SSID); connecting
 * one has the watch keep it, retrieving lists it, and disconnecting it as it was listed empties
 * the watch's list; the HSA Wi-Fi sync settings set are read back, and a username over 31
 * characters is refused before anything is sent to the watch.
 */
@RunWith(RobolectricTestRunner::class)
class WatchWifiSetupTest {
    private val address = DeviceManagerTest.ADDRESS

    @Test
    fun aWatchsWifiIsSetUpThroughTheDeviceManagersCommands() {
        val context = RuntimeEnvironment.getApplication()
        val watch = DeviceManagerTest.pairedGfdiWatch(context)
        watch.seeAccessPoint("Hearth", "AA:BB:CC:00:00:01", SecurityType.WPA2, -40)
        watch.seeAccessPoint("Porch", "AA:BB:CC:00:00:02", SecurityType.OPEN, -71)
        watch.seeAccessPoint("", "AA:BB:CC:00:00:03", SecurityType.WPA, -60)
        // What the SDK's initialization builds after a passing licence check, with the watch paired earlier.
        val manager = DeviceManagerTest.createManager(context)
        val device = manager.getDevice(address)!!
        DeviceManagerTest.waitFor { device.setupState() == SetupState.COMPLETE }
        fun send(type: WorkerCommand, fill: ByteBuffer.() -> Unit): Command {
            val payload = ByteBuffer.allocate(512).apply { writeString(address) }.apply(fill)
            val reply = CompletableFuture<ByteArray?>()
            manager.deviceDelegate.sendMessage(Command(type, 430, payload.array().copyOf(payload.position())).encode()) { reply.complete(it) }
            DeviceManagerTest.waitFor { reply.isDone }
            return reply.get()!!.decode()!!
        }

        val scan = ByteBuffer.wrap(send(WorkerCommand.WC_SCAN) {}.payload)
        val seen = List(scan.int) { decodeAccessPoint(scan) }
        assertEquals(listOf(AccessPointInfo("Hearth", "AA:BB:CC:00:00:01", "WPA2", -40),
            AccessPointInfo("Porch", "AA:BB:CC:00:00:02", "OPEN", -71)), seen)

        val connect = send(WorkerCommand.WC_CONNECT) {
            writeString(seen[0].macAddress); writeString(seen[0].ssid); writeString(seen[0].securityType); putInt(seen[0].signalStrength)
            writeString("kettle-on")
        }
        assertEquals(WorkerCommand.WR_CONNECT, connect.commandType)
        assertEquals(listOf("Hearth kettle-on"), watch.storedAccessPoints().map { "${it.ssid} ${it.password.toStringUtf8()}" })

        val retrieved = send(WorkerCommand.WC_RETRIEVE) {}.payload
        val listed = ByteBuffer.wrap(retrieved).let { List(it.int) { _ -> decodeKnownNetwork(it) } }
        assertEquals(listOf(ConnectedNetwork(address, "AA:BB:CC:00:00:01", "Hearth", "WPA2", "Unknown")), listed)

        val disconnect = send(WorkerCommand.WC_DISCONNECT) { put(retrieved, Int.SIZE_BYTES, retrieved.size - Int.SIZE_BYTES) }
        assertEquals(1, ByteBuffer.wrap(disconnect.payload).int)
        assertEquals(0, watch.storedAccessPoints().size)

        fun config(username: String): ByteBuffer.() -> Unit = {
            putLong(DeviceManagerTest.UNIT_ID)
            putInt(1); writeString("https://sync.example"); writeString(username); writeString("s3cret"); putInt(15); putInt(1)
        }
        val sentBefore = watch.gfdiReceived().size
        val refused = send(WorkerCommand.WC_SETC, config("u".repeat(40)))
        assertEquals(WorkerCommand.ERROR to "Max characters for server config username is 31",
            refused.commandType to ByteBuffer.wrap(refused.payload).readString())
        assertEquals(sentBefore, watch.gfdiReceived().size)

        val expected = WifiConfig(true, "walker", "s3cret", "https://sync.example", 15)
        val set = ByteBuffer.wrap(send(WorkerCommand.WC_SETC, config("walker")).payload)
        assertEquals(1 to expected, set.int to decodeWifiConfig(set))
        val read = ByteBuffer.wrap(send(WorkerCommand.WC_QUERYC) { putLong(DeviceManagerTest.UNIT_ID) }.payload)
        assertEquals(1 to expected, read.int to decodeWifiConfig(read))
    }
}
