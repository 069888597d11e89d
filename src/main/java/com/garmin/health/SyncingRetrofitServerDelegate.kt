/*
 * Turns the RetrofitDelegate's direct calls into the callback style of ServerDelegate. Each method
 * launches a coroutine, calls the matching delegate method with the same arguments plus a trailing
 * null, and passes the returned value to the listener. Any Throwable raised inside that coroutine
 * is caught and sent to the same listener as an HttpResult, so callers get results and errors
 * through one channel. Each method returns at once, replies arrive later from the scope's threads,
 * and concurrent calls are not ordered relative to each other.
 */
package com.garmin.health

import com.garmin.health.RetrofitDelegate.NetworkServiceFactory
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SyncingRetrofitServerDelegate(
    val networkServiceFactory: NetworkServiceFactory,
    private val delegate: RetrofitDelegate = RetrofitDelegate("SYNC#", networkServiceFactory)
) : ServerDelegate {
    /**
     * No dispatcher is given, so launched coroutines run on Dispatchers.Default, and the name only
     * labels them.
     */
    private val scope = CoroutineScope(CoroutineName("SyncingRetrofitServerDelegate"))

    override
    fun getDeviceMessages(deviceId: Long, listener: ServerResponseCallback) {
        scope.launch {
            try {
                val result = delegate.getDeviceMessages(deviceId, null)
                // If onEvent itself throws here, the catch below reports that error too, so the
                // listener can be called twice for one request.
                listener.onEvent(result)
            } catch (e: Throwable) {
                listener.onEvent(HttpResult(e))
            }
        }
    }

    override
    fun ackDeviceMessage(deviceId: Long, messageId: Long, status: String, listener: ServerResponseCallback) {
        scope.launch {
            try {
                val result = delegate.ackDeviceMessage(deviceId, messageId, status, null)
                listener.onEvent(result)
            } catch (e: Throwable) {
                listener.onEvent(HttpResult(e))
            }
        }
    }

    override
    fun getBinaryFile(deviceId: Long, url: String, listener: ServerResponseCallback) {
        scope.launch {
            try {
                val result = delegate.getBinaryFile(deviceId, url, null)
                listener.onEvent(result)
            } catch (e: Throwable) {
                listener.onEvent(HttpResult(e))
            }
        }
    }

    override
    fun uploadFile(
        deviceId: Long,
        fileName: String,
        file: ByteArray,
        fileType: Byte,
        fileSubType: Byte,
        url: String,
        headers: List<Pair<String, String>>?,
        replace: Boolean,
        listener: ServerResponseCallback
    ) {
        scope.launch {
            try {
                // The raw bytes are wrapped in a TransferDataSource before they are handed to the delegate.
                val result = delegate.uploadFile(
                    deviceId, fileName, TransferDataSource.fromBytes(file), url, headers, replace, null
                )
                listener.onEvent(result)
            } catch (e: Throwable) {
                listener.onEvent(HttpResult(e))
            }
        }
    }

    override
    fun getFitDeviceMessage(deviceId: Long, urlSuffix: String, listener: ServerResponseCallback) {
        scope.launch {
            try {
                val result = delegate.getFitDeviceMessage(deviceId, urlSuffix, null)
                listener.onEvent(result)
            } catch (e: Throwable) {
                listener.onEvent(HttpResult(e))
            }
        }
    }

    override
    fun getUploadStatus(deviceId: Long, url: String, listener: ServerResponseCallback) {
        scope.launch {
            try {
                val result = delegate.getUploadStatus(deviceId, url, null)
                listener.onEvent(result)
            } catch (e: Throwable) {
                listener.onEvent(HttpResult(e))
            }
        }
    }
}
