/*
 * Checks each analytic event, then converts it on a background IO coroutine and writes it to its
 * own randomly named file in a private app directory, reporting that file to an optional listener.
 * The companion reads those files back in bulk, deleting expired or unparseable ones and stopping
 * at a byte budget; callers delete the returned events when done with them. The files themselves
 * are the only state shared between instances and the companion.
 */
package com.garmin.health

import android.content.Context
import android.util.AtomicFile
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manages the local cache for the [GenericAnalyticEvent]
 *
 * @param config setup for the local cache
 * @param delegate providing the context for the cache directory
 *
 */
internal class LocalCache(
    private val config: OmtAnalyticConfiguration,
    private val delegate: ClientInfoProvider
) {

    /**
     * Every cache write runs on the IO dispatcher, so enqueueEvent returns before the file exists.
     */
    private val scope = CoroutineScope(CoroutineName("LocalCache") + Dispatchers.IO)
    private val gson: Gson by lazy { Gson() }

    fun interface CacheListener {
        fun onEventCached(event: CachedEvent)
    }

    /**
     * Writes the [OmtAnalyticEvent] to the local cache
     *
     * @param event the event to cache
     * @param callback called when the event has been written to the cache
     */
    fun enqueueEvent(event: OmtAnalyticEvent, callback: CacheListener?) {
        // Validation runs on the caller's thread before launching, so when the configuration asks
        // for exceptions the IllegalArgumentException reaches the caller of enqueueEvent directly.
        if (isValidEvent(event).not()){
            return
        }

        scope.launch {
            try {
                // Any exception while converting, encoding or writing is logged and swallowed, and
                // the callback is then never invoked.
                val e = GenericAnalyticEvent.fromEvent(event)
                val json = gson.toJson(e)
                writeToFile(json)?.run {
                    callback?.onEventCached(CachedEvent(this, e))
                }
            } catch (e: Exception) {
                logger.error("enqueueEvent", e)
            }
        }
    }

    private fun isValidEvent(event: OmtAnalyticEvent): Boolean {
        // When throwing is configured, the return false after each call is never reached.
        fun reportError(s: String) {
            if (config.throwsExceptionWhenValidationFails){
                throw IllegalArgumentException(s)
            }else{
                logger.warn(s)
            }
        }

        // check the event type length
        if (event.eventType.length > MAX_EVENT_TYPE_LENGTH) {
            reportError( "Event type too long: ${event.eventType.length}")
            return false
        }

        // check the payload
        if (event.payload.length * 4 > MAX_PAYLOAD_BYTES){
            val bytesCount = event.payload.toByteArray().count()
            if (bytesCount > MAX_PAYLOAD_BYTES) {
                reportError("Event payload too long: $bytesCount")
                return false
            }
        }

        return true
    }

    /**
     * Cached event passed to the [CacheListener]
     *
     * @param file where the [GenericAnalyticEvent] data is stored
     * @param event serialized as [GenericAnalyticEvent]
     */
    data class CachedEvent(
        val file: File,
        val event: GenericAnalyticEvent
    )

    private fun writeToFile(data: String): File? {
        var writer: AtomicFile? = null
        var output: FileOutputStream? = null
        try {
            val dir = delegate.getContext().getDir(DIR_NAME, Context.MODE_PRIVATE)
            dir.mkdirs()
            // A random UUID name gives each event its own file, so concurrent coroutines never
            // write to the same path.
            val file = File(dir, UUID.randomUUID().toString())
            writer = AtomicFile(file)
            output = writer.startWrite()
            output.write(data.toByteArray())
            // finish the write: sync, close and move the new file over the base file
            writer.finishWrite(output)
            return file
        } catch (e: Exception) {
            logger.error("Failed to save serialized event", e)
            // Cleanup needs both the writer and an opened stream; a failure before the stream
            // opened leaves nothing to abort.
            if (writer != null && output != null) {
                // abort the write: sync, close and delete the new file
                writer.failWrite(output)
            }
        }
        return null
    }

    companion object {
        // Max amount of time an event can stay in the cache
        private const val MAX_CACHE_AGE_MS = 1209600000L // 2 weeks
        private const val MAX_EVENT_TYPE_LENGTH = 450
        private const val MAX_PAYLOAD_BYTES = 4 * 1024 * 1024 // 4 MB

        private const val DIR_NAME = "OMT_ANALYTICS_DIR"

        private val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger("OMT#LocalCache") }
        /**
         * Files are visited in the unsorted order listFiles returns. The loop stops at the first
         * file that would push the running total over maxPayloadBytes, so later files are neither
         * read nor aged out on this call. With a limit of 100, files of 60 and 50 bytes yield only
         * the first, since 60 + 50 > 100.
         */
        fun listCachedEvents(
            appContext: Context,
            maxPayloadBytes: Int,
        ): List<CachedEvent> {
            // Fetch the files from the cache directory
            val unsafeDir = appContext.getDir(DIR_NAME, Context.MODE_PRIVATE)
            val cacheFiles = unsafeDir.listFiles()
            if (cacheFiles == null || cacheFiles.isEmpty()) {
                return emptyList()
            }

            // Verify and, if needed, clean up contents
            var totalPayloadSize = 0
            val events = mutableListOf<CachedEvent>()
            val jsonParser = Gson()
            for (file in cacheFiles) {
                // Check payload size
                if (file.length() + totalPayloadSize > maxPayloadBytes) {
                    break
                }

                // Check time since last modification
                if (System.currentTimeMillis() - file.lastModified() > MAX_CACHE_AGE_MS) {
                    file.delete()
                    continue
                }


                // Read file contents
                val data = file.readBytes()
                totalPayloadSize += data.size

                // Parse file contents.
                val event = data.parseEvent(jsonParser)
                if (event != null) {
                    events += CachedEvent(file, event)
                } else {
                    // Unparseable files are removed so later listings don't retry them.
                    file.deleteRecursively()
                }
            }
            return events
        }

        /**
         * Decodes the bytes with the platform default charset and returns null instead of throwing
         * on bad content.
         */
        private fun ByteArray.parseEvent(jsonParser: Gson): GenericAnalyticEvent? {
            return try {
                jsonParser.fromJson(
                    String(this),
                    GenericAnalyticEvent::class.java
                )
            } catch (e: Exception) {
                logger.error("Failed to parse", e)
                null
            }
        }

        /**
         * Delete a list of cached events from the cache
         *
         * @param events the events to be deleted
         */
        fun deleteCachedEvents(events: List<CachedEvent>) {
            // A failed delete is logged and the loop goes on, so one stuck file doesn't block the
            // rest.
            for (event in events) {
                if (!event.file.delete()) {
                    logger.error("Failed to delete <" + event.file.name + ">")
                }
            }
        }
    }
}
