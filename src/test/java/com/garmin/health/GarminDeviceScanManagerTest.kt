package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.garmin.health.SdkDeviceManagerTestSupport.idleUntil
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarminDeviceScanManagerTest {
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    /** A watch's advertisement: local name, product 3600 and serial 0x01020304, pairing text. */
    private fun watchAdvertisement(mac: String): ScanResult {
        val bytes = ByteArrayOutputStream()
        fun field(type: Int, vararg data: Int) {
            bytes.write(data.size + 1); bytes.write(type); data.forEach { bytes.write(it) }
        }
        field(0x01, 0x06)
        field(0x09, *"Watch".map { it.code }.toIntArray())
        field(0xFF, 0x87, 0x00, 0x0E, 0x10, 0x01, 0x04, 0x03, 0x02, 0x01)
        field(0x16, 0x01, 0x24, *"123456".map { it.code }.toIntArray())
        return ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(bytes.toByteArray()), -60, 0L)
    }

    @Test
    fun scannerRegisteredOnTheDeviceManagerReceivesTheAdvertisingWatch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        val manager = SdkDeviceManagerTestSupport.deviceManager(app)
        val found = CopyOnWriteArrayList<ScannedDevice>()
        val failures = CopyOnWriteArrayList<Int?>()
        val scanner = object : GarminDeviceScanner() {
            override fun onScannedDevice(scannedDevice: ScannedDevice) { found.add(scannedDevice) }
            override fun onScanFailed(errorCode: Int?) { failures.add(errorCode) }
        }
        scanner.shouldProbeToScan = false

        assertTrue(manager.registerGarminDeviceScanner(scanner))
        try {
            val scans = shadowOf(adapter.bluetoothLeScanner)
            assertTrue(idleUntil { scans.scanCallbacks.isNotEmpty() })
            scans.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, watchAdvertisement("C4:AC:59:00:00:05"))

            assertTrue(idleUntil { found.isNotEmpty() })
            assertEquals(emptyList<Int?>(), failures)
            val device = found.single()
            assertEquals("C4:AC:59:00:00:05", device.address)
            assertEquals("3600", device.productNumber)
            assertEquals(DeviceModel.valueOf("VIVOSMART_5"), device.deviceModel)
            assertEquals(0x01020304L, device.deviceId)
            assertEquals("123456", device.pin)
        } finally {
            assertTrue(manager.unregisterGarminDeviceScanner(scanner))
        }
        // The last scanner gone, the scan stops.
        assertTrue(idleUntil { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty() })
    }
}
