/*
 * Tests BLE discovery in two ways. First, one scan result goes from the platform's LE scanner
 * through DiscoveryManager to the app's scan callback. Second, CriteriaFilterer is driven directly
 * with an injected clock, to check which devices its rules exclude and when its rules accept them.
 * Bluetooth is enabled on the shared default adapter before each test, and the companion builds
 * raw advertisement bytes that the platform's ScanRecord parser reads.
 */
package com.garmin.health

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import com.garmin.device.discovery.DiscoveredDevice
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceScanTest {
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    @Before
    fun enableBluetooth() {
        shadowOf(adapter).setEnabled(true)
    }

    @Test
    fun advertisingWatchIsDiscoveredAndAccepted() {
        val found = CopyOnWriteArrayList<BluetoothDeviceInfo>()
        val failures = CopyOnWriteArrayList<ScanErrorCode>()
        val callback = object : DeviceScanResultCallback {
            override fun onResult(metadata: BluetoothDeviceInfo) { found.add(metadata) }
            override fun onFailure(failure: ScanErrorCode) { failures.add(failure) }
        }
        val criteria = DiscoveryCriteria(listOf(ExcludedMacRule(emptyList()), BasicAcceptRule.hasProductNumber()))
        val app = RuntimeEnvironment.getApplication()
        // Scan, connect and fine-location permissions are granted before the checked start, and
        // the test then expects discovery to be running straight away.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(ScanPermissionPromptTest.HostActivity::class.java).setup().get()
        val prompt = LocationPermissionPrompt.LocationPermissionPromptBuilder().build()
        // The manager gets a factory that builds its DiscoveryScanner rather than a scanner
        // instance.
        val discovery = DiscoveryManager({ DiscoveryScanner() })
        discovery.startDiscoveryChecked(PrereqResolver(prompt), screen, criteria, callback)
        try {
            assertTrue(discovery.isDiscovering())
            // The platform reports the advertisement to the scan that discovery started.
            val scans = shadowOf(adapter.bluetoothLeScanner).scanCallbacks
            // Exactly one callback must be registered with the shadow LE scanner; the
            // advertisement is injected through it as a match.
            assertEquals(1, scans.size)
            scans.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, watchAdvertisement("C4:AC:59:00:00:02"))

            // Results can arrive on other threads, so the loop runs the main looper and sleeps 10
            // ms until a device is reported or 20 seconds of real time pass.
            val deadline = System.currentTimeMillis() + 20_000
            while (found.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(failures.isEmpty())
            // single() fails on zero or several reports, so a duplicate delivery of the same watch
            // would fail here too.
            val device = found.single() as DiscoveredDevice
            assertEquals("Watch", device.friendlyName)
            assertEquals("3600", device.productNumber)
            assertEquals(0x01020304L, device.unitId)
            assertEquals("123456", device.passkey)
            assertEquals(listOf(device), discovery.getDiscoveredDevices(true, DiscoveredDevice.defaultComparator()))
        } finally {
            // Stopping in finally keeps the scan from outliving the test when an assertion fails.
            discovery.stopDiscovery()
        }
    }

    @Test
    fun rulesRejectExcludedAddressesAndWaitForTheirThreshold() {
        // The lambda captures this var, so adding to now moves the filterer's clock without any
        // real waiting.
        var now = 1_000_000L
        val filterer = CriteriaFilterer { now }
        val accepted = ArrayList<BluetoothDeviceInfo>()
        val listener = accepting(accepted)
        val excluded = "C4:AC:59:00:00:03"
        val criteria = DiscoveryCriteria(listOf(ExcludedMacRule(listOf(excluded)), BasicAcceptRule.hasProductNumber(5)))
        filterer.startFiltering(criteria, listener)
        try {
            val device = DiscoveredDevice("Watch", "C4:AC:59:00:00:04", "3600", adapter.getRemoteDevice("C4:AC:59:00:00:04"))
            // The excluded address is reported first; the assertion below shows it is not even
            // kept among the discovered devices.
            filterer.onDeviceFound(DiscoveredDevice("Other", excluded, "3600", adapter.getRemoteDevice(excluded)))
            filterer.onDeviceFound(device)
            // The accepting rule is not active yet; the device is kept but not accepted.
            assertTrue(accepted.isEmpty())
            assertEquals(listOf("C4:AC:59:00:00:04"), filterer.getDiscoveredDevices().map { it.macAddress })

            // The clock is now 6000 ms past the start, beyond the rule's five, and a second report
            // of the same device is accepted.
            now += 6_000
            filterer.onDeviceFound(device)
            assertEquals(listOf<BluetoothDeviceInfo>(device), accepted)
        } finally {
            filterer.stopFiltering()
        }
    }

    @Test
    fun aWatchWhoseServiceDataEndsInAShortRecordIsKept() {
        // Service data 3E10: flags 1, then a tag-4 record with two value bytes only.
        val result = watchAdvertisement("C4:AC:59:00:00:05", intArrayOf(0x10, 0x3E, 0x00, 0x01, 0x00, 0x04, 0x05, 0x06))
        // Parsing still returns a device although the last record is cut short, and the flags
        // value 1 before that record is kept.
        val device = DiscoveredDevice.fromScanResultWithTransform(result)
        assertEquals(1, device!!.serviceDataOptions)
    }

    @Test
    fun aWatchFoundBeforeTheLastRuleStartsIsAcceptedWhenItStarts() {
        var now = 1_000_000L
        val filterer = CriteriaFilterer { now }
        // A copy-on-write list is used here because acceptance comes from the filterer's own timer
        // thread rather than from onDeviceFound.
        val accepted = CopyOnWriteArrayList<BluetoothDeviceInfo>()
        val listener = accepting(accepted)
        filterer.startFiltering(DiscoveryCriteria(listOf(BasicAcceptRule.hasProductNumber(3))), listener)
        try {
            val device = DiscoveredDevice("Watch", "C4:AC:59:00:00:04", "3600", adapter.getRemoteDevice("C4:AC:59:00:00:04"))
            filterer.onDeviceFound(device)
            assertTrue(accepted.isEmpty())
            // The watch does not advertise again; the timer's first tick, five seconds in, accepts it.
            now += 5_000
            // Only the injected clock moved, so the test waits in real time, up to 10 seconds
            // polled every 100 ms, for the timer to deliver the device.
            val until = System.currentTimeMillis() + 10_000
            while (accepted.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(100)
            assertEquals(listOf<BluetoothDeviceInfo>(device), accepted)
        } finally {
            filterer.stopFiltering()
        }
    }

    /** A listener of an active scan that keeps each device the rules accept. */
    private fun accepting(accepted: MutableList<BluetoothDeviceInfo>) = object : ScanEventListener {
        override fun notifyAppOfNewDevice(device: BluetoothDeviceInfo) { accepted.add(device) }
        // The listener always reports itself active.
        override fun isActive() = true
        override fun stopDiscovery() {}
    }

    companion object {
        /** A watch's advertisement: local name, product 3600 and serial 0x01020304, pairing text. */
        fun watchAdvertisement(mac: String,
                               serviceData: IntArray = intArrayOf(0x01, 0x24, *"123456".map { it.code }.toIntArray())): ScanResult {
            val bytes = ByteArrayOutputStream()
            // Each AD structure is written as a length byte counting the type byte plus the data,
            // then the type, then the data.
            fun field(type: Int, vararg data: Int) {
                bytes.write(data.size + 1); bytes.write(type); data.forEach { bytes.write(it) }
            }
            // Types 0x01, 0x09, 0xFF and 0x16 are the standard flags, complete local name,
            // manufacturer-specific and 16-bit service data fields.
            field(0x01, 0x06)
            field(0x09, *"Watch".map { it.code }.toIntArray())
            field(0xFF, 0x87, 0x00, 0x0E, 0x10, 0x01, 0x04, 0x03, 0x02, 0x01)
            field(0x16, *serviceData)
            val record = ScanRecord.parseFromBytes(bytes.toByteArray())
            // The result carries an RSSI of -60 and a timestamp of 0 for the device at the given
            // address.
            return ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, -60, 0L)
        }
    }
}
