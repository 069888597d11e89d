/*
 * Tests SyncStrategy over lists of operations, calling run() and waiting on the listener for the
 * outcome. Step is a scripted operation that records its name or throws, and Events turns the
 * listener callbacks into fields plus a latch. The checks cover running in order, stopping at the
 * first failure, and reporting the results gathered so far. They also cover how a
 * LoggingSyncOperation over a TransferChannel marks the SyncCompletionFuture. A wellness
 * processing operation must pass a listener's settings failure back to that listener.
 */
package com.garmin.health

import android.os.Handler
import android.os.Looper
import com.garmin.health.settings.UserSettings
import com.garmin.health.sync.BiometricsData
import com.garmin.health.sync.BiometricsSyncListener
import com.garmin.health.sync.SyncException
import com.garmin.health.sync.WeightScaleData
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The sync queue: SyncStrategy runs its operations in turn and reports the outcome. */
@RunWith(RobolectricTestRunner::class)
class SyncStrategyTest {
    /**
     * Names in the order their steps finished; synchronized because the strategy may run steps off
     * the test thread.
     */
    private val ran: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private inner class Step(name: String, weight: Int, private val failure: Exception? = null) :
        SyncOperation(name, weight) {
        override suspend fun execute(progress: (Int) -> Unit): SyncOperationResult {
            // Throwing before progress and ran.add means a failing step leaves no name in ran.
            failure?.let { throw it }
            progress(100)
            ran.add(name)
            return SyncOperationResult()
        }

        override fun isActive() = false
    }

    /**
     * Listener that turns the callbacks into fields; each results map is copied as it is passed
     * in.
     */
    private class Events : SyncEventListener {
        /**
         * Released by either success or failure, so a single await covers both outcomes.
         */
        val done = CountDownLatch(1)
        var started = false
        var results: Map<String, SyncOperationResult>? = null
        var error: SyncException? = null
        override fun onSyncStarted() { started = true }
        override fun onProgress(progress: Int) {}
        override fun onSyncSuccess(results: Map<String, SyncOperationResult>) {
            this.results = HashMap(results); done.countDown()
        }
        override fun onSyncFailure(e: SyncException, results: Map<String, SyncOperationResult>) {
            error = e; this.results = HashMap(results); done.countDown()
        }
    }

    @Test
    fun operationsRunInOrderAndMarkTheSyncCompletion() {
        val events = Events()
        val completion = SyncCompletionFuture()
        val strategy = SyncStrategy(
            listOf(Step("REQUEST", 1), Step("HSA_LOGGING", 3), Step("HSA_LOGGING_PROCESSING", 1)), { completion }, events
        )

        strategy.run()

        assertTrue(events.done.await(5, TimeUnit.SECONDS))
        assertTrue(events.started)
        assertEquals(listOf("REQUEST", "HSA_LOGGING", "HSA_LOGGING_PROCESSING"), ran)
        assertEquals(setOf("REQUEST", "HSA_LOGGING", "HSA_LOGGING_PROCESSING"), events.results!!.keys)
        assertEquals(null, events.error)
        assertTrue(completion.isDone)
        // With these three operation names, the future reports a standard sync requested and the
        // logging sync started and completed.
        assertTrue(completion.wasStandardSyncRequested())
        assertTrue(completion.hasLoggingSyncStarted())
        assertTrue(completion.hasLoggingSyncCompleted())
        // Unlike the logging phase, no standard sync is reported started.
        assertEquals(false, completion.hasStandardSyncStarted())
    }

    @Test
    fun aFailingOperationStopsTheQueueAndFailsTheSync() {
        val events = Events()
        val broken = IllegalArgumentException("watch went away")
        val strategy = SyncStrategy(
            listOf(Step("REQUEST", 1), Step("LOGGING", 3, broken), Step("UPLOAD", 1)), { SyncCompletionFuture() }, events
        )

        strategy.run()

        assertTrue(events.done.await(5, TimeUnit.SECONDS))
        // LOGGING threw, so UPLOAD after it never ran.
        assertEquals(listOf("REQUEST"), ran)
        // The thrown exception comes back as the cause of the SyncException.
        assertEquals(broken, events.error!!.cause)
        // Results hold only the steps that finished before the failure.
        assertEquals(setOf("REQUEST"), events.results!!.keys)
    }

    /**
     * Always ready, keeps the last label set, and reports progress 50 then 100 before returning.
     */
    private class Channel : TransferChannel {
        var lastLabel: String? = null
        override fun isReady() = true
        override fun setLabel(label: String?) { lastLabel = label }
        override suspend fun runWithProgress(onProgressUpdate: (Int) -> Unit) {
            onProgressUpdate(50)
            onProgressUpdate(100)
        }
    }

    @Test
    fun theLoggingSyncRunsOverTheDeviceChannelAndMarksTheLoggingPhase() {
        val events = Events()
        val completion = SyncCompletionFuture()
        val channel = Channel()
        val logging = LoggingSyncOperation(channel, 1) { true }
        val strategy = SyncStrategy(listOf<TimedOperation>(logging), { completion }, events)

        strategy.run()

        assertTrue(events.done.await(5, TimeUnit.SECONDS))
        // The logging operation's results are keyed HSA_LOGGING.
        assertEquals(setOf("HSA_LOGGING"), events.results!!.keys)
        assertTrue(completion.hasLoggingSyncStarted())
        // An explicit cancel after the sync has ended still sets the channel's label.
        logging.cancel(explicit = true)
        assertEquals("Sync cancelled by partner app", channel.lastLabel)
    }

    /**
     * A wellness sync brings weight, and the biometrics listener's own user settings lookup fails:
     * the listener hears of the failure.
     */
    @Test
    fun aListenerWhoseSettingsLookupFailsHearsOfTheFailure() {
        // Dynamic proxy for Device: address and unitId return fixed values, and every other method
        // returns null.
        val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Device::class.java)) { _, method, _ ->
            when (method.name) { "address" -> "C4:AC:59:00:00:01"; "unitId" -> 1L; else -> null }
        } as Device
        // Every method of this settings repository returns null.
        val settings = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(ServiceContracts.UserSettingsRepository::class.java)) { _, _, _ -> null } as ServiceContracts.UserSettingsRepository
        val failures = CopyOnWriteArrayList<Throwable>()
        val listener = object : BiometricsSyncListener {
            // Throws, so the operation's settings lookup for this listener fails.
            override fun getUserSettings(device: Device): UserSettings? = throw IllegalStateException("no user settings")
            override fun onBiometricsData(device: Device, data: BiometricsData) {}
            override fun onBiometricsFailure(device: Device, throwable: Throwable) { failures.add(throwable) }
        }
        // Returns one weight entry of 70 and refuses every payload.
        val wellness = object : WellnessProcessingCapability<WeightScaleBatch>() {
            override suspend fun process(address: String, timeStamp: Long, syncComplete: (() -> Unit)?) =
                WeightScaleBatch(null, listOf(WeightScaleData(0L, 70f, 500)))
            override fun acceptPayload(payload: ByteArray) = false
        }
        val operation = WellnessSyncProcessingOperation(Handler(Looper.getMainLooper()), device, wellness,
            { settings }, { setOf(listener) }, 1)

        // The failure is not awaited by execute; it reaches the listener later through the handler
        // on the main looper.
        runBlocking { operation.execute {} }

        // Waits until the listener has been told, then checks that it received the exception
        // thrown by getUserSettings.
        assertTrue(SdkDeviceManagerTestSupport.idleUntil { failures.isNotEmpty() })
        assertEquals("no user settings", failures[0].message)
    }
}
