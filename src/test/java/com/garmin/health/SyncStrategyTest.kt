package com.garmin.health

import com.garmin.health.sync.SyncException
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
    private val ran: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private inner class Step(name: String, weight: Int, private val failure: Exception? = null) :
        SyncOperation(name, weight) {
        override suspend fun execute(progress: (Int) -> Unit): SyncOperationResult {
            failure?.let { throw it }
            progress(100)
            ran.add(name)
            return SyncOperationResult()
        }

        override fun isActive() = false
    }

    private class Events : SyncEventListener {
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
        assertTrue(completion.wasStandardSyncRequested())
        assertTrue(completion.hasLoggingSyncStarted())
        assertTrue(completion.hasLoggingSyncCompleted())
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
        assertEquals(listOf("REQUEST"), ran)
        assertEquals(broken, events.error!!.cause)
        assertEquals(setOf("REQUEST"), events.results!!.keys)
    }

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
        assertEquals(setOf("HSA_LOGGING"), events.results!!.keys)
        assertTrue(completion.hasLoggingSyncStarted())
        logging.cancel(explicit = true)
        assertEquals("Sync cancelled by partner app", channel.lastLabel)
    }
}
