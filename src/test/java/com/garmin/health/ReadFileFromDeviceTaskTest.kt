package com.garmin.health

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadFileFromDeviceTaskTest {

    /**
     * A watch sends a file in two file transfer data messages (5004), the second one as soon as it
     * has the acknowledgement of the first: the read gets both, whole, and does not time out.
     */
    @Test
    fun aDataMessageSentRightAfterTheAcknowledgementIsRead() = runBlocking {
        val content = "two chunks of file data".toByteArray()
        var crc = 0
        val chunks = listOf(0, 12).map { offset ->
            val data = content.copyOfRange(offset, minOf(offset + 12, content.size))
            data.forEach { crc = BitwiseCrc16.update(crc, it) }
            ByteBuffer.allocate(7 + data.size).order(ByteOrder.LITTLE_ENDIAN)
                .put(0.toByte()).putShort(crc.toShort()).putInt(offset).put(data).array()
        }
        lateinit var task: ReadFileFromDeviceTask
        val watch = object : GfdiRequestResponder {
            var next = 1
            override suspend fun write(ackStatus: AckStatus, data: ByteArray) {
                if (next < chunks.size) task.deliverResponse(5004, chunks[next++], this)
            }
        }
        val channel = object : GfdiMessageChannel {
            override fun getSize() = 256
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray {
                task.deliverResponse(5004, chunks[0], watch)
                return ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(0.toByte()).putInt(content.size).array()
            }
            override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
        }
        task = ReadFileFromDeviceTask(channel, 1, 2000, false) { _, _ -> }
        val out = ByteArrayOutputStream()

        task.readFile(out)

        assertArrayEquals(content, out.toByteArray())
    }

    /**
     * The link closes while the read waits for the watch's data: the read ends with that reason,
     * and the coroutine that called it goes on.
     */
    @Test
    fun anAbortEndsTheReadWithItsReasonAndLeavesTheCallerRunning() = runBlocking {
        lateinit var task: ReadFileFromDeviceTask
        val channel = object : GfdiMessageChannel {
            override fun getSize() = 256
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray {
                task.abort(FileOperationException.FailureReason.CONNECTION_CLOSED)
                return ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put(0.toByte()).putInt(100).array()
            }
            override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
        }
        task = ReadFileFromDeviceTask(channel, 1, 2000, false) { _, _ -> }

        val failure = runCatching { task.readFile(ByteArrayOutputStream()) }.exceptionOrNull()

        assertEquals(FileOperationException.FailureReason.CONNECTION_CLOSED, (failure as FileOperationException).reason)
        assertTrue(isActive)
    }
}
