/*
 * Receives wellness files sent by a device and stores them through FitFileStore. A file is
 * accepted only when RegisteredDeviceLookup knows the device and the interface's default support check passes.
 * HSA info is handed over as a stream; every other type is read fully into memory, FIT_TYPE_49
 * files are also validated, and all of them are persisted. The transfer succeeds only if neither
 * step reported an error.
 */
package com.garmin.health

/**
 * File handler that receives wellness upload files from a device
 * and writes them into [FitFileStore].
 */
internal class WellnessUploadHandler(
    private val persistence: FitFileStore,
    private val deviceProvider: RegisteredDeviceLookup
) : ItemTransfer {

    companion object {
        private const val HSA_INFO_TYPE = "HSAInfo"

        private const val FIT4_TYPE = "FIT_TYPE_4"
        private const val FIT9_TYPE = "FIT_TYPE_9"
        private const val FIT32_TYPE = "FIT_TYPE_32"
        private const val FIT44_TYPE = "FIT_TYPE_44"
        private const val FIT49_TYPE = "FIT_TYPE_49"
        private const val FIT73_TYPE = "FIT_TYPE_73"

        private val LOGGER = ClassLogger.FACTORY.forClass(ItemTransfer::class.java)
        /**
         * Advertised through getConfig; openDeviceFile compares metadata.dataType against these
         * strings.
         */
        private val SUPPORTED_TYPES = setOf(
            FIT4_TYPE,
            FIT9_TYPE,
            FIT32_TYPE,
            FIT44_TYPE,
            FIT49_TYPE,
            FIT73_TYPE,
            HSA_INFO_TYPE
        )
    }

    override fun isSupported(device: DeviceInfo, metadata: FileMetadata): Boolean {
        // Looks up by model name first and falls back to unit id; it returns false only when both
        // lookups are null, and the device found is used only as a gate.
        deviceProvider.getDevice(device.modelName) ?: deviceProvider.getDeviceByUnitId(device.unitId)
            ?: return false
        return super.isSupported(device, metadata)
    }

    override fun getSettings() = SyncPriority.PREFERRED

    override fun getConfig() = FilterOptions(
        setOf(ConstantUuid.INSTANCE.getValue()),
        SUPPORTED_TYPES
    )

    override fun getChannels() = mapOf<String, SyncPriority>()

    override suspend fun openDeviceFile(
        device: DeviceInfo,
        connection: ConnectionHandle,
        file: ByteSource
    ): AgentResult {
        val metadata = connection.connectionInfo
        // Logged at warn level so every upload's type and size is recorded.
        LOGGER.warn("[${device.unitId}] Receiving Data Wellness Upload File: DataType=${metadata.dataType} Size=${metadata.totalSize}", true)
        // HSA info is stored straight from the source with the metadata id and never reaches the
        // FIT validation or persistence path.
        if (metadata.dataType == HSA_INFO_TYPE) {
            persistence.storeHsaInfo(file, device.unitId, metadata.id)
            return AgentResult.success()
        }

        // totalSize is narrowed to Int and that many bytes are read into one array.
        val data = file.read(metadata.totalSize.toInt())
        val nnError =
            if (metadata.dataType == FIT49_TYPE)
                // Only FIT_TYPE_49 is validated, and persistence below still runs even when
                // validation returns an error.
                persistence.validateFitFile(device.unitId, metadata.id.toString(), data)
            else null
        val ffError = persistence.persistFitFile(device.unitId, data)

        // Either error alone yields DESTINATION_FAILED; the message lists both, showing null for
        // the one that did not fail.
        return if (nnError == null && ffError == null)
            AgentResult.success()
        else {
            LOGGER.warn("[${device.unitId}] Error Inserting Wellness Upload File: nnError=$nnError ffError=$ffError", true)
            AgentResult.failure(
                TransferErrorCode.DESTINATION_FAILED,
                "nnError=${nnError?.message}\nffError=${ffError?.message}"
            )
        }
    }
}
