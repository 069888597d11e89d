/*
 * Accepts HSA custom log and FIT type 48 files from supported devices and stores them.
 * openDeviceFile reads the file bytes from options and persists them using loggingProcessing's
 * compression check. A store error becomes a DESTINATION_FAILED result.
 */
package com.garmin.health

/**
 * ItemTransfer for HSA upload files received from a device
 */
internal class HsaUploadHandler(
  private val persistence: FitFileStore,
  private val loggingProcessing: WellnessProcessingCapability<FileProcessingResult>,
  private val hsaSyncConfigCapability: ServiceContracts.BooleanFlagStore,
  private val deviceProvider: RegisteredDeviceLookup
) : ItemTransfer {
  companion object {
    private val LOG = ClassLogger.FACTORY.forClass(HsaUploadHandler::class.java)
    private val SUPPORTED_TYPES = setOf(HSA_CUSTOM_LOG_NAME, FIT_TYPE_48_NAME)
    private const val HSA_CUSTOM_LOG_NAME = "HSACustomLog"
    private const val FIT_TYPE_48_NAME = "FIT_TYPE_48"
  }

  override fun getSettings(): SyncPriority = SyncPriority.STANDARD
  override fun getConfig(): FilterOptions = FilterOptions(setOf(ConstantUuid.INSTANCE.getValue()), SUPPORTED_TYPES)
  override fun getChannels(): Map<String, SyncPriority> = emptyMap<String, SyncPriority>()

  /**
   * A device qualifies only if it is found by model name or, failing that, by unit id, HSA sync is
   * enabled for it, and the inherited check also passes; evaluation stops at the first false.
   */
  override fun isSupported(device: DeviceInfo, metadata: FileMetadata) =
    (deviceProvider.getDevice(device.modelName) ?: deviceProvider.getDeviceByUnitId(device.unitId)) != null &&
      hsaSyncConfigCapability.checkEnabled(device.unitId, device.modelName) &&
      super.isSupported(device, metadata)

  /**
   * Store an HSA upload file received from the device
   */
  override suspend fun openDeviceFile(
    device: DeviceInfo,
    source: ConnectionHandle,
    options: ByteSource
  ): AgentResult {
    val fileMetadata = source.connectionInfo

    LOG.warn("[${device.unitId}] Receiving HSA Upload File: DataType=${fileMetadata.dataType} Size=${fileMetadata.totalSize}", true)

    persistence.persistFitFile(
      deviceId = device.unitId,
      content = options.read(fileMetadata.totalSize.toInt()),
      isCompressed = loggingProcessing::acceptPayload
    ) {
      // A non-null record is flagged with loggingFile = 1; a null one is skipped.
      it?.apply {
        isLoggingFile = 1
      }
    }.takeIf { it != null }?.let {
      LOG.warn("[${device.unitId}] Error Inserting HSA Upload File: error=$it", true)
      return AgentResult.failure(TransferErrorCode.DESTINATION_FAILED, it.message)
    }

    return AgentResult.success()
  }
}
