/*
 * Connects the GDI device manager to the core transfer engine. It listens for connection and
 * disconnection events and builds one FileTransferManager per device. On connection, it attaches a
 * sporting transfer backed by the device's MultiLinkCommunicator. Communicators come from
 * GdiClient services by connection id, and any lookup failure counts as absent. Connectivity is
 * reported only for devices that are already paired.
 */
package com.garmin.health

import com.garmin.proto.generated.GDICore

class CoreTransferImpl(instance: CoreTransferHelper) : CoreTransferEngine(instance),
    ConnectionEventCallback {

    companion object {
        private val logger = Logging.LoggerFactory.getLogger("CFT#GdiTransferHelper")
    }

    init {
        // Registered during construction, so events can arrive as soon as the instance exists.
        GdiClient.requireInstance().getServices().setPairingListener(this)
    }

    override fun createHandler(
        deviceInfo: DeviceInfo,
        manager: CoreTransferManager,
        extraListener: TransferEventListener?
    ): DeviceFileService {
        // With an extra listener, each event goes to the manager first and then to the extra
        // listener; without one, the manager alone receives events.
        val listener: TransferEventListener = if (extraListener != null) {
            CompositeListener(manager, extraListener)
        } else {
            manager
        }
        return FileTransferManager(listener)
    }

    override fun fileService(connectionId: String): DeviceFileService? {
        return try {
            // Any exception from the service lookup yields null, the same result as a missing
            // service.
            GdiClient.requireInstance().getService(connectionId, DeviceFileService::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun handleFailure(details: DisconnectionEvent) {
        onDeviceDetached(details.deviceProfile)
    }

    override fun handleEvent(details: ConnectionEvent) {
        val connectionId = details.deviceProfile.modelName
        fileService(connectionId).also { communicator ->
            val transferManager = if (communicator is FileTransferManager) communicator else null
            if (transferManager != null) {
                try {
                    val multiLink = GdiClient.requireInstance().getService(
                        connectionId,
                        MultiLinkCommunicator::class.java
                    )
                    if (multiLink != null) {
                        transferManager.registerFactory(MultiLinkTransport(multiLink))
                    }
                    if (multiLink == null) {
                        logger.debug("No MultiLinkCommunicator found")
                    }
                } catch (e: Exception) {
                    logger.error(
                        "Failed finding MultiLinkCommunicator",
                        e
                    )
                }
            }
        }
        // A device still being paired gets no connectivity notification, though the transfer above
        // has already been attached.
        if (GdiClient.requireInstance().getServices().isBonded(connectionId)) {
            onDeviceAttached(details.deviceProfile)
        } else {
            logger.trace("Skip connectivity notification for pairing device $connectionId")
        }
    }

    /**
     * Forwards each callback to first and then to second, in that order; an exception from first
     * means second is not called.
     */
    private class CompositeListener(
        private val first: TransferEventListener,
        private val second: TransferEventListener
    ) : TransferEventListener {
        override fun onConnectionReady(notification: GDICore.ConnectionReadyNotification?) {
            first.onConnectionReady(notification)
            second.onConnectionReady(notification)
        }

        override fun onFileInfoListed(info: List<FileInfo>) {
            first.onFileInfoListed(info)
            second.onFileInfoListed(info)
        }

        override fun onFlagsUpdated(event: FlagsUpdateEvent) {
            first.onFlagsUpdated(event)
            second.onFlagsUpdated(event)
        }

        override fun onResourceUpdated(event: ResourceUpdateEvent) {
            first.onResourceUpdated(event)
            second.onResourceUpdated(event)
        }

        override fun onSyncNotification() {
            first.onSyncNotification()
            second.onSyncNotification()
        }
    }
}
