/*
 * What ConnectUploadAgent asks of the server side of an upload: the endpoint per device and data
 * type (cached, loaded, evicted), the upload itself, the status poll of an accepted upload, and
 * whether the network and the upload service are reachable. UploadManagerImpl is the one the
 * agent builds when it is given none.
 */
package com.garmin.health

interface UploadTransport {
    fun evictEndpoints(unitId: Long)

    fun getEndpoint(device: DeviceInfo, metadata: FileMetadata): String?

    @Throws(TransferFailureException::class)
    suspend fun loadEndpoints(device: DeviceInfo, refresh: Boolean): Collection<String>

    suspend fun upload(
        device: DeviceInfo,
        request: ConnectionHandle,
        source: ByteSource,
        endpoint: String,
        headers: List<Pair<String, String>>,
    ): ApiResponse

    suspend fun checkStatus(unitId: Long, location: String): ApiResponse

    fun isConnectAvailable(): Boolean

    fun isNetworkAvailable(): Boolean
}
