/*
 * Wraps one multi-link service connection in both directions. Incoming packets arrive through
 * onData and go to the registered callback on one background thread, or are buffered until
 * setCallback flushes them. Outgoing writes go through writeWithProgress, which runs them one at a
 * time on an operation queue and picks either the reliable path (chunked blobs through the
 * reliable helper, two in flight) or the unreliable path (one awaited channel write per payload).
 * The callback and the pending buffer are shared between threads and guarded by one lock, and
 * release stops writes and detaches the callback.
 */
package com.garmin.health

import com.garmin.device.multilink.reliable.MLRConnectionHelper
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asDeferred
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.guava.await
import java.util.concurrent.Executors

public class MultiLinkHandle(
    connectionId: String,
    override val info: ConnectionInfo,
    private val communicator: MultiLinkCommunicator,
    private val writer: ServiceWriter,
    private val reliableHelper: MLRConnectionHelper?,
    initialPendingData: List<ByteArray>?
) : ServiceHandle {

    private val logger = Logging.LoggerFactory.getLogger(LogTags.buildLogTag("MultiLinkService", this, connectionId))
    private val writeMutex = OperationQueue()
    /**
     * Guards callback and pendingData, which onData, setCallback and release may touch from
     * different threads.
     */
    private val lock = ByteArray(0)
    private var callback: DataSink? = null
    /**
     * Holds packets that arrive before a callback is set; it is set to null once setCallback
     * flushes it.
     */
    private var pendingData: MutableList<ByteArray>? = initialPendingData?.toMutableList() ?: mutableListOf()
    /**
     * A single thread runs deliveries in the order they were submitted, so the callback sees
     * packets in arrival order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * release runs first, so writes stop even if closing the handle fails; that failure is logged
     * rather than thrown.
     */
    override suspend fun close() {
        release()
        try {
            communicator.closeHandle(info.serviceId, info.handle).await()
        } catch (e: Exception) {
            logger.error("Failure closing service ${info.serviceId}", e)
        }
    }

    public fun release() {
        writeMutex.close()
        primaryWriteJob?.cancel()
        secondaryWriteJob?.cancel()
        reliableHelper?.onCloseHandle(info.handle)
        // The callback is swapped out under the lock but called outside it, so its code cannot
        // block onData or setCallback. After this, onData buffers again because callback is null.
        val currCb = synchronized(lock) {
            callback.apply {
                callback = null
            }
        }
        currCb?.writeByte(info.serviceId)
        executor.shutdown()
    }

    public fun onData(data: ByteArray) {
        synchronized(lock) {
            callback?.let {
                executor.submit { it.writeBytes(info.serviceId, data) }
                return
            }
            if (pendingData == null) pendingData = mutableListOf(data)
            else pendingData?.add(data)

            // Until a callback is set, keep at most 1024 buffered bytes by dropping the oldest packets
            pendingData?.let {
                // The size check keeps at least one packet. For example, 600 then 600 bytes sums
                // to 1200, so the first is dropped, while a lone 2000-byte packet stays.
                while (it.size > 1 && it.sumOf { data -> data.size } > 1024) {
                    val lostPacket = it.removeAt(0)
                    logger.warn("Dropping ${lostPacket.size} bytes from service ID ${info.serviceId}")
                }
            }
        }
    }

    override fun setCallback(callback: DataSink) {
        synchronized(lock) {
            this.callback = callback
            val data = pendingData
            pendingData = null
            // Submitting the flush while still holding the lock queues the buffered packets ahead
            // of any later onData delivery.
            executor.submit { data?.forEach { callback.writeBytes(info.serviceId, it) } }
        }
    }

    override suspend fun writeWithProgress(data: ByteSource, progress: ((Long, Long) -> Unit)?) {
        // Empty or negative-size data returns without queueing anything.
        if (data.size <= 0) return
        writeMutex.queue {
            if (info.isReliable) writeReliable(data, progress)
            else writeUnreliable(data, progress)
        }
    }

    private suspend fun writeUnreliable(data: ByteSource, progress: ((Long, Long) -> Unit)?) {
        val maxPayloadSize = communicator.getPayloadLimit(false)
        // Byte 0 carries the value of info.handle, and payload bytes fill from index 1. With a limit
        // of 20 and 7 bytes read, copyOf(8) sends 8 bytes.
        val buf = ByteArray(maxPayloadSize + 1)
        var totalWritten = 0L
        buf[0] = info.handle.toByte()
        while (data.hasRemaining()) {
            val bytesRead = data.read(buf, 1, maxPayloadSize)
            val payload = if (bytesRead == maxPayloadSize) buf else buf.copyOf(bytesRead + 1)
            try {
                writer.writeBytes(info.handle, payload).await()
                totalWritten += bytesRead
                progress?.invoke(totalWritten, data.size)
            } catch (ex: Exception) {
                // Errors that are not already ServiceException are wrapped, so callers see one
                // exception type.
                throw ex as? ServiceException ?: ServiceException("Failed write", ex)
            }
        }
    }

    private var primaryWriteJob: Deferred<Void?>? = null
    private var secondaryWriteJob: Deferred<Void?>? = null
    private suspend fun writeReliable(data: ByteSource, progress: ((Long, Long) -> Unit)?) {
        if (reliableHelper == null) {
            logger.warn("Service is reliable, but reliable helper is null. Switching to unreliable write")
            writeUnreliable(data, progress)
            return
        }
        val chunkSize = chunkSize()
        var totalWritten = 0L
        primaryWriteJob = null
        secondaryWriteJob = null
        // Two chunks stay in flight; each slot waits for its previous chunk before sending the next one
        while (data.hasRemaining()) {
            primaryWriteJob?.await()
            primaryWriteJob = writeReliableChunk(data, chunkSize, totalWritten, progress)
            // Stops before the secondary slot once the data runs out, so no empty chunk is sent.
            if (!data.hasRemaining()) break
            totalWritten += chunkSize
            secondaryWriteJob?.await()
            secondaryWriteJob = writeReliableChunk(data, chunkSize, totalWritten, progress)
            totalWritten += chunkSize
        }
        // Waits for both slots, so the write only finishes after every chunk has settled.
        primaryWriteJob?.await()
        secondaryWriteJob?.await()
    }

    private fun writeReliableChunk(
        data: ByteSource,
        chunkSize: Int,
        start: Long,
        progress: ((Long, Long) -> Unit)?
    ): Deferred<Void?> {
        val buf = ByteArray(chunkSize)
        val bytesRead = data.read(buf, 0, chunkSize)
        // A short final read is trimmed so only the bytes actually read are sent.
        val toSend = if (bytesRead == chunkSize) buf else buf.copyOf(bytesRead)
        try {
            val future = reliableHelper!!.sendDataBlob(info.handle, toSend)
            Futures.addCallback(
                future,
                ReliableWriteCallback(
                    progress,
                    start,
                    bytesRead,
                    data,
                    this
                ),
                MoreExecutors.directExecutor()
            )
            // A synchronous throw from sendDataBlob is wrapped below, while asynchronous failures
            // surface through this Deferred and are logged by the callback.
            return future.asDeferred()
        } catch (ex: Exception) {
            throw ex as? ServiceException ?: ServiceException("Failed reliable write", ex)
        }
    }

    // Largest multiple of the reliable payload size that fits in MAX_BATCH_BYTES, or a single payload
    private fun chunkSize(): Int {
        // Examples: a limit of 1000 gives 4 packets and 4000 bytes. A limit of 2048 gives 4096,
        // while 3000 or 5000 gives a single payload.
        val mtu = communicator.getPayloadLimit(true)
        val packetCount = MAX_BATCH_BYTES / mtu
        return if (packetCount == 0 || packetCount == 1) mtu else packetCount * mtu
    }

    class ReliableWriteCallback(
        private val progress: ((Long, Long) -> Unit)?,
        private val offset: Long,
        private val size: Int,
        private val data: ByteSource,
        private val handle: MultiLinkHandle
    ) : FutureCallback<Void> {
        override fun onSuccess(result: Void?) {
            // Reports the end offset of this chunk. Chunks may finish out of order, so the
            // reported values may not always increase.
            progress?.invoke(offset + size, data.size)
        }

        override fun onFailure(t: Throwable) {
            if (t is HealthException) {
                handle.logger.error("Reliable Write failed ${t.message}")
            } else {
                handle.logger.error("Reliable Write failed ", t)
            }
        }
    }

    public fun legacyWrite(data: ByteSource): ListenableFuture<Void?> {
        // Runs writeWithProgress(data, null) in the global scope and completes the returned future with null, or
        // with the thrown exception.
        val job = GlobalScope.async<Void?> {
            writeWithProgress(data, null)
            null
        }
        return job.asListenableFuture()
    }

    companion object {
        private const val MAX_BATCH_BYTES = 4096
    }
}
