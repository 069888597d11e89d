package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothDevice
import com.garmin.health.SdkDeviceManagerTestSupport.idleUntil
import com.garmin.health.bluetooth.PairingFailedException
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.watch.WatchStandIn

@RunWith(RobolectricTestRunner::class)
class DevicePairingTest {
    @After
    fun resetSdk() = SdkDeviceManagerTestSupport.reset()

    private val address = "C4:AC:59:00:00:06"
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
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val watch = WatchStandIn.install(app, address, "Watch")
        watch.speakGfdi(unitId, 3600, "Watch")
        watch.askPasskey(PASSKEY)
        val manager = SdkDeviceManagerTestSupport.deviceManager(app)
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
        assertTrue(AuthRegistry.getInstance().getAuthKey(address) != null)
        assertEquals(setOf(device), manager.getPairedDevices())
        assertEquals(unitId, (manager.deviceDelegate as DeviceLookup).findDevice(address)?.unitId)
        assertTrue(idleUntil { heard == listOf(device) })
    }

    private companion object {
        const val PASSKEY = 482913
    }
}
