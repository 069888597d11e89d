/*
 * An item transfer that never transfers files itself. Asked for new device files, it sends a
 * synchronous custom HSA file-transfer request when the injected predicate accepts the device's
 * model name. Opening a device file always fails, and it reports standard priority, no file types
 * and empty settings.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIHSAData

internal class FileGenerationTask(
    private val protobufManager: ProtobufManager,
    private val supportHsaS2: (String) -> Boolean
): ItemTransfer {
    /**
     * The fileType argument is ignored, so devices whose model the predicate rejects get no
     * request at all.
     */
    override suspend fun requestNewDeviceFiles(device: DeviceInfo, fileType: TransferPriority) {
        if (supportHsaS2(device.getModelName())) {
            cutLoggingFiles(protobufManager, device)
        }
    }

    override suspend fun openDeviceFile(
        device: DeviceInfo,
        connection: DeviceFileSource,
        options: FileOptions
    ): DeviceException2 = DeviceException2.failure(TransferError.DESTINATION_FAILED)

    override val mode: SyncPriority = SyncPriority.STANDARD
    override val fileTypes: Map<String, SyncPriority> = emptyMap()
    override val config: DeviceSettings = DeviceSettings(emptyList(), emptyList(), DeviceSettings.defaultValue())

    private suspend fun cutLoggingFiles(manager: ProtobufManager, device: DeviceInfo) {
        // The builder is passed unbuilt; send() receives it as the request template.
        val hsaFileXferRequest = GDIHSAData.HSAFileXferRequest.newBuilder()
            .setRequestSync(true)
            .setRequestType(GDIHSAData.HSAFileXferRequest.RequestType.CUSTOM)

        try {
            manager.send(
                modelName = device.getModelName(),
                unitId = device.getUnitId(),
                HSAFileXferReq = hsaFileXferRequest
            )
        } catch (ignored: Throwable) {
            LOG.debug("Error occurred while request files cut.")
        }
    }

    companion object {
        private val LOG = Logger2.forClass(FileGenerationTask::class.java)
    }
}
