/*
 * Turns a callback-driven device XML read into a suspended coroutine result. onData and onFailure
 * resume the continuation with the bytes or with a TransferFailureException, and report the same outcome
 * to the optional HealthEventListener. onProgress reports a STARTED event the first time it runs
 * and a status event with the byte count every time. The DataTypeRequest made on the first
 * progress call is kept in an atomic reference, so later progress events and the final result all
 * carry that same request object.
 */
package com.garmin.health

import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A listener used to turn a callback-based API into an async/await coroutine.
 * This class also sends [DataTypeRequest] info for each event, to align with
 * Health API's objects.
 */
internal class DeviceXmlTransferListener(
    private val device: DeviceInfo,
    private val coroutineScope: CoroutineScope,
    private val cont: Continuation<ByteArray>,
    private val listener: HealthEventListener?
) : RemoteFileTransferClient.TransferListener {

    /**
     * Null until the first onProgress call stores a request. A final result built before any
     * progress therefore gets a fresh request with size 0.
     */
    private val pendingProgress = AtomicReference<DataTypeRequest?>(null)

    /**
     * A fresh request built here is returned but not stored, so only the compareAndSet in
     * onProgress ever fills pendingProgress.
     */
    private fun currentProgress(size: Long = 0) =
        pendingProgress.get() ?: DataTypeRequest.createGdxml(LegacySyncManager.DEVICE_XML_DATA_TYPE, size)

    private fun buildResult(e: TransferFailureException? = null) = e?.let {
        TransferResult(
            device,
            LegacySyncManager.DEVICE_XML,
            currentProgress(),
            TransferState.FAILURE,
            AgentResult.failure(e)
        )
    } ?: TransferResult(
        device,
        LegacySyncManager.DEVICE_XML,
        currentProgress(),
        TransferState.SUCCESS,
        AgentResult.success()
    )

    /**
     * Null and empty payloads are both failures, so the continuation only succeeds with at least
     * one byte.
     */
    override fun onData(data: ByteArray?) {
        if (data == null || data.isEmpty()) {
            // A sync running on the same model name is reported as DEVICE_IS_BUSY rather than a
            // plain transfer failure.
            val error = if (
                DeviceSyncManager.getInstance().isDeviceSyncing(device.modelName)
            ){
                TransferFailureException(
                    FailureReason.DEVICE_IS_BUSY,
                    "Empty Device XML: Device XML read attempted during active sync"
                )
            } else {
                TransferFailureException(FailureReason.DEVICE_FAILED_TRANSFER, "Empty Device XML")
            }

            // The listener call is launched on the scope rather than run inline, so it may run
            // after the continuation has already resumed the caller.
            coroutineScope.launch {
                listener?.onDataEvent(buildResult(error))
            }
            cont.resumeWithException(error)
        } else {
            coroutineScope.launch {
                listener?.onDataEvent(buildResult())
            }
            cont.resumeWith(Result.success(data))
        }
    }

    override fun onFailure(message: String?) {
        val error = if (
            DeviceSyncManager.getInstance().isDeviceSyncing(device.modelName)
        ){
            TransferFailureException(
                FailureReason.DEVICE_IS_BUSY,
                "$message : Device XML read attempted during active sync"
            )
        } else {
            TransferFailureException(FailureReason.DEVICE_FAILED_TRANSFER, message)
        }

        coroutineScope.launch {
            listener?.onDataEvent(buildResult(error))
        }
        cont.resumeWithException(error)
    }

    override fun onProgress(bytesSoFar: Long, bytesTotal: Long) = listener?.let {
        val progress = currentProgress(bytesTotal)
        // Only the first call moves the reference from null. For example, a first call with
        // bytesTotal 500 stores a request of size 500 and emits STARTED, and later calls reuse it
        // without emitting STARTED again.
        if (pendingProgress.compareAndSet(null, progress)) {
            coroutineScope.launch {
                it.onDataEvent(
                    TransferResult(
                        device,
                        LegacySyncManager.DEVICE_XML,
                        progress,
                        TransferState.STARTED
                    )
                )
            }
        }

        // Sent on every progress call, carrying bytesSoFar against the shared request.
        coroutineScope.launch {
            it.onStatusEvent(
                BatchTransferError(device, LegacySyncManager.DEVICE_XML, progress, bytesSoFar)
            )
        }

        Unit
    } ?: Unit
}
