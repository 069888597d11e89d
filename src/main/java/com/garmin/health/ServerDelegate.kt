/*
 * The server calls legacy device sync makes, each answering through the listener with an
 * ApiResponse (or an ExceptionResult when the call failed). SyncingRetrofitServerDelegate
 * implements it over a RetrofitDelegate.
 */
package com.garmin.health

interface ServerDelegate {
    fun getDeviceMessages(deviceId: Long, listener: EventCallback3)

    fun ackDeviceMessage(deviceId: Long, messageId: Long, status: String, listener: EventCallback3)

    fun getBinaryFile(deviceId: Long, url: String, listener: EventCallback3)

    fun uploadFile(
        deviceId: Long,
        fileName: String,
        file: ByteArray,
        fileType: Byte,
        fileSubType: Byte,
        url: String,
        headers: List<Pair<String, String>>?,
        replace: Boolean,
        listener: EventCallback3
    )

    fun getFitDeviceMessage(deviceId: Long, urlSuffix: String, listener: EventCallback3)

    fun getUploadStatus(deviceId: Long, url: String, listener: EventCallback3)
}
