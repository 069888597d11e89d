/*
 * Builds the list of firmware updates a device should download from an OMT service, and records
 * finished transfers. listFiles reads the device XML through DeviceXmlReader and asks the lazily
 * created OmtFirmwareChecker for updates. It walks them in order, drops those already tracked by
 * the registry, restricted on the current transport or rejected by isAllowedUpdate, and pairs each
 * remaining update with a download task. acknowledgeFile passes transfer results to that same
 * registry, which listFiles later consults through isTracked.
 */
package com.garmin.health

import com.garmin.sync.omt.FirmwareUpdate

/**
 * The client name is taken as a function, so it is evaluated only when the transfer client is
 * first built; every collaborator except the service factory has a default.
 */
open class OmtFirmwareDownloadAgent internal constructor(
    serviceFactory: RetrofitDelegate.ClientProvider,
    private val omtClientName: () -> String,
    private val xmlReader: DeviceXmlReader = object : DeviceXmlReader {},
    private val defaultPriority: SyncPriority = SyncPriority.SILENT,
    private val perDataTypePriority: Map<String, SyncPriority> = emptyMap(),
    val isAllowedUpdate: (DeviceInfo, FirmwareUpdate) -> Boolean = { _, _ -> true },
    private val transferRegistry: DeviceRequestHandler = SoftwareUpdateTracker()
) : FileTransferService {

    companion object {
        /**
         * A device must support both this type and SECONDARY_DATA_TYPE for a primary download to
         * be requested.
         */
        const val PRIMARY_DATA_TYPE = 54
        const val SECONDARY_DATA_TYPE = 20
        private const val RAW_LIST_LOG = "OMT RAW LIST OF FIRMWARE UPDATES"
        private const val FILTERED_LIST_LOG = "OMT FILTERED LIST OF FIRMWARE UPDATES"
        private const val SKIPPED_LIST_LOG = "OMT SKIPPED LIST OF FIRMWARE UPDATES"
        private val LOG = Logging.LoggerFactory.getLogger("OmtFirmwareDownloadAgent")

        /**
         * The header is built only when the first update is appended, so a category that stays
         * empty produces no log text.
         */
        private fun createLog(logTitle: String, device: DeviceInfo): Lazy<StringBuilder>
        {
            return lazy {
                SoftwareUpdateLogger.build(logTitle, device)
            }
        }

        // Only reads a log that has actually been started
        private inline fun <T> readLog(
            log: Lazy<StringBuilder>,
            reader: (String) -> T
        ): T? {
            return if (log.isInitialized()) reader(log.value.toString()) else null
        }
    }

    // Wraps a fixed client name in a lambda and leaves the transfer registry at its default
    // tracker.
    @Suppress("UNUSED")
    constructor(
        serviceFactory: RetrofitDelegate.ClientProvider,
        omtClientName: String,
        isAllowedUpdate: (DeviceInfo, FirmwareUpdate) -> Boolean = { _, _ -> true }
    ) : this(
        serviceFactory,
        { omtClientName },
        object : DeviceXmlReader {},
        SyncPriority.SILENT,
        emptyMap(),
        isAllowedUpdate
    )

    // Created on first use
    private val transferClientLazy: Lazy<OmtFirmwareChecker> = lazy {
        OmtFirmwareChecker(
            serviceFactory,
            omtClientName.invoke()
        )
    }

    override suspend fun acknowledgeFile(
        device: DeviceInfo,
        metadata: FileMetadata,
        failure: TransferFailureException?
    ) {
        transferRegistry.recordUpdate(device, metadata, failure)
    }

    // List all firmware updates available for the device and categorize them as filtered or skipped.
    override suspend fun listFiles(
        device: DeviceInfo,
        refresh: Boolean
    ): List<Pair<FileMetadata, TransferDataSource>> {
        // This check runs before the device XML is read, so a blocked configuration touches
        // neither the device nor the network.
        if (getConfig().priorityLevel == SyncOptions.DeviceFileCheck.BLOCKED) {
            LOG.warn("SoftwareUpdateMode is BLOCK, update list check skipped")
            return emptyList()
        }

        // A null XML becomes a transfer failure, while exceptions thrown by the reader itself,
        // such as the default reader's missing transfer manager, pass through unchanged.
        val deviceXml: ByteArray = xmlReader.retrieveDeviceXml(device)
            ?: throw TransferFailureException(TransferErrorCode.DEVICE_FAILED_TRANSFER, "No XML retrieved")

        val firmwareUpdates = try {
            // True only when the device supports both data types; supporting just one sends false.
            val primaryDownloadExpected = device.supportedMessageTypes.containsAll(
                setOf(SECONDARY_DATA_TYPE, PRIMARY_DATA_TYPE)
            )

            getTransferClient().fetchFirmwareUpdates(
                FirmwareUpdateRequest(deviceXml, primaryDownloadExpected)
            )
        } catch (e: NetworkException) {
            throw TransferFailureException(TransferErrorCode.NETWORK_UNAVAILABLE, e)
        }

        val finalFileList: MutableList<Pair<FileMetadata, TransferDataSource>> =
            mutableListOf()

        SoftwareUpdateLogger.logFirmwareUpdates(LOG, firmwareUpdates, RAW_LIST_LOG, device)

        val filteredLog = createLog(FILTERED_LIST_LOG, device)
        val skippedLog = createLog(SKIPPED_LIST_LOG, device)

        // Updates are handled in ascending order value, and because sortedWith is stable, equal
        // values keep the service's sequence.
        for (update: FirmwareUpdate in firmwareUpdates.sortedWith { o1, o2 ->
            compareValues(o1.order, o2.order)
        }) {
            val properties = HashMap<String, String>()
            // An update without a device path is dropped without being written to either log.
            val path = update.getDevicePath() ?: continue

            if (transferRegistry.isTracked(device, update.uuid)) {
                LOG.info("File $path was previously transferred")
                SoftwareUpdateLogger.appendFirmwareUpdate(update, skippedLog.value)
                continue
            }

            // The transport is "BTC" when the serial number equals the model name and "BLE"
            // otherwise, and an update listing that string in deliveryRestrictions is skipped.
            val transport = if (device.serialNumber == device.modelName) "BTC" else "BLE"
            if (update.getDeliveryRestrictions().contains(transport)) {
                LOG.info("File $path is restricted over $transport")
                SoftwareUpdateLogger.appendFirmwareUpdate(update, skippedLog.value)
                continue
            }

            // The caller's predicate runs last, only for updates that passed the registry and
            // transport checks.
            if (!isAllowedUpdate.invoke(device, update)) {
                LOG.info("File $path is restricted by agent")
                SoftwareUpdateLogger.appendFirmwareUpdate(update, skippedLog.value)
                continue
            }

            properties["PATH_ON_DEVICE_PROPERTY_KEY"] = path
            properties["partNumber"] = update.partNumber
            properties["version"] = update.version
            properties["dataType"] = update.dataType

            // The request id is the update's uuid, the same value passed to isTracked above.
            val metadata = FileMetadata.create(
                fileId = update.uuid,
                dataType = "software-update",
                totalSize = update.fileSize,
                properties = properties
            )

            // A null source from an overriding createDownloadTask drops the update without logging
            // it as filtered or skipped.
            val source: TransferDataSource? = createDownloadTask(device, metadata, update)
            if (source != null) {
                SoftwareUpdateLogger.appendFirmwareUpdate(update, filteredLog.value)
                finalFileList.add(Pair(metadata, source))
            }
        }

        // Equal sizes mean every update was accepted. For example, three updates with one already
        // tracked give 2 against 3, so the two category logs below are written instead.
        if (finalFileList.size == firmwareUpdates.size) {
            SoftwareUpdateLogger.logNothingFiltered(LOG, FILTERED_LIST_LOG, device)
            return finalFileList
        }

        // Log filtered and skipped updates outcome
        readLog(filteredLog) { LOG.debug(it) }
        readLog(skippedLog) { LOG.debug(it) }

        return finalFileList
    }

    open fun getConfig(): Configuration2 {
        return CoreTransferHelper.getInstance().connection
    }

    // Returns the lazily created OMT client.
    open fun getTransferClient(): OmtFirmwareChecker {
        return transferClientLazy.value
    }

    override fun getChannels(): Map<String, SyncPriority> {
        return perDataTypePriority
    }

    override fun getSettings(): SyncPriority {
        return defaultPriority
    }

    // The default always returns a FirmwareDownloadTask and never null.
    open fun createDownloadTask(
        device: DeviceInfo,
        metadata: FileMetadata,
        update: FirmwareUpdate
    ): TransferDataSource? {
        return FirmwareDownloadTask(device, update, metadata)
    }

    // Reads the device XML; by default through the transfer manager configured for the device.
    internal interface DeviceXmlReader {
        /**
         * Throws IllegalAccessException when no transfer manager exists for the device's model
         * name; otherwise returns the XML bytes of that manager's requestDeviceXml(true) result.
         */
        suspend fun retrieveDeviceXml(device: DeviceInfo): ByteArray? {
            val transferManager = CoreTransferHelper.getInstance().getTransferManager(device.modelName)
                ?: throw IllegalAccessException("TransferManager not configured")
            return transferManager.eventHandler.requestDeviceXml(true, null).first
        }
    }
}
