package com.garmin.health

import android.os.Handler
import android.os.Looper
import com.garmin.health.database.GHLoggingDatabaseManager
import com.garmin.health.internal.InitArgs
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
import java.util.Collections
import java.util.UUID
import java.util.function.Supplier

/**
 * A sync that the watch starts: the transfer engine reports the batch, the device's sync
 * controller runs the operations the device manager builds for an HSA-syncing watch (request,
 * update notice, logging processing), the logging file uploaded during the batch ends up in the
 * logging database, and the app's sync listeners see the sync start and complete.
 */
@RunWith(RobolectricTestRunner::class)
class LoggedDataSyncTest {
    private val watchAddress = "AA:BB:CC:DD:EE:02"
    private val unitId = 3_000_000_003L
    private val fitEpoch = 631_065_600L

    @Test
    fun aWatchStartedSyncRunsItsOperationsAndStoresTheLoggedData() {
        val context = RuntimeEnvironment.getApplication()
        // What the SDK's initialization builds after a passing licence check.
        val initArgs = InitArgs.newBuilder().setFilesDirPath(context.filesDir.absolutePath)
            .setFeatureSets(emptyList(), emptyList(), listOf(LoggingFeature.LOGGING_HEART_RATE)).build()
        val service = HealthDataService(context, initArgs, BaseHealthDataService.DatabaseManagers(context, initArgs))
        val store = FitFileStore(NoDevices, service.fitFileStore, service.dataWriter, service.createLoggedDataWriter(),
            service.createFitFileQueries(), AppFileStore(context))
        val processing = HealthSyncFactory(store, initArgs).createLicenseSyncTask()
        val upload = HsaUploadHandler(store, processing, service.createHsaSyncConfigCallbacks(context), NoDevices)
        val dto = DeviceInfoDto(unitId, watchAddress, 3290, "Watch", 1200, null, 1_000L, 26, null, null, null, null, 0)
        val info = DeviceInfoDto.DeviceInfoAdapter(dto)
        val device = LoggingDevice(context, info, initArgs, null, null, null, null, Supplier { null }, null,
            DeviceCatalog(context), null, null, null, null, null, Supplier { true })

        // As DeviceSyncManager.completeSetup and buildSyncOperations build them for the watch.
        val callbacks = WellnessSyncCallbackHandler()
        val updates = Collections.synchronizedList(mutableListOf<Boolean>())
        val operations = listOf<TimedOperation>(
            SyncRequestOperation(watchAddress, SupplierInvoker(device, 1) as () -> Session?, callbacks, 1),
            NotifyUpdateOperation(watchAddress, { updates.add(it) }, callbacks, 4),
            LoggingSyncProcessingOperation(watchAddress, unitId, processing, 1),
        )
        val events = Collections.synchronizedList(mutableListOf<String>())
        val listener = object : SyncListener {
            override fun onSyncStarted(device: Device) { events.add("started ${device.address()}") }
            override fun onSyncFailed(device: Device, error: SyncException) { events.add("failed $error") }
            override fun onSyncComplete(device: Device) { events.add("complete ${device.address()}") }
        }
        val controller = DeviceSyncCoordinator(operations, Handler(Looper.getMainLooper()), device, { setOf(listener) })

        val engine = CoreTransferHelper.getInstance().getListeners()
        engine.onCompleted(BatchTransfer(info, TransferPriority.AUTOMATIC_STANDARD, OperationStatus.STARTED))
        // The watch uploads while the controller's sync waits for the batch to end.
        waitFor { operations[1].isActive() }
        val heartRate = HeartRateMessage().apply {
            timestamp = DateTime(1_000L)
            interval = 1
            statusValue = 1
            setHeartRate(0, 58.toShort())
        }
        val created = FileIdMessage().apply { setFieldValue(4, 0, 990L, Mesg.SUBFIELD_INDEX_MAIN_FIELD) }
        val end = HsaEventMesg().apply { timestamp = DateTime(1_010L); eventId = 22 }
        val file = FitDecodeTest.fitFile(false, created, heartRate, end)
        val handle = object : ConnectionHandle {
            override val connectionInfo = FileMetadata.createWithFlags(UUID.randomUUID(), "HSACustomLog", file.size.toLong())
            override val isConnected = true
        }
        runBlocking(Dispatchers.IO) { upload.openDeviceFile(info, handle, ByteArrayDataSource(file)) }
        engine.onCompleted(BatchTransfer(info, TransferPriority.AUTOMATIC_STANDARD, OperationStatus.SUCCESS))

        waitFor { events.size >= 2 }
        controller.dispose()
        callbacks.let { CoreTransferHelper.getInstance().removeListener(it) }

        assertEquals(listOf("started $watchAddress", "complete $watchAddress"), events)
        assertEquals(listOf(true), updates)
        val stored = runBlocking(Dispatchers.IO) {
            GHLoggingDatabaseManager.getInstance().getLoggingResult(watchAddress, fitEpoch, fitEpoch + 2_000L)
        }
        assertTrue(stored.loggedHeartRateList!!.any { it.beatsPerMinute == 58 })
    }

    /** A sync asked of a watch that has left before the request goes out fails at once, with that reason. */
    @Test
    fun aSyncRequestedOfAWatchThatHasLeftFailsAtOnce() {
        val callbacks = WellnessSyncCallbackHandler()
        val request = SyncRequestOperation(watchAddress, { null }, callbacks, 1)

        val error = runCatching { runBlocking { request.execute {} } }.exceptionOrNull()
        CoreTransferHelper.getInstance().removeListener(callbacks)

        assertEquals("Transfer manager was null at runtime, device was disconnected", error?.message)
    }

    /** Runs the main looper, where the controller posts its listeners' calls, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            DeviceManagerTest.idle(1)
        }
    }

    /** A device store that knows no device. */
    object NoDevices : RegisteredDeviceLookup {
        override fun getDevices(): Set<Device> = emptySet()
        override fun getDevice(macAddress: String): Device? = null
        override fun getCoreDevice(macAddress: String): CoreDevice? = null
        override fun getDeviceByUnitId(unitId: Long): Device? = null
        override fun isHsaSyncEnabled(macAddress: String) = true
        override fun isHsaSyncEnabledForUnit(unitId: Long) = true
        override fun getCoreDeviceByUnitId(unitId: Long): CoreDevice? = null
    }
}
