/*
 * Implements UploadManager by pairing a lazily built UploadConfigurationLoader, which caches
 * endpoints per unit id, with the server delegate of FileTransferSync, which does the uploads and
 * removals. The config lambda is called on every use, so each call reads whatever sync object it
 * returns at that moment. loadEndpoints turns a failure into a network error or a
 * service-unavailable error when it can tell the cause, and otherwise rethrows the failure.
 */
package com.garmin.health

import android.content.Context
import android.net.ConnectivityManager

class UploadManagerImpl(
    private val uploadConfigSettings: ConnectUploadConfig.ConnectUploadContext,
    private val config: ()-> FileTransferSync) : UploadManager {
    /**
     * Built on the first access through manager, using the context from config() at that moment.
     * Every later call reuses the same loader.
     */
    private val clientLazy = lazy {
        UploadConfigurationLoader(
            "GCFT#",
            uploadConfigSettings,
            config().context
        )
    }

    private val manager get() = clientLazy.value

    override fun evictEndpoints(unitId: Long) {
        manager.clearCache(unitId)
    }

    override fun getEndpoint(device: DeviceInfo, metadata: FileMetadata): String? {
        val (endpoint, ex) = manager.getCachedEndpoint(device.unitId, metadata.type)
        // Warns only when there is no endpoint and an exception was recorded. An empty result with
        // no exception is returned silently.
        if(endpoint.isNullOrEmpty() && ex != null) {
            ConnectUploadConfig.logger().warn("No endpoint cached for ${device.unitId} ${metadata.type}: ${ex.message}")
        }
        return endpoint
    }

    override suspend fun upload(
        device: DeviceInfo,
        handle: ConnectionHandle,
        source: ByteSource,
        extensions: String,
        list: List<Pair<String, String>>,
    ): ApiResponse =
        config().serverDelegate.uploadFile(
            deviceId = device.unitId,
            userToken = handle.connectionInfo.id.toString(),
            fileSource = source,
            extensions = extensions,
            summaryFields = list,
            isErrorShutdown = manager.isErrorShutdownReport(handle.connectionInfo.type),
            keyName = "Health-Sdk"
        )


    override suspend fun removeFile(unitId: Long, fileId: String): ApiResponse =
        config().serverDelegate.updateFile(unitId, fileId, "Health-Sdk")


    override fun isServiceAvailable(): Boolean {
        return GcResponseUtil.isSyncEnabled()
    }

    @Throws(HealthException2::class)
    override suspend fun loadEndpoints(device: DeviceInfo, refresh: Boolean): Collection<String> =
        try {
            // A null result becomes an IllegalStateException, which then goes through the same
            // checks in the catch below.
            manager.fetchEndpoints(device.unitId, refresh)?: throw IllegalStateException("No data types found")
        } catch (ex: Throwable) {
            // Network is checked before service status, so an offline device reports
            // NetworkException even if the sync service is also down.
            if (!isNetworkConnected())
                throw NetworkException()
            else if (!GcResponseUtil.checkSyncServiceStatus(uploadConfigSettings.environment2))
                throw HealthException2(FailureReason.RESOURCE_UNAVAILABLE, "SYNC Service is not available")
            else
                throw ex
        }

    override fun isNetworkConnected(): Boolean {
        // If the service is missing or is not a ConnectivityManager, the device counts as offline.
        val cm = config().context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (cm != null) {
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                return true
            }
        }
        return false
    }
}
