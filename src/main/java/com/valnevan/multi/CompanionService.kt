/*
 * Runs a foreground Android service that subscribes to a Garmin device's real-time heart rate,
 * stress and heart rate variability, turns each reading into a typed sample, broadcasts it locally
 * and queues it in a SampleBuffer for upload. onStartCommand starts or stops the device
 * subscription for its two actions, and otherwise enters the foreground, settles the user id,
 * initializes the SDK and resumes streaming for a saved device address. A main-looper runnable
 * fires every ten seconds and launches an IO coroutine that drains the queue, keeps the newest
 * sample per type, throttles each type and posts the batch with a cached bearer token.
 */
package com.valnevan.multi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import sync.BufferedSample
import app.bridge2.runGarminInit
import app.bridge2.PlaybackSourceResolver
import sync.SampleBuffer
import sync.SyncMode
import com.garmin.device.realtime.RealTimeDataType
import com.garmin.device.realtime.RealTimeResult
import com.garmin.device.realtime.listeners.RealTimeDataListener
import com.garmin.health.AbstractGarminHealth
import com.garmin.health.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

class CompanionService : Service(), RealTimeDataListener {
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy only when it still points at the destroyed
         * object, so an older instance being torn down cannot unregister a newer one.
         */
        @Volatile var instance: CompanionService? = null
            private set
        var running = false
        /**
         * Becomes true once the service enters the foreground, and only the registered instance's
         * onDestroy resets it; the START_STREAMING and STOP_STREAMING actions never change it.
         */
        @Volatile var streaming = false
        @Volatile var currentUserId: String? = null

        /**
         * Minimum seconds between uploads of each type; a type not listed here, such as HRV, falls
         * back to 30 seconds in syncRunnable.
         */
        private val syncIntervalSeconds: Map<String, Long> = mapOf(
            "HR" to 10L, "STRESS" to 30L, "RMSSD" to 10L
        )

        /** The app server's address; the system property points it at another server. */
        private val serverUrl: String
            get() = System.getProperty("com.valnevan.multi.server") ?: "https://api.pulsewise.example"

