/*
 * Drives one HSA logging file through SDK objects on a Robolectric application. An upload handler
 * stores the file in the FIT file store, and a logging processing operation turns it into
 * logging-database rows. The logging database manager singleton then reads, streams and deletes
 * those rows. The service, store, processing task and upload handler are all built from one
 * service, so each assert depends on the steps before it running in order. Times written as FIT
 * seconds come back shifted by fitEpoch into Unix seconds.
 */
package com.garmin.health

import com.garmin.health.customlog.DataOrdering
import com.garmin.health.customlog.LoggedHeartRateData
import com.garmin.health.customlog.WristStatus
import com.garmin.health.database.GHLoggingDatabaseManager
import com.garmin.health.database.dtos.ActigraphyDto
import com.garmin.health.database.dtos.EnhancedBBIDto
import com.garmin.health.internal.InitArgs
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

/**
 * An HSA logging file that a watch uploads is stored in the FIT database, processed into rows of
 * the logging database by the sync's processing step, and read back as a logging result, through
 * the databases the SDK opens.
 */
@RunWith(RobolectricTestRunner::class)
class LoggedDataStorageTest {
    /**
     * Address that the upload, processing, queries and delete are all keyed by, so each range
     * query passes it back to find the rows.
     */
    private val watch = "AA:BB:CC:DD:EE:FF"
    /**
     * Unit id that the FIT file store counts files by; it matches the DeviceConnectionInfo below,
     * so the uploaded file is counted under it.
     */
    private val unitId = 3_000_000_001L
    /**
     * Offset that turns FIT message times into Unix seconds: a message stamped 1_000 is read back
     * at fitEpoch + 1_000.
     */
    private val fitEpoch = 631_065_600L

    @Test
    fun anUploadedLoggingFileIsStoredProcessedAndQueried() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        // The SDK reaches its databases off the main thread.
        // What the SDK's initialization builds after a passing licence check.
        val initArgs = InitArgs.newBuilder().setFilesDirPath(context.filesDir.absolutePath)
            .setFeatureSets(emptyList(), emptyList(), listOf(LoggingFeature.LOGGING_HEART_RATE, LoggingFeature.LOGGING_STRESS))
            .build()
        // This one service supplies the FIT store, writers, queries and sync callbacks that every
        // object below shares.
        val service = HealthDataService(context, initArgs, BaseHealthDataService.DatabaseManagers(context, initArgs))
        val store = FitFileStore(LoggedDataSyncTest.NoDevices, service.fitFileStore, service.dataWriter, service.createLoggedDataWriter(),
            service.createFitFileQueries(), AppFileStore(context))
        // The processing task is built from the same store and initArgs, so its handlers follow
        // the logging features enabled above.
        val processing = HealthSyncFactory(store, initArgs).createLicenseSyncTask()
        val upload = HsaUploadHandler(store, processing, service.createHsaSyncConfigCallbacks(context), LoggedDataSyncTest.NoDevices)

        val created = FileIdMessage().apply { setFieldValue(4, 0, 900L, Mesg.SUBFIELD_INDEX_MAIN_FIELD) }
        // Two readings 2 s apart from FIT time 1_000; status 1 is read back below as LOCKED.
        val heartRate = HeartRateMessage().apply {
            timestamp = DateTime(1_000L)
            interval = 2
            statusValue = 1
            listOf<Short>(60, 61).forEachIndexed { i, bpm -> setHeartRate(i, bpm) }
        }
        // One stress score of 25 at FIT time 1_100, inside the queried range.
        val stress = StressRecord().apply {
            timestamp = DateTime(1_100L)
            sampleInterval = 180
            setStressScore(0, 25.toByte())
        }
        // An off-wrist event at 1_200, read back as the last wrist status and as the one
        // EVENT_DATA row counted below.
        val offWrist = HsaEventMesg().apply {
            timestamp = DateTime(1_200L)
            eventId = WristStatus.OFF_WRIST.eventNumber.toShort()
        }
        val file = FitDecodeTest.fitFile(false, created, heartRate, stress, offWrist)
        val device = DeviceConnectionInfo(watch, unitId, 0x1234, "watch", 1, true, 0, emptySet(), "serial", "1.0",
            emptySet(), false, null, 1)
        // The handle reports itself connected and names the file HSACustomLog, with the file's
        // exact byte size.
        val handle = object : ConnectionHandle {
            override val connectionInfo = FileMetadata.createWithFlags(UUID.randomUUID(), "HSACustomLog", file.size.toLong())
            override val isConnected = true
        }

