/*
 * A WorkManager worker that uploads one product-support log file. It takes the server URL, client
 * name, reference code, file name and a JSON ClientInfo from its input data. A missing URL,
 * reference code or file name returns Failure before any I/O. So does client info that is absent
 * or not parseable. The file is read from gcm_folder under the app's external files directory. If
 * the file is absent, the text "No logs available" is sent instead. The bytes are widened to
 * unsigned ints in LogsInfo, and the call from LogsUploader is executed synchronously. A 2xx
 * response gives Success, while any other status or an IOException gives Failure.
 */
package com.garmin.android.lib.garminmobileanalytics

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.LogsInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ProductSupportLogsWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val omtUrlServerUrl = inputData.getString(OMT_URL_KEY)
        val clientName = inputData.getString(CLIENT_NAME_KEY)
        val referenceCode = inputData.getString(REFERENCE_CODE_KEY)
        val logsName = inputData.getString(LOGS_FILE_NAME_KEY)
        if (TextUtils.isEmpty(omtUrlServerUrl)) {
            logger.error("${ProductSupportLogsWorker::class.java.simpleName} - OMT server URL is NULL!")
            return Result.Failure()
        }
        // An empty or missing client name becomes "ConnectMobile".
        val clientNameOrDefault =
            if (TextUtils.isEmpty(clientName)) DEFAULT_CLIENT_NAME else clientName

        if (TextUtils.isEmpty(referenceCode)) {
            logger.error("${ProductSupportLogsWorker::class.java.simpleName} - referenceCode is empty!")
            return Result.Failure()
        }

        if (TextUtils.isEmpty(logsName)) {
            logger.error("${ProductSupportLogsWorker::class.java.simpleName} - logsFileName is empty!")
            return Result.Failure()
        }

        // Gson returns null for a null JSON string, so a missing key reaches the null check below,
        // as malformed JSON does. Only JsonSyntaxException is caught here.
        val clientInfo = try {
            Gson().fromJson(inputData.getString(CLIENT_INFO_KEY), ClientInfo::class.java)
        } catch (v: JsonSyntaxException) {
            logger.error("${ProductSupportLogsWorker::class.java.simpleName} - Error parsing clientInfo: $v")
            null
        }
        if (clientInfo == null) {
            logger.error("${ProductSupportLogsWorker::class.java.simpleName} - NULL clientInfo")
            return Result.Failure()
        }

        val folder = File(applicationContext.getExternalFilesDir(null), FOLDER_NAME)
        val logsFile = File(folder, logsName)
        // An existing file that cannot be read makes readLogBytes return null, and that null is
        // still wrapped in LogsInfo and uploaded.
        val logBytes: IntArray? = if (logsFile.exists()) {
            readLogBytes(logsFile)
        } else {
            val messageBytes = NO_LOGS_MESSAGE.toByteArray(Charsets.UTF_8)
            // Each UTF-8 byte of the fallback message becomes its 0 to 255 value, so 'N' becomes
            // 78.
            IntArray(messageBytes.size) { index -> toUnsignedInt(messageBytes[index]) }
        }

        // The earlier isEmpty checks already exclude null values, but the compiler cannot see that
        // through TextUtils. These checks supply the non-null types that createUploadCall needs.
        if (omtUrlServerUrl != null && clientNameOrDefault != null && referenceCode != null) {
            val logsInfo = LogsInfo(logBytes)
            val call = LogsUploader.Factory.createUploadCall(
                omtUrlServerUrl,
                referenceCode,
                logsInfo,
                clientNameOrDefault,
                clientInfo,
                applicationContext
            )
            return try {
                // execute blocks until the response arrives, which works because Worker.doWork
                // runs off the main thread.
                val response = call.execute()
                // isSuccessful is true only for codes 200 to 299. A 404, for example, returns
                // Failure.
                if (response.raw().isSuccessful) {
                    logger.info("${ProductSupportLogsWorker::class.java.simpleName} - Analytics file uploaded successfully")
                    Result.Success()
                } else {
                    logger.error("${ProductSupportLogsWorker::class.java.simpleName} - Analytics upload failed: ${response.raw().code}")
                    Result.Failure()
                }
            } catch (e: IOException) {
                logger.error("${ProductSupportLogsWorker::class.java.simpleName} - Analytics upload failed: ", e)
                Result.Failure()
            }
        }
        logger.error("${ProductSupportLogsWorker::class.java.simpleName} - Analytics missing parameters: ")
        return Result.Failure()
    }

    /**
     * The whole file is read into memory in 4096-byte chunks until read returns -1. On an
     * IOException the partial data is dropped and null is returned.
     */
    private fun readLogBytes(logsFile: File): IntArray? {
        var outputStream: ByteArrayOutputStream? = null
        var inputStream: FileInputStream? = null
        var bytes: ByteArray? = null
        try {
            inputStream = logsFile.inputStream()
            outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) {
                    break
                }
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            bytes = outputStream.toByteArray()
        } catch (e: IOException) {
            logger.error("${ProductSupportLogsWorker::class.java.simpleName} - $e")
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not skip closing
            // the other.
            try {
                inputStream?.close()
            } catch (ignored: IOException) {
            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
                logger.error("${ProductSupportLogsWorker::class.java.simpleName} - $e")
            }
        }
        // Each signed byte is widened to 0 to 255, so byte -1 becomes 255.
        return if (bytes == null) null else IntArray(bytes.size) { index -> toUnsignedInt(bytes[index]) }
    }

    /**
     * Masking with 0xFF removes the sign extension that toInt adds, so -128 becomes 128.
     */
    private fun toUnsignedInt(byte: Byte) = byte.toInt() and 0xFF

    companion object {
        /**
         * These keys are public so that code enqueuing this worker can fill the same input keys.
         * Code writing the log file can use the same folder name.
         */
        const val FOLDER_NAME = "gcm_folder"
        const val OMT_URL_KEY = "key_omt_url"
        const val CLIENT_NAME_KEY = "key_client_name"
        const val CLIENT_INFO_KEY = "key_client_info"
        const val REFERENCE_CODE_KEY = "key_reference_code"
        const val LOGS_FILE_NAME_KEY = "key_logs_file_name"
        private const val NO_LOGS_MESSAGE = "No logs available"

        private const val DEFAULT_CLIENT_NAME = "ConnectMobile"

        val logger = org.slf4j.LoggerFactory.getLogger("OMT#${ProductSupportLogsWorker::class.java.simpleName}")
    }
}
