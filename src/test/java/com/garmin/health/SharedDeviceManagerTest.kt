/*
 * Runs the shared device reconciler against a fake content provider that serves the other app's
 * device list. It also uses a Robolectric Bluetooth adapter with one bonded watch and broadcasts
 * sent through the test context. The recording listener and the config's update hook collect what
 * the reconciler reports, and the companion list collects the provider paths that were queried.
 * Reconciliation runs on a separate thread. Broadcasts take effect once the main looper and then
 * the manager's device thread are idled. Each test closes its manager in finally.
 */
package com.garmin.health

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.watch.WatchStandIn

@RunWith(RobolectricTestRunner::class)
class SharedDeviceManagerTest {
    /** The other app's device list, as its content provider serves it. */
    class DevicesProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same three rows whatever its selection; only the first row has a
         * MAC address, the one setUp bonds.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // Records the path of each query for the test to check.
            queried.add(uri.path!!)
            val cursor = MatrixCursor(arrayOf("unit_id", "part", "product", "sw", "image", "name", "product_name", "mac",
                "type", "ediv", "rand", "ltk", "secondary", "app_key"))
            // The paired watch: unit 3001, product 4001, link type ble.
            cursor.addRow(arrayOf<Any?>(3001L, "006-B1", "4001", "1200", "img", "My watch", "Watch", BONDED_MAC, "ble",
                null, null, null, null, "key"))
            // Devices that the other app knows but never paired: no MAC address (empty or NULL), so they are skipped.
            cursor.addRow(arrayOf<Any?>(3002L, "006-B2", "4001", "1200", "img", "Other", "Watch", "", "ble",
                null, null, null, null, "key"))
            cursor.addRow(arrayOf<Any?>(3003L, "006-B3", "4001", "1200", "img", "Unpaired", "Watch", null, "ble",
                null, null, null, null, "key"))
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Records each callback; removeDevice and onDeviceRemoved both add to removed, so either path
     * shows up in one list.
     */
    class RecordingListener : SharedDeviceListenerBase() {
        val added = ArrayList<SharedDeviceInfo>()
        val updated = ArrayList<SharedDeviceInfo>()
        val removed = ArrayList<SharedDeviceInfo>()
        /**
         * What getSharedDevices reports as already saved; tests set it to make a device known
         * before a broadcast.
         */
        var saved: List<SharedDeviceInfo> = emptyList()
        override fun getSharedDevices(): Collection<SharedDeviceInfo> = saved
        override fun removeDevice(newDevice: SharedDeviceInfo) { removed.add(newDevice) }
        override fun onDeviceAdded(device: SharedDeviceInfo) { added.add(device) }
        override fun onDeviceUpdated(device: SharedDeviceInfo) { updated.add(device) }
        override fun onDeviceRemoved(device: SharedDeviceInfo) { removed.add(device) }
        override fun onConnectionChanged(device: SharedDeviceInfo, connected: Boolean) {}
    }

    private val context = RuntimeEnvironment.getApplication()
    private val listener = RecordingListener()

    /** Devices that the manager asks the app to bond with. */
    private val bondRequests = ArrayList<SharedDeviceInfo>()

    /**
     * Asks only for product 4001 and treats every product number as supported. Updates sent to the
     * config's own hook are recorded as bond requests, apart from the listener's updated list.
     */
    private val config = object : SharedDeviceReconciler.DeviceManagerConfig(listener, listOf("4001")) {
        override fun getRetriever(): SharedDeviceRetriever = ContentProviderDeviceSource(context)
        override fun isSupportedProductNumber(productNumber: String) = true
        override fun onDeviceUpdated(device: SharedDeviceInfo) { bondRequests.add(device) }
    }

