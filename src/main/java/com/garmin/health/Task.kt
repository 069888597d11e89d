/*
 * Runs suspending tasks on an IO coroutine scope and exposes each result through a Guava
 * ListenableFuture. startSync completes the future with the task's value or with a
 * PairingFailedException, and wraps any other throwable with code 1. Cancelling the returned
 * future cancels the coroutine and then launches runOnce on the same scope. The cancellation check
 * runs on a shared single-thread executor.
 */
package com.garmin.health

import com.garmin.health.bluetooth.PairingFailedException
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal interface Task<T> {
    suspend fun run(): T
    suspend fun runOnce()


    companion object {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val scope = CoroutineScope(Dispatchers.IO)

        @JvmStatic
        fun <T> startSync(task: Task<T>): ListenableFuture<T> {
            val future: SettableFuture<T> = SettableFuture.create<T>()
            val job = scope.launch {
                try {
                    val t = task.run()
                    future.set(t)
                } catch (t: Throwable) {
                    val failure = t as? PairingFailedException
                        ?: PairingFailedException.createFromException(t, 1)
                    future.setException(failure)
                }
            }
            // The listener also fires on normal completion and on failure, so the isCancelled
            // check limits runOnce to cancellation.
            future.addListener({
                // stop the job when the returned future is cancelled
                if (future.isCancelled) {
                    job.cancel()
                    scope.launch {
                        task.runOnce()
                    }
                }
            }, executor)
            return future
        }
    }
}
