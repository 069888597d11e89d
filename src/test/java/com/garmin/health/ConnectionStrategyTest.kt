/*
 * Checks that cancel stops the operation a ConnectionStrategy is running, even after run has been
 * called a second time. The single operation completes started, suspends until cancelled, then
 * completes stopped in its finally block. Both run calls are wrapped in runCatching, so their
 * cancellation or failure does not end the test. The test passes once stopped completes within
 * five seconds.
 */
package com.garmin.health

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Device setup: ConnectionStrategy runs its operations and stops them when cancelled. */
@RunWith(RobolectricTestRunner::class)
class ConnectionStrategyTest {
    /**
     * A proxy for an interface whose every method returns null. It is enough to initialize
     * OperationHelper without real collaborators.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun cancelStopsTheRunningOperationAfterASecondRunCall() = runBlocking {
        val started = CompletableDeferred<Unit>()
        val stopped = CompletableDeferred<Unit>()
        val strategy = object : ConnectionStrategy("AA:BB", SetupOptions(removeDeviceOnFailure = false)) {
            override fun createOperations() = listOf(object : AbstractOperation(connectionId) {
                override val helperKey = "WAIT"
                override suspend fun run(context: OperationContext, connectionHelper: OperationHelper,
                                         progressListener: (Long, Long) -> Unit) {
                    started.complete(Unit)
                    try { awaitCancellation() } finally { stopped.complete(Unit) }
                }
            })
        }
        val helper = OperationHelper().apply { initialize(stub(), null, stub()) }

        // UNDISPATCHED runs the call at once, up to its first suspension.
        val first = async(start = CoroutineStart.UNDISPATCHED) { runCatching { strategy.run(helper) } }
        started.await()
        val second = async(start = CoroutineStart.UNDISPATCHED) { runCatching { strategy.run(helper) } }
        strategy.cancel()

        withTimeout(5_000) { stopped.await() }
        first.await()
        second.await()
        // Makes the runBlocking block, and so the test method, return Unit.
        Unit
    }
}
