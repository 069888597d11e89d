package com.garmin.health

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.time.ZoneOffset

/** A synced FIT file's heart-rate messages become heart-rate records and heart_rate_log rows. */
@RunWith(RobolectricTestRunner::class)
class LoggedHeartRateTaskTest {
    private val watch = "AA:BB:CC:DD:EE:FF"

    @Test
    fun heartRateMessagesOfAFitFileArePersistedPerSample() {
        val mesg = HeartRateMessage().apply {
            timestamp = DateTime(1_000L)
            interval = 2
            statusValue = 1
            listOf<Short>(60, 61, 0, 70).forEachIndexed { i, bpm -> setHeartRate(i, bpm) }
        }
        val file = FitDecodeTest.fitFile(false, mesg)

        val records = mutableListOf<Pair<Long, Int?>>()
        val rows = mutableListOf<ContentValues>()
        val task = HeartRateSyncOperation(watch, false, 10) { data, raw ->
            data?.forEach { records.add(it.timestamp.toEpochSecond(ZoneOffset.UTC) to it.beatsPerMinute) }
            raw?.forEach { rows.add(ContentValues(it)) }
            null
        }
        val broadcaster = MesgBroadcaster()
        task.start(broadcaster)
        broadcaster.broadcast(ByteArrayInputStream(file))
        task.finish()

        // Samples step from the message time (moved to the Unix epoch) by the interval; the zero
        // reading ends the message, so the sample after it is not stored.
        val start = 631_065_600L + 1_000L
        assertEquals(listOf(start to 60, start + 2 to 61), records)
        assertEquals(listOf(start, start + 2), rows.map { it.getAsLong("unix_timestamp") })
        assertEquals(listOf(60, 61), rows.map { it.getAsInteger("heart_rate") })
        assertEquals(watch, rows[0].getAsString("mac_address"))
    }

    @Test
    fun heartRateMessagesWithoutATimestampAreSkipped() {
        val untimed = HeartRateMessage().apply { interval = 1; statusValue = 1; setHeartRate(0, 65.toShort()) }
        val timed = HeartRateMessage().apply {
            timestamp = DateTime(1_000L); interval = 1; statusValue = 1; setHeartRate(0, 60.toShort())
        }
        val untimedHr = HrMessage().apply { setFilteredBpm(0, 70.toShort()) }
        val file = FitDecodeTest.fitFile(false, untimed, untimedHr, timed)

        val bpms = mutableListOf<Int?>()
        val task = HeartRateSyncOperation(watch, false, 10) { data, _ -> data?.forEach { bpms.add(it.beatsPerMinute) }; null }
        val broadcaster = MesgBroadcaster()
        task.start(broadcaster)
        broadcaster.broadcast(ByteArrayInputStream(file))
        task.finish()

        // Neither message without a time stops the file: the timed message after them is stored.
        assertEquals(listOf<Int?>(60), bpms)
    }
}
