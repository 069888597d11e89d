package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggingType
import com.garmin.health.database.dtos.FitFile
import com.garmin.health.licensing.LicenseProto.LoggingFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In a process that has built no message class yet (a JVM of its own), a logged hr file whose
 * readings carry time256 is processed as the sync processes it: the decoder knows hr's profile
 * from the first message on, so time256 gives every message its fractional time and all readings
 * are kept.
 */
@RunWith(RobolectricTestRunner::class)
class MessageProfilesTest {
    private val fitEpoch = 631_065_600L

    /** An hr message written by field number alone, without the message class or its profile. */
    private fun hr(timestamp: Long, time256: Int, vararg bpm: Int) = Mesg(132, "hr", true).apply {
        addField(FieldDefinition("", 253, FieldDefinition.UINT32, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME)
            .apply { setRawValue(0, timestamp) })
        addField(FieldDefinition("", 1, FieldDefinition.UINT8, 1.0, 0.0, "", false, Profile.BaseType.UINT8)
            .apply { setRawValue(0, time256) })
        addField(FieldDefinition("", 6, FieldDefinition.UINT8, 1.0, 0.0, "", false, Profile.BaseType.UINT8)
            .apply { bpm.forEachIndexed { i, v -> setRawValue(i, v) } })
    }

    @Test
    fun hrReadingsOfAFileProcessedFirstKeepTheirFractionalTimes() {
        val content = FitDecodeTest.fitFile(false, hr(1_000L, 128, 60, 61), hr(1_001L, 64, 62))
        val file = FitFile(content, 7L, fitEpoch + 1_000L, fitEpoch + 1_001L, 0L)
        val done = mutableListOf<ContentEntry>()
        val failures = mutableListOf<Throwable>()
        val files = object : FileProcessingListener {
            override fun onResult(result: ContentEntry) { done.add(result) }
            override fun onFailure(contentEntry: ContentEntry, throwable: Throwable) { failures.add(throwable) }
            override fun getCount() = 1
            override fun getResult(): ContentEntry? = if (done.isEmpty()) FitFileSourceFactory.create(file) else null
        }
        val rows = mutableListOf<ContentValues>()
        val results = object : ServiceContracts.FallbackResult() {
            override fun onRawData(type: LoggingType, values: List<ContentValues>): Throwable? {
                if (type == LoggingType.HEART_RATE) rows.addAll(values.map { ContentValues(it) })
                return null
            }
        }

        LoggingFileProcessor("AA:BB:CC:DD:EE:FF", results, licenseCheck = { it == LoggingFeature.LOGGING_HEART_RATE })
            .createProcessor(files, null)

        assertEquals(emptyList<Throwable>(), failures)
        assertEquals(listOf(fitEpoch + 1_000L to 60, fitEpoch + 1_000L to 61, fitEpoch + 1_001L to 62),
            rows.map { it.getAsLong("unix_timestamp") to it.getAsInteger("heart_rate") })
    }
}
