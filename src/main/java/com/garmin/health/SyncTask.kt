/*
 * Models one sync as a Guava future with no value. Subclasses do the work in execute, markStarted
 * flags it as begun, and finish or fail completes it, with only the first completion taking
 * effect.
 */
package com.garmin.health

import com.garmin.health.sync.SyncException
import com.google.common.util.concurrent.AbstractFuture
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UnstableApiUsage")
abstract class SyncTask : AbstractFuture<Void>() {
    /**
     * Keeps only the low 64 bits of a random UUID, used as a diagnostics tag.
     */
    private val randomId = UUID.randomUUID().leastSignificantBits

    private val started = AtomicBoolean(false)
    val isStarted get() = started.get()

    /**
     * True only between markStarted and completion, whether by finish, fail or cancellation.
     */
    val isRunning: Boolean
        get() = isStarted && !isDone

    abstract fun execute(filePath: String, progressState: ProgressState)

    fun fail(throwable: SyncException): Boolean {
        return super.setException(throwable)
    }

    fun fail(throwable: IllegalStateException): Boolean {
        return super.setException(throwable)
    }

    fun finish() {
        set(null)
    }

    internal val randomIdDiagnosticsTag: Long @JvmName("getRandomId") get() = randomId

    internal fun markStarted() {
        started.set(true)
    }
}
