/*
 * Base for a transfer engine that holds a CoreTransferHelper and passes device attach and detach
 * events to the transfer manager it looks up by model name. Subclasses supply createHandler, which
 * builds a DeviceFileService for a device. Config must be assigned before requireConfig is called,
 * while callback may stay null.
 */
package com.garmin.health

abstract class CoreTransferEngine(
    val instance: CoreTransferHelper
) : PlatformConfig {

    var config: TransferCoordinator? = null

    var callback: BackgroundTransferNotification? = null

    override fun requireConfig(): TransferCoordinator =
        config ?: throw IllegalAccessException("Attempted to access config without initialize call")

    override fun getTransferCallback(): BackgroundTransferNotification? = callback

    abstract fun createHandler(
        packet: DeviceInfo,
        manager: CoreTransferManager,
        connectionListener: ConnectionListener? = null
    ): DeviceFileService

    /**
     * Devices that TransferSupport rejects are ignored, and so are models with no transfer
     * manager.
     */
    open fun onDeviceAttached(device: DeviceInfo) {
        if (device.supportsFileTransfer()) {
            instance.getTransferManager(device.modelName)?.onDeviceDisconnected()
        }
    }

    open fun onDeviceDetached(device: DeviceInfo) {
        if (device.supportsFileTransfer()) {
            instance.getTransferManager(device.modelName)?.onDeviceConnected()
        }
    }

    companion object {
        @JvmField
        val TAG_PREFIX = "CFT#"
    }
}
