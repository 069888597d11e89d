/*
 * The server calls legacy device sync makes, each answering through the listener with an
 * ApiResponse (or an ExceptionResult when the call failed). SyncingRetrofitServerDelegate
 * implements it over a RetrofitDelegate.
 */
package com.garmin.health

interface ServerDelegate {
    fun getDeviceMessages(deviceId: Long, listener: ServerResponseCallback)

    fun ackDeviceMessage(deviceId: Long, messageId: Long, status: String, listener: ServerResponseCallback)

    fun getBinaryFile(deviceId: Long, url: String, listener: ServerResponseCallback)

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
    )

    fun getFitDeviceMessage(deviceId: Long, urlSuffix: String, listener: ServerResponseCallback)

    fun getUploadStatus(deviceId: Long, url: String, listener: ServerResponseCallback)
}
