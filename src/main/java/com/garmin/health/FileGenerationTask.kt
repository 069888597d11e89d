/*
 * An item transfer that never transfers files itself. Asked for new device files, it sends a
 * synchronous custom HSA file-transfer request when the injected predicate accepts the device's
 * model name. Opening a device file always fails, and it reports standard priority, no file types
 * and empty settings.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIHSAData
import kotlin.coroutines.cancellation.CancellationException

internal class FileGenerationTask(
    private val protobufManager: AsyncMesgSender,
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
        connection: ConnectionHandle,
        options: ByteSource
    ): AgentResult = AgentResult.failure(TransferErrorCode.DESTINATION_FAILED)

    override fun getSettings(): SyncPriority = SyncPriority.STANDARD
    override fun getChannels(): Map<String, SyncPriority> = emptyMap()
    override fun getConfig(): FilterOptions = FilterOptions(emptyList(), emptyList(), FilterOptions.defaultDataTypes)

    private suspend fun cutLoggingFiles(manager: AsyncMesgSender, device: DeviceInfo) {
        // The builder is passed unbuilt; send() receives it as the request template.
        val hsaFileXferRequest = GDIHSAData.HSAFileXferRequest.newBuilder()
            .setRequestSync(true)
            .setRequestType(GDIHSAData.HSAFileXferRequest.RequestType.CUSTOM)

        try {
            manager.send<com.google.protobuf.MessageLite>(
                service = device.getModelName(),
                mesgId = device.getUnitId(),
                msg = hsaFileXferRequest
            )
        } catch (e: CancellationException) {
            throw e
        } catch (ignored: Throwable) {
            LOG.debug("Error occurred while request files cut.")
        }
    }

    companion object {
        private val LOG = ClassLogger.forClass(FileGenerationTask::class.java)
    }
}
