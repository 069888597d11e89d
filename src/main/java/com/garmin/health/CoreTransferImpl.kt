/*
 * Connects the GDI device manager to the core transfer engine. It listens for connection and
 * disconnection events and builds one CoreTransferManager per device. On connection, it attaches a
 * sporting transfer backed by the device's MultiLinkCommunicator. Communicators come from
 * GdiClient services by connection id, and any lookup failure counts as absent. Connectivity is
 * reported only for devices that are already paired.
 */
package com.garmin.health

class CoreTransferImpl(instance: CoreTransferHelper) : CoreTransferEngine(instance),
    MessageHandler {

    companion object {
        private val logger = Logging.LoggerFactory.getLogger("CFT#GdiTransferHelper")
    }

    init {
        // Registered during construction, so events can arrive as soon as the instance exists.
        GdiClient.getInstance().getDeviceManager().addListener(this)
    }

    override fun createHandler(
        deviceInfo: DeviceInfo,
        manager: TransferManager,
        extraListener: ConnectionListener?
    ): DeviceConnection {
        // With an extra listener, each event goes to the manager first and then to the extra
        // listener; without one, the manager alone receives events.
        val listener: ConnectionListener = if (extraListener != null) {
            CompositeListener(manager, extraListener)
        } else {
            manager
        }
        return CoreTransferManager(listener)
    }

    override fun findCommunicator(connectionId: String): DeviceConnection? {
        return try {
            // Any exception from the service lookup yields null, the same result as a missing
            // service.
            GdiClient.getInstance().getService(connectionId, DeviceConnection::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun handleFailure(details: DisconnectionEvent) {
        getDeviceProfile(details.deviceProfile)
    }

    override fun handleDetails(details: ConnectionEvent) {
        val connectionId = details.device.connectionId
        findCommunicator(connectionId).also { communicator ->
            val transferManager = if (communicator is CoreTransferManager) communicator else null
            if (transferManager != null) {
                try {
                    val multiLink = GdiClient.getInstance().getService(
                        connectionId,
                        MultiLinkCommunicator::class.java
                    )
                    if (multiLink != null) {
                        transferManager.attachTransfer(SportingTransfer(multiLink))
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
        if (GdiClient.getInstance().getDeviceManager().isPaired(connectionId)) {
            notifyConnectivity(details.device)
        } else {
            logger.trace("Skip connectivity notification for pairing device $connectionId")
        }
    }

    /**
     * Forwards each callback to first and then to second, in that order; an exception from first
     * means second is not called.
     */
    private class CompositeListener(
        private val first: ConnectionListener,
        private val second: ConnectionListener
    ) : ConnectionListener {
        override fun onInfoUpdate(info: List<FileInfo>) {
            first.onInfoUpdate(info)
            second.onInfoUpdate(info)
        }

        override fun onEvent(event: FlagsUpdateEvent) {
            first.onEvent(event)
            second.onEvent(event)
        }

        override fun onNotice(event: ResourceUpdateEvent) {
            first.onNotice(event)
            second.onNotice(event)
        }

        override fun onSessionReady() {
            first.onSessionReady()
            second.onSessionReady()
        }
    }
}
