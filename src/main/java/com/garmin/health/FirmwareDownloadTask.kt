/*
 * Downloads a firmware-related file into a target file and checks the result before accepting it.
 * Both public constructors feed the private one. The message-based one uses the message's
 * deviceDisplayName as the URL and leaves firmwareUpdate null. The update-based one uses the
 * update's remote URL and leaves deviceMessage null. doDownload chooses its download call by which
 * of the two is set, validates size, existence and content, and converts every exception into a
 * download error.
 */
package com.garmin.health

import com.garmin.sync.omt.FirmwareUpdate
import java.io.File

/**
 * Handles downloading files related to firmware updates
 *
 * @param deviceInfo The [DeviceInfo] that represents the device to which the [fileUrl] targets
 * @param metadata The [FileMetadata] that represents the data to download and associate with the [fileUrl]
 * @param fileUrl The URL from which to download the file
 */
public open class FirmwareDownloadTask private constructor(
        val deviceInfo: DeviceInfo,
        val deviceMessage: DeviceMessage?,
        val firmwareUpdate: FirmwareUpdate?,
        metadata: FileMetadata,
        fileUrl: String,
        val logPrefix: String = "CFT#"
) : UrlDataSource(deviceInfo, metadata, fileUrl) {

    /**
     * Construction throws NullPointerException if deviceDisplayName is null.
     */
    public constructor(deviceInfo: DeviceInfo, deviceMessageDto: DeviceMessage, metadata: FileMetadata, logPrefix: String) : this(
        deviceInfo = deviceInfo,
        deviceMessage = deviceMessageDto,
        firmwareUpdate = null,
        metadata = metadata,
        fileUrl = deviceMessageDto.deviceDisplayName!!,
            logPrefix)

    /**
     * Handles downloading files related to firmware updates
     *
     * @param deviceInfo The [DeviceInfo] that represents the device to which the [firmwareUpdate] targets
     * @param firmwareUpdate The [FirmwareUpdate] that represents any available firmware updates for the given device
     * @param metadata [FileMetadata] related to the related file object
     */
    public constructor(deviceInfo: DeviceInfo, firmwareUpdate: FirmwareUpdate, metadata: FileMetadata) : this(
        deviceInfo = deviceInfo,
        firmwareUpdate = firmwareUpdate,
        deviceMessage = null,
        metadata = metadata,
        fileUrl = firmwareUpdate.remoteUrl.toString()
    )


    @Throws(NetworkFailureException::class)
    override suspend fun doDownload(file: File) {
        try {
            val strategy = SwDownloadStrategy(logPrefix)
            // With no device message, the update path runs; a missing firmwareUpdate passes a null
            // URL and a total size of 0.
            val response =
                    if (deviceMessage != null)
                        strategy.downloadUpdate(
                                message = deviceMessage,
                                destination = file,
                                context = config.getContext(),
                                forceDownload = config.isAppVisibleSafe
                        )
                    else
                        strategy.downloadFile(
                                deviceId = deviceInfo.unitId,
                                serverPath = firmwareUpdate?.remoteUrl?.toString(),
                                filesize = firmwareUpdate?.fileSize ?: 0L,
                                destination = file,
                                context = config.getContext(),
                                forceDownload = config.isAppVisibleSafe
                        )

            // validate the downloaded files
            if (metadata.totalSize > 0L && metadata.totalSize != response.size) {
                // Size is checked only when the metadata gives a positive total; for example, an
                // expected 1000 against a downloaded 998 deletes the file and fails, while an
                // expected 0 skips the check.
                file.delete()
                throw FirmwareDownloadErrors.createMismatchError(metadata, url, response.size)
            } else if (!File(response.directory, response.name).exists()) {
                // Existence is checked at the directory and name the response reports, not at the
                // passed file, and nothing is deleted here.
                throw SourceFailureException(cause = null, message = "SW File ${response.name} does not exist", url = url)
            } else if (!FileValidator.validateFileObject(file)) {
                // A file that FileValidator rejects, for example one holding HTML per the error
                // text, is deleted before failing.
                file.delete()
                throw SourceFailureException(cause = null, message = "SW File ${response.name} contents contain HTML instead of valid content", url = url)
            }
        } catch (ex: Exception) {
            throw toDownloadError(ex)
        }
    }

    /**
     * Read from the shared Defaults instance on every access, unless a subclass overrides it.
     */
    open val config: TransferCoordinator
        get() = Defaults.instance.connection

    internal companion object FirmwareDownloadErrors {

        /**
         * The cause message carries both the expected and actual sizes.
         */
        fun createMismatchError(metadata: FileMetadata, url: String, actualSize: Long): SourceFailureException =
                SourceFailureException(
                        message = "Failed SW doDownload mismatch between expected size",
                        url = url,
                        cause = IllegalStateException(
                                "mismatch between expected size ${metadata.totalSize} and downloaded size $actualSize"
                        )
                )
    }
}
