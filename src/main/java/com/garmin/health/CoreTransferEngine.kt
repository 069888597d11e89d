/*
 * Base for a transfer engine that holds a CoreTransferHelper and passes device attach and detach
 * events to the transfer manager it looks up by model name. Subclasses supply createHandler, which
 * builds a DeviceFileService for a device, and fileService, which finds it. Config must be assigned
 * before transferCoordinator is called,
 * while callback may stay null.
 */
package com.garmin.health

abstract class CoreTransferEngine(
    val instance: CoreTransferHelper
) : PlatformConfig {

    var config: TransferCoordinator? = null

    var callback: BackgroundTransferNotification? = null

    override fun transferCoordinator(): TransferCoordinator =
        config ?: throw IllegalAccessException("Attempted to access config without initialize call")

    override fun notification(): BackgroundTransferNotification? = callback

    override fun clock(): Clock = PlatformConfig.Defaults.clock(this)

    override fun requiresBond(): Boolean = PlatformConfig.Defaults.requiresBond(this)

    override fun connectTimeoutMs(): Int = PlatformConfig.Defaults.connectTimeoutMs(this)

    override fun bondTimeoutMs(): Long = PlatformConfig.Defaults.bondTimeoutMs(this)

    override fun gateTimeout(): Long = PlatformConfig.Defaults.gateTimeout(this)

    override fun isOfflineSyncAllowed(): Boolean = PlatformConfig.Defaults.isOfflineSyncAllowed(this)

    abstract fun createHandler(
        packet: DeviceInfo,
        manager: CoreTransferManager,
        connectionListener: TransferEventListener? = null
    ): DeviceFileService

    /**
     * Devices that TransferSupport rejects are ignored, and so are models with no transfer
     * manager.
     */
    open fun onDeviceAttached(device: DeviceInfo) {
        if (device.supportsFileTransfer()) {
            instance.getTransferManager(device.modelName)?.onDeviceConnected()
        }
    }

    open fun onDeviceDetached(device: DeviceInfo) {
        if (device.supportsFileTransfer()) {
            instance.getTransferManager(device.modelName)?.onDeviceDisconnected()
        }
    }

    companion object {
        @JvmField
        val TAG_PREFIX = "CFT#"
    }
}
