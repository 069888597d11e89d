/*
 * Checks that watches reach scanners registered on the SDK device manager by two routes: a BLE
 * advertisement fed into the shadow LE scanner, and the paired-device list a companion app serves
 * through a content provider. Each test grants the scan and connect permissions and enables the
 * shadow adapter before building the manager. It then registers anonymous scanners that collect
 * results into thread-safe lists, and polls with idleUntil because results arrive asynchronously.
 * Scanners are unregistered in finally blocks so that a failed assertion leaves none behind.
 */
package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.garmin.health.SdkDeviceManagerTestSupport.idleUntil
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarminDeviceScanManagerTest {
    /**
     * Runs after every test, so device manager state set up by one test does not carry into the
     * next.
     */
    @After
    fun resetSdk() = SdkDeviceManagerTestSupport.reset()

    /** The companion app's list of the devices it paired, as its content provider serves it. */
    class CompanionDevicesProvider : ContentProvider() {
        override fun onCreate() = true
        // Records each queried path in the companion list, then answers every query with the same
        // single row whatever the projection, selection or sort. The second test expects unit_id
        // 3001 to become the device id, mac the address, and product 3600 the model.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            queried.add(uri.path!!)
            val cursor = MatrixCursor(arrayOf("unit_id", "part", "product", "sw", "image", "name", "product_name", "mac"))
            cursor.addRow(arrayOf<Any?>(3001L, "006-B1", "3600", "1200", "img", "My watch", "Watch", "C4:AC:59:00:00:07"))
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Robolectric's default adapter; each test enables it through its shadow before the manager is
     * built.
     */
    private val adapter = BluetoothAdapter.getDefaultAdapter()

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
        // A partner scanning only for another model is not told of this watch.
        val otherModel = CopyOnWriteArrayList<ScannedDevice>()
        // Built with a model list, so only results of that model should reach it; otherModel
        // staying empty checks this filter against the watch injected below.
        val otherScanner = object : GarminDeviceScanner(listOf(DeviceModel.VIVOACTIVE_4)) {
            override fun onScannedDevice(scannedDevice: ScannedDevice) { otherModel.add(scannedDevice) }
            override fun onScanFailed(errorCode: Int?) { failures.add(errorCode) }
        }
        otherScanner.shouldProbeToScan = false

        // Registration returns true for each new scanner; both are registered before the test
        // waits for the scan.
        assertTrue(manager.registerGarminDeviceScanner(scanner))
        assertTrue(manager.registerGarminDeviceScanner(otherScanner))
        try {
            val scans = shadowOf(adapter.bluetoothLeScanner)
            // Waits until the manager has started a platform LE scan, whose callback is where the
            // advertisement gets injected.
            assertTrue(idleUntil { scans.scanCallbacks.isNotEmpty() })
            // single() also asserts that the two registered scanners share one platform scan. The
            // assertions below expect product number 3600, id 0x01020304 and pin 123456 to be read
            // from this advertisement.
            scans.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, DeviceScanTest.watchAdvertisement("C4:AC:59:00:00:05"))

            assertTrue(idleUntil { found.isNotEmpty() })
            assertEquals(emptyList<Int?>(), failures)
            val device = found.single()
            assertEquals("C4:AC:59:00:00:05", device.address)
            assertEquals("3600", device.productNumber)
            assertEquals(DeviceModel.valueOf("VIVOSMART_5"), device.deviceModel)
            assertEquals(0x01020304L, device.deviceId)
            assertEquals("123456", device.pin)
            assertEquals(emptyList<ScannedDevice>(), otherModel)
        } finally {
            assertTrue(manager.unregisterGarminDeviceScanner(otherScanner))
            assertTrue(manager.unregisterGarminDeviceScanner(scanner))
        }
        // The last scanner gone, the scan stops.
        assertTrue(idleUntil { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty() })
    }

    @Test
    fun devicesTheCompanionAppPairedAreReportedToo() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        // Makes the package manager report the companion app as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = GarminAppPackage.GCM.packageName })
        // Registers the provider under the authority the manager queries, so its query is answered
        // by CompanionDevicesProvider in this process.
        Robolectric.buildContentProvider(CompanionDevicesProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.garmin.android.apps.connectmobile.contentprovider.devices.sdk" })
        val manager = SdkDeviceManagerTestSupport.deviceManager(app)
        val found = CopyOnWriteArrayList<ScannedDevice>()
        val scanner = object : GarminDeviceScanner() {
            override fun onScannedDevice(scannedDevice: ScannedDevice) { found.add(scannedDevice) }
            override fun onScanFailed(errorCode: Int?) {}
        }
        scanner.shouldProbeToScan = false

        assertTrue(manager.registerGarminDeviceScanner(scanner))
        try {
            // No advertisement is injected here, so the only device that can arrive is the row the
            // provider returns.
            assertTrue(idleUntil { found.isNotEmpty() })
            // The query names the product numbers of every model the SDK knows.
            assertEquals("/devices/product_nbrs/3600", queried.first())
            // The row is expected as a ScannedBleDevice flagged isGcmDevice, with its unit_id
            // column (3001) as the device id and its mac column as the address.
            val device = found.single() as ScannedBleDevice
            assertEquals("C4:AC:59:00:00:07", device.address)
            assertEquals(DeviceModel.valueOf("VIVOSMART_5"), device.deviceModel)
            assertEquals(3001L, device.deviceId)
            assertTrue(device.isGcmDevice)
        } finally {
            manager.unregisterGarminDeviceScanner(scanner)
        }
    }

    /**
     * Robolectric creates the provider instance itself, so queried paths go into this static list
     * where the test can read them; every test in the class shares it.
     */
    companion object {
        val queried = CopyOnWriteArrayList<String>()
    }
}
