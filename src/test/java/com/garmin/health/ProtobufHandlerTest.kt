/*
 * Drives ProtobufHandler through a fake GfdiMessageChannel and a fake responder. The channel
 * records every chunk written and acknowledges each one; the responder collects the
 * acknowledgements the handler sends back. The tests check that a two-chunk device request under
 * sequence 7 is answered on type 5044 under the same sequence, that an outgoing request is cut to
 * the link size and completed by a device reply, and that a rejected chunk fails the request.
 * FeatureCapabilitiesResponse versions mark which message is which.
 */
package com.garmin.health

import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistry
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Protobuf messages on the GFDI link: ProtobufHandler chunks, reassembles and routes them. */
@RunWith(RobolectricTestRunner::class)
class ProtobufHandlerTest {
    /**
     * Core-service extensions must be registered here for Smart.parseFrom to read the service
     * payload back, as the body check below does.
     */
    private val registry = ExtensionRegistry.newInstance().also { GDICoreUtil.registerExtensions(it) }

    private fun coreSmart(version: Int): Smart = GDICoreUtil.createSmart(
        GDICore.CoreService.newBuilder().setFeatureCapabilitiesResponse(
            GDICore.FeatureCapabilitiesResponse.newBuilder().setVersion(version)
        )
    )

    /** One chunk in the 14-byte header layout the handler writes and reads. */
    private fun chunk(seq: Int, offset: Int, total: Int, data: ByteArray): ByteArray =
        ByteArrayOutputStream().apply {
            // The header is 2 + 4 + 4 + 4 = 14 bytes, little-endian: sequence, offset, total
            // length, data length. The readers below use offsets 2, 6 and 10.
            writeShort(seq)
            writeIntAsLong(offset)
            writeIntAsLong(total)
            writeIntAsLong(data.size)
            write(data)
        }.toByteArray()

    /** The link: records what is written and answers every chunk with the given flag and status. */
    private class Link(val rejected: Int = 0, val status: Int = 0) : GfdiMessageChannel {
        val handlers = mutableMapOf<Int, GfdiRequestListener>()
        // Synchronized because the handler may write from coroutines on other threads while the
        // test reads the list.
        val written: MutableList<Pair<Int, ByteArray>> = Collections.synchronizedList(mutableListOf())
        var onWrite: (Int, ByteArray) -> Unit = { _, _ -> }

        override fun getSize() = 30

        override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray {
            written.add(destination to newBytes)
            onWrite(destination, newBytes)
            // The acknowledgement echoes the chunk's first 6 bytes (sequence and offset) and
            // appends the rejected flag and status byte.
            return newBytes.copyOfRange(0, 6) + byteArrayOf(rejected.toByte(), status.toByte())
        }

        override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {
            handlers[pageNo] = responseHandler
        }
    }

    private class Replies : GfdiRequestResponder {
        val acks: MutableList<ByteArray> = Collections.synchronizedList(mutableListOf())
        override suspend fun write(ackStatus: AckStatus, data: ByteArray) {
            acks.add(data)
        }
    }

