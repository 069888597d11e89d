/*
 * Fetches software update files for a device. It reuses a local file when its size matches the
 * expected size, and otherwise downloads the file through Downloader. downloadUpdate builds the
 * server path from the message's display name and payload name, then hands off to downloadFile.
 * Every failure in downloadFile is logged and rethrown as a NetworkFailureException.
 */
package com.garmin.health

import android.content.Context
import java.io.File

internal class SwDownloadStrategy(loggingPrefix: String) {
    private val tag = "${loggingPrefix}SwDownloadStrategy"
    private val logger: Logging.Logger = Logging.LoggerFactory.getLogger(tag)
    private val downloader = Downloader(loggingPrefix)

    fun isCached(serverPath: String?, filename: String?): Boolean {
        return downloader.pathExists(serverPath, filename)
    }

    @Throws(NetworkFailureException::class)
    fun downloadUpdate(message: DeviceMessage, destination: File, context: Context, forceDownload: Boolean): DownloadedFile {
        val deviceId = message.deviceIdOrDefault
        val deviceDisplayName = message.deviceDisplayName?.trim()
        val payloadName = message.payloadName?.trim()
        val serverPath = downloader.joinUrl(deviceDisplayName, payloadName)

        // The message's longValue serves as the expected file size for the cache check.
        return downloadFile(deviceId, serverPath, message.longValue, destination, context, forceDownload)
    }

    @Throws(NetworkFailureException::class)
    fun downloadFile(deviceId: Long, serverPath: String?, filesize: Long, destination: File, context: Context, forceDownload: Boolean): DownloadedFile {
        try {
            // If the path cannot be converted, an IllegalArgumentException is thrown here. The
            // catch below turns it into SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED.
            val directorPath = Downloader.toHttps(serverPath) ?: throw IllegalArgumentException("Invalid server path [\$ serverPath ] or filename in server [\$ fileNameInServer ]")

            // For example, with a filesize of 1000, a 1000-byte local file is reused without any
            // network access, while a 900-byte file triggers a download. forceDownload goes only
            // to the downloader and does not skip this check.
            val fileExists = destination.exists() && destination.length() > 0 && filesize == destination.length()
            if (fileExists) {
                logger.info("Loading Software Update for deviceId=$deviceId from ${destination.absolutePath}")
            }
            else {
                logger.info("Downloading Software Update for deviceId=$deviceId from $directorPath to ${destination.absolutePath}")
                downloader.download(directorPath, destination, context, forceDownload)
            }

            // The length is read from disk after any download. A destination with no parent throws
            // here, and that error is then wrapped like any other.
            return DownloadedFile(destination.parent!!, destination.name, destination.length())
        }
        catch (e: Exception) {
            val errorMessage = StringBuilder("Unable to download Software Update for deviceId=$deviceId. ${e.message}")
            logger.error(errorMessage.toString(), e)
            // An existing NetworkFailureException keeps its failure, url and port, but its message
            // is replaced with one that names the deviceId.
            if (e is NetworkFailureException) {
                throw NetworkFailureException(e.failure, errorMessage.toString(), e.url, e.port)
            }
            else {
                throw NetworkFailureException(DownloadError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED, errorMessage.toString())
            }
        }
    }

}
