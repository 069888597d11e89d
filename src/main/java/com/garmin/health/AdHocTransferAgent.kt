/*
 * Routes ad hoc file transfers to one AdHocTransferService per device, keyed by the device's
 * modelName. Device events build and drop those services. The file-service hooks (handler checks,
 * acknowledgement, data delivery, retry decisions) look up the service under that key. A service
 * can only be built after a PropertyListener has been given to addCallback. It resolves its
 * transfer type lazily through whatever helper is attached at the time.
 */
package com.garmin.health

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class AdHocTransferAgent :
    FileTransferService,
    ItemTransfer,
    DeviceLifecycleListener,
    AdHocMessageSenderFactory {
    override fun getName(): String = "AdHocTransferAgent"

    override fun getSettings(): SyncPriority = SyncPriority.SILENT

    private val logger: Logger = LoggerFactory.getLogger("CFT#${getName()}")

    override fun getChannels(): Map<String, SyncPriority> = emptyMap()

    private val config =
        FilterOptions(
            emptySet(),
            emptySet(),
            FilterOptions.defaultDataTypes,
        )

    override fun getConfig(): FilterOptions = config

    /**
     * Keyed by modelName, so two devices reporting the same model share one entry.
     */
    private val services = ConcurrentHashMap<String, AdHocTransferService>()
    private val callbackRef = AtomicReference<PropertyListener?>(null)
    private var helper: DeviceHelper? = null

    override fun create(connectionId: String): MessageSender? = services.get(connectionId)

    override fun isSupported(
        device: DeviceInfo,
        metadata: FileMetadata,
    ): Boolean {
        val service = services[device.modelName]
        return service != null && service.hasHandler(metadata.id)
    }

    override fun shouldAcknowledge(
        device: DeviceInfo,
        metadata: FileMetadata,
    ): Boolean {
        // Acknowledgement needs both ad hoc latency on the file and a registered service that has
        // a handler for the file id.
        if (!metadata.hasAdHocLatency) {
            return false
        }

        val service = services[device.modelName]
        return service != null && service.hasHandler(metadata.id)
    }

    // Only the first PropertyListener supplied is kept
    override fun addCallback(callback: FileTransferService.ItemCallback) {
        // A callback that is not a PropertyListener casts to null and leaves the reference null,
        // so a later PropertyListener can still be stored.
        callbackRef.compareAndSet(
            null,
            callback as? PropertyListener,
        )
    }

    override fun attach(helper: DeviceHelper) {
        this.helper = helper
    }

    override suspend fun listFiles(
        device: DeviceInfo,
        latencyAware: Boolean,
    ): List<Pair<FileMetadata, TransferDataSource>> = emptyList()

    override suspend fun acknowledgeFile(
        device: DeviceInfo,
        metadata: FileMetadata,
        exception: TransferFailureException?,
    ) = Unit

    /**
     * Hands the bytes to the device's service under the connection id. A missing service is
     * reported as AGENT_INTERNAL_ERROR, and any throwable becomes DESTINATION_FAILED, with the
     * cause kept only when it is an Exception.
     */
    override suspend fun openDeviceFile(
        device: DeviceInfo,
        file: ConnectionHandle,
        options: ByteSource,
    ): AgentResult =
        try {
            val service = services[device.modelName]
            if (service != null) {
                service.deliverData(file.connectionInfo.id, options)
                AgentResult.success()
            } else {
                AgentResult.failure(TransferErrorCode.AGENT_INTERNAL_ERROR, "Service not found")
            }
        } catch (exception: Throwable) {
            logger.error("Failed to write data", exception)
            AgentResult.failure(
                TransferFailureException(TransferErrorCode.DESTINATION_FAILED, "Failed to write data", exception as? Exception),
            )
        }

    override fun handleException(
        device: DeviceInfo,
        metadata: FileMetadata,
        exception: AgentResult,
    ): AgentResult? {
        // When the service says the error can be retried, the same exception is returned as a
        // failure and the default handling is skipped. Otherwise, including when there is no
        // exception or no service, the FileTransferService default decides.
        exception.exception?.let { ex ->
            services[device.modelName]?.let { service ->
                if (service.canRetry(metadata.id, ex)) {
                    return AgentResult.failure(ex)
                }
            }
        }

        return super<FileTransferService>.handleException(device, metadata, exception)
    }

    override fun onDeviceAttached(device: DeviceInfo) {
        // Only an already registered service is told to fail its pending work, and none is created
        // here.
        services[device.modelName]?.let {
            it.failAllOnDisconnect()
        }
    }

    override fun onDeviceDetached(device: DeviceInfo) {
        services.remove(device.modelName)
        logger.debug("onDeviceRemoved(${device.modelName})")
    }

    /**
     * Creates the service only when a callback is stored. putIfAbsent keeps an existing service
     * for the same model, and the lambda yields null while no helper is attached.
     */
    override fun onDeviceRegistered(device: DeviceInfo) {
        logger.debug("onDeviceAdded(${device.modelName})")
        val callback = callbackRef.get()
        if (callback != null) {
            services.putIfAbsent(
                device.modelName,
                AdHocTransferService(
                    device,
                    callback,
                    {
                        helper?.createSession(device.modelName)?.syncMode
                    },
                ),
            )
        } else {
            logger.warn("Failed to create AdHocService(${device.modelName}) since DownloadSourceChange unavailable")
        }
    }
}
