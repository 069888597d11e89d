/*
 * Drives one SyncMessageManager with a fake channel and responder. Processing a device registers
 * message IDs 5009, 5027 and 5037 on the channel. It also seeds the pending sync types from the
 * device's payload. Each test delivers messages through receive, which waits for the ack. It then
 * checks the ack status, the listener's visit (mode, types, descriptor) and the pending types.
 * Acks and visits are collected in synchronized lists and signalled through latches, because the
 * tests wait on latches rather than assume they arrive before onMessageReceived returns.
 */
package com.garmin.health

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A watch's sync messages: SyncMessageManager acks them and hands the sync request to the sync manager. */
class SyncMessageManagerTest {
    /**
     * Message IDs in the order the manager passes them to sendMessage.
     */
    private val registered: MutableList<Int> = Collections.synchronizedList(mutableListOf())
    private val acks: MutableList<AckStatus> = Collections.synchronizedList(mutableListOf())
    private val visits: MutableList<Visit> = Collections.synchronizedList(mutableListOf())
    /**
     * Both latches are replaced in receive before each message, so a wait only counts the ack or
     * visit of that message.
     */
    private var ackLatch = CountDownLatch(1)
    private var visitLatch = CountDownLatch(1)

    private class Visit(val mode: SyncRequestMode, val types: Set<Int>, val descriptor: ParsedDescriptor?)

    /**
     * sendMessage only records the page number and never calls the handler, so messages reach the
     * manager only through onMessageReceived in receive.
     */
    private val channel = object : GfdiMessageChannel {
        override fun getSize() = 256
        override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray = ByteArray(0)
        override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {
            registered.add(pageNo)
        }
    }

    /**
     * Records each ack status the manager writes back and releases ackLatch; the data bytes are
     * not kept.
     */
    private val responder = object : GfdiRequestResponder {
        override suspend fun write(ackStatus: AckStatus, data: ByteArray) {
            acks.add(ackStatus)
            ackLatch.countDown()
        }
    }

    private lateinit var manager: SyncMessageManager

    @Before
    fun setUp() {
        manager = SyncMessageManager()
        // The listener is set before process so that any visit the manager makes is recorded.
        manager.setListener(MesgVisitor { _, mode, types, descriptor ->
            visits.add(Visit(mode, types, descriptor))
            visitLatch.countDown()
        })
        // The device reports data queued for types 0 and 9 when it connects.
        manager.process(device(byteArrayOf(2, 0x01, 0x02)), channel)
    }

    /**
     * The payload argument carries the sync payload: a length byte, then bitmask bytes where bit b
     * of byte i stands for type 8*i+b. For {2, 0x01, 0x02}, bit 0 of byte 0 gives type 0 and bit 1
     * of byte 1 gives 8+1 = 9.
     */
    private fun device(payload: ByteArray?) = DeviceConnectionInfo(
        "AA:BB:CC:DD:EE:FF", 3_000_000_001L, 0x1234, "watch", 1, true, 0,
        setOf(5), "serial", "1.0", emptySet(), false, payload, 1,
    )

    /**
     * Waits up to five seconds for the ack only; visitLatch is left for each test to await or not.
     */
    private fun receive(id: Int, payload: ByteArray) {
        ackLatch = CountDownLatch(1)
        visitLatch = CountDownLatch(1)
        manager.onMessageReceived(id, payload, responder)
        assertTrue(ackLatch.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun syncRequestFromTheWatchIsAckedAndHandedOn() {
        // The three IDs are the messages onMessageReceived is fed in these tests.
        assertEquals(listOf(5009, 5027, 5037), registered)
        assertEquals(setOf(0, 9), manager.getPendingSyncs())

        // Option 1 (invisible), one bitmask byte with bits 0 and 1 set.
        receive(5037, byteArrayOf(1, 1, 0x03))

        // Mode INVISIBLE comes from option byte 1, and types 0 and 1 from bits 0 and 1 of 0x03.
        assertTrue(visitLatch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(AckStatus.ACK), acks)
        assertEquals(SyncRequestMode.INVISIBLE, visits.single().mode)
        assertEquals(setOf(0, 1), visits.single().types)
        // A sync request carries no file descriptor.
        assertNull(visits.single().descriptor)
    }

    @Test
    fun shortPayloadsAreRefusedWithALengthError() {
        // The bitmask length says 2 bytes follow, only one does.
        receive(5037, byteArrayOf(0, 2, 0x01))
        // Length byte 3 with one byte following.
        receive(5027, byteArrayOf(3, 0x01))
        // Fifteen bytes, one short of the sixteen-byte file-ready payload in
        // fileReadyCarriesTheFileDescriptor.
        receive(5009, ByteArray(15))

        assertEquals(listOf(AckStatus.LENGTH_ERROR, AckStatus.LENGTH_ERROR, AckStatus.LENGTH_ERROR), acks)
        // No visit is expected, so a short wait is enough to show none came.
        assertFalse(visitLatch.await(200, TimeUnit.MILLISECONDS))
        assertTrue(visits.isEmpty())
        // Refused messages leave the types seeded in setUp untouched.
        assertEquals(setOf(0, 9), manager.getPendingSyncs())
    }

    @Test
    fun queuedDownloadsReplaceThePendingTypes() {
        // Length 2, then bit 7 of byte 1, which is type 8*1+7 = 15.
        receive(5027, byteArrayOf(2, 0x00, 0x80.toByte()))

        assertTrue(visitLatch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(AckStatus.ACK), acks)
        assertEquals(SyncRequestMode.VISIBLE_AS_NEEDED, visits.single().mode)
        assertEquals(setOf(15), visits.single().types)
        // The pending types are replaced, not merged: 0 and 9 from setUp are gone.
        assertEquals(setOf(15), manager.getPendingSyncs())
    }

    @Test
    fun fileReadyCarriesTheFileDescriptor() {
        val payload = byteArrayOf(
            0x34, 0x12,             // file index 0x1234
            0x80.toByte(),          // file type
            32, 4, 0,               // file data: sub type 32
            0,                      // unused
            0xC0.toByte(),          // access flags: read, write
            0x10, 0x27, 0, 0,       // size 10000
            0x01, 0x00, 0x00, 0x80.toByte(), // timestamp 0x80000001
        )
        receive(5009, payload)

        assertTrue(visitLatch.await(5, TimeUnit.SECONDS))
        val visit = visits.single()
        assertEquals(SyncRequestMode.MANUAL, visit.mode)
        // A file-ready message reports the pending types seeded in setUp, not any types of its
        // own.
        assertEquals(setOf(0, 9), visit.types)
        val descriptor = visit.descriptor!!
        // The little-endian file index 0x34, 0x12 lands in majorVersion, and the file type byte
        // lands in minorVersion.
        assertEquals(0x1234, descriptor.majorVersion)
        assertEquals(0x80, descriptor.minorVersion)
        // The identifier is the three file-data bytes, and code is their first byte.
        assertArrayEquals(byteArrayOf(32, 4, 0), descriptor.identifier)
        assertEquals(32, descriptor.code)
        // Access byte 0xC0 maps to READ and WRITE.
        assertEquals(setOf(AccessFlags.READ, AccessFlags.WRITE), descriptor.flags)
        // Little-endian 0x10, 0x27, 0, 0 is 0x2710 = 10000.
        assertEquals(10000, descriptor.length)
        // Read as unsigned: 0x80000001 is 2147483649, above Int's range, so it is compared as a
        // Long.
        assertEquals(0x80000001L, descriptor.timestamp)
    }
}
