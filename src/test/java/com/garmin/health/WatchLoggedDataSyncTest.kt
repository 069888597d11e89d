package com.garmin.health

import com.garmin.health.database.GHLoggingDatabaseManager
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import com.garmin.health.sync.SyncException
import com.garmin.health.sync.SyncListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A paired watch that logs heart rate and has no file transfer: once it is connected the device
 * manager has found its data logging (and no S2 sync), so the app's sync request runs the
 * logging download. The phone asks the watch for its logging files, has each one uploaded over
 * data transfer, stores it and processes it; the heart rate reaches the logging database and the
 * app's sync listener sees the sync start and complete.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLoggedDataSyncTest {
    private val address = DeviceManagerTest.ADDRESS
    private val fitEpoch = 631_065_600L

    @Test
    fun aConnectedWatchsLoggedHeartRateIsSyncedIntoTheLoggingDatabase() {
        val context = RuntimeEnvironment.getApplication()
        val watch = DeviceManagerTest.pairedGfdiWatch(context)
        watch.logHeartRate(1_000L, 58)
        // What the SDK's initialization builds after a passing licence check, with the watch paired earlier.
        val manager = DeviceManagerTest.createManager(context, listOf(LoggingFeature.LOGGING_HEART_RATE))
        val events = CopyOnWriteArrayList<String>()
        manager.addSyncListener(object : SyncListener {
            override fun onSyncStarted(device: Device) { events.add("started ${device.address()}") }
            override fun onSyncFailed(device: Device, error: SyncException) { events.add("failed $error") }
            override fun onSyncComplete(device: Device) { events.add("complete ${device.address()}") }
        })
        val device = manager.getDevice(address)!!
        DeviceManagerTest.waitFor { device.connectionState() == ConnectionState.CONNECTED }
        DeviceManagerTest.waitFor { device.setupState() == SetupState.COMPLETE }

        device.requestSync()
        DeviceManagerTest.waitFor { events.size >= 2 }

        assertEquals(listOf("started $address", "complete $address"), events)
        assertEquals(0, watch.loggedFiles())
        val stored = runBlocking(Dispatchers.IO) {
            GHLoggingDatabaseManager.getInstance().getLoggingResult(address, fitEpoch, fitEpoch + 2_000L)
        }
        assertTrue(stored.loggedHeartRateList!!.any { it.beatsPerMinute == 58 })
    }
}
