/*
 * Offers stored sync-queue files to a device file transfer and deletes each record once its
 * transfer succeeds. listFiles turns persisted records into metadata plus a file-backed data
 * source and stores each record's database id under ID_KEY. acknowledgeFile reads that id back to
 * delete the record, so the two methods depend on the same property key. A failed transfer is only
 * logged, which leaves the record for a later listing.
 */
package com.garmin.health

import java.io.File
import java.security.MessageDigest
import java.util.UUID

class SoftwareUpdateFileProvider(
    private val persistence: FitFileStore,
) : FileTransferService {
  override fun getSettings(): SyncPriority = SyncPriority.STANDARD

  override fun getChannels(): Map<String, SyncPriority> = emptyMap()

  override suspend fun listFiles(
      device: DeviceInfo,
      initialInventory: Boolean,
  ): List<Pair<FileMetadata, TransferDataSource>> {
    return persistence.findFilesByMacAddress(device.modelName)
        .mapNotNull { fit ->
          val fileType = fit.itemType.toFileTypeName() ?: return@mapNotNull null
          val properties =
              LinkedHashMap<String, String>(1).apply {
                put(ID_KEY, fit.databaseId.toString())
                if (fileType == "software-update") put("PATH_ON_DEVICE_PROPERTY_KEY", fit.targetPath)
              }
          Pair(
              FileMetadata.create(
                  generateFileUuid(fit.localPath, fit.macAddress, fit.databaseId.toString()),
                  fileType,
                  fit.localFileSize ?: 0L,
                  properties,
              ),
              TransferDataSource.fromFile(File(fit.localPath)),
          )
        }
  }

  override suspend fun acknowledgeFile(
      device: DeviceInfo,
      metadata: FileMetadata,
      e: TransferFailureException?,
  ) {
    if (e != null) {
      LOGGER.error("File transfer to Garmin device failed..", e)
      return
    }
    // A missing or non-numeric id returns early and leaves the stored record untouched.
    val id = metadata.properties[ID_KEY]?.toLongOrNull() ?: return
    persistence.deleteFitFile(id)
  }

  companion object {
    const val ID_KEY = "id"

    private val LOGGER = ClassLogger.FACTORY.forClass(SoftwareUpdateFileProvider::class.java)

    // V3 UUID of the MD5 hash of [hashKey]
    private fun generateFileUuid(vararg hashKey: String): UUID {
      val digest = MessageDigest.getInstance("MD5")
      // joinToString uses its default comma-space separator, so the keys a and b are hashed as "a,
      // b".
      return UUID.nameUUIDFromBytes(digest.digest(hashKey.joinToString().toByteArray()))
    }

    private fun SyncQueueItem.ItemType?.toFileTypeName(): String? =
        when (this) {
          SyncQueueItem.ItemType.SOFTWARE -> "software-update"
          SyncQueueItem.ItemType.SETTINGS -> "FIT_TYPE_2"
          SyncQueueItem.ItemType.CONNECT_IQ -> "IQWatchApps"
          SyncQueueItem.ItemType.GOALS -> "FIT_TYPE_11"
          SyncQueueItem.ItemType.BBI_RECORDING_CONFIGURATION -> "UHCConfig"
          SyncQueueItem.ItemType.UNKNOWN,
          SyncQueueItem.ItemType.LOGGING,
          null -> null
        }
  }
}
