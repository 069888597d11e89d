/*
 * Feeds hand-built FIT files to LoggingFileProcessor through a one-file listener and collects what
 * its result callbacks receive. A licence-check lambda decides which handlers run. Results
 * overrides the fallback result to keep typed records and raw rows, and OneFile hands out its file
 * until a result is reported. Each assert traces a sample's time from its message time plus an
 * interval or offset, shifted by fitEpoch into Unix seconds.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedRespirationData.RespirationStatus
import com.garmin.health.customlog.LoggedStressData.StressStatus
import com.garmin.health.customlog.LoggingType
import com.garmin.health.database.dtos.FitFile
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneOffset

/**
 * A synced logging file runs through the handlers that the licence allows: respiration, stress and
 * beat-to-beat messages become their records, each with its rows tagged by logging type.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingFileProcessorTest {
    private val watch = "AA:BB:CC:DD:EE:FF"
    /**
     * Added to FIT seconds to give the Unix seconds that records and rows carry.
     */
    private val fitEpoch = 631_065_600L

    /**
     * Keeps only what the asserts compare from each callback and returns null from each one.
     */
    private class Results : ServiceContracts.FallbackResult() {
        val respiration = mutableListOf<Pair<Long, RespirationStatus>>()
        val stress = mutableListOf<Pair<Int?, StressStatus>>()
        val bbi = mutableListOf<Pair<Long, Int>>()
        /**
         * Raw rows grouped by logging type; the key set shows which handlers produced rows.
         */
        val rows = mutableMapOf<LoggingType, MutableList<ContentValues>>()

        override fun onRespirationData(respiration: List<com.garmin.health.customlog.LoggedRespirationData>): Throwable? {
            respiration.forEach { this.respiration.add(it.timestamp.toEpochSecond(ZoneOffset.UTC) to it.respirationStatus) }
            return null
        }

        override fun onStressData(stress: List<com.garmin.health.customlog.LoggedStressData>): Throwable? {
            stress.forEach { this.stress.add(it.stressScore to it.stressStatus) }
            return null
        }

        override fun onBbiData(hrv: List<com.garmin.health.customlog.LoggedBBIData>): Throwable? {
            // Beat times are compared in epoch milliseconds because beat intervals carry
            // sub-second times.
            hrv.forEach { bbi.add(it.timestamp.toInstant(ZoneOffset.UTC).toEpochMilli() to it.bbi) }
            return null
        }

        override fun onRawData(type: LoggingType, values: List<ContentValues>): Throwable? {
            // Each row is copied, so the asserts see the values as passed even if the processor
            // reuses the ContentValues afterwards.
            rows.getOrPut(type) { mutableListOf() }.addAll(values.map { ContentValues(it) })
            return null
        }
    }

    /** Hands the processor one file, as the sync does, and keeps what became of it. */
    private class OneFile(private val file: FitFile) : FileProcessingListener {
        val done = mutableListOf<ContentEntry>()
        val failures = mutableListOf<Throwable>()
        override fun onResult(result: ContentEntry) { done.add(result) }
        override fun onFailure(contentEntry: ContentEntry, throwable: Throwable) { failures.add(throwable) }
        override fun getCount() = 1
        /**
         * Once onResult has recorded the file, null is returned, so the single announced file is
         * handed out only once.
         */
        override fun getResult(): ContentEntry? = if (done.isEmpty()) FitFileSourceFactory.create(file) else null
    }

    @Test
    fun licensedHandlersTurnTheFileIntoRecordsAndRows() {
        // Three values 60 s apart from FIT time 1_000; 255 is reported as INVALID but still keeps
        // its slot at +60.
        val respiration = RespirationMesg().apply {
            timestamp = DateTime(1_000L)
            processingInterval = 60
            listOf(14.5f, 255f, 16f).forEachIndexed { i, v -> setRespirationValue(i, v) }
        }
        val stress = StressRecord().apply {
            // The message time is 2_000 with a 180 s step, so the first two samples fall at
            // fitEpoch + 2_000 and + 2_180.
            timestamp = DateTime(2_000L)
            sampleInterval = 180
            // -1: off the wrist; -16 ends the samples
            listOf<Byte>(25, -1, -16, 40).forEachIndexed { i, v -> setStressScore(i, v) }
        }
        val beats = BeatIntervalsMesg().apply {
            // timestampMs adds 250 ms to the message second, so the first beat is at (fitEpoch +
            // 3_000) * 1000 + 250.
            timestamp = DateTime(3_000L)
            timestampMs = 250
            listOf(800, 820).forEachIndexed { i, v -> setTime(i, v) }
        }
        val content = FitDecodeTest.fitFile(false, respiration, stress, beats)
        val files = OneFile(FitFile(content, 7L, fitEpoch + 1_000L, fitEpoch + 3_001L, 0L))
        val licensed = setOf(LoggingFeature.LOGGING_RESPIRATION, LoggingFeature.LOGGING_STRESS,
            LoggingFeature.LOGGING_HEART_RATE_VARIABILITY)
        val results = Results()

        // The outcome is read from the listener straight after this call, with no waiting in
        // between.
        LoggingFileProcessor(watch, results, licenseCheck = { it in licensed }).createProcessor(files, null)

        assertEquals(emptyList<Throwable>(), files.failures)
        assertEquals(1, files.done.size)
        val r = fitEpoch + 1_000L
        assertEquals(listOf(r to RespirationStatus.VALID, r + 60 to RespirationStatus.INVALID,
            r + 120 to RespirationStatus.VALID), results.respiration)
        // Only two records remain: -16 ends the samples, so the 40 after it is dropped, and -1
        // becomes a null score with OFF_WRIST.
        assertEquals(listOf<Pair<Int?, StressStatus>>(25 to StressStatus.VALID, null to StressStatus.OFF_WRIST), results.stress)
        val b = (fitEpoch + 3_000L) * 1000 + 250
        // The first beat sits at b, and the next is checked at b + 820, the value of the second
        // interval.
        assertEquals(listOf(b to 800, b + 820 to 820), results.bbi)
        // Skin temperature needs no licence; the unlicensed types and wrist events stay out.
        assertEquals(setOf(LoggingType.RESPIRATION, LoggingType.STRESS, LoggingType.BBI), results.rows.keys)
        // Stress rows carry Unix seconds: the message time and one 180 s step later.
        assertEquals(listOf(fitEpoch + 2_000L, fitEpoch + 2_180L),
            results.rows[LoggingType.STRESS]!!.map { it.getAsLong("unix_timestamp") })
    }

    /** A respiration value that the watch marks as ignored is skipped; the values after it keep their slots. */
    @Test
    fun respirationValuesAfterAnIgnoredOneAreKept() {
        val respiration = RespirationMesg().apply {
            timestamp = DateTime(1_000L)
            processingInterval = 60
            // 2.4 is a value the processor skips; the 16 after it still lands at +120, not +60.
            listOf(14.5f, 2.4f, 16f).forEachIndexed { i, v -> setRespirationValue(i, v) }
        }
        val files = OneFile(FitFile(FitDecodeTest.fitFile(false, respiration), 7L, fitEpoch + 1_000L, fitEpoch + 1_121L, 0L))
        val results = Results()

        // Only the respiration handler is licensed here.
        LoggingFileProcessor(watch, results, licenseCheck = { it == LoggingFeature.LOGGING_RESPIRATION }).createProcessor(files, null)

        assertEquals(emptyList<Throwable>(), files.failures)
        val r = fitEpoch + 1_000L
        assertEquals(listOf(r to RespirationStatus.VALID, r + 120 to RespirationStatus.VALID), results.respiration)
    }
}
