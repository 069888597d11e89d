/*
 * Runs one file transfer in either direction over a reliable Multi-Link service channel. The
 * companion's read or write takes a free handle for the device's MAC address, opens and checks the
 * service, runs a new pipe instance, and always gives the handle back afterwards. Each instance
 * first sends a configure command and waits for the device's reply, which the service listener
 * passes on through a deferred. For reads, later packets go to the data sink under writeLock and
 * advance the pending monitor, and the service is closed in a finally block however the transfer
 * ends.
 */
package com.garmin.health

import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.guava.await

internal class MLRTransportPipe(
    private val transportArgs: TransportArgs,
    private val logger: Logging.Logger,
    private val progressCallback: ((current: Long, max: Long) -> Unit)?,
    private val timeoutMs: Long = DEFAULT_TIMEOUT_MS
) {

    private var service: ServiceHandle? = null

    /**
     * Only read sets this field and dataSink, both under writeLock. During a write they stay null,
     * so data that arrives after configuration reaches the null-sink branch.
     */
    private var pendingWrite: Monitor<Unit>? = null
    private var dataSink: ByteSink? = null
    /**
     * An empty array used only as the lock object for dataSink and pendingWrite, which are shared
     * between the listener and read.
     */
    private val writeLock = ByteArray(0)

    /**
     * Starts true, so exactly one packet, the first, is taken as the configure response.
     * compareAndSet keeps this true even if packets arrive on several threads.
     */
    private val configurePending = AtomicBoolean(true)
    /**
     * Completed once, either by the first packet or by closeWithError. Later completion attempts
     * on an already completed deferred have no effect.
     */
    private val configureResponse = CompletableDeferred<ByteArray>()

    private val serviceCallback = object : DataSink {
        // The first packet from the device is the configure response;
        // later packets are written to the data sink.
        override fun writeBytes(handle: Int, data: ByteArray) {
            if (configurePending.compareAndSet(true, false)) {
                when {
                    data[0] == 0.toByte() ->
                        configureResponse.complete(data)
                    else -> {
                        logger.trace("Invalid configure response: ${HexDump.toHexString(data)}")
                        configureResponse.completeExceptionally(
                            ChainedException("Invalid configure response")
                        )
                    }
                }
                // Returning here keeps the configure reply out of the sink and out of the byte
                // count.
                return
            }

            // A null monitor compares as not equal to false, so packets are dropped only when a
            // monitor exists and reports that it is not open.
            if (pendingWrite?.isActive() == false) return

            // Set inside the lock, so the progress value is the sink size right after this packet
            // was written.
            var newCurrent = 0L

            synchronized(writeLock) {
                val sink = dataSink
                if (sink == null) {
                    logger.warn("Received data on write pipe")
                    return
                }
                try {
                    sink.write(data)
                } catch (ex: Exception) {
                    logger.error("Close pipe after failed dataSink.write", ex)
                    // This call happens while writeLock is already held. JVM monitors are
                    // reentrant, so the synchronized block inside closeWithError does not
                    // deadlock.
                    closeWithError(ex)
                    return
                }
                pendingWrite?.touch()
                newCurrent = sink.size
            }

            // Progress is posted on a separate coroutine, so the callback runs outside writeLock.
            // For example, it might report 4096 bytes written of a transportArgs.size of 16384.
            GlobalScope.launch {
                try {
                    progressCallback?.invoke(newCurrent, transportArgs.size)
                } catch (ex: Exception) {
                    logger.error("Exception notifying progress", ex)
                }
            }

        }

        // Upon stream-close, fail a pending configure and complete the pending write.
        override fun writeByte(handle: Int) {
            closeWithError(null)
        }

        // A null exception is a normal close: a pending configure wait fails with a closed-service
        // error, and the pending read completes successfully. A non-null exception fails both with
        // that exception.
        private fun closeWithError(exception: Exception?) {
            configureResponse.completeExceptionally(
                exception ?:
                ChainedException("Multi-Link service closed")
            )

            synchronized(writeLock) {
                when (exception) {
                    null -> pendingWrite?.complete(Unit)
                    else -> pendingWrite?.fail(exception)
                }
            }
        }
    }

    /**
     * An existing ChainedException is kept as it is, so its more specific message survives the
     * outer catch blocks. Any other exception is wrapped with the given message.
     */
    private fun wrapError(e: Exception, message: String) =
        when (e) {
            is ChainedException -> e
            else -> ChainedException(message, e)
        }

    /**
     * Returns normally only when both status bytes in the reply are 0. In every other case it
     * throws ChainedException.
     */
    private suspend fun configure(service: ServiceHandle, directionFlag: Int) {
        this.service = service

        // Command id 0, then the transfer direction and the transport id.
        val configure = ByteArrayOutputStream(10).apply {
            writeUnsignedByte(0)
            writeUnsignedByte(directionFlag)
            writeInt(transportArgs.uid)
        }

        // The send and the wait each get their own timeoutMs, so the total can reach twice
        // timeoutMs, for example 60 s with the 30 s default.
        val configureResponse = try {
            withTimeout(timeoutMs) {
                service.writeWithProgress(ByteArrayDataSource(configure.toByteArray()), null)
            }
            withTimeout(timeoutMs) {
                // The qualifier selects the field, because a local val with the same name is being
                // declared here.
                this@MLRTransportPipe.configureResponse.await()
            }
        } catch (e: TimeoutCancellationException) {
            throw ChainedException("Device failed to respond to configure command", e)
        } catch (e: Exception) {
            throw wrapError(e, "Failed to send configure command")
        }

        // The reply is read as byte 0 command id, byte 1 general status and byte 2 configure
        // status. A two-byte reply whose general status is 0 still fails at the second size check.
        if (configureResponse.size < 2) {
            throw ChainedException("Configuration failed: missing general status")
        }

        // toUByte keeps status bytes above 127 positive, so the byte 0xFF is reported as 255
        // rather than -1.
        val generalStatus = configureResponse[1].toUByte().toInt()
        if (generalStatus != 0) {
            throw ChainedException(
                when (generalStatus) {
                    1 ->
                        "Configuration failed: unknown command"
                    2 ->
                        "Configuration failed: invalid command data"
                    else ->
                        "Configuration failed: unknown general status [$generalStatus]"
                }
            )
        }

        if (configureResponse.size < 3) {
            throw ChainedException("Configuration failed: missing configure status")
        }

        val configureStatus = configureResponse[2].toUByte().toInt()
        if (configureStatus != 0) {
            throw ChainedException(
                when (configureStatus) {
                    1 ->
                        "Configuration failed: unknown transfer handle"
                    2 ->
                        "Configuration failed: unexpected transfer direction"
                    3 ->
                        "Configuration failed: unexpected transfer size"
                    else ->
                        "Configuration failed: unknown configure status [$configureStatus]"
                }
            )
        }
    }

    // Transmit the payload from the device, and await completion.
    internal suspend fun read(
        service: ServiceHandle,
        dataSink: ByteSink,
        uptime: Clock = Clock.Uptime.instance,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ) {
        // The listener is set before configure sends anything, so the first reply packet cannot be
        // missed.
        service.setCallback(serviceCallback)
        // The monitor uses this call's timeoutMs and clock, not the timeout passed to the
        // constructor.
        val pendingWrite = Monitor<Unit>(timeoutMs, uptime)
        // Both fields are published under writeLock because the listener reads them from its own
        // thread.
        synchronized(writeLock) {
            this.dataSink = dataSink
            this.pendingWrite = pendingWrite
        }

        try {
            configure(service, DEVICE_TO_SHERPA)
            // The listener completes or fails this monitor, on stream close or on a sink error. A
            // TimeoutException thrown here becomes the "failed to send data" error.
            pendingWrite.run()
        } catch (e: TimeoutException) {
            throw ChainedException("Device failed to send data", e)
        } catch (e: Exception) {
            throw wrapError(e, "Read failed")
        } finally {
            // NonCancellable lets the close run even after the calling coroutine has been
            // cancelled.
            withContext(NonCancellable) {
                try {
                    service.close()
                } catch (ignored: Exception) {
                    logger.warn("Failed to close service after read failure.")
                }
            }
        }
    }

    // Transmit the payload to the device, and await completion.
    internal suspend fun write(service: ServiceHandle, data: ByteSource) {
        service.setCallback(serviceCallback)
        coroutineScope {
            try {
                configure(service, SHERPA_TO_DEVICE)
                // Stops before any payload is sent if the scope was cancelled while configure was
                // finishing.
                coroutineContext.ensureActive()

                // During a write, progress comes only from service.writeWithProgress, because no data sink is
                // set for the listener to count against.
                service.writeWithProgress(data, progressCallback)
            } catch (e: Exception) {
                throw wrapError(e, "Failed to write to Multi-Link service")
            } finally {
                withContext(NonCancellable) {
                    try {
                        service.close()
                    } catch (ignored: Exception) {
                        logger.warn("Failed to close service after write.")
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Direction flag values, sent as the second byte of the configure command.
         */
        private const val DEVICE_TO_SHERPA = 0
        private const val SHERPA_TO_DEVICE = 1

        private const val DEFAULT_TIMEOUT_MS = 30_000L
        private const val DEFAULT_DATA_TIMEOUT_MS = 30_000L // 30 seconds

        private const val HEADER_LENGTH = 6 * Int.SIZE_BYTES

        /**
         * A fixed pool of handles. Each MAC address gets its own copy, so at most seven transfers
         * per device can run at once.
         */
        private val handleIds = setOf(
            8216,
            16408,
            24600,
            32792,
            40984,
            49176,
            57368,
        )

        /**
         * Keyed by MAC address and guarded by synchronizing on the map itself. Entries are created
         * on first use and are never removed.
         */
        private val pendingHandles = mutableMapOf<String, MutableList<Int>>()

        private fun takeHandle(macAddress: String) =
            synchronized(pendingHandles) {
                val handles = pendingHandles.getOrPut(macAddress) {
                    handleIds.toMutableList()
                }
                // Takes the first free handle, or returns null when none is left. For example, an
                // eighth transfer to the same device while seven are still running gets null.
                if (handles.isEmpty()) null else handles.removeAt(0)
            }

        private fun returnHandle(macAddress: String, handle: Int) {
            synchronized(pendingHandles) {
                // The handle is appended at the end, so it is reused only after the other free
                // handles.
                pendingHandles[macAddress]?.add(handle)
            }
        }

        private suspend fun openService(
            comm: MultiLinkCommunicator,
            handle: Int,
            logger: Logging.Logger
        ): ServiceHandle {
            val service = try {
                comm.registerService(handle, true).await()
            } catch (ex: Exception) {
                throw ChainedException("Opening MultiLink Transport Pipe service failed", ex)
            }
            // Only a reliable service is accepted. An unreliable one is closed before the
            // exception is thrown, so it is not left open.
            if (service.info.isReliable()) {
                return service
            }
            service.close()
            logger.info("Device returned an unreliable transport pipe")
            throw ChainedException("MultiLink Transport Pipe is not reliable")
        }

        suspend fun read(
            comm: MultiLinkCommunicator,
            args: TransportArgs,
            sink: ByteSink,
            progress: ((current: Long, max: Long) -> Unit)? = null
        ) {
            val logger = Logging.LoggerFactory.getLogger("FT#MLRTransportPipe[${comm.macAddress}]")
            // Fails right away, without opening a service, when the device has no free handle.
            val handle = takeHandle(comm.macAddress) ?: throw ChainedException(
                "All MultiLink service instances in use"
            )
            // The finally block returns the handle whether opening, configuring or transferring
            // fails.
            try {
                val service = openService(comm, handle, logger)
                MLRTransportPipe(
                    args,
                    logger,
                    progressCallback = progress,
                ).read(service, sink)
            } finally {
                returnHandle(comm.macAddress, handle)
            }
        }

        suspend fun write(
            comm: MultiLinkCommunicator,
            args: TransportArgs,
            file: ByteSource,
            progress: ((current: Long, max: Long) -> Unit)?
        ) {
            val logger = Logging.LoggerFactory.getLogger("FT#MLRTransportPipe[${comm.macAddress}]")
            val handle = takeHandle(comm.macAddress) ?: throw ChainedException(
                "All MultiLink service instances in use"
            )
            try {
                val service = openService(comm, handle, logger)
                // A new pipe for each transfer, because configurePending and configureResponse can
                // each be used only once.
                MLRTransportPipe(
                    args,
                    logger,
                    progressCallback = progress
                ).write(service, file)
            } finally {
                returnHandle(comm.macAddress, handle)
            }
        }
    }
}
