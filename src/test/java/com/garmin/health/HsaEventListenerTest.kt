/*
 * Feeds HsaEventMesg values to an HsaEventListener whose processor, raw processor and retriever
 * are lambdas that collect their output, and compares the event records and rows it produces.
 */
package com.garmin.health

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HSA event messages from a synced FIT file become event records and wrist_events_log rows. */
@RunWith(RobolectricTestRunner::class)
class HsaEventListenerTest {
    private val watch = "AA:BB:CC:DD:EE:FF"

    /**
     * Wraps the watch's seconds count in a DateTime and narrows the id to a short, as the message
     * fields take them.
     */
    private fun event(garminSeconds: Long, id: Int) = HsaEventMesg().apply {
        timestamp = DateTime(garminSeconds)
        eventId = id.toShort()
    }

    /**
     * Collects records from the processor and rows from the raw processor, in order. The retriever
     * gives an empty ContentValues each time it is asked.
     */
    private fun run(emitEvents: Boolean, vararg events: HsaEventMesg): Pair<List<RawEventData>, List<ContentValues>> {
        val records = mutableListOf<RawEventData>()
        val rows = mutableListOf<ContentValues>()
        val listener = HsaEventListener(watch, emitEvents)
        listener.setProcessor { records.add(it) }
        listener.setRawProcessor { rows.add(it) }
        listener.setRetriever { ContentValues() }
        events.forEach { listener.onEvent(it) }
        return records to rows
    }

    @Test
    fun eventsBecomeRecordsAndRowsWithUniqueTimestamps() {
        // Traced: 1000 becomes 1001 as the first event, 1060 stays 1060, and the repeated 1060
        // becomes 1061.
        val (records, rows) = run(false, event(1_000L, 22), event(1_060L, 23), event(1_060L, 22))

        // Garmin seconds are moved to the Unix epoch (631065600 s later); the first event and any
        // repeated second are shifted by one so that every row keeps its own key.
        val base = 631_065_600L
        assertEquals(
            listOf(RawEventData(watch, base + 1_001L, 22), RawEventData(watch, base + 1_060L, 23),
                RawEventData(watch, base + 1_061L, 22)),
            records
        )
        assertEquals(listOf(base + 1_001L, base + 1_060L, base + 1_061L), rows.map { it.getAsLong("unix_timestamp") })
        assertEquals(listOf(22, 23, 22), rows.map { it.getAsInteger("event") })
        assertEquals(watch, rows[0].getAsString("mac_address"))
    }

    @Test
    fun threeEventsInTheSameSecondKeepDistinctTimestamps() {
        val (_, rows) = run(false, event(1_000L, 22), event(1_000L, 23), event(1_000L, 24))

        val base = 631_065_600L
        // Traced: the first event moves from 1000 to 1001; the second finds 1000 free and keeps
        // it; the third finds 1000 and 1001 taken and gets 1002.
        assertEquals(listOf(base + 1_001L, base + 1_000L, base + 1_002L), rows.map { it.getAsLong("unix_timestamp") })
    }

    @Test
    fun rawOnlyModeStillWritesRows() {
        val (records, rows) = run(true, event(2_000L, 22))

        // With emitEvents true the processor receives nothing, yet a row is still written.
        assertEquals(emptyList<RawEventData>(), records)
        assertEquals(1, rows.size)
    }
}
