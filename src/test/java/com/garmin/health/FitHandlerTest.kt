package com.garmin.health

import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FitHandlerTest {

    /**
     * sendFitMessages sends each local number's definition (5011) before its records (5012),
     * splitting at the channel's size, and the payloads decode, in order, to the messages sent.
     */
    @Test
    fun sentPayloadsDecodeToTheMessages() = runBlocking {
        val sent = mutableListOf<Pair<Int, ByteArray>>()
        val channel = object : DataChannel2 {
            override fun getSize() = 45
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray {
                sent.add(destination to newBytes)
                return byteArrayOf(0)
            }
            override fun sendMessage(pageNo: Int, responseHandler: ConnectionListener) {}
        }
        val status = DeviceStatus()
        status.setMessageVersion(0)
        status.setCharging(TriBool.TRUE)
        val record = DeviceMessageBase(DeviceMessageBase.PROFILE)
        record.setLocalNum(1)
        record.setFieldValue(253, 0, 1000L, Mesg.SUBFIELD_INDEX_MAIN_FIELD)

        FitHandler(channel).sendFitMessages(listOf(status, record))

        // status's 42-byte definition leaves no room for record's, so its record goes out first
        assertEquals(listOf(5011, 5012, 5011, 5012), sent.map { it.first })
        val config = Config()
        val decoder = MesgBroadcaster(config)
        val decoded = mutableListOf<Mesg>()
        decoder.addListener(EventPayload { decoded.add(it) })
        config.initialize()
        config.start()
        sent.forEach { decoder.broadcast(ByteArrayInputStream(it.second)) }
        assertEquals(listOf(25, 20), decoded.map { it.num })
        assertEquals(1L, decoded[0].getFieldLongValue(8, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD))
        assertEquals(1000L, DeviceMessageBase(decoded[1]).timestamp.seconds)
    }
}
