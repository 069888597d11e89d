/*
 * Implements UploadTransport by pairing a lazily built UploadConfigurationLoader, which caches
 * endpoints per unit id, with the server delegate of FileTransferSync, which does the uploads
 * and status checks. The config lambda is called on every use, so each call reads whatever sync object it
 * returns at that moment. loadEndpoints turns a failure into a network error or a
 * service-unavailable error when it can tell the cause, and otherwise rethrows the failure.
 */
package com.garmin.health

import android.content.Context
import android.net.ConnectivityManager

class UploadManagerImpl(
    private val uploadConfigSettings: UploadConfigurationLoader.Callback,
    private val config: ()-> FileTransferSync) : UploadTransport {
    /**
     * Built on the first access through manager, using the context from config() at that moment.
     * Every later call reuses the same loader.
     */
    private val clientLazy = lazy {
        UploadConfigurationLoader(
            "GCFT#",
            uploadConfigSettings,
            config().getContext()
        )
    }

    private val manager get() = clientLazy.value

    override fun evictEndpoints(unitId: Long) {
        manager.clearCache(unitId)
    }

    override fun getEndpoint(device: DeviceInfo, metadata: FileMetadata): String? {
        val (endpoint, ex) = manager.getCachedEndpoint(device.unitId, metadata.dataType)
        // Warns only when there is no endpoint and an exception was recorded. An empty result with
        // no exception is returned silently.
        if(endpoint.isNullOrEmpty() && ex != null) {
            ConnectUploadAgent.logger.warn("No endpoint cached for ${device.unitId} ${metadata.dataType}: ${ex.message}")
        }
        return endpoint
    }

    override suspend fun upload(
        device: DeviceInfo,
        handle: ConnectionHandle,
        source: ByteSource,
        endpoint: String,
        headers: List<Pair<String, String>>,
    ): ApiResponse =
        config().getServerDelegate().uploadFile(
            deviceId = device.unitId,
            fileName = handle.connectionInfo.id.toString(),
            byteSource = source,
            jobSuffix = endpoint,
            headers = headers,
            isPlainTextContent = manager.isErrorShutdownReport(handle.connectionInfo.dataType),
            keys = "Health-Sdk"
        )


    override suspend fun checkStatus(unitId: Long, location: String): ApiResponse =
        config().getServerDelegate().findAvailableFirmwareFileForDownload(unitId, location, "Health-Sdk")


    override fun isConnectAvailable(): Boolean {
        return GcResponseUtil.isSyncEnabled()
    }

    @Throws(TransferFailureException::class)
    override suspend fun loadEndpoints(device: DeviceInfo, refresh: Boolean): Collection<String> =
        try {
            // A null result becomes an IllegalStateException, which then goes through the same
            // checks in the catch below.
            manager.getUploadDataTypes(device.unitId, refresh)?: throw IllegalStateException("No data types found")
        } catch (ex: Throwable) {
            // Network is checked before service status, so an offline device reports
            // NetworkException even if the sync service is also down.
            if (!isNetworkAvailable())
                throw NetworkException()
            else if (!GcResponseUtil.checkSyncServiceStatus(uploadConfigSettings.serverEnvironment))
                throw TransferFailureException(TransferErrorCode.RESOURCE_UNAVAILABLE, "SYNC Service is not available")
            else
                throw ex
        }

    override fun isNetworkAvailable(): Boolean {
        // If the service is missing or is not a ConnectivityManager, the device counts as offline.
        val cm = config().getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (cm != null) {
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                return true
            }
        }
        return false
    }
}