        // The upload must succeed and leave exactly one unprocessed file for the unit before
        // processing runs.
        assertEquals(ResultCode.SUCCESS, upload.openDeviceFile(device, handle, ByteArrayDataSource(file)).status)
        assertEquals(1, service.createFitFileQueries().countFitFiles(unitId))

        // The processing step runs directly with an empty completion callback, without a sync
        // controller around it.
        LoggingSyncProcessingOperation(watch, unitId, processing, 1).execute {}

        // The file is marked processed, and its samples are in the logging tables.
        assertEquals(0, service.createFitFileQueries().countFitFiles(unitId))
        // The range fitEpoch to fitEpoch + 2_000 covers all three message times, 1_000 to 1_200
        // past the epoch.
        val result = GHLoggingDatabaseManager.getInstance().getLoggingResult(watch, fitEpoch, fitEpoch + 2_000L)
        // Trace: start 1_000 and interval 2 put readings 60 and 61 at fitEpoch + 1_000 and
        // fitEpoch + 1_002.
        assertEquals(listOf(fitEpoch + 1_000L to 60, fitEpoch + 1_002L to 61),
            result.loggedHeartRateList!!.map { it.timestamp.toEpochSecond(ZoneOffset.UTC) to it.beatsPerMinute })
        assertEquals(LoggedHeartRateData.HeartRateStatus.LOCKED, result.loggedHeartRateList!![0].status)
        assertEquals(listOf(25), result.loggedStressList!!.map { it.stressScore })
        assertEquals(WristStatus.OFF_WRIST, result.loggedWristStatusList!!.last().status)
        // Every logged-data stream request adds the event data, read from the same rows.
        val from = OffsetDateTime.of(1989, 12, 31, 0, 0, 0, 0, ZoneOffset.UTC)
        // Stays null if the callback never runs or gets a null cursor, so the assert below fails
        // in those cases too.
        var events: Int? = null
        // from is the same instant as fitEpoch, so this window matches the one given to
        // getLoggingResult.
        GHLoggingDatabaseManager.getInstance().queryLoggedData(arrayOf(watch), "EVENT_DATA", from, from.plusSeconds(2_000L),
            DataOrdering.OLDEST_FIRST) { cursor -> events = cursor?.use { it.count } }
        assertEquals(1, events)

        // Deleting the range clears every table, those stamped in milliseconds too.
        val logging = GHLoggingDatabaseManager.getInstance().loggingDatabase
        // These two tables are stamped in milliseconds, so the mid-range second fitEpoch + 1_500
        // is multiplied by 1000.
        val ms = (fitEpoch + 1_500L) * 1000
        logging.enhancedBbiDao.insert(EnhancedBBIDto(watch, ms, 800, 0))
        logging.actigraphyDao.insert(ActigraphyDto(watch, ms, ms + 60_000L, 1, 500L, 12, 2.0f))
        // get() blocks until the delete has finished, so the counts below see its result.
        GHLoggingDatabaseManager.getInstance().deleteLoggingData(watch, fitEpoch, fitEpoch + 2_000L).get()
        // Counting from 0 to Long.MAX_VALUE shows the tables are empty for the watch as a whole,
        // not just inside the deleted range.
        assertEquals(listOf(0, 0, 0), listOf(logging.heartRateDao.countInRange(watch, 0L, Long.MAX_VALUE),
            logging.enhancedBbiDao.countBetween(watch, 0L, Long.MAX_VALUE), logging.actigraphyDao.countRecords(watch, 0L, Long.MAX_VALUE)))
    }
}
