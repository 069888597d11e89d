/*
 * Runs the KeepAlive device service over a link session. registerService adds a factory for
 * service id 22. When setLevel runs, a coroutine registers a session, installs a listener for
 * device replies and then sends the enable message. The session and the interval live in fields
 * that enableKeepAlive reads and updates.
 */
package com.garmin.health

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

class KeepAliveController private constructor(
    private val communicator: MultiLinkCommunicator,
    private var keepAliveSeconds: Int
) :
    MultiLinkServiceHandler {
    private val scope: CoroutineScope = CoroutineScope(CoroutineName("KeepAlive"))
    private var session: ServiceHandle? = null

    override fun close() {
        // the scope is created at instantiation and ends here with the session
        scope.cancel()
        session = null
    }

    override fun setLevel(level: Int) {
        scope.launch {
            try {
                // If registration yields null, the coroutine ends with no listener and no enable
                // message.
                session = communicator.registerService(level, false).await() ?: return@launch
                session?.setCallback(object : DataSink {
                    override fun writeBytes(service: Int, data: ByteArray) {
                        try {
                            // shouldn't be less than 2 bytes
                            if (data.size < 2) {
                                log.warn("Invalid KeepAlive message size:" + HexDump.toHexString(data))
                                return
                            }

                            when (data[0]) {
                                MSG_STATUS -> {
                                    // nothing is done with a status from the device
                                }
                                MSG_REQUEST -> {
                                    // For a request reply, any second byte other than 0 is logged
                                    // as a failure.
                                    if (data[1] != MSG_ERROR) {
                                        log.error("Failed to enable KeepAlive:" + HexDump.toHexString(data))
                                    }
                                }
                                else -> {
                                    log.warn("Unexpected device KeepAlive request:" + HexDump.toHexString(data))
                                }
                            }
                        } catch (e: Exception) {
                            log.error("Failed to parse KeepAlive data:" + HexDump.toHexString(data), e)
                        }
                    }

                    override fun writeByte(error: Int) {
                        // not used
                    }
                })

                enableKeepAlive(keepAliveSeconds)
            } catch (e: Exception) {
                log.error("Failed to start KeepAlive", e)
            }
        }
    }

    suspend fun enableKeepAlive(seconds: Int) {
        // Negative intervals are clamped to 0; the value stays in seconds despite the variable
        // name.
        val milliseconds = if (seconds < 0) 0 else seconds
        keepAliveSeconds = milliseconds

        val buffer = ByteBuffer.allocate(5)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(MSG_ENABLE)
        // This absolute put writes at index 1 and leaves the position alone. For 30 seconds the
        // frame is 01 1E 00 00 00: the type byte, then a little-endian int.
        buffer.putInt(1, milliseconds)

        val msg = buffer.array()
        log.info("enableKeepAlive:$milliseconds seconds; msg:" + HexDump.toHexString(msg))

        // Before a session exists, nothing is sent, but the stored interval is still updated.
        session?.writeWithProgress(ByteArrayDataSource(msg), null)
    }

    companion object {
        private val log: Logging.Logger = Logging.LoggerFactory.getLogger("KeepAlive")

        const val serviceId = 22
        const val serviceVersion = 25

        private const val MSG_STATUS: Byte = 0
        private const val MSG_ENABLE: Byte = 1
        private const val MSG_REQUEST: Byte = 2
        private const val MSG_ERROR: Byte = 0

        @JvmStatic
        fun registerService(keepAliveSeconds: Int) {
            // Every controller the factory builds uses the interval captured here.
            ServiceFactoryRegistry.registerFactory(serviceId) { _: Context?, _: Int, communicator: MultiLinkCommunicator ->
                KeepAliveController(communicator, keepAliveSeconds)
            }
        }
    }
}