    @Before
    fun setUp() {
        // The companion list outlives each test, so it is emptied first.
        queried.clear()
        // Installs the other app's package, so the manager finds it on the device.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = GarminAppPackage.GCM.packageName })
        // Registers the fake provider under the other app's devices authority.
        Robolectric.buildContentProvider(DevicesProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.garmin.android.apps.connectmobile.contentprovider.devices" })
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // Only BONDED_MAC is bonded in the system, matching the first provider row.
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice(BONDED_MAC)))
    }

    /**
     * Runs reconcileDevices on a fresh thread and waits up to ten seconds; if it has not finished
     * by then, result is still null and the !! fails the test.
     */
    private fun reconcileOffMainThread(manager: SharedDeviceReconciler): Collection<SharedDeviceInfo> {
        var result: Collection<SharedDeviceInfo>? = null
        val thread = Thread { result = manager.reconcileDevices() }
        thread.start()
        thread.join(10_000)
        return result!!
    }

    @Test
    fun pairedDeviceOfTheOtherAppIsReconciledWithTheSystemBond() {
        val manager = SharedDeviceReconciler(context, config, BluetoothBonder(context))
        try {
            val devices = reconcileOffMainThread(manager)

            // The config's product numbers end up in the path, each followed by a comma, so the
            // single product gives 4001 and a trailing comma.
            assertEquals(listOf("/devices/product_nbrs/4001,"), queried)
            // single fails unless both rows without a MAC were dropped.
            val device = devices.single()
            assertEquals(3001L, device.unitId)
            assertEquals(BONDED_MAC, device.macAddress)
            // The row's ble type comes back as connection type 1, the value the next test builds
            // for low energy.
            assertEquals(1, device.connectionType)
            // The reconciled device is reported to the listener as an update.
            assertEquals(listOf(device), listener.updated)
        } finally {
            manager.close()
        }
    }

    /** A device retrieved over a supported (low energy) and an unsupported (classic) link keeps the supported one. */
    @Test
    fun deviceRetrievedOverTwoLinksKeepsTheSupportedOne() {
        // Same unit and product on two links: type 1 (low energy) at the bonded address and type 2
        // (classic) at another address.
        val lowEnergy = SharedDeviceInfo.Builder().apply { unitId = 3001L; productNumber = "4001"; macAddress = BONDED_MAC; connectionType = 1 }.build()
        val classic = SharedDeviceInfo.Builder().apply { unitId = 3001L; productNumber = "4001"; macAddress = "C4:AC:59:00:00:02"; connectionType = 2 }.build()
        val retriever = object : SharedDeviceRetriever {
            // Returns both records whatever types are asked for.
            override fun getKnownDevices(deviceTypes: Collection<String>, connectionTypes: Collection<Int>) = listOf(lowEnergy, classic)
            override fun updateConnectionInfo(unitId: Long, connInfo: ConnectionInfoDto) {}
        }
        val manager = SharedDeviceReconciler(context, object : SharedDeviceReconciler.DeviceManagerConfig(listener, listOf("4001")) {
            override fun getRetriever(): SharedDeviceRetriever = retriever
            override fun isSupportedProductNumber(productNumber: String) = true
        }, BluetoothBonder(context))
        try {
            assertEquals(listOf(lowEnergy), reconcileOffMainThread(manager).toList())
        } finally {
            manager.close()
        }
    }

    /** A saved device that the other app no longer knows is deleted, not added again. */
    @Test
    fun savedDeviceUnknownToTheOtherAppIsDeleted() {
        val gone = SharedDeviceInfo.Builder().apply { unitId = 3999L; productNumber = "4001"; macAddress = "C4:AC:59:00:00:09"; connectionType = 1 }.build()
        // Unit 3999 is saved but is missing from the provider's rows.
        listener.saved = listOf(gone)
        val manager = SharedDeviceReconciler(context, config, BluetoothBonder(context))
        try {
            // Only the provider's unit 3001 comes back; the saved 3999 is removed and never
            // reported as added.
            assertEquals(listOf(3001L), reconcileOffMainThread(manager).map { it.unitId })
            assertEquals(listOf(gone), listener.removed)
            assertFalse(gone in listener.added)
        } finally {
            manager.close()
        }
    }

    @Test
    fun deviceRemovedInTheOtherAppIsHandedToTheListener() {
        val manager = SharedDeviceReconciler(context, config, BluetoothBonder(context))
        try {
            // A first reconcile saves the device, and its updates are then cleared so that only
            // the broadcast's effect is counted.
            listener.saved = listOf(reconcileOffMainThread(manager).single())
            listener.updated.clear()

            // Sent from the test's own package, naming the other app as its source.
            context.sendBroadcast(Intent("com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED")
                .putExtra("com.garmin.device.sharing.management.EXTRA_UNIT_ID", 3001L)
                .putExtra("com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER", 4001)
                .putExtra("com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE", GarminAppPackage.GCM.packageName))
            // The main looper is idled first to deliver the broadcast, then the device thread that
            // handles it.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            shadowOf(manager.getDeviceThread().looper).idle()

            // The removed device reaches the listener through the updated list.
            assertEquals(listener.saved, listener.updated)
        } finally {
            manager.close()
        }
    }

    /** Only apps holding the device sharing permission reach the manager; another installed app does not. */
    @Test
    fun deviceRemovedByAnAppWithoutTheSharingPermissionIsIgnored() {
        // A second app is installed without holding the sharing permission.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.other" })
        val manager = SharedDeviceReconciler(context, config, BluetoothBonder(context))
        try {
            listener.saved = listOf(reconcileOffMainThread(manager).single())
            listener.updated.clear()

            // The broadcast is sent from the other app's package context.
            context.createPackageContext("com.example.other", 0).sendBroadcast(Intent("com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED")
                .putExtra("com.garmin.device.sharing.management.EXTRA_UNIT_ID", 3001L)
                .putExtra("com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER", 4001)
                .putExtra("com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE", "com.example.other"))
            idle(manager)

            assertTrue(listener.updated.isEmpty())
        } finally {
            manager.close()
        }
    }

    /**
     * A bond removed in the system asks the app to bond again; the bond the app then makes through
     * the manager, which the watch accepts, reconciles the device with it.
     */
    @Test
    @Config(shadows = [WatchStandIn.Bonding::class])
    fun bondRemovedInTheSystemAsksTheAppToBondAgain() {
        WatchStandIn.install(context, BONDED_MAC, "My watch").answerBonds(true)
        val manager = SharedDeviceReconciler(context, config, BluetoothBonder(context))
        try {
            listener.saved = listOf(reconcileOffMainThread(manager).single())

            val adapter = BluetoothAdapter.getDefaultAdapter()
            // A system broadcast saying the bond went from bonded to none.
            context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(BONDED_MAC))
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED))
            idle(manager)

            // The lost bond produces exactly one bond request, through the config's hook, marked
            // pairable.
            val request = bondRequests.single()
            assertEquals(BONDED_MAC, request.macAddress)
            assertEquals(true, request.pairable)

            listener.updated.clear()
            // createBond reports that a bond was started. After idling, the system shows the watch
            // bonded and the listener gets one update for it.
            assertTrue(manager.createBond(request.macAddress!!))
            idle(manager)
            assertEquals(BluetoothDevice.BOND_BONDED, adapter.getRemoteDevice(BONDED_MAC).bondState)
            assertEquals(BONDED_MAC, listener.updated.single().macAddress)
        } finally {
            manager.close()
        }
    }

    /** A bond the watch refuses is not tried again: the manager's next bond with it is refused at once. */
    @Test
    @Config(shadows = [WatchStandIn.Bonding::class])
    fun bondRefusedIsNotTriedAgain() {
        WatchStandIn.install(context, BONDED_MAC, "My watch").answerBonds(false)
        val manager = SharedDeviceReconciler(context, config, BluetoothBonder(context))
        try {
            // The first attempt is accepted and started; the refusal comes back while idling.
            assertTrue(manager.createBond(BONDED_MAC))
            idle(manager)
            // After the refusal, the same address is turned down without another attempt.
            assertFalse(manager.createBond(BONDED_MAC))
        } finally {
            manager.close()
        }
    }

    /** Runs the broadcasts, the manager's device thread and what it hands back to the main thread. */
    private fun idle(manager: SharedDeviceReconciler) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        shadowOf(manager.getDeviceThread().looper).idle()
        // This second main-looper idle runs the work that the device thread posted back.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    companion object {
        const val BONDED_MAC = "C4:AC:59:00:00:01"
        /**
         * Robolectric creates DevicesProvider, so the queried paths live here, where the test can
         * reach them, rather than on a provider instance.
         */
        val queried = ArrayList<String>()
    }
}
