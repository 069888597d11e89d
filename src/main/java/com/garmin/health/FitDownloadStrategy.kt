/*
 * Downloads a device message's file content from a server and writes it to a local file. It
 * resolves a location from the message's model name, then fetches either by full URL or by a built
 * path through FirmwareUpdateService. The response is checked for status, errors and data type,
 * then written out with Downloader. All failures leave as NetworkFailureException.
 */
package com.garmin.health

import android.content.Context
import java.io.File
import java.net.HttpURLConnection

internal class FitDownloadStrategy(
    loggingPrefix: String,
    private val serverDelegate: FirmwareUpdateService,
) {
    private val logTag = "${loggingPrefix}FitDownloadStrategy"
    private val logger = Logging.LoggerFactory.getLogger(logTag)
    private val fileSaver = Downloader(loggingPrefix)

    suspend fun downloadDeviceMessage(deviceMessage: DeviceMessage, file: File, context: Context, responseName: String): DownloadedFile {
        val deviceId = deviceMessage.getDeviceIdOrDefault()
        val messageId = deviceMessage.getMessageIdOrDefault()
        try {
            // If this yields null, the !! throws inside the try and the catch below wraps it as
            // DEVICE_MESSAGE_DOWNLOAD_FAILED.
            val ulfSettingsUrl: String = Downloader.toHttps(deviceMessage.getModelName())!!.trim()

            val fetchResponse = if (ulfSettingsUrl.startsWith("http")) {
                // if we have the full url - grab it
                serverDelegate.getBinaryFile(deviceId, ulfSettingsUrl, responseName)
            } else {
                // if we have just the model ID - build the URL
                val modelPath = buildString {
                    // For example, "abc" gives "/" followed by the trimmed model name, while
                    // "/abc" adds no leading slash.
                    if (!ulfSettingsUrl.startsWith("/")) {
                        append("/")
                    }
                    append(deviceMessage.getModelName()!!.trim())
                }
                serverDelegate.getFitDeviceMessage(deviceId, modelPath, responseName)
            }

            val statusCode = fetchResponse.getStatusCode()
            // 204 and 404 are checked before the response's exception, so they always report
            // CONTENT_DOES_NOT_EXIST.
            when (statusCode) {
                HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_NOT_FOUND -> {
                    throw NetworkFailureException(DownloadError.CONTENT_DOES_NOT_EXIST, "No content found ($statusCode)", "${ulfSettingsUrl}", statusCode)
                }
            }
            if (fetchResponse.getException() != null) {
                throw NetworkFailureException(DownloadError.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($statusCode).", "${ulfSettingsUrl}", statusCode)
            }
            val data = fetchResponse.getData()
                ?: throw NetworkFailureException(DownloadError.EMPTY_SERVER_RESPONSE, "null response", "${ulfSettingsUrl}", statusCode)

            // Byte arrays pass through unchanged, while String bodies are accepted only for JSON
            // payloads or a "ULFConfig" XML data type.
            val binaryData: ByteArray = when (data) {
                is String -> {
                    // We might be dealing with a JSON /ulf server message or it could be raw text
                    if (deviceMessage.getPayloadValue().contains("JSON")
                        || (deviceMessage.hasDeviceXmlDataType() && deviceMessage.getDeviceXmlDataTypeString()!!.equals("ULFConfig"))
                    ) {
                        data.toByteArray()
                    } else {
                        // The rejected text body itself becomes the exception message.
                        throw NetworkFailureException(
                            DownloadError.UNEXPECTED_SERVER_RESPONSE,
                            data,
                            "${ulfSettingsUrl}",
                            statusCode)
                    }
                }
                is ByteArray -> data
                else -> throw NetworkFailureException(
                    DownloadError.UNEXPECTED_SERVER_RESPONSE,
                    "Unexpected response data type",
                    "${ulfSettingsUrl}",
                    statusCode)
            }
            logger.info("Downloading file content for deviceId=$deviceId from deviceMessageId=$messageId to ${file.absolutePath}")
            fileSaver.writeBytesToFile(binaryData, file, context)
            // The length is read after writing, so it reflects the bytes actually on disk.
            return DownloadedFile(file.parent!!, file.name, file.length(), statusCode)
        } catch (e: Exception) {
            val error = "Unable to download file content for messageName=${deviceMessage.getPrimaryText()} for messageId=${deviceMessage.getMessageIdOrDefault()} for deviceId=${deviceId}. ${e.message}"
            logger.error(error, e)
            // Existing DownloadExceptions keep their specific type; any other failure is recast
            // with the logged message.
            if (e !is NetworkFailureException) {
                throw NetworkFailureException(DownloadError.DEVICE_MESSAGE_DOWNLOAD_FAILED, error)
            } else {
                throw e
            }
        }
    }
}
