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
  private val loggingProcessing: WellnessProcessingCapability<LoggingResult>,
  private val hsaSyncConfigCapability: HsaSyncCapability,
  private val deviceProvider: DeviceProvider
) : ItemTransfer {
  companion object {
    private val LOG = Logger2.FACTORY.forClass(HsaUploadHandler::class.java)
    private val SUPPORTED_TYPES = setOf(HSA_CUSTOM_LOG_NAME, FIT_TYPE_48_NAME)
    private const val HSA_CUSTOM_LOG_NAME = "HSACustomLog"
    private const val FIT_TYPE_48_NAME = "FIT_TYPE_48"
  }

  override val settings: SyncPriority
    get() = SyncPriority.STANDARD
  override val config: DeviceSettings
    get() = DeviceSettings(setOf(ConstantUuid.instance), SUPPORTED_TYPES)
  override val channels: Map<String, SyncPriority>
    get() = emptyMap<String, SyncPriority>()

  /**
   * A device qualifies only if it is found by model name or, failing that, by unit id, HSA sync is
   * enabled for it, and the inherited check also passes; evaluation stops at the first false.
   */
  override fun isSupported(device: DeviceInfo, metadata: DataTypeRequest) =
    (deviceProvider.getDevice(device.modelName) ?: deviceProvider.getDeviceByUnitId(device.unitId)) != null &&
      hsaSyncConfigCapability.checkEnabled(device.unitId, device.modelName) &&
      super.isSupported(device, metadata)

  /**
   * Store an HSA upload file received from the device
   */
  override suspend fun openDeviceFile(
    device: DeviceInfo,
    source: DeviceFileSource,
    options: FileOptions
  ): DeviceException2? {
    val fileMetadata = source.metadata

    LOG.warn("[${device.unitId}] Receiving HSA Upload File: DataType=${fileMetadata.type} Size=${fileMetadata.totalSize}", true)

    persistence.persistFitFile(
      deviceId = device.unitId,
      byteContent = options.fileBytes(fileMetadata.totalSize.toInt()),
      processor = loggingProcessing::isCompressed
    ) {
      // A non-null record is flagged with loggingFile = 1; a null one is skipped.
      it?.apply {
        loggingFile = 1
      }
    }.takeIf { it != null }?.let {
      LOG.warn("[${device.unitId}] Error Inserting HSA Upload File: error=$it", true)
      return DeviceException2.failure(FailureReason.DESTINATION_FAILED, it.message)
    }

    return DeviceException2.success()
  }
}
