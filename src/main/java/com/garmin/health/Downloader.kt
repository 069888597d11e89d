/*
 * Downloads a file over HTTP(S) into a local file, checks whether a URL answers, and joins a base
 * URL with a path. Both network paths open an HttpURLConnection, run it through
 * Tls12Helper.configureTls, set the timeouts from the companion object and branch on the response
 * code. A download hands the stream to copyStreamToFile, and every failure is turned into a
 * NetworkFailureException with a DownloadError. joinUrl passes its result through toHttps, so
 * pathExists always checks the upgraded URL.
 */
package com.garmin.health

import android.content.Context
import android.os.Build
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel
import java.util.regex.Pattern
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Downloader(loggingPrefix: String) {

    /**
     * The tag is the caller's prefix followed by a fixed suffix, for example prefix "Fw" gives
     * "FwDownloadHelper".
     */
    private val loggingTag = "${loggingPrefix}DownloadHelper"
    private val logger: Logger = LoggerFactory.getLogger(loggingTag)

    companion object {
        // Timeouts are in milliseconds. download sets both the connect and read timeouts, while
        // checkUrl sets only the connect timeout.
        private const val connectTimeoutMs = 10000
        private const val readTimeoutMs = 15000
        // checkUrl starts at count 0 and gives up once the count reaches this value. So five
        // redirects are followed, and a sixth 301/302 returns false.
        private const val maxRedirects = 5

        // Upgrades an http: URL to https: on Android 9 (API 28) and later.
        @JvmStatic
        fun toHttps(url: String?): String? {
            var resultUrl = url
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (url != null && url.startsWith("http:")) {
                    val pattern = Pattern.compile("http:")
                    val matcher = pattern.matcher(url)
                    resultUrl = matcher.replaceFirst("https:")
                }
            }
            return resultUrl
        }
    }

    fun urlExists(sourceURL: String): Boolean {
        // The redirect counter starts at zero here.
        return checkUrl(sourceURL, 0)
    }

    fun pathExists(baseUrl: String?, path: String?): Boolean {
        // A null or empty base or path makes joinUrl return null, which is reported as not
        // existing without any network call.
        val fullPath = joinUrl(baseUrl, path) ?: return false
        return urlExists(fullPath)
    }

    @Throws(NetworkFailureException::class)
    fun download(sourceURL: String, file: File?, context: Context, isBackground: Boolean) {
        // An empty URL and a null destination are rejected before any connection is opened. Each
        // has its own error type so callers can tell them apart.
        if (sourceURL.isEmpty()) {
            throw NetworkFailureException(
                DownloadError.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$sourceURL]",
                sourceURL
            )
        }

        if (file == null) {
            throw NetworkFailureException(
                DownloadError.TEMP_FILE_WRITE_FAILED,
                "Unable to get software update. Invalid destination [null]",
                sourceURL
            )
        }

        var downloadStream: InputStream? = null
        try {
            val url = URL(sourceURL)
            val urlConnection = url.openConnection() as HttpURLConnection
            Tls12Helper.configureTls(urlConnection)

            urlConnection.connectTimeout = connectTimeoutMs
            urlConnection.readTimeout = readTimeoutMs

            // The Sync-Type header is sent only for background downloads.
            if (isBackground) {
                urlConnection.setRequestProperty("Sync-Type", "background")
            }

            // Reading responseCode is what sends the request, so the connection settings above
            // must be applied before this line.
            val responseCode = urlConnection.responseCode

            when (responseCode) {

                // 204 and 404 are both treated as missing content. Every other code except 200
                // falls to UNEXPECTED_SERVER_RESPONSE, with the code attached.
                HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_NOT_FOUND -> {
                    val message = "No content found $responseCode"
                    throw NetworkFailureException(
                        DownloadError.CONTENT_DOES_NOT_EXIST,
                        message,
                        sourceURL,
                        responseCode
                    )
                }

                HttpURLConnection.HTTP_OK -> {
                    // The stream is stored outside the try block so the finally block can close it
                    // whether or not the copy fails.
                    downloadStream = urlConnection.inputStream
                    downloadStream?.let {
                        copyStreamToFile(it, file)
                    }
                }

                else -> {
                    val message =
                        "Unable to get software update for $sourceURL. Unexpected server response [$responseCode]. Expected [${HttpURLConnection.HTTP_OK}]."
                    throw NetworkFailureException(
                        DownloadError.UNEXPECTED_SERVER_RESPONSE,
                        message,
                        sourceURL,
                        responseCode
                    )
                }
            }
        } catch (e: UnsupportedEncodingException) {
            logger.error("Bad URL [$sourceURL].", e)
            throw NetworkFailureException(
                DownloadError.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$sourceURL]",
                sourceURL
            )
        } catch (e: MalformedURLException) {
            logger.error("Malformed URL [$sourceURL].", e)
            throw NetworkFailureException(
                DownloadError.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$sourceURL]",
                sourceURL
            )
        } catch (e: ConnectException) {
            var errorType = DownloadError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED
            var errorMessage = e.message
            // A refused connection is reported as NO_NETWORK_CONNECTIVITY only when
            // NetworkConnectionUtil.isNetworkConnected returns false. Otherwise the exception's own
            // message is kept.
            if (!NetworkConnectionUtil.isNetworkConnected(context)) {
                errorType = DownloadError.NO_NETWORK_CONNECTIVITY
                errorMessage = "Unable to get software update. Intermittent or no network connectivity."
            }
            throw NetworkFailureException(errorType, errorMessage, sourceURL)
        } catch (e: IOException) {
            throw NetworkFailureException(
                DownloadError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED,
                e.message,
                sourceURL
            )
        } finally {
            if (downloadStream != null) {
                try {
                    downloadStream.close()
                } catch (e: Exception) {
                    logger.debug("Exception in closing input stream $e")
                }
            }
        }
    }

    // Sends a HEAD request and follows up to maxRedirects 301/302 redirects.
    private fun checkUrl(url: String, redirectCount: Int): Boolean {
        try {
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            Tls12Helper.configureTls(urlConnection)

            urlConnection.connectTimeout = connectTimeoutMs
            urlConnection.requestMethod = "HEAD"

            // Redirects are turned off so that 301/302 arrive here and are followed by the
            // recursion below, which is limited by maxRedirects.
            urlConnection.instanceFollowRedirects = false

            val responseCode = urlConnection.responseCode
            when (responseCode) {

                HttpURLConnection.HTTP_OK -> {
                    return true
                }

                HttpURLConnection.HTTP_NOT_FOUND -> {
                    return false
                }

                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP -> {
                    if (redirectCount >= maxRedirects) {
                        return false
                    }

                    val location = urlConnection.getHeaderField("Location")
                    if (location != null && !location.isEmpty()) {
                        // Each hop issues a new HEAD request, and the result of the last hop
                        // becomes the answer.
                        return checkUrl(URL(URL(url), location).toString(), redirectCount + 1)
                    }
                    return false
                }

                else -> logger.warn("Expecting only 200, 301, 302, 404 but got $responseCode")
            }

        } catch (e: IOException) {
            logger.error("IOException [$url].", e)
        }

        // Any other response code, or an IOException, ends here and is reported as false.
        return false
    }

    @Throws(NetworkFailureException::class)
    private fun copyStreamToFile(dataStream: InputStream, file: File) {
        var inputChannel: ReadableByteChannel? = null
        var outputChannel: WritableByteChannel? = null
        try {
            inputChannel = Channels.newChannel(dataStream)
            // The FileOutputStream opens in overwrite mode, so an existing destination file is
            // replaced.
            outputChannel = Channels.newChannel(FileOutputStream(file))

            val byteBuffer = ByteBuffer.allocateDirect(1024)

            while (true) {
                // read adds bytes after any data left over from the previous pass and returns -1
                // only at end of stream.
                val bytes = inputChannel.read(byteBuffer)
                if (bytes == -1) {
                    break
                }
                byteBuffer.flip()
                outputChannel.write(byteBuffer)
                // compact moves bytes that write did not consume to the front of the buffer. For
                // example, if 1024 bytes were read and 600 were written, the other 424 move to
                // positions 0..423 and the next read appends after them.
                byteBuffer.compact()
            }

            // After end of stream, the buffer may still hold bytes left from the last compact.
            // flip exposes them so the loop below can drain them.
            byteBuffer.flip()

            // If the output buffer does not empty on the write call,
            // it will continue write until it is empty.
            while (byteBuffer.hasRemaining()) {
                outputChannel.write(byteBuffer)
            }

        } catch (e: IOException) {
            // Read and write failures are both reported as TEMP_FILE_WRITE_FAILED, with no URL
            // attached.
            throw NetworkFailureException(DownloadError.TEMP_FILE_WRITE_FAILED, e.message)
        } finally {
            if (inputChannel != null) {
                try {
                    inputChannel.close()
                } catch (e: IOException) {
                    logger.error("Exception closing ReadableByteChannel.", e)
                }
            }
            // Each channel is closed in its own try block, so a failure closing the input still
            // lets the file output be closed.
            if (outputChannel != null) {
                try {
                    outputChannel.close()
                } catch (e: IOException) {
                    logger.error("Exception closing WritableByteChannel.", e)
                }
            }
        }
    }

    @Throws(NetworkFailureException::class)
    fun writeBytesToFile(content: ByteArray, destination: File, context: Context) {
        var fos: FileOutputStream? = null
        try {
            // Passing append=false truncates any existing file before the whole array is written.
            fos = FileOutputStream(destination, false)
            fos.write(content)
        } catch (e: IOException) {
            throw NetworkFailureException(DownloadError.TEMP_FILE_WRITE_FAILED, e.message)
        } finally {
            if (fos != null) {
                try {
                    // A failure while closing is ignored, so only errors from opening or writing
                    // reach the caller.
                    fos.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }

    fun joinUrl(baseUrl: String?, path: String?): String? {
        if (baseUrl.isNullOrEmpty() || path.isNullOrEmpty()) {
            return null
        }
        val fullPath = StringBuilder(baseUrl)
        if (!baseUrl.endsWith("/") && !path.startsWith("/")) {
            fullPath.append("/")
        }

        fullPath.append(if (baseUrl.endsWith("/") && path.startsWith("/")) path.substring(1) else path)
        return toHttps(fullPath.toString())
    }
}
