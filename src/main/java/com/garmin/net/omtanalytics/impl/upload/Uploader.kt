/*
 * Schedules and runs a periodic WorkManager job that sends locally cached analytics events to a
 * status API in batches. enqueue writes the base URL and client identity into the work's input
 * Data under the KEY_ constants and sets a network constraint from the configuration. doWork reads
 * the same keys back, so the keys written in enqueue and read in doWork must stay in step. doWork
 * then keeps pulling batches from LocalCache and passing them to sendBatch, which removes a batch
 * from the cache once the server accepts it or answers 400. uploadCachedEvent sends one event
 * straight away through the same sendBatch path.
 */
package com.garmin.net.omtanalytics.impl.upload

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.Data
import com.garmin.health.GenericAnalyticEventRequest
import com.garmin.health.AnalyticEventsApiClient
import com.garmin.health.ClientInfoProvider
import com.garmin.health.OmtAnalytics
import com.garmin.health.OmtAnalyticConfiguration
import com.garmin.health.LocalCache
import com.garmin.health.LocalCache.CachedEvent
import com.garmin.health.resolve
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Runs on a WorkManager background thread, and its only input is the Data that enqueue builds.
 */
internal class Uploader(context: Context, params: WorkerParameters) : Worker(context, params) {

  /**
   * If any of the four input strings is null or empty, the run ends with failure before any
   * network call, because a AnalyticEventsApiClient cannot be built without all of them.
   */
  override fun doWork(): Result {
    try {
      val baseUrl = inputData.getString(KEY_BASE_URL)
      if (baseUrl.isNullOrEmpty()) {
        logger.error("Missing base URL")
        return Result.failure()
      }

      val clientName = inputData.getString(KEY_CLIENT_NAME)
      if (clientName.isNullOrEmpty()) {
        logger.error("Missing client name")
        return Result.failure()
      }

      val clientVersion = inputData.getString(KEY_CLIENT_VERSION)
      if (clientVersion.isNullOrEmpty()) {
        logger.error("Missing client version")
        return Result.failure()
      }

      val clientGuid = inputData.getString(KEY_CLIENT_GUID)
      if (clientGuid.isNullOrEmpty()) {
        logger.error("Missing client GUID")
        return Result.failure()
      }

      val apiClient = AnalyticEventsApiClient(baseUrl, clientName, clientVersion, clientGuid)
      // Each pass fetches up to MAX_BATCH_SIZE events. An empty cache ends the run with success.
      // When sendBatch returns true the batch has left the cache, so the next pass sees only the
      // events that remain; a false return stops the loop.
      do {
        val cachedEvents = LocalCache.listCachedEvents(applicationContext, MAX_BATCH_SIZE)
        if (cachedEvents.isEmpty()) {
          return Result.success()
        }
      } while (sendBatch(apiClient, cachedEvents))
      // Reached only when sendBatch returned false; the unsent batch stays cached for the next
      // periodic run.
      return Result.failure()
    } catch (e: Exception) {
      logger.error("Error occurred when uploading events", e)
      return Result.failure()
    }
  }

  companion object {
    /**
     * enqueue cancels and replaces work under this unique name, so at most one periodic uploader
     * is scheduled at a time.
     */
    private const val WORK_NAME = "omt_uploader"
    private const val KEY_BASE_URL = "key_base_url"
    private const val KEY_CLIENT_NAME = "key_client_name"
    private const val KEY_CLIENT_VERSION = "key_client_version"
    private const val KEY_CLIENT_GUID = "key_client_guid"
    private const val MAX_BATCH_SIZE = 1024 * 1024
    private val logger by lazy { LoggerFactory.getLogger("OMT#Uploader") }

    /**
     * Must be called again whenever the configuration or client info changes, because those values
     * are copied into the request once, at this point.
     */
    fun enqueue(config: OmtAnalyticConfiguration, delegate: ClientInfoProvider) {
      val workManager = WorkManager.getInstance(delegate.context)
      workManager.cancelUniqueWork(WORK_NAME)
      // A Wi-Fi-only setting maps to UNMETERED; otherwise any connected network meets the
      // constraint.
      val networkType = if (config.uploadWithWifiOnly) {
        NetworkType.UNMETERED
      } else {
        NetworkType.CONNECTED
      }
      val constraintsBuilder = Constraints.Builder()
      constraintsBuilder.setRequiredNetworkType(networkType)
      val clientInfo = delegate.clientInfo
      val inputData = Data.Builder()
        .putString(KEY_BASE_URL, resolve(delegate).baseUrl)
        .putString(KEY_CLIENT_NAME, clientInfo.clientName)
        .putString(KEY_CLIENT_VERSION, clientInfo.clientVersion)
        .putString(KEY_CLIENT_GUID, clientInfo.clientGuid)
        .build()
      // WorkManager raises periods below its minimum periodic interval up to that minimum.
      val uploadFrequency = config.uploadFrequencyInMillis
      val uploadRequest = PeriodicWorkRequest.Builder(
        Uploader::class.java,
        uploadFrequency,
        TimeUnit.MILLISECONDS
      ).setConstraints(constraintsBuilder.build())
        .setInputData(inputData)
        .build()
      WorkManager.getInstance(delegate.context)
        .enqueueUniquePeriodicWork(
          WORK_NAME,
          ExistingPeriodicWorkPolicy.REPLACE,
          uploadRequest
        )
    }

    /**
     * Best-effort immediate send of one event. It returns without sending when
     * OmtAnalytics.delegate is null, and every Throwable is swallowed. On a server error sendBatch
     * leaves the event in the cache, where the periodic worker picks it up later.
     */
    fun uploadCachedEvent(cachedEvent: CachedEvent) {
      try {
        val delegate = OmtAnalytics.delegate ?: return
        val clientInfo = delegate.clientInfo
        sendBatch(
          AnalyticEventsApiClient(
            resolve(delegate).baseUrl,
            clientInfo.clientName,
            clientInfo.clientVersion,
            clientInfo.clientGuid
          ),
          listOf(cachedEvent)
        )
      } catch (e: Throwable) {
        // Failures of a single upload are ignored
      }
    }

    /**
     * Maps the HTTP status to what happens to the batch. For example, 204 removes the events and
     * returns true, 400 also removes them so the same rejected batch is not sent again on every
     * run, and 401, 503 or a negative code keeps them and returns false.
     */
    @Throws(IOException::class)
    private fun sendBatch(
      client: AnalyticEventsApiClient,
      cachedEvents: List<CachedEvent>
    ): Boolean {
      // The wrappers themselves are kept, because LocalCache.remove takes the cached entries
      // rather than the bare events.
      val events = cachedEvents.map { it.event }
      val responseCode =
        client.sendRequest(GenericAnalyticEventRequest(events))
      when (responseCode) {
        in 0..399 -> {
          LocalCache.deleteCachedEvents(cachedEvents)
        }
        400 -> {
          logger.warn("Failed to upload analytics due to client side error, response code: $responseCode")
          LocalCache.deleteCachedEvents(cachedEvents)
        }
        else -> {
          logger.warn("Failed to upload analytics due to server side error, response code: $responseCode")
          return false
        }
      }
      return true
    }
  }
}
