/*
 * The server calls of device messages, files and firmware updates: acknowledging and listing
 * device messages, fetching binary and FIT files, finding and checking firmware updates and
 * uploading a file. Each suspends until the server answers. checkDeviceFirmwareUpdate's access
 * flags default to false and its upload suffix to null.
 */
package com.garmin.health

interface FirmwareUpdateService {
    suspend fun ackDeviceMessage(deviceId: Long, requestId: Long, status: String, details: String?): ApiResponse

    suspend fun getDeviceMessages(deviceId: Long, jobSuffix: String?): ApiResponse

    suspend fun uploadFile(
        deviceId: Long,
        fileName: String?,
        byteSource: ByteSource,
        jobSuffix: String,
        headers: List<Pair<String, String>>?,
        isPlainTextContent: Boolean,
        keys: String?,
    ): ApiResponse

    suspend fun getBinaryFile(deviceId: Long, jobSuffix: String?, fileUrl: String?): ApiResponse

    @Throws(SoftwareUpdateException::class)
    suspend fun checkDeviceFirmwareUpdate(
        deviceId: Long,
        deviceXmlBytes: ByteArray,
        hasOnlineAccess: Boolean = false,
        hasWifiAccess: Boolean = false,
        deviceUploadEndsWith: String? = null,
    ): CheckDeviceFirmwareUpdateResponse

    suspend fun findAvailableFirmwareFileForDownload(deviceId: Long, jobSuffix: String?, fileUrl: String): ApiResponse

    suspend fun getFitDeviceMessage(deviceId: Long, jobSuffix: String, fileUrl: String?): ApiResponse

    fun getSession(): ServerEnvironment?
}
