package com.garmin.health

import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Time sync with a device that asks for the time after the time-updated event. */
@RunWith(RobolectricTestRunner::class)
class CurrentTimeManagerTest {
    @Test
    fun aTimeRequestArrivingWithTheEventCompletesTheSync() = runBlocking {
        val manager = CurrentTimeManager()
        val responder = object : GfdiRequestResponder {
            override suspend fun write(ackStatus: AckStatus, data: ByteArray) {}
        }
        val channel = object : GfdiMessageChannel {
            override fun getSize() = 0
            override suspend fun writeBytes(destination: Int, newBytes: ByteArray): ByteArray {
                // The device asks for the time before the event write has returned.
                manager.onMessageReceived(71, ByteArray(4), responder)
                return ByteArray(0)
            }
            override fun sendMessage(pageNo: Int, responseHandler: GfdiRequestListener) {}
        }
        val device = Proxy.newProxyInstance(DeviceInfo::class.java.classLoader, arrayOf(DeviceInfo::class.java)) { _, method, _ ->
            when (method.name) {
                "getSupportedMessageTypes" -> setOf(71)
                "getModelName" -> "AA:BB:CC:DD:EE:FF"
                else -> null
            }
        } as DeviceInfo
        manager.process(device, channel)

        // Returns once the request is answered, instead of failing after the wait for it.
        manager.synchronizeTime()
    }
}
