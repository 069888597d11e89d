/*
 * Checks that a factory reset request reports to its listener a start followed by a stop. The
 * event handler is first given connection info and a stub GFDI channel through process, and the
 * channel answers every write with the single byte 1. The listener's calls go into a synchronized
 * list and count down a latch, so the test waits at most five seconds for both before checking
 * their order.
 */
package com.garmin.health

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SystemEventSenderTest {

    /** A factory reset that the watch accepts (status 1) tells its listener of the start, then of the stop. */
    @Test
    fun anAcceptedFactoryResetStartsBeforeItStops() {
        val channel = object : GfdiMessageChannel {
            override fun getSize() = 256
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray) = byteArrayOf(1)
            override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
        }
        val events = SystemEventMessageHandler(setOf(GfdiSystemEventType.FACTORY_RESET))
        events.process(DeviceConnectionInfo(
            "AA:BB:CC:DD:EE:FF", 3_000_000_001L, 0x1234, "watch", 1, true, 0,
            setOf(5), "serial", "1.0", emptySet(), false, null, 1,
        ), channel)
        val calls = Collections.synchronizedList(mutableListOf<String>())
        // One count per callback, so the await returns true only once both start and stop have
        // arrived.
        val done = CountDownLatch(2)

        SystemEventSender(events, "AA:BB:CC:DD:EE:FF").requestFactoryReset(object : SessionControl.StartListener {
            override fun onStart() { calls.add("start"); done.countDown() }
            override fun onStop() { calls.add("stop"); done.countDown() }
        })

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("start", "stop"), calls)
    }
}
