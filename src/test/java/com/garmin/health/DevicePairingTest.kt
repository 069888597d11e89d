package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothDevice
import com.garmin.health.SdkDeviceManagerTestSupport.idleUntil
import com.garmin.health.bluetooth.PairingFailedException
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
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

    private val callback = object : PairingCallback {
        override suspend fun authRequested(): Int? = null
    }

    /** Whether the pairing was refused at once because another one is running (reason 10). */
    private fun refusedAsBusy(future: ListenableFuture<Device>): Boolean = future.isDone && try {
        future.get()
        false
    } catch (e: ExecutionException) {
        (e.cause as? PairingFailedException)?.reason() == 10
    }

    @Test
    fun pairingAScannedWatchOpensALinkToItAndRunsOneAtATime() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val address = "C4:AC:59:00:00:06"
        val watch = WatchStandIn.install(app, address, "Watch")
        SdkDeviceManagerTestSupport.deviceManager(app)
        // The device as the scan reports it (GarminDeviceScanManagerTest).
        val scanned = ScannedBleDevice(address, "Watch", "3600", DeviceModel.valueOf("VIVOSMART_5"),
            BluetoothDevice.BOND_NONE, true, false, 0, 0x01020304L, "123456", -60)

        val pairing = DeviceManager.asyncPair(scanned, callback)
        assertTrue(idleUntil { watch.connections == 1 })
        assertTrue(refusedAsBusy(DeviceManager.asyncPair(scanned, callback)))

        // The app gives up on it: the attempt ends and the next pairing may start.
        pairing.cancel(true)
        var next: ListenableFuture<Device>? = null
        assertTrue(idleUntil {
            DeviceManager.asyncPair(scanned, callback).let { if (refusedAsBusy(it)) false else { next = it; true } }
        })
        assertEquals(false, next!!.isDone)
        next!!.cancel(true)
    }
}
