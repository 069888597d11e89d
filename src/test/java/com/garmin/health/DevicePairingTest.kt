package com.garmin.health

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.pm.PackageManager
import com.garmin.health.SdkDeviceManagerTestSupport.idleUntil
import com.garmin.health.bluetooth.FailureCode
import com.garmin.health.bluetooth.PairingFailedException
import com.google.common.util.concurrent.ListenableFuture
import java.time.Duration
import java.time.Instant
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import stub.watch.WatchStandIn

@RunWith(RobolectricTestRunner::class)
class DevicePairingTest {
    private val zone = TimeZone.getDefault()

    @After
    fun resetSdk() {
        TimeZone.setDefault(zone)
        SdkDeviceManagerTestSupport.reset()
    }

    /**
     * Each test's watch has an address of its own: the SDK of an earlier test in this process lives
     * on and reconnects to its watch's address.
     */
    private val address = "C4:AC:59:00:00:0${tests.incrementAndGet()}"
    private val unitId = 0x01020304L

    /** The user enters the passkey the watch shows. */
    private val asked = AtomicInteger()
    private val callback = object : PairingCallback {
        override suspend fun authRequested(): Int? = PASSKEY.also { asked.incrementAndGet() }
    }

    /** The device as the scan reports it (GarminDeviceScanManagerTest). */
    private val scanned = ScannedBleDevice(address, "Watch", "3600", DeviceModel.valueOf("VIVOSMART_5"),
        BluetoothDevice.BOND_NONE, true, false, 0, unitId, "123456", -60)

    /** Whether the pairing was refused at once because another one is running (reason 10). */
    private fun refusedAsBusy(future: ListenableFuture<Device>): Boolean = future.isDone && try {
        future.get()
        false
    } catch (e: ExecutionException) {
        (e.cause as? PairingFailedException)?.reason() == 10
    }

    /**
     * A scanned watch that is not bonded with the phone: the manager opens a link, the watch asks
     * for the passkey it shows, which the app's callback gives, hands over its keys and runs the
     * handshake; the setup ends with the device registered, stored and announced. A second
     * pairing meanwhile is refused.
     */
    @Test
    fun pairingAScannedWatchAuthenticatesItAndRegistersTheDevice() {
        val watch = installWatch()
        val manager = SdkDeviceManagerTestSupport.deviceManager(RuntimeEnvironment.getApplication())
        val heard = CopyOnWriteArrayList<Device>()
        manager.addPairedStateListener(object : DevicePairedStateListener {
            override fun onDevicePaired(device: Device) {
                heard.add(device)
            }

            override fun onDeviceUnpaired(macAddress: String) {}
        })

        val pairing = DeviceManager.asyncPair(scanned, callback)
        assertTrue(idleUntil { watch.connections == 1 })
        assertTrue(refusedAsBusy(DeviceManager.asyncPair(scanned, callback)))

        assertTrue(idleUntil { pairing.isDone })
        val device = pairing.get()
        assertEquals(unitId, device.unitId())
        assertEquals(1, asked.get())
        // The phone takes the passkey mode the watch asks for (visible): it answers with that mode.
        assertArrayEquals(byteArrayOf(0, 0), watch.passkeyModeAnswer())
        assertTrue(AuthRegistry.getInstance().getAuthKey(address) != null)
        assertEquals(setOf(device), manager.getPairedDevices())
        assertEquals(unitId, (manager.deviceDelegate as DeviceLookup).findDevice(address)?.unitId)
        assertTrue(idleUntil { heard == listOf(device) })
    }

    /**
     * Once the watch is paired, the manager resets the pairing link and the watch comes back on
     * the keys it handed over (5102): the device is connected, its feature support is queried and
     * its setup completes, which the paired-state listeners hear. The phone gives the watch its
     * settings (SettingsOptions' defaults) and, when the watch asks, the time on the phone's clock
     * at the phone's UTC offset.
     */
    @Test
    fun aPairedWatchComesBackOnItsKeysAndCompletesItsSetup() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"))
        val watch = installWatch()
        val manager = SdkDeviceManagerTestSupport.deviceManager(RuntimeEnvironment.getApplication())
        val setUp = setUpDevices(manager)