        /**
         * The SDK is left alone when the license is null or it is already initialized. A null from
         * withTimeoutOrNull, which it returns once the 10-second limit passes, is only logged, and
         * the caller goes on to the streaming step either way.
         */
        private suspend fun initializeGarmin(service: CompanionService, license: String?) {
            if (license == null) {
                Log.e("CompanionService", "Garmin license is null")
                return
            }
            if (AbstractGarminHealth.isInitialized()) {
                Log.i("CompanionService", "GarminHealth already initialized; skipping initialize")
                return
            }
            val initialized = withTimeoutOrNull(10000L) {
                runGarminInit(service, license)
            }
            if (initialized == null) {
                Log.e("CompanionService", "GarminHealth failed to initialize within timeout")
            }
        }
    }

    /**
     * Shared by the device callbacks, setUserId and the sync coroutine: it holds the upload queue,
     * the per-type last-sent times, the worn flag, the last heart rate and stress values, the HRV
     * window, the current user id and the closed flag.
     */
    private val sampleBuffer = SampleBuffer()
    /**
     * Maximum number of RR values kept for RMSSD; once a 301st value arrives, the oldest is
     * dropped.
     */
    private val hrvWindowSize = 300

    /**
     * The 20-second limits apply to both the token request and the upload, which run on
     * Dispatchers.IO from syncRunnable.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lets the missing-user error be logged once, until setUserId or a sync with a user id resets
     * it.
     */
    private var warnedNoUserId = false
    /**
     * Category of the last sync failure. reportSyncStatus compares against it to log each kind of
     * failure once, and a successful upload resets it.
     */
    private var lastSyncError: String? = null

    /**
     * Reschedules itself every 10 seconds whether or not anything was sent. The network work runs
     * in an IO coroutine so the main looper is never blocked by the HTTP calls.
     */
    private val syncRunnable = object : Runnable {
        override fun run() {
            // This empty check runs on the main looper, so no coroutine is launched on ticks with
            // nothing queued.
            if (sampleBuffer.samples.isNotEmpty()) {
                kotlinx.coroutines.GlobalScope.launch(Dispatchers.IO) {
                    val userId = sampleBuffer.userId
                    if (userId == null) {
                        if (!warnedNoUserId) {
                            Log.e("CompanionService", "Sync skipped: userId is not set; buffered samples are not being uploaded")
                            warnedNoUserId = true
                        }
                        return@launch
                    }
                    warnedNoUserId = false
                    val now = System.currentTimeMillis()
                    // Drain the queue, dropping samples that belong to another user
                    val pending = ArrayList<BufferedSample>()
                    // Empties the whole queue. Samples tagged with a different user id are
                    // discarded, not put back.
                    while (true) {
                        val sample = sampleBuffer.samples.poll() ?: break
                        if (sample.userId == userId) {
                            pending.add(sample)
                        }
                    }
                    // Keep only the newest sample of each type
                    val latestByType = LinkedHashMap<String, BufferedSample>()
                    // For example, HR samples stamped 1000, 3000 and 2000 leave only the 3000 one.
                    // With equal stamps, the sample seen first is kept.
                    for (sample in pending) {
                        val type = sample.data["type"] as String
                        val existing = latestByType[type]
                        if (existing != null &&
                            (sample.data["updated"] as Number).toLong() <= (existing.data["updated"] as Number).toLong()
                        ) {
                            continue
                        }
                        latestByType[type] = sample
                    }
                    val records = ArrayList<BufferedSample>()
                    val deferred = ArrayList<BufferedSample>()
                    // Types sent more recently than their interval are put back for later
                    latestByType.forEach { (type, sample) ->
                        val lastSent = sampleBuffer.lastSent[type] ?: 0L
                        // A type with no last-sent entry counts from 0, so its first upload always
                        // passes. For example, HR last sent at 5000 gives 7000 ms elapsed at 12000
                        // and is deferred (under 10 × 1000). At 15000 it goes out.
                        val elapsed = now - lastSent
                        val intervalSec = syncIntervalSeconds[type] ?: 30L
                        if (elapsed >= intervalSec * 1000) {
                            records.add(sample)
                        } else {
                            deferred.add(sample)
                        }
                    }
                    // Deferred samples go back into the queue for a later tick. Older samples of
                    // the same type were already dropped above, so at most one per type is carried
                    // over.
                    if (deferred.isNotEmpty()) {
                        sampleBuffer.requeue(deferred)
                    }
                    if (records.isEmpty()) return@launch
                    try {
                        val token = fetchAccessToken()
                        if (token == null) {
                            sampleBuffer.requeue(records)
                            reportSyncStatus("no_token", "Sync failed: no access token; requeued ${records.size} record(s)")
                            return@launch
                        }
                        // If setUserId switched users while the token was being fetched, this
                        // batch belongs to the old user and is dropped without being requeued.
                        if (userId != sampleBuffer.userId) return@launch
                        val valueArray = JSONArray()
                        for (r in records) {
                            valueArray.put(JSONObject().apply {
                                put("type", r.data["type"])
                                put("value", r.data["value"])
                                put("updated", r.data["updated"])
                            })
                        }
                        val innerValue = JSONObject().apply {
                            put("user_id", userId)
                            put("value", valueArray)
                        }
                        // The outer object carries user_id, account_id and value. Its value
                        // repeats user_id next to the array of type/value/updated records.
                        val bodyJson = JSONObject().apply {
                            put("user_id", userId)
                            put("account_id", "YOUR_ACCOUNT_ID")
                            put("value", innerValue)
                        }
                        val request = Request.Builder()
                            .url("$serverUrl/api/add-garmin-realtime")
                            .header("Authorization", "Bearer $token")
                            .header("Content-Type", "application/json")
                            .header("Accept", "application/json")
                            .post(bodyJson.toString().toRequestBody("application/json".toMediaType()))
                            .build()
                        val response = httpClient.newCall(request).execute()
                        // Send times are stamped only after success, and only if the user is
                        // unchanged. setUserId clears lastSent on a switch, so stamping now would
                        // give the new user the old user's throttle timing.
                        if (response.isSuccessful) {
                            val sentTypes = records.map { it.data["type"] as String }
                            val sentAt = System.currentTimeMillis()
                            if (sampleBuffer.userId == userId) {
                                for (type in sentTypes) {
                                    sampleBuffer.lastSent[type] = sentAt
                                }
                            }
                            Log.i("CompanionService", "Synced ${records.size} records to server")
                            lastSyncError = null
                        } else if (response.code == 401) {
                            // Clearing the cached token makes the next tick's fetchAccessToken ask
                            // the server for a new one.
                            accessToken = null
                            sampleBuffer.requeue(records)
                            reportSyncStatus("401", "Sync failed: access token expired (401); requeued ${records.size} record(s)")
                        } else {
                            sampleBuffer.requeue(records)
                            reportSyncStatus("http_${response.code}", "Sync failed: server returned ${response.code}; requeued ${records.size} record(s)")
                        }
                        response.close()
                    } catch (e: Exception) {
                        sampleBuffer.requeue(records)
                        reportSyncStatus("exception_${e::class.simpleName}", "Sync failed: $e; requeued ${records.size} record(s)")
                    }
                }
            }
            // Posted outside the emptiness check, so the ten-second cycle continues until
            // onDestroy removes the callback.
            mainHandler.postDelayed(this, 10_000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * A different id wipes every buffered sample, the send times, the worn state, the last values
     * and the HRV window, so nothing from one user reaches another's uploads. The same id leaves
     * the buffer untouched but still rewrites the saved preference. Streaming stops and the saved
     * device address is forgotten only when switching away from a non-null user; going from null
     * to a user keeps the device.
     */
    private fun setUserId(userId: String?) {
        val prevUserId = sampleBuffer.userId
        val userIdChanged: Boolean
        if (userId == sampleBuffer.userId) {
            userIdChanged = false
        } else {
            sampleBuffer.samples.clear()
            sampleBuffer.lastSent.clear()
            sampleBuffer.worn = false
            sampleBuffer.lastHeartRate = -1
            sampleBuffer.lastStress = -1
            sampleBuffer.hrvWindow.clear()
            sampleBuffer.userId = userId
            userIdChanged = true
        }
        currentUserId = userId
        if (userId != null) {
            getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE)
                .edit().putString("userId", userId).apply()
            warnedNoUserId = false
        } else {
            getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE)
                .edit().remove("userId").apply()
        }
        if (userIdChanged && prevUserId != null) {
            deviceAddress?.let { stopStreaming(it) }
            deviceAddress = null
            getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE)
                .edit().remove("deviceAddress").apply()
        }
    }

    /**
     * Cached for every later upload until a 401 response clears it.
     */
    private var accessToken: String? = null

    /**
     * A cached token is returned at once. Otherwise the method makes a blocking POST, so callers
     * must be off the main thread, as syncRunnable is. It accepts only a successful HTTP status,
     * an errorCode of exactly 0 (a missing one reads as -1) and a non-empty accessToken. Every
     * other outcome, including an exception, yields null, and the caller requeues its batch.
     */
    private fun fetchAccessToken(): String? {
        accessToken?.let { return it }
        try {
            val payload = JSONObject().apply {
                put("account_id", "YOUR_ACCOUNT_ID")
                put("secret_key", "YOUR_SECRET_KEY")
            }
            val request = Request.Builder()
                .url("$serverUrl/api/init-sdk")
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .post(payload.toString().toRequestBody("application/json".toMediaType()))
                .build()
            val response = httpClient.newCall(request).execute()
            if (response.isSuccessful) {
                val body = response.body?.string()
                if (body != null) {
                    val json = JSONObject(body)
                    if (json.optInt("errorCode", -1) == 0) {
                        val token = json.optString("accessToken", "")
                        if (token.isNotEmpty()) {
                            accessToken = token
                            response.close()
                            return token
                        }
                    }
                }
            }
            response.close()
        } catch (e: Exception) {
            Log.e("CompanionService", "Failed to get access token: $e")
        }
        return null
    }

    /**
     * Example: two "no_token" failures in a row log once. A following "http_500" logs again
     * because the category changed.
     */
    private fun reportSyncStatus(category: String, message: String) {
        if (lastSyncError != category) {
            Log.e("CompanionService", message)
            lastSyncError = category
        }
    }

    /**
     * Once the queue holds 1000 samples, new readings are still broadcast but no longer queued.
     * Each sample is tagged with the buffer's user id at that moment, which syncRunnable later
     * matches against. The casts require a String type, an Int value and a numeric updated stamp.
     */
    private fun broadcastSample(dataMap: Map<String, Any>) {
        if (stopping) return
        if (!sampleBuffer.closed && sampleBuffer.samples.size < 1000) {
            sampleBuffer.samples.add(BufferedSample(sampleBuffer.userId, dataMap))
        }

        val intent = Intent("com.valnevan.multi.GARMIN_DATA")
        intent.putExtra("type", dataMap["type"] as String)
        intent.putExtra("value", dataMap["value"] as Int)
        intent.putExtra("updated", (dataMap["updated"] as Number).toLong())
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Set only in onDestroy. broadcastSample, onDataUpdate and the delayed startStreaming check it
     * so no work starts once teardown has begun.
     */
    @Volatile
    private var stopping = false

    /**
     * The channel must exist before onStartCommand posts its foreground notification on it.
     */
    override fun onCreate() {
        super.onCreate()
        val channelId = "CompanionServiceChannel"
        val serviceChannel = NotificationChannel(
            channelId,
            "Garmin Data Collection",
            NotificationManager.IMPORTANCE_LOW
        )
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(serviceChannel)
        instance = this
        running = true
    }

    @Suppress("DEPRECATION")
    private var deviceAddress: String? = null
    /**
     * Stays false until the first start without an action, and is passed to the source resolver on
     * every start.
     */
    private var started = false

    private fun getPref(key: String): String? =
        getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE).getString(key, null)

    /**
     * The START_STREAMING branch applies the resolved user id only when the resolver reports a
     * change, while the default path always passes it to setUserId. Both action branches return
     * before the foreground call. Every path that arms sync removes any pending tick first, so
     * repeated starts keep a single ten-second cycle.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "START_STREAMING") {
            val prefs = getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE)
            PlaybackSourceResolver.resolveSource(SyncMode.STREAMING, intent.getStringExtra("USER_ID"), prefs.getString("userId", null), started, sampleBuffer.userId).let { if (it.changed) setUserId(it.userId) }
            intent.getStringExtra("DEVICE_ADDRESS")?.let { addr ->
                deviceAddress = addr
                prefs.edit().putString("deviceAddress", addr).apply()
                startStreaming(addr)
            }
            mainHandler.removeCallbacks(syncRunnable)
            mainHandler.postDelayed(syncRunnable, 10_000)
            return START_STICKY
        }
        if (intent?.action == "STOP_STREAMING") {
            val addr = intent.getStringExtra("DEVICE_ADDRESS") ?: deviceAddress
            addr?.let { stopStreaming(it) }
            return START_STICKY
        }

        val channelId = "CompanionServiceChannel"

        val notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle("Pulsewise")
            .setContentText("Collecting biometric data from Garmin")
            .setSmallIcon(R.drawable.ic_heart_monitor)
            .setOngoing(true)
            .build()

        startForeground(2, notification)
        streaming = true

        // An explicit license extra wins over the saved one and is saved below. A sticky restart,
        // which delivers a null intent, falls back to the saved license, user id and device
        // address.
        var licenseKey = intent?.getStringExtra("LICENSE") ?: getPref("license")

        val prefs = getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE)
        PlaybackSourceResolver.resolveSource(SyncMode.DEFAULT, intent?.getStringExtra("USER_ID"), prefs.getString("userId", null), started, sampleBuffer.userId).let { setUserId(it.userId) }
        started = true
        intent?.getStringExtra("LICENSE")?.let {
            prefs.edit().putString("license", it).apply()
        }

        // Initialization runs when the SDK is not ready or no device address is held in memory.
        // The address is then taken from memory or preferences, and streaming starts on the main
        // thread unless onDestroy has begun in the meantime.
        if (!AbstractGarminHealth.isInitialized() || deviceAddress == null) {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    initializeGarmin(this@CompanionService, licenseKey)
                }

                val address = deviceAddress ?: getPref("deviceAddress")
                if (address != null) {
                    deviceAddress = address
                    withContext(Dispatchers.Main) {
                        if (!stopping) startStreaming(address)
                    }
                }
            }
        }

        mainHandler.removeCallbacks(syncRunnable)
        mainHandler.postDelayed(syncRunnable, 10_000)
        return START_STICKY
    }

    /**
     * Resetting lastHeartRate and lastStress to -1 makes the first reading after subscribing
     * differ from the stored value, so it is always broadcast. Clearing the HRV window keeps RMSSD
     * from spanning the gap. Failures are only logged, so the service keeps running without data.
     */
    @Suppress("DEPRECATION")
    private fun startStreaming(address: String) {
        try {
            sampleBuffer.worn = false
            sampleBuffer.lastHeartRate = -1
            sampleBuffer.lastStress = -1
            sampleBuffer.hrvWindow.clear()
            val dm = DeviceManager.deviceManager
            val types = setOf(
                RealTimeDataType.STRESS,
                RealTimeDataType.HEART_RATE,
                RealTimeDataType.HEART_RATE_VARIABILITY
            )
            @Suppress("DEPRECATION")
            dm.enableRealTimeData(address, types)
            dm.addRealTimeDataListener(this, types)
            Log.i("CompanionService", "Started streaming for device $address")
        } catch (t: Throwable) {
            Log.e("CompanionService", "Error starting streaming: $t")
        }
    }

    /**
     * With a null address, only the listener is removed. Each SDK call has its own catch, so
     * listener removal still runs if disabling the data fails.
     */
    @Suppress("DEPRECATION")
    private fun stopStreaming(address: String?) {
        try {
            val dm = DeviceManager.deviceManager
            val types = setOf(
                RealTimeDataType.STRESS,
                RealTimeDataType.HEART_RATE,
                RealTimeDataType.HEART_RATE_VARIABILITY
            )
            if (address != null) {
                try { @Suppress("DEPRECATION") dm.disableRealTimeData(address, types) } catch (_: Exception) {}
            }
            try { dm.removeRealTimeDataListener(this, types) } catch (_: Exception) {}
            Log.i("CompanionService", "Stopped streaming")
        } catch (t: Throwable) {
            Log.e("CompanionService", "Error stopping streaming: $t")
        }
    }

    /**
     * Heart rate gates the other types: a reading of 0 marks the watch as not worn, and stress and
     * HRV updates are then ignored until a nonzero rate arrives. Heart rate and stress are
     * broadcast only when they change, while every HRV update is broadcast.
     */
    override fun onDataUpdate(
        macAddress: String, dataType: RealTimeDataType,
        result: RealTimeResult
    ) {
        if (stopping) return
        when (dataType) {
            RealTimeDataType.HEART_RATE -> {
                val hr = result.getHeartRate().currentHeartRate
                val ts = result.getHeartRate().lastUpdated
                if (hr == 0) {
                    if (sampleBuffer.worn) {
                        Log.i("CompanionService", "Off-wrist detected; suppressing STRESS/HRV/RMSSD until re-worn")
                    }
                    // Storing 0 ensures the first nonzero rate after re-wearing differs from the
                    // stored value and is broadcast.
                    sampleBuffer.lastHeartRate = 0
                    sampleBuffer.worn = false
                    return
                }
                if (hr != sampleBuffer.lastHeartRate) {
                    broadcastSample(mapOf<String, Any>("type" to "HR", "value" to hr, "updated" to ts))
                }
                sampleBuffer.lastHeartRate = hr
                sampleBuffer.worn = true
            }

            RealTimeDataType.STRESS -> {
                if (!sampleBuffer.worn) return
                val stress = result.getStress().stressScore
                val ts = result.getStress().lastUpdated
                if (stress != sampleBuffer.lastStress) {
                    broadcastSample(mapOf<String, Any>("type" to "STRESS", "value" to stress, "updated" to ts))
                }
                sampleBuffer.lastStress = stress
            }

            RealTimeDataType.HEART_RATE_VARIABILITY -> {
                if (!sampleBuffer.worn) return
                val rr = result.getHeartRateVariability().heartRateVariability
                val ts = result.getHeartRateVariability().lastUpdated
                broadcastSample(mapOf<String, Any>("type" to "HRV", "value" to rr, "updated" to ts))
                // Non-positive values are still broadcast as HRV but never enter the window.
                // Example: a window of 800, 820, 810 gives differences 20 and -10, squares 400 and
                // 100, mean 250, and a square root of about 15.8, truncated to 15.
                if (rr > 0) {
                    sampleBuffer.hrvWindow.addLast(rr)
                    if (sampleBuffer.hrvWindow.size > hrvWindowSize) {
                        sampleBuffer.hrvWindow.removeFirst()
                    }
                    if (sampleBuffer.hrvWindow.size > 1) {
                        val diffs = sampleBuffer.hrvWindow.zipWithNext { prev, curr -> curr - prev }
                        val rmssd = sqrt(diffs.map { it * it }.average()).toInt()
                        broadcastSample(mapOf<String, Any>("type" to "RMSSD", "value" to rmssd, "updated" to ts))
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Only the registered instance clears the shared flags and user id, disables the device and
     * wipes all saved preferences. After that, the license, user id and device address are no
     * longer restored from storage. A non-registered instance passes a null address and only
     * removes its listener. The stopping and closed flags are set before teardown, so late
     * callbacks neither queue nor broadcast.
     */
    override fun onDestroy() {
        val isOwner = (instance === this)
        if (isOwner) {
            streaming = false
            currentUserId = null
        }
        stopping = true
        sampleBuffer.closed = true
        sampleBuffer.samples.clear()
        super.onDestroy()
        mainHandler.removeCallbacks(syncRunnable)
        val address = if (isOwner) (deviceAddress ?: getPref("deviceAddress")) else null
        stopStreaming(address)
        if (isOwner) {
            getSharedPreferences("CompanionServicePrefs", MODE_PRIVATE).edit().clear().apply()
            running = false
            instance = null
        }
        Log.i("CompanionService", "CompanionService destroyed")
    }
}