    @Test
    fun deviceRequestInTwoChunksReachesTheListenerAndIsAnsweredUnderItsSequence() {
        val link = Link()
        val handler = ProtobufHandler("AA:BB", link, registry)
        // Constructing the handler registers it on the link for type 5043 through sendMessage.
        assertEquals(handler, link.handlers[5043])
        val answered = CountDownLatch(1)
        var received: Smart? = null
        handler.addListener(object : DeviceProtobufRequestListener {
            override fun onProtobufRequest(smart: Smart, responder: SmartMessageHandler): Boolean {
                received = smart
                // The reply is sent from another coroutine after onProtobufRequest has returned
                // true, so the latch, not the call, marks when it is done.
                CoroutineScope(Dispatchers.Default).launch {
                    responder.handleSmartMessage(coreSmart(2))
                    answered.countDown()
                }
                return true
            }
        })

        val request = coreSmart(1).toByteArray()
        val replies = Replies()
        // Both chunks share sequence 7 and the total length. For example, a 20-byte request goes
        // as offsets 0 and 10, with 10 bytes each.
        val half = request.size / 2
        handler.onMessageReceived(5043, chunk(7, 0, request.size, request.copyOfRange(0, half)), replies)
        handler.onMessageReceived(5043, chunk(7, half, request.size, request.copyOfRange(half, request.size)), replies)

        assertTrue(answered.await(5, TimeUnit.SECONDS))
        assertEquals(1, GDICoreUtil.getService(received!!).featureCapabilitiesResponse.version)
        val response = link.written.filter { it.first == 5044 }.map { it.second }
        assertTrue(response.isNotEmpty())
        assertEquals(7, response[0].readUnsignedShort(0))
        // Drops each chunk's 14-byte header and joins the data in write order to rebuild the
        // reply.
        val body = ByteArrayOutputStream().apply { response.forEach { write(it, 14, it.size - 14) } }.toByteArray()
        assertEquals(2, GDICoreUtil.getService(Smart.parseFrom(body, registry)).featureCapabilitiesResponse.version)
        // Each chunk is acknowledged with its sequence and offset, not rejected, status NO_ERROR.
        val deadline = System.currentTimeMillis() + 20_000
        while (replies.acks.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The extra wait lets any third acknowledgement arrive before the count is checked.
        Thread.sleep(200)
        assertEquals(2, replies.acks.size)
        // The offset-0 ack is sequence 7 as bytes 7, 0, then four zero offset bytes, then rejected
        // 0 and status 0.
        assertArrayEquals(byteArrayOf(7, 0, 0, 0, 0, 0, 0, 0), replies.acks.first { it.readUnsignedInt(2) == 0L })
    }

    @Test
    fun requestIsChunkedToTheLinkSizeAndReturnsTheDeviceResponse() = runBlocking {
        val link = Link()
        val handler = ProtobufHandler("AA:BB", link, registry)
        val reply = coreSmart(3).toByteArray()
        // The device answers as soon as the last chunk of request 0 arrives.
        link.onWrite = { type, bytes ->
            if (type == 5043 && bytes.readUnsignedInt(2) + bytes.readUnsignedInt(10) == bytes.readUnsignedInt(6)) {
                handler.onMessageReceived(5044, chunk(0, 0, reply.size, reply), Replies())
            }
        }
        val request = GDICoreUtil.createSmart(
            GDICore.CoreService.newBuilder().setFeatureCapabilitiesRequest(
                GDICore.FeatureCapabilitiesRequest.newBuilder().setGarminGuid(com.google.protobuf.ByteString.copyFrom(ByteArray(40)))
            )
        )

        val response = handler.sendRequest(request)

        assertEquals(3, GDICoreUtil.getService(response).featureCapabilitiesResponse.version)
        val chunks = link.written.filter { it.first == 5043 }.map { it.second }
        assertTrue(chunks.size > 1)
        assertTrue(chunks.all { it.size <= 30 })
        // The data lengths at offset 10 must add up to the serialized request size, so nothing is
        // lost or sent twice.
        assertEquals(request.toByteArray().size.toLong(), chunks.sumOf { it.readUnsignedInt(10) })
    }

    @Test
    fun chunkRejectedByTheDeviceFailsTheRequestWithItsStatus() {
        // Every chunk comes back rejected with status 201, and the failure message is expected to
        // name that status UNKNOWN_PROTOBUF_MESSAGE.
        val handler = ProtobufHandler("AA:BB", Link(rejected = 1, status = 201), registry)
        try {
            runBlocking { handler.sendRequest(coreSmart(1)) }
            fail("a rejected chunk must fail the request")
        } catch (e: WrappedException) {
            assertTrue(e.message!!.contains("UNKNOWN_PROTOBUF_MESSAGE"))
        }
    }
}