        val device = pair()
        DeviceManagerTest.waitFor { setUp == listOf(device) }
        assertEquals(ConnectionState.CONNECTED, device.connectionState())
        assertEquals(SetupState.COMPLETE, device.setupState())
        assertTrue(watch.gfdiReceived().contains("request 5102"))
        val options = SettingsOptions()
        assertEquals(mapOf(DeviceSettingsPushHandler.SETTING_AUTO_UPLOAD to options.autoUpload,
            DeviceSettingsPushHandler.SETTING_WEATHER_CONDITIONS to options.weatherConditions,
            DeviceSettingsPushHandler.SETTING_WEATHER_ALERTS to options.weatherAlerts), watch.settings().mapValues { it.value == 1L })
        DeviceManagerTest.waitFor { watch.timeFromPhone() != null }
        val time = watch.timeFromPhone()!!
        assertTrue(Duration.between(time.toInstant(), Instant.now()).abs() < Duration.ofSeconds(30))
        assertEquals(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000, time.offset.totalSeconds)
    }

    /**
     * On a phone whose bonds the SDK does not rely on (its bond blacklist), the manager reconnects
     * a paired watch with the keys it stored for it, rebuilt from the paired-device database.
     */
    @Test
    fun onAPhoneThatDoesNotBondThePairedWatchReconnectsWithItsStoredKeys() {
        ShadowBuild.setManufacturer("HUAWEI")
        installWatch()
        val manager = SdkDeviceManagerTestSupport.deviceManager(RuntimeEnvironment.getApplication())
        val setUp = setUpDevices(manager)

        val device = pair()
        DeviceManagerTest.waitFor { setUp == listOf(device) && device.connectionState() == ConnectionState.CONNECTED }
    }

    /**
     * On a phone with companion device setup, a paired watch whose setup completes is associated
     * as the partner app's companion device: the manager asks the companion device manager for the
     * watch's address and shows the system's chooser once the system finds the watch. Once the
     * user has picked it there, the association stays when the watch comes back.
     */
    @Test
    fun aWatchWhoseSetupCompletesIsAssociatedAsACompanionDevice() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val companionManager = activity.getSystemService(CompanionDeviceManager::class.java)!!
        val watch = installWatch()
        val manager = SdkDeviceManagerTestSupport.deviceManager(app) { activity }
        val setUp = setUpDevices(manager)
        val connected = AtomicInteger()
        manager.addConnectionStateListener(object : DeviceConnectionStateListener {
            override fun onDeviceConnected(device: Device) {
                connected.incrementAndGet()
            }

            override fun onDeviceConnectionFailed(device: Device, failureCode: FailureCode) {}

            override fun onDeviceDisconnected(device: Device) {}
        })

        val device = pair()
        DeviceManagerTest.waitFor { setUp == listOf(device) && shadowOf(companionManager).lastAssociationCallback != null }
        val request = shadowOf(companionManager).lastAssociationRequest
        assertEquals(address, (request.deviceFilters.single() as BluetoothDeviceFilter).address)
        val chooser = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender
        shadowOf(companionManager).lastAssociationCallback.onDeviceFound(chooser)
        assertEquals(chooser, shadowOf(activity).lastIntentSenderRequest.intentSender)

        shadowOf(companionManager).addAssociation(address)
        val links = connected.get()
        watch.dropLink(8)
        DeviceManagerTest.waitFor { connected.get() > links }
        assertEquals(listOf(address), companionManager.associations)
        assertTrue(shadowOf(companionManager).lastAssociationRequest === request)
    }

    /**
     * A watch in out-of-band mode sends its passkey (5112) while authentication runs: it is
     * acknowledged and handed to the store under the connection's id.
     */
    @Test
    fun anOutOfBandPasskeyDuringAuthenticationIsAcknowledgedAndStored() {
        val stored = mutableMapOf<String, ByteArray>()
        val store = object : KeyValueStore {
            override fun putRecord(key: String, index: Int, sink: PasskeyKeySink) {}
            override fun putRecord(key: String, sink: PasskeyKeySink) {}
            override fun putBytes(key: String, data: ByteArray) { stored[key] = data }
            override fun putKeyedBytes(key: String, first: ByteArray, second: ByteArray, third: ByteArray) {}
            override fun getBytes(key: String): ByteArray? = null
            override fun getData(key: String): ByteArray? = null
            override fun getHeader(key: String): ByteArray? = null
            override fun contains(key: String) = true
        }
        val channel = object : GfdiMessageChannel {
            override fun getSize() = 256
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray) = byteArrayOf(0)
            override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
        }
        val acks = CopyOnWriteArrayList<AckStatus>()
        val responder = object : GfdiRequestResponder {
            override suspend fun write(ackStatus: AckStatus, data: ByteArray) { acks.add(ackStatus) }
        }
        val passkey = ByteArray(16) { it.toByte() }

        AuthHandler(address, channel, store).onMessageReceived(5112, passkey, responder)

        assertTrue(idleUntil { acks.isNotEmpty() })
        assertEquals(listOf(AckStatus.ACK), acks)
        assertArrayEquals(passkey, stored[address])
    }

    /** A scanned watch in reach that asks for the passkey before its handshake. */
    private fun installWatch(): WatchStandIn {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val watch = WatchStandIn.install(app, address, "Watch")
        watch.speakGfdi(unitId, 3600, "Watch")
        watch.askPasskey(PASSKEY)
        return watch
    }

    /** Pairs the scanned watch and returns the device. */
    private fun pair(): Device {
        val pairing = DeviceManager.asyncPair(scanned, callback)
        assertTrue(idleUntil { pairing.isDone })
        return pairing.get()
    }

    /** The devices whose setup the manager's paired-state listeners hear complete. */
    private fun setUpDevices(manager: DeviceManager): List<Device> {
        val setUp = CopyOnWriteArrayList<Device>()
        manager.addPairedStateListener(object : DevicePairedStateListener {
            override fun onDevicePaired(device: Device) {}

            override fun onDeviceSetupComplete(device: Device) {
                setUp.add(device)
            }

            override fun onDeviceUnpaired(macAddress: String) {}
        })
        return setUp
    }

    private companion object {
        const val PASSKEY = 482913
        val tests = AtomicInteger()
    }
}
