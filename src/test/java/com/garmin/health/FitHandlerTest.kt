/*
 * Drives FitHandler through stub GfdiMessageChannel objects, inside runBlocking because the
 * responder write, writeBytes and the handler calls suspend. One test feeds received definition
 * and data payloads and reads each acknowledgement back through an unbounded channel. The other
 * captures what sendFitMessages writes and decodes it again with a started FitStreamDecoder, the
 * way FitDecodeTest reads bare records.
 */
package com.garmin.health

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class FitHandlerTest {

    /**
     * Answers every write with a single zero byte and ignores sendMessage.
     */
    private val channel = object : GfdiMessageChannel {
        override fun getSize() = 256
        override suspend fun writeBytes(destination: Int, newBytes: ByteArray) = byteArrayOf(0)
        override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
    }

    /**
     * A device's capabilities arrive as a definition payload (5011) and a data payload (5012):
     * the file listener gets the message, and each payload is acknowledged with status 0; a
     * payload that breaks off inside a record is acknowledged with status 3.
     */
    @Test
    fun receivedPayloadsReachTheFileListenerAndAreAcknowledged() = runBlocking {
        // Unlimited capacity, so send never suspends the responder the handler calls.
        val replies = Channel<Pair<AckStatus, ByteArray>>(Channel.UNLIMITED)
        val responder = object : GfdiRequestResponder {
            override suspend fun write(ackStatus: AckStatus, data: ByteArray) {
                replies.send(ackStatus to data)
            }
        }
        val received = mutableListOf<CapabilitiesMesg?>()
        val handler = FitHandler(channel)
        handler.addFileListener(object : CapabilitiesMesgListener {
            override fun onMessage(mesg: CapabilitiesMesg?) {
                received.add(mesg)
            }
        })
        val capabilities = CapabilitiesMesg()
        capabilities.setConnectivitySupported(0x1234L)
        val definition = ByteArrayOutputStream().also { MessageDefinition(capabilities).write(it) }.toByteArray()
        val data = ByteArrayOutputStream().also { capabilities.writeTo(it) }.toByteArray()

        // The identity check gives 5011 only to the definition array; the third payload is the
        // data cut to 3 bytes.
        val statuses = listOf(definition, data, data.copyOf(3)).map { payload ->
            handler.onMessageReceived(if (payload === definition) 5011 else 5012, payload, responder)
            // Each payload must be answered within 5 s, so a missing reply fails the test instead
            // of hanging it.
            withTimeout(5000) { replies.receive() }
        }
        assertEquals(listOf(AckStatus.ACK, AckStatus.ACK, AckStatus.ACK), statuses.map { it.first })
        assertEquals(listOf(0, 0, 3), statuses.map { it.second.single().toInt() })
        // The truncated payload yields no message, so only the whole data payload reaches the
        // listener.
        assertEquals(1, received.size)
        assertEquals(0x1234L, received[0]!!.getFieldLongValue(23, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD))
    }

    /**
     * sendFitMessages sends each local number's definition (5011) before its records (5012),
     * splitting at the channel's size, and the payloads decode, in order, to the messages sent.
     */
    @Test
    fun sentPayloadsDecodeToTheMessages() = runBlocking {
        val sent = mutableListOf<Pair<Int, ByteArray>>()
        val channel = object : GfdiMessageChannel {
            // A 45-byte limit forces the split: after status's 42-byte definition, only 3 bytes
            // remain.
            override fun getSize() = 45
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray {
                sent.add(destination to newBytes)
                return byteArrayOf(0)
            }
            override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
        }
        val status = DeviceStatus()
        status.setMessageVersion(0)
        status.setCharging(TriBool.TRUE)
        val record = DecodedRecordMesg(DecodedRecordMesg.PROFILE)
        record.setLocalNum(1)
        record.setFieldValue(253, 0, 1000L, Mesg.SUBFIELD_INDEX_MAIN_FIELD)

        // writeBytes records each payload as it is written, so sent keeps the sending order.
        FitHandler(channel).sendFitMessages(listOf(status, record))

        // status's 42-byte definition leaves no room for record's, so its record goes out first
        assertEquals(listOf(5011, 5012, 5011, 5012), sent.map { it.first })
        val config = FitStreamDecoder()
        val decoder = MesgBroadcaster(config)
        val decoded = mutableListOf<Mesg>()
        decoder.addListener(FitMesgListener { decoded.add(it) })
        // Once initialized and started, the decoder reads bare records across the captured
        // payloads and keeps each definition for the data that follows.
        config.initialize()
        config.start()
        sent.forEach { decoder.broadcast(ByteArrayInputStream(it.second)) }
        assertEquals(listOf(25, 20), decoded.map { it.num })
        assertEquals(1L, decoded[0].getFieldLongValue(8, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD))
        // The record's timestamp survives the split across payloads.
        assertEquals(1000L, DecodedRecordMesg(decoded[1]).timestamp.seconds)
    }
}
