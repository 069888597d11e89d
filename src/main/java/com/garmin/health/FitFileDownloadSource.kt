/*
 * Downloads a device message payload from the server into a given file, then checks the result and
 * turns every failure into a download error. The transfer goes through FitDownloadStrategy, using
 * the context and server delegate of the current FileTransferSync configuration. The checks run in
 * order, so the first one that fails decides which exception is thrown.
 */
package com.garmin.health

import java.io.File

/**
 * Construction throws NullPointerException when the message has no model name, because that name
 * is passed straight to UrlDataSource.
 */
internal class FitFileDownloadSource(
    deviceInfo: DeviceInfo,
    private val deviceMessageDto: DeviceMessage,
    metadata: FileMetadata
) : UrlDataSource(
    deviceInfo, metadata, deviceMessageDto.modelName!!
) {
    override suspend fun doDownload(file: File) {
        // A null configuration is rejected with IllegalArgumentException before any download
        // starts.
        val config =
            Defaults.instance.getCore().config as FileTransferSync?
                ?: throw IllegalArgumentException("Associated config must be ConnectTransferConfiguration or subclass")
        try {
            val strategy = FitDownloadStrategy("GCFT#", config.getServerDelegate())
            // Start the download
            val input: DownloadedFile =
                strategy.downloadDeviceMessage(
                    deviceMessageDto,
                    file,
                    config.getContext(),
                    "Health-Sdk"
                )!!
            when {
                // A zero size with a 2xx code such as 204 becomes a NetworkFailureException with
                // CONTENT_DOES_NOT_EXIST; any other code, such as 500, or no code at all falls
                // through to a SourceFailureException.
                input.size == 0L -> {
                    // A successful HTTP response without content is reported as missing content
                    input.responseCode?.let {
                        if (it in 200..299) {
                            throw NetworkFailureException(
                                DownloadError.CONTENT_DOES_NOT_EXIST,
                                "Successful (${input.responseCode}) but empty response",
                                url,
                                input.responseCode
                            )
                        }
                    }
                    throw SourceFailureException(
                        null,
                        "Failed GC doDownload w" + "ith empty response size",
                        url = url
                    )
                }
                // Did not download anything
                !File(
                    input.directory,
                    input.name
                ).exists() -> {
                    throw SourceFailureException(
                        null,
                        "GC File ${input.name} does not exist",
                        url = url
                    )
                }
                File(
                    input.directory,
                    input.name
                ).length() == 0L -> {
                    throw SourceFailureException(
                        null,
                        "GC File ${input.name} does not contain data",
                        url = url
                    )
                }
                // Only messages whose payloadValue is FIT get the FIT check on the downloaded
                // file; every download that gets this far then also faces the general check on the
                // target file.
                deviceMessageDto.payloadValue == "FIT" && !FileValidator.validateFile(
                    input.directory, input.name
                ) -> {
                    throw SourceFailureException(
                        null,
                        "FIT File ${input.name} could not be validated",
                        url = url
                    )
                }
                !FileValidator.validateFileObject(file) -> {
                    throw SourceFailureException(
                        null,
                        "GC File ${input.name} could not be validated",
                        url = url
                    )
                }
            }
        } catch (ex: Exception) {
            // Handle Exception as custom DownloadException if possible
            throw toDownloadError(ex)
        }
    }
}
