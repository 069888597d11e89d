/*
 * Answers upload questions for a device unit ID through one shared UploadConfigurationLoader:
 * which file types may upload, the endpoint URL for a file subtype, and the loader's last error as
 * a SyncFailureCode. Endpoint lookup first resolves a key from the unit's session profiles through
 * DeviceStore, then asks the loader for the URL. Lookups run in runBlocking and hold the calling
 * thread.
 */
package com.garmin.health

import android.content.Context
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode
import com.garmin.health.UploadConfigurationLoader.UploadException
import kotlinx.coroutines.runBlocking

/**
 * Resolves upload endpoints, uploadable file types and upload configuration errors.
 */
internal class EndpointResolver private constructor(context: Context) {

    /**
     * The application context is kept so the process-wide singleton does not hold on to the
     * caller's context.
     */
    private val appContext = context.applicationContext
    private val logger = LogFacade.getLogger(LOG_TAG)
    private val syncClient = UploadConfigurationLoader(
        loggingPrefix = "SYNC#",
        callback = AppSyncEnvironment(),
        appContext = appContext)

    /**
     * True only when the first byte is 0xFF and the second is 0xF5.
     */
    fun matchesMarker(b1: Byte, b2: Byte): Boolean = (b1 == 0xFF.toByte()) && (b2 == 0xF5.toByte())

    fun getUploadableFileTypes(unitId: Long): Set<String>? {
        return runBlocking {
            try {
                syncClient.getUploadDataTypes(unitId, true)
            } catch (ignored: Exception) {
                return@runBlocking null
            }
        }
    }

    fun toUploadError(unitId: Long): SyncFailureCode? {
        return syncClient.getError(unitId)?.let {
            val code: SyncFailureCode = when (it.type) {
                UploadException.ErrorType.JSON_EXCEPTION -> SyncFailureCode.JSON_EXCEPTION
                UploadException.ErrorType.EMPTY_SERVER_RESPONSE -> SyncFailureCode.EMPTY_SERVER_RESPONSE
                UploadException.ErrorType.OMT_EXCEPTION_MESSAGE -> SyncFailureCode.OMT_EXCEPTION_MESSAGE
                UploadException.ErrorType.INVALID_SERVER_ENDPOINT -> SyncFailureCode.INVALID_SERVER_ENDPOINT
                UploadException.ErrorType.REMOTE_DEVICE_EXCEPTION -> SyncFailureCode.REMOTE_DEVICE_EXCEPTION
                UploadException.ErrorType.UNEXPECTED_SERVER_RESPONSE -> SyncFailureCode.UNEXPECTED_SERVER_RESPONSE
                UploadException.ErrorType.NO_RESPONSE_ON_UPLOAD_CONFIG -> SyncFailureCode.NO_RESPONSE_ON_UPLOAD_CONFIG
                else -> return null
            }
            return code.also { failureCode -> failureCode.setExceptionDetails(it.message) }
        }
    }

    /**
     * Fetches a server endpoint URL.
     */
    fun getUploadEndpoint(gdiProxy: DeviceStore, unitId: Long, fileType: Byte, fileSubType: Byte): String? {
        return runBlocking {
            // A unit ID of -1 or below, or an unspecified subtype, gives null without touching the
            // loader; a unit ID of 0 still proceeds.
            if (unitId <= INVALID_PROFILE_ID || fileSubType == FileTypeConstants.UNSPECIFIED_SUBTYPE) {
                null
            } else {
                val gdiClient = GdiClient.getInstance(appContext)
                val profiles = gdiClient.sessionManager.getProfilesByType(unitId)
                // The sequence is lazy: with profiles A, B and C, where A resolves to null and B
                // to a key, C is never resolved. An empty key also gives null.
                profiles.asSequence()
                    .map { gdiProxy.encodeValue(it.macAddress, fileSubType) }
                    .firstOrNull { it != null }
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        val endpoint = syncClient.getUploadEndpoint(unitId, it, false)
                        // fileType is used only in this log line.
                        logger.debug("getUploadEndpoint: $endpoint for device ID [$unitId], aFileType [$fileType], aFileSubType [$fileSubType]")
                        endpoint
                    }
            }
        }
    }

    companion object {

        private const val LOG_TAG: String = "SYNC#UploadEndpointConfig"

        private const val INVALID_PROFILE_ID = -1L

        @Volatile
        private var instance: EndpointResolver? = null

        @JvmStatic
        fun getInstance(context: Context): EndpointResolver {
            // Double-checked locking on the volatile field; a context passed after the first call
            // is ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = EndpointResolver(context)
                    }
                }
            }
            return instance!!
        }

    }

}
