/*
 * Feeds FIT files built by FitDecodeTest.fitFile through the batch inserters and checks the
 * records and rows they pass to their callbacks. The run helper starts a task on a
 * MesgBroadcaster, streams the file through it, then calls finish. Each callback gets parsed
 * records and raw ContentValues, copied before the lists keep them. One file goes through both the
 * actigraphy handler and the zero-crossing operation, which split its feature messages by
 * instance.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.ActigraphyInstance
import com.garmin.health.customlog.EnhancedBBIStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream

/**
 * A synced FIT file's accelerometer feature messages become actigraphy records (instances 1-3) and
 * zero-crossing records (no instance); its raw beat-to-beat messages become enhanced BBI rows.
 */
@RunWith(RobolectricTestRunner::class)
class AccelFeaturesTaskTest {
    private val watch = "AA:BB:CC:DD:EE:FF"
    /**
     * Seconds added to a device timestamp to reach Unix seconds, as every asserted timestamp
     * shows.
     */
    private val fitEpoch = 631_065_600L

    /**
     * timeElapsed is fixed at 60 and timeAboveThreshold at 2.0. A null instance leaves
     * instanceValue unset.
     */
    private fun features(seconds: Long, instance: Short?, energy: Long, crossings: Int) =
        AccelFeaturesMessage().apply {
            timestamp = DateTime(seconds)
            timeElapsed = 60
            energyTotal = energy
            zeroCrossingCount = crossings
            instance?.let { instanceValue = it }
            timeAboveThreshold = 2.0f
        }

    /**
     * The task is started on the broadcaster before any message is broadcast, and finish comes
     * after the whole stream.
     */
    private fun <T : com.garmin.health.customlog.Streamable> run(task: BatchInserter<T, *>, file: ByteArray) {
        val broadcaster = MesgBroadcaster()
        task.start(broadcaster)
        broadcaster.broadcast(ByteArrayInputStream(file))
        task.finish()
    }

    @Test
    fun featureMessagesGoToActigraphyOrZeroCrossingByInstance() {
        val file = FitDecodeTest.fitFile(
            false,
            features(1_000L, 1, 500L, 12),
            features(1_000L, 1, 501L, 13), // same instance and start: a repeat, dropped
            features(1_000L, null, 300L, 7),
            features(1_000L, 0, 301L, 8), // no newer than the zero-crossing message before it
            features(1_060L, 0, 302L, 9),
        )

        val actigraphy = mutableListOf<List<Any?>>()
        val actigraphyRows = mutableListOf<ContentValues>()
        run(ActigraphyDataHandler(watch, false, 10, { data, raw ->
            data?.forEach { actigraphy.add(listOf(it.instance, it.totalEnergy, it.zeroCrossingCount, it.timeAboveThreshold)) }
            raw?.forEach { actigraphyRows.add(ContentValues(it)) }
            null
        }), file)
        // Only the first instance-1 message survives. Its repeat is gone, and messages with no
        // instance or with instance 0 are not here.
        assertEquals(listOf(listOf(ActigraphyInstance.ACTIGRAPHY_1, 500L, 12, 2.0f)), actigraphy)
        // Actigraphy rows hold Unix milliseconds: (631065600 + 1000) * 1000.
        assertEquals(listOf((fitEpoch + 1_000L) * 1000), actigraphyRows.map { it.getAsLong("unix_start_timestamp") })
        // The end is the start of 1000 plus the 60 of timeElapsed.
        assertEquals((fitEpoch + 1_060L) * 1000, actigraphyRows[0].getAsLong("unix_end_timestamp"))

        val zeroCrossings = mutableListOf<List<Any?>>()
        val zeroCrossingRows = mutableListOf<ContentValues>()
        run(ZeroCrossingOperation(watch, false, 10, { data, raw ->
            data?.forEach { zeroCrossings.add(listOf(it.totalEnergy, it.zeroCrossingCount, it.deadband)) }
            raw?.forEach { zeroCrossingRows.add(ContentValues(it)) }
            null
        }), file)
        // Messages with no instance and with instance 0 both land here. The instance-0 message at
        // second 1000 is dropped and the one at 1060 kept. deadband is 50 in each.
        assertEquals(listOf(listOf(300, 7, 50), listOf(302, 9, 50)), zeroCrossings)
        // Unlike the actigraphy rows, these timestamps are in Unix seconds.
        assertEquals(listOf(fitEpoch + 1_000L, fitEpoch + 1_060L), zeroCrossingRows.map { it.getAsLong("unix_timestamp") })
        assertEquals(watch, zeroCrossingRows[0].getAsString("mac_address"))
    }

    @Test
    fun rawBeatToBeatValuesArePlacedOneAfterAnother() {
        val mesg = Status().apply {
            timestamp = DateTime(1_000L)
            timestampOffsetMs = 500
            // interval 800 high confidence, interval 900 low confidence, a 100 ms gap, a dropped
            // high-confidence gap
            listOf(0x4320, 0x0384, 0x8064, 0xC064).forEachIndexed { i, v -> setValue(i, v) }
            listOf(800, 900, 100, 100).forEachIndexed { i, v -> setTime(i, v) }
        }
        val rows = mutableListOf<ContentValues>()
        run(EnhancedBbiDataSync(watch, true, 10, { _, raw ->
            raw?.forEach { rows.add(ContentValues(it)) }
            null
        }), FitDecodeTest.fitFile(false, mesg))

        // The message time in Unix milliseconds plus the 500 ms offset.
        val start = (fitEpoch + 1_000L) * 1000 + 500
        // The first row sits at the start, and each later row adds its own time: +900, then +100
        // more. The fourth value yields no row.
        assertEquals(listOf(start, start + 900, start + 1_000), rows.map { it.getAsLong("unix_timestamp") })
        assertEquals(listOf(800, 900, 100), rows.map { it.getAsInteger("time") })
        assertEquals(
            listOf(EnhancedBBIStatus.HIGH_CONFIDENCE, EnhancedBBIStatus.LOW_CONFIDENCE, EnhancedBBIStatus.GAP).map { it.ordinal },
            rows.map { it.getAsInteger("status_value") }
        )
    }
}
